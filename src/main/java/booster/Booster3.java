/*
 * Turns collected souls into energy: activation switches soul capture on for the player, reset
 * switches it off, and each daily call converts the claimed souls and then zeroes the counter.
 */
package booster;

import app.challenge.StringConstants;

/**
 * E3, soul work: while active the player collects the souls of the humanoids its pathogen kills,
 * and each day they are turned into energy.
 */
public class Booster3 extends BoosterTrabile {
    /**
     * Souls that make one energy.
     */
    private static final float SOULS_PER_ENERGY = 100000f;

    public Booster3() {
        super("trabiles/soul_work", "E3", "", 3, 18, StringConstants.textSoulWork, StringConstants.textSoulWorkDescription);
    }

    @Override
    public void onActivate() {
        super.onActivate();
        getPlayer().setCaptureSoulsForWork(true);
    }

    @Override
    public void reset() {
        super.reset();
        getPlayer().setCaptureSoulsForWork(false);
    }

    @Override
    protected float getDailyEnergy() {
        // e.g. 250000 claimed souls give 2.5 energy; the count is read and then zeroed, so each
        // soul is converted only once.
        float energy = getPlayer().getSoulsClaimedForWork() / SOULS_PER_ENERGY;
        getPlayer().setSoulsClaimedForWork(0);
        return energy;
    }
}
