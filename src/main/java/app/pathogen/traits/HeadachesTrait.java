/*
 * Trait T22 applies exposure 0.025 and complexity 0.07 on activation, after the base activation.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class HeadachesTrait extends TraitIxtabex {

    public HeadachesTrait() {
        // With five ids (T23, T43, T20, T68 and T65), this first array is the longest of any trait
        // here; the others hold at most two.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/headaches", "T22", new String[]{"T23", "T43", "T20", "T68", "T65"},new String[]{}, 4, 10, StringConstants.headachesTitle, StringConstants.headachesDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentExposure(0.025f);
        updatePathogenStats.setCurrentComplexity(0.07f);
        applyStats(updatePathogenStats);
    }
}
