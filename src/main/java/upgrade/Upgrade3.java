package upgrade;

import app.core.GameWorld;

import app.challenge.StringConstants;
import ixtabex.EasterEggIxtabex;

/**
 * Easter egg "H3", soul birth (DR Congo cleared first): resistance gains slow by a small portion
 * when enabled.
 */
public class Upgrade3 extends EasterEggIxtabex {

    public Upgrade3() {
        super("trabiles/soul_birth", "H3", 3, StringConstants.textSoulBirth, StringConstants.textSoulBirthDescription);
    }

    @Override
    public void activate() {
        super.activate();
        // A small cut to the natural resistance rate, which scales resistance gains.
        GameWorld.getInstance().updatePopulation(-0.05f);
    }
}
