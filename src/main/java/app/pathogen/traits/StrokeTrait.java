/*
 * Defines trait T47. Activation applies deadliness and exposure at 0.14, then calls
 * spreadInfection on GameWorld with 0.025.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import app.core.GameWorld;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T47 - Stroke.
 * 
 */
public class StrokeTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentDeadliness(0.14f);
		twavs.setCurrentExposure(0.14f);
		applyStats(twavs);
		// This is the same call HeartDiseaseTrait makes, but with a positive amount, and it comes
		// after the stat update.
		GameWorld.getInstance().spreadInfection(0.025f);
	}

	public StrokeTrait() {
		// The first array is empty; the second names T18 (HeartDiseaseTrait) and T26
		// (MeningitisTrait), and both of those list T47 in their first arrays.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/stroke", "T47", new String[] {}, new String[] { "T18", "T26" },
				49, 28, StringConstants.strokeName, StringConstants.strokeDescription);
	}

}
