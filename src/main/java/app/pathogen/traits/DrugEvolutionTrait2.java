/*
 * Defines trait T10, whose first id array lists T11, T14, T40 and T70. Activation runs the base
 * class first and then applies a stats update with drug resistance 0.14, natural resistance 0.07,
 * and exposure and complexity 0.025 each. After that it changes the player's global research by a
 * separate call.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class DrugEvolutionTrait2 extends TraitIxtabex {

    public DrugEvolutionTrait2() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/drug_evolution_1", "T10", new String[]{"T11", "T14", "T40", "T70"}, new String[]{""}, 24, 18, StringConstants.drugEvolution1Name, StringConstants.drugEvolution1Description);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats pathogenStats = new UpdatePathogenStats();
        pathogenStats.setCurrentDrugResistance(0.14f);
        pathogenStats.setCurrentExposure(0.025f);
        pathogenStats.setCurrentNaturalResistance(0.07f);
        pathogenStats.setCurrentComplexity(0.025f);
        // The stats are applied before the research change, so the two effects happen in that
        // order.
        applyStats(pathogenStats);

        // -32% research globally
        getPlayer().changeResearchGlobally(-0.32f);
    }
}
