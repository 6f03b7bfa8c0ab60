package player;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.world.Country;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * Power "P2", travel bug: more migration out of the countries the player infects, through their
 * awareness bonus, which drives migration.
 */
public class PlayerIxtabex2 extends TraitIxtabex {

    public PlayerIxtabex2() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/travel_bug", "P2", -1, 10, 1, 0, StringConstants.textTravelBug, StringConstants.textTravelBugDescription);
    }

    @Override
    public void activate() {
        super.activate();
        for (Country country : GameWorld.getInstance().getCountries()) {
            if (country.getPlayerObject(getUsername2()).getCurrentInfectedAmount() > 0) {
                country.addAwarenessBonus(0.2f);
            }
        }
    }
}
