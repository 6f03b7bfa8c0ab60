/*
 * Techi faction rules on top of the shared faction scoring. After the base raises, each onStep
 * call unlocks the highlow advisor above a 0.93 infected share and completes the duel rival
 * challenge once this player has killed over 1000000 enemy pathogens. On a world-dead end it
 * grants quick reap (timestamp under 1300, one raise) and master reap (under 1000, two raises),
 * each at most once. reset sets every country's natural resistance and research multiplier to 0.5
 * and arms two abduction-ship timers.
 */
package achievements;

import advisor.AdvisorConfig;
import app.area.Area;
import app.challenge.Challenge;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.util.CountdownTimer;
import app.world.Country;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;

import java.util.Iterator;

public class TechiFaction extends FactionAchievement {


	
	
	@Override
	public void onStep(GameWorld.GameOverReason gameOverReason, long []seconds) {
		super.onStep(gameOverReason,seconds);

		double infectedPortion=GameWorld.getInstance().getCountryStats
				(PlayerManager.getInstance().getThisPlayer().getUsername())[1];

		// A share of exactly 0.93 does not unlock, since the test is strictly greater.
		if(infectedPortion>0.93) {
			AdvisorConfig.getInstance().getAdvisor("highlow").setUnlocked(true);
		}

		// duel rival
		if(PlayerManager.getInstance().getThisPlayer().getTotalEnemyPathogensKilled()>1000000) {
			Challenge duelRival=getArea().findMission(Area.AchievementId.Techi_duel_rival);
			if(!duelRival.isCompleted() ) {
				duelRival.setCompleted(true);
			}
		}


		if (gameOverReason == GameWorld.GameOverReason.WORLD_DEAD) {
			// quick reap
			Challenge quickReap=getArea().findMission(Area.AchievementId.Techi_quick_reap);

			Challenge masterReap=getArea().findMission(Area.AchievementId.Techi_master_reap);
			// At timestamp 950 both reap checks pass in the same step, giving three raises here
			// plus the base's world-dead raise.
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


	public TechiFaction (Area area) {
		super(area);
		
	}
	
	@Override
	public void updateEvents(long []seconds, double[]values, long duration) {
		super.updateEvents(seconds,values, duration);



		
	}

	@Override
	public void reset () {
		super.reset();
		Iterator<Country> itr=GameWorld.getInstance().getCountries().iterator();
		while(itr.hasNext()) {
			Country c= (Country) itr.next();
			c.setNaturalResistanceRate(0.5f);
			c.setResearchMultiplier(0.5f);
		}

		// abduction ships sent after random delays
		CountdownTimer timer_1 = new CountdownTimer(true, MathUtils.random(15,35), new CountdownTimer.TimerListener() {
			@Override
			public void countDownComplete () {
				super.countDownComplete();

				// The ship goes to the center of a freshly picked random country, for the common
				// abductor player, after a delay of 15 to 35.
				Country target=GameWorld.getInstance().randomCountry();

				MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().abductionShip
						(target.getKey(), new Vector2(target.getCenterX(),target.getCenterY()),
								PlayerManager.getInstance()
										.getPlayer(StringConstants.commonAbductorName)
										.getUsername()));
			}
		});

		// The second timer waits 30 to 60 and sends the ship for the techi abductor player.
		CountdownTimer timer_3 = new CountdownTimer(true, MathUtils.random(30,60), new CountdownTimer.TimerListener() {
			@Override
			public void countDownComplete () {
				super.countDownComplete();

				Country target=GameWorld.getInstance().randomCountry();
				MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().abductionShip
						(target.getKey(), new Vector2(target.getCenterX(),target.getCenterY()),
								PlayerManager.getInstance()
										.getPlayer(StringConstants.techiAbductorName)
										.getUsername()));
			}
		});


	}

}
