/*
 * Activating trait T17 runs the base TraitIxtabex activation, then passes applyStats one
 * UpdatePathogenStats whose only set value is a current deadliness of 0.07.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class AbnormalHeartRhythmsTrait extends TraitIxtabex {

    public AbnormalHeartRhythmsTrait() {
        // Passes a fixed asset path, the id T17, a one-element id array holding T18, an empty id
        // array, the numbers 41 and 18, and the title and description strings from
        // StringConstants.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/abnormal_heart_rhythms", "T17", new String[]{"T18"}, new String[]{}, 41, 18, StringConstants.abnormalHeartRhythmsTitle, StringConstants.abnormalHeartRhythmsDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentDeadliness(0.07f);
        applyStats(updatePathogenStats);
    }
}
