/*
 * Trait T52 applies cold resistance 0.07 and heat resistance 0.07 on activation, following the
 * base activation.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class NaturalSurvivorTrait extends TraitIxtabex {


    public NaturalSurvivorTrait() {
        // Uses the numeric constructor form with -1, 10, 0 and 0, matching traits T59 and T72.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/natural_survivor", "T52", -1, 10, 0, 0, StringConstants.naturalSurvivorTitle, StringConstants.naturalSurvivorDescription);
    }


    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentColdResistance(0.07f);
        updatePathogenStats.setCurrentHeatResistance(0.07f);
        applyStats(updatePathogenStats);
    }
}
