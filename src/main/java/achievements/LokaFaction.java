/*
 * Loka faction rules on top of the shared faction scoring. updateEvents completes the desolance
 * challenge once the first infected country has that title. onStep unlocks the tribla advisor
 * above a 0.95 infected share, and on a world-dead end grants quick reap (timestamp under 1300)
 * and master reap (under 1000) raises, each at most once. reset sets fixed country rates.
 */
package achievements;

import advisor.AdvisorConfig;
import app.area.Area;
import app.challenge.Challenge;
import app.core.GameWorld;
import app.core.PlayerManager;
import app.world.Country;

import java.util.Iterator;

public class LokaFaction extends FactionAchievement {

	
	

	@Override
	public void updateEvents(long []seconds, double[]values, long duration) {
		super.updateEvents(seconds,values, duration);

		// The null check covers the time before any country is infected.
		if(GameWorld.getInstance().getFirstInfectedCountry()!=null
		   && GameWorld.getInstance().getFirstInfectedCountry().getTitle().equals("desolance")) {
			Challenge desolance=getArea().findMission(Area.AchievementId.Loka_desolance);
			if(!desolance.isCompleted()) {
				desolance.setCompleted(true);
			}
		}
	}

	@Override
	public void onStep(GameWorld.GameOverReason gameOverReason, long[] seconds) {
		super.onStep(gameOverReason,seconds);

		double infectedPortion=GameWorld.getInstance().getCountryStats
				(PlayerManager.getInstance().getThisPlayer().getUsername())[1];
		// setUnlocked(true) is called again on every step while the share stays above 0.95.
		if(infectedPortion>0.95) {
			AdvisorConfig.getInstance().getAdvisor("tribla").setUnlocked(true);
		}

		if (gameOverReason == GameWorld.GameOverReason.WORLD_DEAD) {
			// quick reap
			Challenge quickReap=getArea().findMission(Area.AchievementId.Loka_quick_reap);

			Challenge masterReap=getArea().findMission(Area.AchievementId.Loka_master_reap);
			if(!quickReap.isCompleted()) {
				if(getTimestamp()<1300) {
					incrementLevel();
					quickReap.setCompleted(true);
				}

			}
			// master reap
			if(!masterReap.isCompleted()) {
				if(getTimestamp()<1000) {
					incrementLevel();
					incrementLevel();
					masterReap.setCompleted(true);
				}

			}

		}

	}



	@Override
	public void reset () {
		super.reset();
		Iterator<Country> itr=GameWorld.getInstance().getCountries().iterator();
		while(itr.hasNext()) {
			Country c= (Country) itr.next();
			c.setResearchMultiplier(0.35f);
			c.setNaturalResistanceRate(0.35f);
		}
		// This comes after the loop, so the desolance country ends with a research multiplier of
		// 2.0 instead of the shared 0.35.
		Country desolance=GameWorld.getInstance().findCountry("desolance");
		desolance.setResearchMultiplier(2.0f);
	}


	public LokaFaction (Area area) {
		super(area);
		
	}

}
