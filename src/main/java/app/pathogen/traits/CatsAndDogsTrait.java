/*
 * Trait T35 applies infectability 0.07, natural resistance 0.07 and exposure 0.025 in one update
 * once the base activation has run.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class CatsAndDogsTrait extends TraitIxtabex {

    public CatsAndDogsTrait() {
        // The first array holds two ids, T36 and T38; T38 is the id built by RabiesTrait.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/cats_and_dogs", "T35", new String[]{"T36", "T38"},new String[]{""}, 55, 18, StringConstants.catsAndDogsTitle, StringConstants.catsAndDogsDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentInfectability(0.07f);
        updatePathogenStats.setCurrentNaturalResistance(0.07f);
        updatePathogenStats.setCurrentExposure(0.025f);
        applyStats(updatePathogenStats);
    }
}
