/*
 * Trait T21's activation applies drug resistance 0.025 and infectability -0.025, then makes five
 * more calls. The first is a -0.07 research change on the player, and the other four go to the
 * GameWorld instance for spread modifier, spreadInfection, ageCountries and updateMovement.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import app.core.GameWorld;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class FatigueTrait extends TraitIxtabex {

    public FatigueTrait() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/fatigue", "T21", new String[]{"T68", "T65"}, new String[]{}, 5, 28, StringConstants.fatigueTitle, StringConstants.fatigueDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentDrugResistance(0.025f);
        updatePathogenStats.setCurrentInfectability(-0.025f);
        applyStats(updatePathogenStats);

        // These calls run in sequence after applyStats and each takes a negative value;
        // spreadInfection matches the research change at -0.07, and the other three pass -0.025.
        getPlayer().changeResearchGlobally(-0.07f);
        GameWorld.getInstance().changeSpreadModifier(-0.025f);
        GameWorld.getInstance().spreadInfection(-0.07f);
        GameWorld.getInstance().ageCountries(-0.025f);
        GameWorld.getInstance().updateMovement(-0.025f);
    }
}
