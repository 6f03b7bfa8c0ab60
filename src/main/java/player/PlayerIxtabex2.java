/*
 * Passive trait. Its onAdd, after the base step, walks every country and raises the awareness
 * bonus of each one where this player currently has infected people.
 */
package player;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.world.Country;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * Power "P2", travel bug: more migration out of the countries the player infects, through their
 * awareness bonus, which drives migration; it grows each day the power is active.
 */
public class PlayerIxtabex2 extends TraitIxtabex {

    public PlayerIxtabex2() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/travel_bug", "P2", -1, 10, 1, 0, StringConstants.textTravelBug, StringConstants.textTravelBugDescription);
    }

    /**
     * Each day it is active, the countries the player infects get a little more awareness bonus.
     */
    @Override
    public void onAdd() {
        super.onAdd();
        for (Country country : GameWorld.getInstance().getCountries()) {
            if (country.getPlayerObject(getUsername2()).getCurrentInfectedAmount() > 0) {
                // The bonus accumulates across calls. A country infected on five calls gains 0.05
                // in total, while uninfected countries gain nothing.
                country.addAwarenessBonus(0.01f);
            }
        }
    }
}
