/*
 * Defines trait T67. Activation applies deadliness 0.07 and exposure 0.14 through one stats
 * update.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T67 - Trapped Breath.
 * 
 */
public class TrappedBreathTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentDeadliness(0.07f);
		twavs.setCurrentExposure(0.14f);
		applyStats(twavs);
	}

	public TrappedBreathTrait() {
		// Both arrays are empty; CysticFibrosisTrait names T67 in its first array.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/trapped_breath", "T67", new String[] {}, new String[] {}, 25, 18,
				StringConstants.trappedBreathName, StringConstants.trappedBreathDescription);
	}
	

}
