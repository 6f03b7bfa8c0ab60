/*
 * Lets down power cables through PowerManager when activated and withdraws them on reset; each
 * daily call pays a flat 5 energy and calls GameWorld.spreadInfection with 0.01.
 */
package booster;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.powers.PowerManager;

/**
 * E8, space power cables: cables let down to the grids of uninfected countries make energy, and
 * awareness rises in every country each day they are attached.
 */
public class Booster8 extends BoosterTrabile {
    /**
     * Records that the cables were let down, so reset withdraws them only after an activation and
     * only once.
     */
    private boolean deployed;

    public Booster8() {
        super("trabiles/space_power_cables", "E8", "E4", 8, 34, StringConstants.textPowerCables, StringConstants.textPowerCablesDescription);
    }

    @Override
    public void onActivate() {
        super.onActivate();
        PowerManager.getInstance().spacePowerCables(true, getPlayer());
        deployed = true;
    }

    @Override
    public void reset() {
        super.reset();
        if (deployed) {
            PowerManager.getInstance().spacePowerCables(false, getPlayer());
            deployed = false;
        }
    }

    @Override
    protected float getDailyEnergy() {
        GameWorld.getInstance().spreadInfection(0.01f);
        return 5.0f;
    }
}
