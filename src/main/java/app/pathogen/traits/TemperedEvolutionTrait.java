/*
 * Defines trait T12. Activation applies infectability and natural resistance at 0.07 together with
 * complexity at -0.025, all in one update.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T12 - Tempered Evolution.
 * 
 */
public class TemperedEvolutionTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentInfectability(0.07f);
		// This is the only negative value passed to an UpdatePathogenStats setter in these traits.
		twavs.setCurrentComplexity(-0.025f);
		twavs.setCurrentNaturalResistance(0.07f);
		applyStats(twavs);
	}

	public TemperedEvolutionTrait() {
		// The first array names T13 (ContaminateWaterTrait).
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/tempered_evolution", "T12", new String[] { "T13" }, new String[0], 40, 18,
				StringConstants.temperedEvolutionName, StringConstants.temperedEvolutionDescription);
	}
	

}
