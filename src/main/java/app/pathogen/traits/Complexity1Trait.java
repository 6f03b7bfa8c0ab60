/*
 * Defines trait T70. Activation applies natural resistance 0.07 and complexity 0.025, then calls
 * changeResearchGlobally on the player with -0.25.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T70 - Complexity
 * 
 */
public class Complexity1Trait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentNaturalResistance(0.07f);
		twavs.setCurrentComplexity(0.025f);
		applyStats(twavs);
		// Runs only after applyStats, so the research change always follows the stat update;
		// getPlayer must return a player here, or this line throws.
		getPlayer().changeResearchGlobally(-0.25f);
	}

	public Complexity1Trait() {
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/complexity_1", "T70", new String[] { "T62" }, new String[] {""}, 32, 28,
				StringConstants.complexity1Name, StringConstants.complexity1Description);
	}
}
