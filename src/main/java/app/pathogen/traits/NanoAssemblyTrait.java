/*
 * Trait T61 applies 0.025 to each of complexity, drug resistance, cold resistance and heat
 * resistance in one update, after the base activation.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class NanoAssemblyTrait extends TraitIxtabex {

    public NanoAssemblyTrait() {
        // Uses the numeric constructor form with -1, 30, 2 and 0, the same values passed by trait
        // T50.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/nano-assembly", "T61", -1, 30, 2, 0, StringConstants.nanoAssemblyTitle, StringConstants.nanoAssemblyDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentComplexity(0.025f);
        updatePathogenStats.setCurrentDrugResistance(0.025f);
        updatePathogenStats.setCurrentColdResistance(0.025f);
        updatePathogenStats.setCurrentHeatResistance(0.025f);
        applyStats(updatePathogenStats);
    }
}
