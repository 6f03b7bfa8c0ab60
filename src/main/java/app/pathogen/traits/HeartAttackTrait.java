/*
 * Trait T19 applies exposure 0.14 and deadliness 0.2 on activation, the same two values that trait
 * T64 applies.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class HeartAttackTrait extends TraitIxtabex {

    public HeartAttackTrait() {
        // Both id arrays are empty, and the numbers passed are 42 and 34.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/heart_attack", "T19",new String[]{},new String[]{}, 42, 34, StringConstants.heartAttackTitle, StringConstants.heartAttackDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentExposure(0.14f);
        updatePathogenStats.setCurrentDeadliness(0.2f);
        applyStats(updatePathogenStats);
    }
}
