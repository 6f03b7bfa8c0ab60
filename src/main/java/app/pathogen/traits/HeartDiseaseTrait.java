/*
 * Defines trait T18. Activation applies exposure 0.025 and deadliness 0.07, then makes two
 * world-wide calls on the GameWorld singleton, spreadInfection and updateMovement, each with
 * -0.025.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import app.core.GameWorld;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T18 - Heart Disease.
 * 
 */
public class HeartDiseaseTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();

		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentExposure(0.025f);
		twavs.setCurrentDeadliness(0.07f);
		applyStats(twavs);
		// Both world calls run after the stat update and take negative amounts; StrokeTrait calls
		// spreadInfection with the positive 0.025 instead.
		GameWorld.getInstance().spreadInfection(-0.025f);
		GameWorld.getInstance().updateMovement(-0.025f);
	}

	public HeartDiseaseTrait() {
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/heart_disease", "T18", new String[] { "T19", "T46", "T47", "T21" }, new String[0], 34, 18,
				StringConstants.heartDiseaseName, StringConstants.heartDiseaseDescription);
	}

}
