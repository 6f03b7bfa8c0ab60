/*
 * Defines trait T27. Activation applies infectability and water ability at 0.07 and deadliness at
 * 0.025 in a single stats update.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This clas represents Trait T27 - Diarrhoea.
 * 
 */
public class DiarrhoeaTrait extends TraitIxtabex {
	
	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentInfectability(0.07f);
		twavs.setCurrentWaterAbility(0.07f);
		twavs.setCurrentDeadliness(0.025f);
		applyStats(twavs);
	}
	

	public DiarrhoeaTrait() {
		// The first array names three traits: T28 (DehydrationTrait), T13 (ContaminateWaterTrait)
		// and T68 (DepressionTrait).
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/diarrhoea", "T27", new String[] { "T28", "T13", "T68" },
				new String[0], 36, 18, StringConstants.diarrhoeaName, StringConstants.diarrhoeaDescription);
	}

}
