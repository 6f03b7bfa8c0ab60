/*
 * Defines a booster that, when activated, raises the pathogen's exposure by 0.05 through
 * applyStats; each daily call adds 0.01 awareness to every country this player has infected and
 * pays energy by infected share.
 */
package booster;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.world.Country;

/**
 * E6, cell exposure: more energy from the infected than cell energy above it, but the pathogen's
 * exposure rises when activated and every country it infects grows more aware each day.
 */
public class Booster6 extends BoosterTrabile {

    public Booster6() {
        super("trabiles/cell_exposure", "E6", "E2", 6, 18, StringConstants.textCellExposure, StringConstants.textCellExposureDescription);
    }

    @Override
    public void activate() {
        super.activate();
        UpdatePathogenStats stats = new UpdatePathogenStats();
        stats.setCurrentExposure(0.05f);
        applyStats(stats);
    }

    @Override
    protected float getDailyEnergy() {
        // Awareness is raised before the energy is returned, in each country with at least one of
        // this player's infected.
        for (Country country : GameWorld.getInstance().getCountries()) {
            if (country.getPlayerObject(getUsername2()).getCurrentInfectedAmount() > 0) {
                country.addAwareness(0.01f);
            }
        }
        // Twice the cell energy rate: all humanoids infected give 6 a day, a quarter of them 1.5.
        return 6.0f * (float) getPlayer().getTotalInfectedNormal();
    }
}
