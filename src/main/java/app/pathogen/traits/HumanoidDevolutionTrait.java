/*
 * Defines trait T37. Activation applies exposure, complexity and deadliness at 0.025 each, then
 * calls changeResearchGlobally(-0.07f) on the player.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T37 - Humanoid Devolution.
 * 
 */
public class HumanoidDevolutionTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentExposure(0.025f);
		twavs.setCurrentComplexity(0.025f);
		twavs.setCurrentDeadliness(0.025f);
		applyStats(twavs);
		// The research change comes after the stats are applied; MosquitosTrait and RatsTrait both
		// name T37 in their first arrays.
		getPlayer().changeResearchGlobally(-0.07f);
	}

	public HumanoidDevolutionTrait() {
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/humanoid_devolution", "T37", new String[] { "T69" }, new String[0], 47, 18,
				StringConstants.humanoidDevolutionName, StringConstants.humanoidDevolutionDescription);
	}
	

}
