/*
 * Trait T63 applies a randomised stat update on activation. Eight stats each get their own value,
 * drawn with libGDX MathUtils.random between -0.025 and 0.025; deadliness and cold resistance are
 * not set. Each activation draws afresh, so the update differs from one activation to the next.
 */
package app.pathogen.traits;

import com.badlogic.gdx.math.MathUtils;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class CatInTheHatTrait extends TraitIxtabex {

    public CatInTheHatTrait() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/cat_in_the_hat", "T63",new String[]{},new String[]{""}, 26, 10, StringConstants.catInTheHatTitle, StringConstants.catInTheHatDescription);
    }

    @Override
    public void activate() {
        super.activate();


        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        // Each call draws on its own, so in a single activation complexity might get -0.011 while
        // natural resistance gets 0.019 and air gets 0.004.
        updatePathogenStats.setCurrentComplexity(MathUtils.random(-0.025f, 0.025f));
        updatePathogenStats.setCurrentNaturalResistance(MathUtils.random(-0.025f, 0.025f));
        updatePathogenStats.setCurrentDrugResistance(MathUtils.random(-0.025f, 0.025f));
        updatePathogenStats.setCurrentExposure(MathUtils.random(-0.025f, 0.025f));
        updatePathogenStats.setCurrentHeatResistance(MathUtils.random(-0.025f, 0.025f));
        updatePathogenStats.setCurrentInfectability(MathUtils.random(-0.025f, 0.025f));
        updatePathogenStats.setCurrentWaterAbility(MathUtils.random(-0.025f, 0.025f));
        updatePathogenStats.setCurrentAir(MathUtils.random(-0.025f, 0.025f));

        applyStats(updatePathogenStats);
    }
}
