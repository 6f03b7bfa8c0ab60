/*
 * Defines trait T53. Activation applies air at 0.14 as its only stat change.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T53 - Tuberculosis Like.
 * 
 */
public class TuberculosisLikeTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentAir(0.14f);
		applyStats(twavs);
	}

	public TuberculosisLikeTrait() {
		// Uses the four-number overload (-1, 10, 0, 0) instead of string arrays.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/tuberculosis_like", "T53", -1, 10, 0, 0,
				StringConstants.tuberculosisLikeName, StringConstants.tuberculosisLikeDescription);
	}
	

}
