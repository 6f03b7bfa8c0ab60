/*
 * Defines trait T14. Activation applies complexity 0.14, then calls changeResearchGlobally(-0.14f)
 * on the player.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T14 - DNA Injection.
 * 
 */
public class DnaInjectionTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentComplexity(0.14f);
		applyStats(twavs);
		// The research change runs only after applyStats; HeatShockProteinsTrait and
		// InsulationTrait both name T14 in their first arrays.
		getPlayer().changeResearchGlobally(-0.14f);
	}

	public DnaInjectionTrait() {
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/dna_injection", "T14", new String[] { "T15" }, new String[0], 16, 18,
				StringConstants.dnaInjectionName, StringConstants.dnaInjectionDescription);
	}

}
