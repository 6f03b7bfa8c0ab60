package app.pathogen.traits;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.util.CountdownTimer;
import app.util.GameUtils;
import app.world.Country;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * <p>
 * This class represents Trait T51 - Chaos.
 * </p>
 * 
 */
public class ChaosTrait extends TraitIxtabex {

	/**
	 * Holds the running effect timer, or null when none is active.
	 */
	private CountdownTimer activeEffect;
	/**
	 * Built once and reused on every boost, so each boost applies the same stat values.
	 */
	private final UpdatePathogenStats pendingStats = new UpdatePathogenStats();

	public ChaosTrait() {
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/chaos", "T51", -1, 30, 2, 0,
				StringConstants.chaosName, StringConstants.chaosDescription);
		pendingStats.setCurrentInfectability(0.07f);
		pendingStats.setCurrentDeadliness(0.07f);
	}

	/**
	 * Kills any running timer and clears it, so a later onAdd may schedule a new boost.
	 */
	@Override
	public void reset() {
		super.reset();

		if (activeEffect != null) {
			activeEffect.kill();
			activeEffect = null;
		}
	}

	@Override
	public void onAdd() {
		super.onAdd();

		// The random effects only fire once the trait is activated.
		if (isActivated()) {
			// The chance roll's scale is set by GameUtils; 1.0 here is a lower figure than the 3.0
			// used below.
			if (GameUtils.getInstance().chance(1.0f)) {
				// Randomly add one infection to a country.
					Country country = GameWorld.getInstance().randomCountry();
					country.addNewInfections(country.getPlayerObject(getUsername2()), 1L);
				GameWorld.getInstance().getAbilitiesScreen().addIcon(getTexture(), 5.0f,
						StringConstants.chaosInfectionNotice, getPlayer());
			}

			// The null check stops a second boost from being scheduled while one is running.
			if (GameUtils.getInstance().chance(3.0f) && activeEffect == null)
				scheduleReset(10.0f);
		}
	}

	/**
	 * Apply the pending stats from this ixtabex until the given time has
	 * passed.
	 * 
	 * @param time
	 *            The time after which the pending stats are reset (in seconds).
	 */
	public void scheduleReset(float time) {
		// Sets the reset time on the shared stats object before applying it.
		pendingStats.setTimeUntilReset(time);
		applyStats(pendingStats);
		activeEffect = new CountdownTimer(true, time, new CountdownTimer.TimerListener() {
			@Override
			public void countDownComplete() {
				activeEffect = null;
			}
		});
		GameWorld.getInstance().getAbilitiesScreen().addIcon(getTexture(), 10.0f,
				StringConstants.chaosBoostNotice, getPlayer());
	}

}
