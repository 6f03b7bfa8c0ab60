/*
 * Checks each update for the end of the game using the player's total counts from GameWorld, and
 * otherwise passes the counts, global stats and move state to an AreaEventTracker. setWorldState
 * must run first: update does nothing while the tracker is null, and reset needs it too.
 */
package app.core;

import app.area.AreaEventTracker;
import app.area.PlanetManager;

public class WorldManager {

	private AreaEventTracker worldState;
	private static WorldManager instance = new WorldManager();
	/**
	 * Makes the game over fire at most once; only reset clears it.
	 */
	private boolean endHandled = false;
	private boolean paused = false;

	private WorldManager() {
	}

	public static WorldManager getInstance() {
		if (instance == null) {
			instance = new WorldManager();
		}
		return instance;
	}

	public void reset() {
		worldState.reset();
		endHandled = false;
	}

	public void awardBonus(int level) {
		getInstance().getWorldState().setLevel(level);
		PlanetManager.getInstance().getCurrentPlanet().getPlanetState().applyLevel(level);
	}

	public void update() {
		if (worldState != null) {
			long[] globalCounts = GameWorld.getInstance().getTotalCountsForPlayer(
					PlayerManager.getInstance().getThisPlayer().getUsername()
			);

			// The first infection is marked the first time index 2 of the counts is above zero;
			// the end checks below start only after that.
			if (!GameWorld.getInstance().isFirstInfection2()) {
				if(globalCounts[2] > 0){
					GameWorld.getInstance().markFirstInfection();
				}
			}

			if (GameWorld.getInstance().isFirstInfection2() && !endHandled) {
				// Index 1 is checked first, so if both counts reach zero in the same update the
				// reason is WORLD_DEAD. The tracker's onStep sees the counts before gameOver2 is
				// called.
				if (globalCounts[1] <= 0) {
					endHandled = true;
					getWorldState().onStep(GameWorld.GameOverReason.WORLD_DEAD, globalCounts);
					GameWorld.getInstance().gameOver2(GameWorld.GameOverReason.WORLD_DEAD);
				} else if (globalCounts[2] <= 0) {
					endHandled = true;
					getWorldState().onStep(GameWorld.GameOverReason.WORLD_UNINFECTED, globalCounts);
					GameWorld.getInstance().gameOver2(GameWorld.GameOverReason.WORLD_UNINFECTED);
				}else {
					worldState.updateEvents(globalCounts,
							GameWorld.getInstance().getGlobalStats(),
							GameWorld.getInstance().getMoveController().getMoveState());
				}
			}
		}
	}

	public boolean isPaused() {
		return paused;
	}

	public AreaEventTracker getWorldState() {
		return worldState;
	}

	/**
	 * Caps the tracker level at 5: level 7 gives 5, level 3 gives 3.
	 */
	public int getLimitedCount() {
		int count = getInstance().getWorldState().getLevel();
		return (count > 5 ? 5 : count);
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setWorldState(AreaEventTracker worldState) {
		this.worldState = worldState;
	}
}
