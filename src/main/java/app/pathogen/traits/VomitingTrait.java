/*
 * Defines trait T29. Activation applies infectability and exposure at 0.07 and water ability at
 * 0.025 in one stats update.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T29 - Vomiting.
 * 
 */
public class VomitingTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentInfectability(0.07f);
		twavs.setCurrentWaterAbility(0.025f);
		twavs.setCurrentExposure(0.07f);
		applyStats(twavs);
	}

	public VomitingTrait() {
		// The first array names T30 and T27 (DiarrhoeaTrait); DiarrhoeaTrait in turn names T28,
		// T13 and T68.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/vomiting", "T29", new String[] { "T30", "T27" }, new String[0],
				52, 18, StringConstants.vomitingName, StringConstants.vomitingDescription);
	}

}
