/*
 * While active, halves the owning player's ability cost multiplier; on deactivation it doubles it
 * back and reloads the ability selection screen so that the shown costs match. activate also
 * reloads that screen and then calls sendToServer.
 */
package ability;

import app.challenge.StringConstants;
import app.screens.AbilitySelectScreen;
import app.ui3.ScreenManager;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

public class ConcentrationGradientsAbility extends AbilityIxtabex {
    @Override
    public void activateAbility() {
        super.activateAbility();

        // The 0.5 here and the 2 in deactivate cancel out when each runs once. For example, a
        // multiplier of 1 goes to 0.5 and then back to 1.
        getPlayer().multiplyAbilityCostMultiplier(0.5f);

        showMessage(getDisplayName() + " " + StringConstants.activatedSuffix);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        getPlayer().multiplyAbilityCostMultiplier(2f);
        refreshAbilities();
    }

    @Override
    public void activate() {
        super.activate();
        refreshAbilities();
        sendToServer();
    }

    public ConcentrationGradientsAbility() {
        super(IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/concentration_gradients", "A19", -1, 30, 2, 1, StringConstants.concentrationGradientsTitle, StringConstants.concentrationGradientsDescription, 100, 20);
    }

    /**
     * Takes whatever screen is registered for GAME_ABILITIES and casts it to AbilitySelectScreen
     * before calling reload.
     */
    private void refreshAbilities() {
        ((AbilitySelectScreen)ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_ABILITIES)).reload();
    }
}
