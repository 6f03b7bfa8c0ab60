/*
 * Trait T50, once activated, applies a stat update that pairs exposure of -0.025 with deadliness
 * of 0.07, after the base activation.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class ArchaeanEonTrait extends TraitIxtabex {


    public ArchaeanEonTrait() {
        // Uses the numeric constructor form, with -1, 30, 2 and 0 after the id.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/archaean_eon", "T50", -1, 30, 2, 0, StringConstants.archaeanEonTitle, StringConstants.archaeanEonDescription);
    }


    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentExposure(-0.025f);
        updatePathogenStats.setCurrentDeadliness(0.07f);
        applyStats(updatePathogenStats);
    }
}
