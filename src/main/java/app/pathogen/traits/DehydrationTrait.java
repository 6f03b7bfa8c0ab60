/*
 * Defines trait T28. Activation passes deadliness, heat resistance and exposure, each at 0.025, to
 * applyStats in one update.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T28 - Dehydration.
 * 
 */
public class DehydrationTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentDeadliness(0.025f);
		twavs.setCurrentHeatResistance(0.025f);
		twavs.setCurrentExposure(0.025f);
		applyStats(twavs);
	}

	public DehydrationTrait() {
		// Both arrays are empty here, while DiarrhoeaTrait names T28 in its first array.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/dehydration", "T28", new String[] { }, new String[] { }, 37, 10,
				StringConstants.dehydrationName, StringConstants.dehydrationDescription);
	}

}
