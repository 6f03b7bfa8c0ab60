/*
 * Defines trait T40. Activation applies water ability 0.14 and deadliness 0.0125 in a single stats
 * update.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T40 - Toxic Seas.
 * 
 */
public class ToxicSeasTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();

		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentWaterAbility(0.14f);
		// 0.0125 is half of the 0.025 step used by many of the other traits.
		twavs.setCurrentDeadliness(0.0125f);
		applyStats(twavs);
	}

	public ToxicSeasTrait() {
		// Names T41 (MadFishDiseaseTrait) and T13 (ContaminateWaterTrait), which in turn names
		// T40.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/toxic_seas", "T40", new String[] { "T41", "T13" },
				new String[0], 38, 18, StringConstants.toxicSeasName, StringConstants.toxicSeasDescription);
	}

}
