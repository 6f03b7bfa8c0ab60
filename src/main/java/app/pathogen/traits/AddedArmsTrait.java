/*
 * Trait T60 builds a stat update on activation with infectability 0.07 and with water ability, air
 * and complexity at 0.025 each, and applies it after the base activation.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class AddedArmsTrait extends TraitIxtabex {


    public AddedArmsTrait() {
        // This constructor form takes four numbers (-1, 20, 1, 0) after the id, not two id arrays
        // and two numbers.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/added_arms", "T60", -1, 20, 1, 0, StringConstants.addedArmsTitle, StringConstants.addedArmsDescription);
    }


    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentInfectability(0.07f);
        updatePathogenStats.setCurrentWaterAbility(0.025f);
        updatePathogenStats.setCurrentAir(0.025f);
        updatePathogenStats.setCurrentComplexity(0.025f);
        applyStats(updatePathogenStats);
    }
}
