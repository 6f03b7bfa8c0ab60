/*
 * Trait T38 applies infectability, deadliness and exposure of 0.07 each, plus complexity 0.025,
 * through one applyStats call after the base activation.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class RabiesTrait extends TraitIxtabex {

    public RabiesTrait() {
        // Both id arrays are empty, and T38 itself is listed in the first array of trait T35.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/rabies", "T38",new String[]{},new String[]{}, 54, 28, StringConstants.rabiesTitle, StringConstants.rabiesDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentInfectability(0.07f);
        updatePathogenStats.setCurrentDeadliness(0.07f);
        updatePathogenStats.setCurrentExposure(0.07f);
        updatePathogenStats.setCurrentComplexity(0.025f);
        applyStats(updatePathogenStats);
    }
}
