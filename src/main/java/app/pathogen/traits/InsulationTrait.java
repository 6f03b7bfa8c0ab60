/*
 * Defines trait T9. Activation applies a stats update with only cold resistance set, at 0.2,
 * matching the 0.2 heat resistance of HeatShockProteinsTrait.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T9 - Insulation.
 * 
 */
public class InsulationTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentColdResistance(0.2f);
		applyStats(twavs);
	}

	public InsulationTrait() {
		// Uses the same first array as HeatShockProteinsTrait, T14 and T42, with 8 and 28 as its
		// numbers.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/insulation", "T9", new String[] { "T14", "T42" }, new String[0],
				8, 28, StringConstants.insulationName, StringConstants.insulationDescription);
	}

}
