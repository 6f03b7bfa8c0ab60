/*
 * Easter egg H2, number 2: activate runs the base activation, then fills a new UpdatePathogenStats
 * with only an infectability of 0.02 and hands it to the inherited applyStats.
 */
package upgrade;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;

import app.challenge.StringConstants;
import ixtabex.EasterEggIxtabex;

/**
 * Easter egg "H2", new empire crusher (the USA claimed first): a minor spread bonus when enabled.
 */
public class Upgrade2 extends EasterEggIxtabex {

    public Upgrade2() {
        super("trabiles/new_empire_crusher", "H2", 2, StringConstants.textNewEmpireCrusher, StringConstants.textNewEmpireCrusherDescription);
    }

    @Override
    public void activate() {
        super.activate();
        // A minor rise in how fast the pathogen spreads.
        UpdatePathogenStats stats = new UpdatePathogenStats();
        // Only this field is set here, and the other fields keep whatever UpdatePathogenStats
        // starts them with.
        stats.setCurrentInfectability(0.02f);
        applyStats(stats);
    }
}
