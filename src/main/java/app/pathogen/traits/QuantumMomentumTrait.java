/*
 * Trait T72 adds infectability in steps from onAdd, not from activate. Each onAdd compares
 * accumulatedBoost with the player's getTotalInfectedNormal and boosts once if the counter is
 * lower. reset clears the counter so the steps start over.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class QuantumMomentumTrait extends TraitIxtabex {

    /**
     * Counts boosts in units of 0.25; it starts at 0 and goes back to 0 on reset.
     */
    private double accumulatedBoost = 0;

    public QuantumMomentumTrait() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/quantum_momentum", "T72", -1, 10, 0, 0, StringConstants.quantumMomentumTitle, StringConstants.quantumMomentumDescription);
    }


    // Each boost raises the threshold by 0.25 of the normalised infected total.
    private void boostInfectability() {
        accumulatedBoost = accumulatedBoost + 0.25;
        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentInfectability(0.025f);
        applyStats(updatePathogenStats);

    }

    @Override
    public void reset() {
        // The base reset runs first, then the counter is cleared.
        super.reset();
        accumulatedBoost = 0;
    }

    @Override
    public void onAdd() {
        super.onAdd();
        double total = getPlayer().getTotalInfectedNormal();
        // Each call boosts at most once: with a total of 0.6, three calls move the counter to
        // 0.25, 0.5 and 0.75, and a fourth finds 0.75 not below 0.6 and skips.
        if (accumulatedBoost < total) {
            boostInfectability();
        }
    }
}
