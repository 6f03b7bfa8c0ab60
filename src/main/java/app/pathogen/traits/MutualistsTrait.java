/*
 * Defines trait T56 through the constructor that takes the numbers -1, 30, 2 and 0 instead of id
 * arrays. Activation runs the base class, applies 0.025 exposure and then raises the player's
 * energy multiplier by 0.1.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class MutualistsTrait extends TraitIxtabex {

    public MutualistsTrait() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/mutualists", "T56", -1, 30, 2, 0, StringConstants.mutualistsName, StringConstants.mutualistsDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats pathogenStats = new UpdatePathogenStats();
        pathogenStats.setCurrentExposure(0.025f);
        applyStats(pathogenStats);

        getPlayer().changeEnergyMultiplier(0.1f);
    }
}
