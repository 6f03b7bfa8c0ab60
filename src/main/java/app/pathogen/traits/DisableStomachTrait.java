/*
 * Defines trait T66 with both id arrays empty. Activating it runs the base activation first. It
 * then fills an UpdatePathogenStats with 0.14 for deadliness and 0.14 for exposure and passes that
 * to applyStats.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class DisableStomachTrait extends TraitIxtabex {

    public DisableStomachTrait() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/disable_stomach", "T66", new String[]{}, new String[]{}, 27, 18, StringConstants.disableStomachName, StringConstants.disableStomachDescription);
    }

    @Override
    public void activate() {
        // The base activation runs before this trait's own stat change.
        super.activate();

        UpdatePathogenStats pathogenStats = new UpdatePathogenStats();
        pathogenStats.setCurrentDeadliness(0.14f);
        pathogenStats.setCurrentExposure(0.14f);
        applyStats(pathogenStats);
    }
}
