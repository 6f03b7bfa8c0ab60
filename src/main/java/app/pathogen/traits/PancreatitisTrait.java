/*
 * Trait T45 applies deadliness 0.025 and exposure 0.025 in one update once the base activation
 * returns.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class PancreatitisTrait extends TraitIxtabex {

    public PancreatitisTrait() {
        // The first array is empty and the second holds T7 and T33; T45 itself is listed in the
        // first array of trait T33.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/pancreatitis", "T45", new String[]{}, new String[]{"T7", "T33"}, 20, 10, StringConstants.pancreatitisTitle, StringConstants.pancreatitisDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentDeadliness(0.025f);
        updatePathogenStats.setCurrentExposure(0.025f);
        applyStats(updatePathogenStats);
    }
}
