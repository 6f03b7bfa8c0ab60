/*
 * Trait T30 applies deadliness 0.025 and exposure 0.025 on activation, after the base activation.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class RapidWeightLossTrait extends TraitIxtabex {

    public RapidWeightLossTrait() {
        // T31 and T32 fill the first array; they are the ids built by GallstonesTrait and
        // CeliacDiseaseTrait.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/rapid_weight_loss", "T30", new String[]{"T31", "T32"},new String[]{}, 44, 10, StringConstants.rapidWeightLossTitle, StringConstants.rapidWeightLossDescription);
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
