/*
 * Trait T54 applies a mixed stat update when activated. Infectability, air, water ability, cold
 * resistance and heat resistance each get 0.025, while complexity and natural resistance get
 * -0.025.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class AncientResistanceTrait extends TraitIxtabex {

    public AncientResistanceTrait() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/ancient_resistance", "T54", -1, 20, 1, 0, StringConstants.ancientResistanceTitle, StringConstants.ancientResistanceDescription);
    }


    @Override
    public void activate() {
        // As in the other traits, the base activation finishes before the update is built and
        // handed to applyStats.
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentInfectability(0.025f);
        updatePathogenStats.setCurrentAir(0.025f);
        updatePathogenStats.setCurrentWaterAbility(0.025f);
        updatePathogenStats.setCurrentColdResistance(0.025f);
        updatePathogenStats.setCurrentHeatResistance(0.025f);
        updatePathogenStats.setCurrentComplexity(-0.025f);
        updatePathogenStats.setCurrentNaturalResistance(-0.025f);
        applyStats(updatePathogenStats);
    }
}
