/*
 * Trait T31 applies deadliness 0.025 and exposure 0.07 through applyStats once the base activation
 * returns.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class GallstonesTrait extends TraitIxtabex {


    public GallstonesTrait() {
        // T46 is the only entry in the first id array, and T31 itself is listed by trait T30.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/gallstones", "T31", new String[]{"T46"}, new String[]{}, 51, 10, StringConstants.gallstonesTitle, StringConstants.gallstonesDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentDeadliness(0.025f);
        updatePathogenStats.setCurrentExposure(0.07f);
        applyStats(updatePathogenStats);
    }
}
