/*
 * Scales each booster's daily energy by the efficiency held on the player's "E1" item. onAdd looks
 * that item up, multiplies the subclass's full-efficiency amount by that efficiency, stores the
 * result and only then hands control to the base class. Every booster carries an efficiency, but
 * the only one ever read is that of the instance found under "E1".
 */
package booster;

import ixtabex.EnergyIxtabex;
import ixtabex.Ixtabex;

/**
 * An energy item of the mothership. The one that is active makes its energy each day; the
 * efficiency of the mothership generators ("E1", which charge up the boosters) scales what every
 * booster of the player makes, and is what an enemy's Mothership EMP cuts.
 */
public abstract class BoosterTrabile extends EnergyIxtabex {
    public static final double FULL_EFFICIENCY = 1.0;
    /**
     * Starts at 1.0, so until something lowers it the boosters make their whole daily amount.
     */
    private Double efficiency = FULL_EFFICIENCY;

    public BoosterTrabile(String texture, String id, String requiredId, int level, int shards, String name, String description) {
        super(Ixtabex.IxtabexType.ENERGY, texture, id, requiredId, level, shards, name, description);
    }

    /**
     * Energy this booster makes in one day at full efficiency.
     */
    protected abstract float getDailyEnergy();

    /**
     * Runs once a day while active: stores the day's energy, which the base class then hands to
     * the player.
     */
    @Override
    public void onAdd() {
        BoosterTrabile generators = (BoosterTrabile) getPlayer().findIxtabex("E1");
        // Example: a booster worth 40 a day, with E1 at efficiency 0.5, stores 20. This runs
        // before super.onAdd so that the base class hands over today's amount.
        addEnergy(getDailyEnergy() * generators.getEfficiency().floatValue());
        super.onAdd();
    }

    public Double getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(Double efficiency) {
        this.efficiency = efficiency;
    }
}
