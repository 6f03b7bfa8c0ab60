/*
 * Trait T39 applies infectability 0.07 and air 0.07 on activation, after the base activation;
 * trait T3 applies the same pair of values.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class PlantsTrait extends TraitIxtabex {


    public PlantsTrait() {
        // Both id arrays are empty, and 53 and 18 are the numbers passed.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/plants", "T39",new String[]{},new String[]{}, 53, 18, StringConstants.plantsTitle, StringConstants.plantsDescription);
    }


    @Override
    public void activate() {
        super.activate();


        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentInfectability(0.07f);
        updatePathogenStats.setCurrentAir(0.07f);
        applyStats(updatePathogenStats);
    }
}
