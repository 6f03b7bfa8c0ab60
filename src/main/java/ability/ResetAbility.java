/*
 * The ability is hidden from the moment it is constructed. When activated, it refreshes the
 * ability UI and asks PowerManager to reset the world. Then, after a 1.0 countdown, it removes
 * this player's infection from every country and, in single-player mode only, refreshes the
 * current planet's controller.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.PlayerManager;
import app.area.PlanetManager;
import app.powers.PowerManager;
import app.util.CountdownTimer;
import app.world.Country;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

/**
 * Ixtabex to reset the map
 */
public class ResetAbility extends AbilityIxtabex {

    public ResetAbility() {
        super(IxtabexType.ABILITY, AbilityType.Standard, "trabiles/reset", "A32", 10, 7, StringConstants.resetTitle, StringConstants.resetDescription, 20, 1);

        // disable this ability
        setVisible(false);
    }

    @Override
    public void activate() {
        super.activate();
        refreshAbilityUi();
        PowerManager.getInstance().resetWorld();
        // The infection removal runs in the timer callback, not straight after resetWorld. It uses
        // getUsername2() to pick each country's player object.
        new CountdownTimer(true, 1.0f, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                for (Country country : GameWorld.getInstance().getCountries()) {
                    country.getPlayerObject(getUsername2()).removeInfection();
                }
                if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER) {
                    PlanetManager.getInstance().getCurrentPlanet().getController().refresh();
                }
            }
        });
    }

}
