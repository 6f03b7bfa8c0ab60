/*
 * Easter egg H5, number 5: activate runs the base activation, then passes -0.02 to the world's
 * updateMovement, so this egg's only change is to the world's spread factor.
 */
package upgrade;

import app.core.GameWorld;

import app.challenge.StringConstants;
import ixtabex.EasterEggIxtabex;

/**
 * Easter egg "H5", rocking 70s (back in the 1970s): areas gain a little less awareness when enabled.
 */
public class Upgrade5 extends EasterEggIxtabex {

    public Upgrade5() {
        super("trabiles/rocking_70s", "H5", 5, StringConstants.textRocking70s, StringConstants.textRocking70sDescription);
    }

    @Override
    public void activate() {
        super.activate();
        // The spread factor scales each day's awareness gain, so a small cut lowers it.
        GameWorld.getInstance().updateMovement(-0.02f);
    }
}
