/*
 * Trait T42 applies cold resistance 0.2 and heat resistance 0.2 on activation, after the base
 * activation.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class ProtectiveLayersTrait extends TraitIxtabex {

    public ProtectiveLayersTrait() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/protective_layers", "T42",new String[]{}, new String[]{}, 15, 28, StringConstants.protectiveLayersTitle, StringConstants.protectiveLayersDescription);
    }

    @Override
    public void activate() {
        super.activate();


        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        // 0.2 is the largest single value in any update here, matching the deadliness used by
        // traits T64 and T19.
        updatePathogenStats.setCurrentColdResistance(0.2f);
        updatePathogenStats.setCurrentHeatResistance(0.2f);
        applyStats(updatePathogenStats);

    }
}
