/*
 * Defines trait T46. Activation applies deadliness and drug resistance at 0.07 each, through one
 * applyStats call.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T46 - Kidney Failure.
 * 
 *
 */
public class KidneyFailureTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();

		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentDeadliness(0.07f);
		twavs.setCurrentDrugResistance(0.07f);
		applyStats(twavs);
	}
	
	public KidneyFailureTrait() {
		// Here the first array is empty and the second names T18 (HeartDiseaseTrait) and T31;
		// HeartDiseaseTrait lists T46 in its own first array.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/kidney_failure", "T46", new String[] { }, new String[] { "T18", "T31" }, 35, 5,
				StringConstants.kidneyFailureName, StringConstants.kidneyFailureDescription);
	}

}
