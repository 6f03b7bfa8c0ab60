/*
 * Defines trait T23. Activation applies complexity and deadliness at 0.025, then calls
 * ageCountries and updateCure on the GameWorld singleton, each with -0.025.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import app.core.GameWorld;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T23 - Migraines.
 * 
 */
public class MigrainesTrait extends TraitIxtabex {

	@Override
	public void activate() {
		super.activate();
		
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentComplexity(0.025f);
		twavs.setCurrentDeadliness(0.025f);
		applyStats(twavs);
		// These two world calls run only after the stat update, and both take negative amounts.
		GameWorld.getInstance().ageCountries(-0.025f);
		GameWorld.getInstance().updateCure(-0.025f);
	}

	public MigrainesTrait() {
		// The first array names T24 and T26 (MeningitisTrait).
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/migraines", "T23", new String[] { "T24", "T26" }, new String[0],
				14, 18, StringConstants.migrainesName, StringConstants.migrainesDescription);
	}

}
