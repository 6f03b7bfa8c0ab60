/*
 * Trait T64 applies deadliness 0.2 and exposure 0.14 on activation, set after the base activation;
 * these are among the largest values in any update here.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class BrainAttackTrait extends TraitIxtabex {

    public BrainAttackTrait() {
        // Both id arrays are empty, and 29 and 18 are the numeric arguments.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/brain_attack", "T64",new String[]{},new String[]{}, 29, 18, StringConstants.brainAttackTitle, StringConstants.brainAttackDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentDeadliness(0.2f);
        updatePathogenStats.setCurrentExposure(0.14f);
        applyStats(updatePathogenStats);
    }
}
