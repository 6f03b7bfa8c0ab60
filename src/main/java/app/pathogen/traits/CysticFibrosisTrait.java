/*
 * Defines trait T7. Activation applies a stats update with natural resistance and deadliness at
 * 0.07 and exposure at 0.025.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T7 - Cystic Fibrosis.
 * 
 */
public class CysticFibrosisTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentNaturalResistance(0.07f);
		twavs.setCurrentDeadliness(0.07f);
		twavs.setCurrentExposure(0.025f);
		applyStats(twavs);
	}

	public CysticFibrosisTrait() {
		// The first array names T45 and T67; T67 is TrappedBreathTrait, whose own arrays are both
		// empty.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/cystic_fibrosis", "T7", new String[] { "T45", "T67" },
				new String[0], 19, 18, StringConstants.cysticFibrosisName, StringConstants.cysticFibrosisDescription);
	}

}
