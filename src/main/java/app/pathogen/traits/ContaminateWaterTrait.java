/*
 * Defines trait T13. After the base activation, one stats update sets only water ability, at 0.14.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T13 - Contaminate Water.
 * 
 */
public class ContaminateWaterTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentWaterAbility(0.14f);
		applyStats(twavs);
	}

	public ContaminateWaterTrait() {
		// The first array names T40 (ToxicSeasTrait), which in turn names T13 in its own first
		// array; the second array is empty.
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/contaminate_water", "T13", new String[] { "T40" }, new String[0],
				22, 10, StringConstants.contaminateWaterName, StringConstants.contaminateWaterDescription);
	}
	

}
