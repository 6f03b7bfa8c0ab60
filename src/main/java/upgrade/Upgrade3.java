/*
 * Easter egg H3, number 3: activate runs the base activation, then builds a new
 * UpdatePathogenStats that carries only a natural resistance of 0.05 and passes it to the
 * inherited applyStats.
 */
package upgrade;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;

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
        // The strain's natural resistance is what slows each country's resistance gains.
        UpdatePathogenStats stats = new UpdatePathogenStats();
        // 0.05 is the value handed on, and how it is combined with the strain's current value is
        // left to applyStats.
        stats.setCurrentNaturalResistance(0.05f);
        applyStats(stats);
    }
}
