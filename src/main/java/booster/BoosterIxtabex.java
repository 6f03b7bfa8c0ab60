/*
 * Defines a booster that pays a flat 3 energy a day for ten onAdd calls after activation, then
 * activates E1 again through findIxtabex.
 */
package booster;

import app.challenge.StringConstants;

/**
 * E5, the mothership booster, charged by the generators above it: three times their energy, but
 * only for a few days, after which the generators take over again.
 */
public class BoosterIxtabex extends BoosterTrabile {
    private static final int ACTIVE_DAYS = 10;
    private int daysLeft;

    public BoosterIxtabex() {
        super("trabiles/mothership_booster", "E5", "E1", 5, 10, StringConstants.textMothershipBooster, StringConstants.textMothershipBoosterDescription);
    }

    @Override
    public void onActivate() {
        super.onActivate();
        daysLeft = ACTIVE_DAYS;
    }

    @Override
    public void onAdd() {
        super.onAdd();
        // Counted down on each onAdd; at zero or below E1 is activated, e.g. on the tenth call
        // after activation.
        if (--daysLeft <= 0) {
            getPlayer().findIxtabex("E1").activate();
        }
    }

    @Override
    protected float getDailyEnergy() {
        return 3.0f;
    }
}
