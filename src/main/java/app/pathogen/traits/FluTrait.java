/*
 * Trait T5 applies infectability 0.07, air 0.07, cold resistance 0.025 and exposure 0.025. It then
 * passes -0.025 both to the player's global research change and to the GameWorld infection spread.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import app.core.GameWorld;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class FluTrait extends TraitIxtabex {

    public FluTrait() {
        // T7 and T43 fill the first id array, and T5 itself appears in the second array of trait
        // T43.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/flu", "T5", new String[]{"T7", "T43"}, new String[]{}, 18, 28, StringConstants.fluTitle, StringConstants.fluDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentInfectability(0.07f);
        updatePathogenStats.setCurrentAir(0.07f);
        updatePathogenStats.setCurrentColdResistance(0.025f);
        updatePathogenStats.setCurrentExposure(0.025f);
        applyStats(updatePathogenStats);

        // Both calls follow applyStats and run in this order, research first.
        getPlayer().changeResearchGlobally(-0.025f);
        GameWorld.getInstance().spreadInfection(-0.025f);

    }
}
