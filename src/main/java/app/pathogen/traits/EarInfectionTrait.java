/*
 * Trait T43 applies exposure, infectability and complexity of 0.025 each when activated, after the
 * base activation.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class EarInfectionTrait extends TraitIxtabex {

    public EarInfectionTrait() {
        // Both id arrays are filled, with T44 in the first and T5 and T22 in the second; T43
        // itself appears in the first arrays of T5 and T22.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/ear_infection", "T43", new String[]{"T44"}, new String[]{"T5", "T22"}, 3, 10, StringConstants.earInfectionTitle, StringConstants.earInfectionDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentExposure(0.025f);
        updatePathogenStats.setCurrentInfectability(0.025f);
        updatePathogenStats.setCurrentComplexity(0.025f);
        applyStats(updatePathogenStats);
    }
}
