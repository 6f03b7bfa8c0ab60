/*
 * Trait T6 applies only deadliness 0.025 on activation, after the base activation has run.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class ObstructivePulmonaryTrait extends TraitIxtabex {

    public ObstructivePulmonaryTrait() {
        // T17 and T67 fill the first array; T6 itself is listed by trait T3, and T17 is the id
        // built by AbnormalHeartRhythmsTrait.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/obstructive_pulmonary", "T6", new String[]{"T17", "T67"}, new String[]{}, 17, 18, StringConstants.obstructivePulmonaryTitle, StringConstants.obstructivePulmonaryDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentDeadliness(0.025f);
        applyStats(updatePathogenStats);
    }
}
