/*
 * Defines trait T34. Activation applies infectability 0.07, plus complexity and water ability at
 * 0.025 each.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T34 - Rats.
 * 
 */
public class RatsTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentInfectability(0.07f);
		twavs.setCurrentComplexity(0.025f);
		twavs.setCurrentWaterAbility(0.025f);
		applyStats(twavs);
	}

	public RatsTrait() {
		// The first array names T36 (MosquitosTrait), T37 (HumanoidDevolutionTrait) and T68
		// (DepressionTrait).
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/rats", "T34", new String[] { "T36", "T37", "T68" },
				new String[0], 56, 10, StringConstants.ratsName, StringConstants.ratsDescription);
	}
	

}
