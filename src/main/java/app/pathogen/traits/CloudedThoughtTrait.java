/*
 * Defines trait T65. After the base activation, it applies one stats update that sets only
 * complexity, at 0.07.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T65 - Clouded Thoughts.
 * 
 */
public class CloudedThoughtTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		// Complexity is the only field set on this new object before it is handed to applyStats.
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentComplexity(0.07f);
		applyStats(twavs);
	}

	public CloudedThoughtTrait() {
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/clouded_thought", "T65", new String[] {}, new String[] {}, 13, 18,
				StringConstants.cloudedThoughtName, StringConstants.cloudedThoughtDescription);
	}

}
