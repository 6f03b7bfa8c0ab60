/*
 * Defines trait T68. It sets no pathogen stats; instead, activation scans every country in the
 * game world and gives an awareness bonus to each one that already has infections.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import app.world.Country;
import app.core.GameWorld;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class represents Trait T68 - Depression.
 * 
 */
public class DepressionTrait extends TraitIxtabex {


	@Override
	public void activate() {
		super.activate();
		// Only countries whose current player object has a positive infected count get the bonus.
		// For example, a country at 0 infected is skipped, while one at 1 or more receives
		// addAwarenessBonus(0.2f).
		for (int i = 0; i < GameWorld.getInstance().getCountries().size; i++) {
			Country currentCountry = GameWorld.getInstance().getCountries().get(i);
			if (currentCountry.getCurrentPlayerObject().getCurrentInfectedAmount() > 0L) {
				currentCountry.addAwarenessBonus(0.2f);
			}
		}
	}

	public DepressionTrait() {
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/depression", "T68", new String[] {}, new String[] {}, 30, 18,
				StringConstants.depressionName, StringConstants.depressionDescription);
	}
	

}
