/*
 * Defines trait T62. It works like T70, but applies complexity 0.07 instead of 0.025 and passes
 * -0.32 to changeResearchGlobally instead of -0.25.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T62 - Complexity
 * 
 */
public class Complexity2Trait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentNaturalResistance(0.07f);
		twavs.setCurrentComplexity(0.07f);
		applyStats(twavs);
		// The negative amount goes to the player after the stats are applied, and it is larger in
		// magnitude than the -0.25 used by Complexity1Trait.
		getPlayer().changeResearchGlobally(-0.32f);
	}

	public Complexity2Trait() {
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/complexity_2", "T62", new String[] { }, new String[] {""}, 31, 28,
				StringConstants.complexity2Name, StringConstants.complexity2Description);
	}
}
