/*
 * Easter egg H6, number 6: activate runs the base activation, then walks every country the world
 * returns and adds the same awareness bonus of 0.05 to each.
 */
package upgrade;

import app.core.GameWorld;
import app.world.Country;

import app.challenge.StringConstants;
import ixtabex.EasterEggIxtabex;

/**
 * Easter egg "H6", the mover (record migration in a country): migration rises by a small amount
 * when enabled.
 */
public class Upgrade6 extends EasterEggIxtabex {

    public Upgrade6() {
        super("trabiles/the_mover", "H6", 6, StringConstants.textTheMover, StringConstants.textTheMoverDescription);
    }

    @Override
    public void activate() {
        super.activate();
        // The awareness bonus drives migration between countries.
        for (Country country : GameWorld.getInstance().getCountries()) {
            // Every country gets the same 0.05, with no check of its own state, so a later
            // activation adds it again.
            country.addAwarenessBonus(0.05f);
        }
    }
}
