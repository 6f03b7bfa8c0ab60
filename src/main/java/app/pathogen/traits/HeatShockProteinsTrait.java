/*
 * Defines trait T8. Activation applies one stats update that sets only heat resistance, at 0.2.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T8 - Heat Shock Proteins.
 * 
 */
public class HeatShockProteinsTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentHeatResistance(0.2f);
		applyStats(twavs);
	}

	public HeatShockProteinsTrait() {
		// Names T14 and T42, the same pair InsulationTrait uses, and passes 7 and 28 as its
		// numbers.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/heat_shock_proteins", "T8", new String[] { "T14", "T42" },
				new String[0], 7, 28, StringConstants.heatShockProteinsName, StringConstants.heatShockProteinsDescription);
	}

}
