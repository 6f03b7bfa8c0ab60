/*
 * Defines trait T58. Activation applies natural resistance 0.07 and deadliness 0.025 in one stats
 * update.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T58 - Metals Vs. Nature
 * 
 */
public class MetalVsNatureTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentNaturalResistance(0.07f);
		twavs.setCurrentDeadliness(0.025f);
		applyStats(twavs);
	}

	public MetalVsNatureTrait() {
		// Uses the four-number overload, -1, 10, 0, 0, as CellularInjectionTrait does.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/metal_vs_nature", "T58", -1, 10, 0, 0,
				StringConstants.metalVsNatureName, StringConstants.metalVsNatureDescription);
	}

}
