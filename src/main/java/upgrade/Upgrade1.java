/*
 * Easter egg H1: the constructor gives the base class a texture path, the id "H1", the number 1
 * and the name and description strings, and activate runs the base activation before passing -0.01
 * to the world's ageCountries.
 */
package upgrade;

import app.core.GameWorld;

import app.challenge.StringConstants;
import ixtabex.EasterEggIxtabex;

/**
 * Easter egg "H1", old empire crusher (England claimed first): research slows a tiny bit in every
 * country when enabled.
 */
public class Upgrade1 extends EasterEggIxtabex {

    public Upgrade1() {
        super("trabiles/old_empire_crusher", "H1", 1, StringConstants.textOldEmpireCrusher, StringConstants.textOldEmpireCrusherDescription);
    }

    @Override
    public void activate() {
        super.activate();
        // A tiny cut to the research rate of every country.
        GameWorld.getInstance().ageCountries(-0.01f);
    }
}
