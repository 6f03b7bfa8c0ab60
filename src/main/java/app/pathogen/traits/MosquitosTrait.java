/*
 * Defines trait T36. Activation applies infectability 0.14, exposure 0.07 and drug resistance
 * 0.025 through one applyStats call.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T36 - Mosquitos.
 * 
 */
public class MosquitosTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentInfectability(0.14f);
		twavs.setCurrentExposure(0.07f);
		twavs.setCurrentDrugResistance(0.025f);
		applyStats(twavs);
	}

	public MosquitosTrait() {
		// The first array names T37 (HumanoidDevolutionTrait) and T39; RatsTrait names T36 in its
		// own first array.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/mosquitos", "T36", new String[] { "T37", "T39" }, new String[0],
				48, 28, StringConstants.mosquitosName, StringConstants.mosquitosDescription);
	}

}
