/*
 * Defines trait T49. Activation first runs the base activation, then raises infectability and
 * complexity, each by 0.025, in a single stats update.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T49 - Cellular Injection.
 * 
 */
public class CellularInjectionTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		// Only these two fields are given values on a fresh UpdatePathogenStats, so no stats
		// object is shared between activations.
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentInfectability(0.025f);
		twavs.setCurrentComplexity(0.025f);
		applyStats(twavs);
	}

	/**
	 * Uses the overload taking four numbers (-1, 10, 0, 0) in place of the two string arrays that
	 * many other traits pass.
	 */
	public CellularInjectionTrait() {
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/cellular_injection", "T49", -1, 10, 0, 0,
				StringConstants.cellularInjectionName, StringConstants.cellularInjectionDescription);
	}
	

}
