/*
 * Defines a booster whose daily energy scales with the player's infected share and which, each
 * time it is activated, applies a one-off infectability change of -0.02 through applyStats.
 */
package booster;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;

import app.challenge.StringConstants;

/**
 * E2, cell energy: energy grows with the share of humanoids the player infects, and the pathogen
 * loses a little infectability when the item is activated.
 */
public class Booster2 extends BoosterTrabile {

    public Booster2() {
        super("trabiles/cell_energy", "E2", "", 2, 10, StringConstants.textCellEnergy, StringConstants.textCellEnergyDescription);
    }

    @Override
    public void activate() {
        super.activate();
        UpdatePathogenStats stats = new UpdatePathogenStats();
        // Only this field is set on the stats object, and it is applied after the base activation
        // has run.
        stats.setCurrentInfectability(-0.02f);
        applyStats(stats);
    }

    @Override
    protected float getDailyEnergy() {
        // All humanoids infected gives 3 a day, half of them 1.5.
        return 3.0f * (float) getPlayer().getTotalInfectedNormal();
    }
}
