/*
 * Defines trait T16. After the base activation, one stats update sets only deadliness, at 0.025.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T16 - Hypertension.
 * 
 */
public class HypertensionTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();

		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentDeadliness(0.025f);
		applyStats(twavs);
	}

	public HypertensionTrait() {
		// The first array names T17 and T68 (DepressionTrait); the second array is empty.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/hypertension", "T16", new String[] { "T17", "T68" },
				new String[0], 33, 10, StringConstants.hypertensionName, StringConstants.hypertensionDescription);
	}

}
