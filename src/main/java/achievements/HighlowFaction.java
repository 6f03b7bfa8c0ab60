/*
 * Highlow faction rules on top of the shared faction scoring. Each onStep call first lets the base
 * add its threshold and world-dead raises. On a world-dead end it then grants quick reap
 * (timestamp under 1600, one raise) and master reap (under 1250, two raises), each at most once.
 * reset sets every country to low resistance and research, then arms three countdown timers, each
 * of which sends an abduction ship to a random country for a different abductor player.
 */
package achievements;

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

public class HighlowFaction extends FactionAchievement {
	
	@Override
	public void onStep(GameWorld.GameOverReason gameOverReason, long []seconds) {
		super.onStep(gameOverReason,seconds);


		if (gameOverReason == GameWorld.GameOverReason.WORLD_DEAD) {
			// quick reap
			Challenge quickReap=getArea().findMission(Area.AchievementId.Highlow_quick_reap);

			Challenge masterReap=getArea().findMission(Area.AchievementId.Highlow_master_reap);
			// The two reap checks are independent, so a fast enough finish completes both in the
			// same step. At timestamp 1200 with neither done, this block adds one raise and the
			// next adds two, on top of the base's world-dead raise. A completed challenge is
			// skipped, so its raises come only once.
			if(!quickReap.isCompleted()) {
				if(getTimestamp()<1600) {
					incrementLevel();
					quickReap.setCompleted(true);
				}

			}
			// master reap
			if(!masterReap.isCompleted()) {
				if(getTimestamp()<1250) {
					incrementLevel();
					incrementLevel();
					masterReap.setCompleted(true);
				}

			}

		}


	}

	public HighlowFaction (Area area) {
		super(area);
		
	}
	
	@Override
	public void updateEvents(long []seconds, double[]values, long duration) {
		super.updateEvents(seconds,values, duration);
		
		
	}

	@Override
	public void reset () {
		super.reset();
		// Runs after super.reset and gives every country the same 0.23 natural resistance and
		// research multiplier.
		Iterator<Country> itr=GameWorld.getInstance().getCountries().iterator();
		while(itr.hasNext()) {
			Country c= (Country) itr.next();
			c.setNaturalResistanceRate(0.23f);
			c.setResearchMultiplier(0.23f);
		}

		// abduction ships sent after random delays
		CountdownTimer timer_1 = new CountdownTimer(true, MathUtils.random(15,35), new CountdownTimer.TimerListener() {
			@Override
			public void countDownComplete () {
				super.countDownComplete();

				// Each timer picks its own random country and aims the ship at that country's
				// center point, for the common abductor player after 15 to 35.
				Country target=GameWorld.getInstance().randomCountry();

				MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().abductionShip
						(target.getKey(), new Vector2(target.getCenterX(),target.getCenterY()),
								PlayerManager.getInstance()
										.getPlayer(StringConstants.commonAbductorName)
										.getUsername()));
			}
		});

		CountdownTimer timer_2 = new CountdownTimer(true, MathUtils.random(15,35), new CountdownTimer.TimerListener() {
			@Override
			public void countDownComplete () {
				super.countDownComplete();

				Country target=GameWorld.getInstance().randomCountry();

				MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().abductionShip
						(target.getKey(), new Vector2(target.getCenterX(),target.getCenterY()),
								PlayerManager.getInstance()
										.getPlayer(StringConstants.highlowAbductorName)
										.getUsername()));
			}
		});

		// Longer delay, drawn from 30 to 60, and the ship is sent for the late abductor player.
		CountdownTimer timer_3 = new CountdownTimer(true, MathUtils.random(30,60), new CountdownTimer.TimerListener() {
			@Override
			public void countDownComplete () {
				super.countDownComplete();

				Country target=GameWorld.getInstance().randomCountry();

				MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().abductionShip
						(target.getKey(), new Vector2(target.getCenterX(),target.getCenterY()),
								PlayerManager.getInstance()
										.getPlayer(StringConstants.highlowLateAbductorName)
										.getUsername()));
			}
		});

	
	}

}
