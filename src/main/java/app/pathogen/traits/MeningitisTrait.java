/*
 * Defines trait T26. Activation applies deadliness and exposure, both at 0.14, in one stats
 * update.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T26 - Meningitis.
 * 
 */
public class MeningitisTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentDeadliness(0.14f);
		twavs.setCurrentExposure(0.14f);
		applyStats(twavs);
	}

	public MeningitisTrait() {
		// The first array names T47 (StrokeTrait) and T64; StrokeTrait lists T26 in its second
		// array.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/meningitis", "T26", new String[] { "T47", "T64" },
				new String[0], 6, 34, StringConstants.meningitisName, StringConstants.meningitisDescription);
	}

}
