/*
 * Base for the faction trackers. Each onStep call first runs the parent's step, then raises the
 * level once for each infected-share threshold passed (0.3, 0.6 and 0.9), plus once more when the
 * game ends with the world dead. Subclasses call this first and add their own rewards.
 */
package achievements;

import app.area.Area;
import app.area.AreaEventTracker;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.PlayerManager;
import app.util.GameUtils;

/**
 * Raises the level with the player's infected share and when the world dies.
 */
public abstract class FactionAchievement extends AreaEventTracker {

	
	
	private static final String []labels=new String[]{StringConstants.firstFactionEventName,StringConstants.secondFactionEventName,StringConstants.thirdFactionEventName};
	@Override
	public void onStep(GameWorld.GameOverReason gameOverReason, long [] seconds) {
		super.onStep(gameOverReason,seconds);

		double infectedPortion=GameWorld.getInstance().getCountryStats
				(PlayerManager.getInstance().getThisPlayer().getUsername())[1];

		// At a share of 0.65 the first two checks pass, giving two raises on this call.
		if(infectedPortion > 0.3) {
			incrementLevel();
		}

		if(infectedPortion > 0.6) {
			incrementLevel();
		}

		if(infectedPortion > 0.9) {
			incrementLevel();
		}


		if (gameOverReason == GameWorld.GameOverReason.WORLD_DEAD) {
			incrementLevel ();
		}

	}

	public FactionAchievement(Area area) {
		super(area);
	}

	@Override
	public void setEventNames(String[]input) {

		// Merges the three faction event labels with the given names before passing them up.
		super.setEventNames(GameUtils.getInstance().concatArrays(labels,input));
	}
}
