/*
 * Defines trait T71. It changes no pathogen stats; when added, it gives the player energy equal to
 * twice the player's total normal infections.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T71 - Strange Quarks.
 * 
 */
public class StrangeQuarksTrait extends TraitIxtabex {

	@Override
	public void onAdd() {
		super.onAdd();
		// The total is cast to float before doubling. For example, a total of 150 gives
		// changeEnergy(300.0f), and a total of 0 gives 0.
		getPlayer().changeEnergy((float) getPlayer().getTotalInfectedNormal() * 2.0f);
	}

	@Override
	public void activate() {
		super.activate();
	}

	public StrangeQuarksTrait() {
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/stange_quarks", "T71", -1, 10, 0, 0,
				StringConstants.strangeQuarksName, StringConstants.strangeQuarksDescription);
	}

}
