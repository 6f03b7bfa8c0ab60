/*
 * Trait T24 applies deadliness 0.025 and exposure 0.14 on activation, once the base activation has
 * finished.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class EpilepsyTrait extends TraitIxtabex {

    public EpilepsyTrait() {
        // T25 and T26 go in the first array; T25 is the id built by BrainLesionsTrait.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/epilepsy", "T24", new String[]{"T25", "T26"}, new String[]{}, 28, 18, StringConstants.epilepsyTitle, StringConstants.epilepsyDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentDeadliness(0.025f);
        updatePathogenStats.setCurrentExposure(0.14f);
        applyStats(updatePathogenStats);
    }
}
