/*
 * Trait T55 applies exposure -0.025 and natural resistance 0.07 in one update once the base
 * activation has run.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class PlasmaMembraneTrait extends TraitIxtabex {


    public PlasmaMembraneTrait() {
        // Uses the numeric constructor form with -1, 20, 1 and 0, as traits T60 and T54 do.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/plasma_membrane", "T55", -1, 20, 1, 0, StringConstants.plasmaMembraneTitle, StringConstants.plasmaMembraneDescription);
    }


    @Override
    public void activate() {
        super.activate();
        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentExposure(-0.025f);
        updatePathogenStats.setCurrentNaturalResistance(0.07f);
        applyStats(updatePathogenStats);


    }
}
