/*
 * Counts the countries where this player has no infected and pays energy in proportion to them;
 * every daily call also calls GameWorld.spreadInfection with 0.01.
 */
package booster;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.world.Country;

/**
 * E4, leech: countries the player has not infected make its energy, and awareness rises in every
 * country each day it is active.
 */
public class Booster4 extends BoosterTrabile {

    public Booster4() {
        super("trabiles/leech", "E4", "", 4, 28, StringConstants.textLeech, StringConstants.textLeechDescription);
    }

    @Override
    protected float getDailyEnergy() {
        int uninfected = 0;
        for (Country country : GameWorld.getInstance().getCountries()) {
            // A zero or negative infected count counts as uninfected.
            if (country.getPlayerObject(getUsername2()).getCurrentInfectedAmount() <= 0) {
                uninfected++;
            }
        }
        GameWorld.getInstance().spreadInfection(0.01f);
        // Every country uninfected gives 3 a day.
        return 3.0f * uninfected / GameWorld.getInstance().getCountries().size;
    }
}
