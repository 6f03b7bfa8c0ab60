/*
 * Each daily call picks one random country and pays 3 energy, raising its awareness by 0.05, only
 * if this player has no infected there.
 */
package booster;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.world.Country;

/**
 * E7, star souls: each day souls are harvested in a remote country, one the player has not
 * reached, for energy; that country grows more aware.
 */
public class Booster7 extends BoosterTrabile {

    public Booster7() {
        super("trabiles/star_souls", "E7", "E3", 7, 28, StringConstants.textStarSouls, StringConstants.textStarSoulsDescription);
    }

    @Override
    protected float getDailyEnergy() {
        Country country = GameWorld.getInstance().randomCountry();
        // An infected pick gives nothing and leaves awareness unchanged.
        if (country.getPlayerObject(getUsername2()).getCurrentInfectedAmount() > 0) {
            return 0;
        }
        country.addAwareness(0.05f);
        return 3.0f;
    }
}
