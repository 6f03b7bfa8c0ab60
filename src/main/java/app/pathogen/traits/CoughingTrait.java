/*
 * Defines trait T1. Activation applies infectability and air at 0.07 and exposure at 0.025 through
 * a single applyStats call.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T1 - Coughing.
 * 
 */
public class CoughingTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentInfectability(0.07f);
		twavs.setCurrentAir(0.07f);
		twavs.setCurrentExposure(0.025f);
		applyStats(twavs);
	}


	public CoughingTrait() {
		// The first array names T2 and T4; T4 is ColdTrait, which in turn names T5.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/coughing", "T1", new String[] { "T2", "T4" }, new String[] {""},
				2, 18, StringConstants.coughingName, StringConstants.coughingDescription);
	}

}
