/*
 * Defines trait T44. Activation applies a single stats update that sets deadliness to 0.025.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T44 - Vertigo.
 * 
 */
public class VertigoTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentDeadliness(0.025f);
		applyStats(twavs);
	}

	public VertigoTrait() {
		// Both arrays are empty, and 11 and 18 are passed as its numbers.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/vertigo", "T44", new String[] {}, new String[] {}, 11, 18,
				StringConstants.vertigoName, StringConstants.vertigoDescription);
	}

}
