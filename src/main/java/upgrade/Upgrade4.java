/*
 * Easter egg H4, number 4: activate runs the base activation, then passes 0.1 to the player's
 * changeEnergyMultiplier, once for each call of activate.
 */
package upgrade;

import app.challenge.StringConstants;
import ixtabex.EasterEggIxtabex;

/**
 * Easter egg "H4", energize infected (an energy loophole): energy generation rises by a small
 * fraction when enabled.
 */
public class Upgrade4 extends EasterEggIxtabex {

    public Upgrade4() {
        super("trabiles/energize_infected", "H4", 4, StringConstants.textEnergizeInfected, StringConstants.textEnergizeInfectedDescription);
    }

    @Override
    public void activate() {
        super.activate();
        // A small fraction more of every energy gain.
        getPlayer().changeEnergyMultiplier(0.1f);
    }
}
