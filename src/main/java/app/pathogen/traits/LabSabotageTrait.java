/*
 * Defines trait T57. Activation applies a single stats update that sets complexity to 0.07.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T57 - Lab Sabotage.
 * 
 *
 */
public class LabSabotageTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentComplexity(0.07f);
		applyStats(twavs);
	}

	public LabSabotageTrait() {
		// Built with the four-number overload (-1, 10, 0, 0), with no string arrays.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/lab_sabatage", "T57", -1, 10, 0, 0,
				StringConstants.labSabotageName, StringConstants.labSabotageDescription);
	}
}
