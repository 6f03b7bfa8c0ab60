/*
 * Defines trait T4. Activation applies one stats update that sets five fields at once:
 * infectability and cold resistance at 0.07, and exposure, water ability and air at 0.025.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T4 - Cold.
 * 
 */
public class ColdTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentInfectability(0.07f);
		twavs.setCurrentExposure(0.025f);
		twavs.setCurrentWaterAbility(0.025f);
		twavs.setCurrentAir(0.025f);
		twavs.setCurrentColdResistance(0.07f);
		applyStats(twavs);
	}

	public ColdTrait() {
		// The first array names T5 and the second array is empty; CoughingTrait names this trait's
		// id, T4, in its own first array.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/cold", "T4", new String[] { "T5" }, new String[0], 10, 18,
				StringConstants.coldName, StringConstants.coldDescription);
	}

}
