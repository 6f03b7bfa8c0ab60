/*
 * Defines a booster that gives a constant one energy per day; it passes its texture, codes and
 * texts to BoosterTrabile and overrides only the daily energy.
 */
package booster;

import app.challenge.StringConstants;

/**
 * E1, the mothership generators: the player's steady energy, active from the start of a game.
 */
public class Booster1 extends BoosterTrabile {

    public Booster1() {
        super("trabiles/mothership_generators", "E1", "", 1, 0, StringConstants.textMothershipGenerators, StringConstants.textMothershipGeneratorsDescription);
    }

    @Override
    protected float getDailyEnergy() {
        return 1.0f;
    }
}
