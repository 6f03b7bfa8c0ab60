/*
 * Defines trait T41. Activation applies water ability at 0.14 as its only stat change.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T41 - Mad Fish Disease.
 * 
 */
public class MadFishDiseaseTrait extends TraitIxtabex {

	
	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentWaterAbility(0.14f);
		applyStats(twavs);
	}

	public MadFishDiseaseTrait() {
		// Both arrays are empty; ToxicSeasTrait names T41 in its first array.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/mad_fish_disease", "T41", new String[] { }, new String[] { }, 45, 10,
				StringConstants.madFishDiseaseName, StringConstants.madFishDiseaseDescription);
	}

}
