/*
 * Trait T25 activates by running the base activation and then applying deadliness 0.07 and
 * exposure 0.07 in one UpdatePathogenStats.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class BrainLesionsTrait extends TraitIxtabex {

    public BrainLesionsTrait() {
        // Neither array holds an id, and the numbers given are 21 and 18; T25 itself appears in
        // the first id array of trait T24.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/brain_lesions", "T25",new String[]{},new String[]{}, 21, 18, StringConstants.brainLesionsTitle, StringConstants.brainLesionsDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentDeadliness(0.07f);
        updatePathogenStats.setCurrentExposure(0.07f);
        applyStats(updatePathogenStats);
    }
}
