/*
 * Trait T11 applies a stat update led by drug resistance 0.14, with exposure, natural resistance
 * and complexity at 0.025 each. It then changes research across the game by -0.32 through the
 * player.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class DrugEvolutionTrait extends TraitIxtabex {


    public DrugEvolutionTrait() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/drug_evolution_2", "T11", new String[]{"T12"}, new String[]{}, 39, 28, StringConstants.drugEvolutionTitle, StringConstants.drugEvolutionDescription);
    }

    @Override
    public void activate() {
        super.activate();
        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentDrugResistance(0.14f);
        updatePathogenStats.setCurrentExposure(0.025f);
        updatePathogenStats.setCurrentNaturalResistance(0.025f);
        updatePathogenStats.setCurrentComplexity(0.025f);
        applyStats(updatePathogenStats);

        // Runs after applyStats returns; -0.32 is the largest research change passed by any trait
        // here, against -0.14, -0.07 and -0.025 elsewhere.
        getPlayer().changeResearchGlobally(-0.32f);
    }
}
