/*
 * Defines trait T20, linked to T21. Activation runs the base class and then applies 0.025 to
 * exposure, complexity and deadliness through one stats update. It then calls GameWorld's
 * spreadInfection and ageCountries, each with -0.025.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import app.core.GameWorld;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class MultipleSclerosisTrait extends TraitIxtabex {

    public MultipleSclerosisTrait() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/multiple_sclerosis", "T20", new String[]{"T21"}, new String[]{}, 12, 18, StringConstants.multipleSclerosisName, StringConstants.multipleSclerosisDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats pathogenStats = new UpdatePathogenStats();
        pathogenStats.setCurrentExposure(0.025f);
        pathogenStats.setCurrentComplexity(0.025f);
        pathogenStats.setCurrentDeadliness(0.025f);
        applyStats(pathogenStats);

        // Both world calls use the negative of the stat values set above and run only after
        // applyStats.
        GameWorld.getInstance().spreadInfection(-0.025f);
        GameWorld.getInstance().ageCountries(-0.025f);
    }
}
