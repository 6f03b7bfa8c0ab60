/*
 * Trait T2's activation applies infectability 0.07 and air 0.025 through applyStats once the base
 * activation returns.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class AsthmaTrait extends TraitIxtabex {

    public AsthmaTrait() {
        // Lists T3 in the first id array and nothing in the second, and passes 1 and 18 as the two
        // numbers.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/asthma", "T2", new String[]{"T3"}, new String[]{}, 1, 18, StringConstants.asthmaTitle, StringConstants.asthmaDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentInfectability(0.07f);
        updatePathogenStats.setCurrentAir(0.025f);
        applyStats(updatePathogenStats);

    }
}
