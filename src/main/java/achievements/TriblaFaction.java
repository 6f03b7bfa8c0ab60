/*
 * Tribla faction rules on top of the shared faction scoring. After the base raises, each onStep
 * call unlocks the techi advisor above a 0.95 infected share and completes the rival challenge
 * once this player has killed over 10000 enemy pathogens. On a world-dead end it grants quick reap
 * (timestamp under 1200, one raise) and master reap (under 864, two raises), each at most once.
 * reset gives countries a low research multiplier and high natural resistance, then arms one timer
 * that sends an abduction ship and shows a helper popup.
 */
package achievements;

import advisor.AdvisorConfig;
import app.area.Area;
import app.challenge.Challenge;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.HelperPopupManager;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.util.CountdownTimer;
import app.world.Country;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;

import java.util.Iterator;

public class TriblaFaction extends FactionAchievement {

	
	

	
	@Override
	public void onStep(GameWorld.GameOverReason gameOverReason, long []seconds) {
		super.onStep(gameOverReason,seconds);

		double infectedPortion=GameWorld.getInstance().getCountryStats
				(PlayerManager.getInstance().getThisPlayer().getUsername())[1];

		if(infectedPortion > 0.95) {
			AdvisorConfig.getInstance().getAdvisor("techi").setUnlocked(true);
		}

		// rival
		if(PlayerManager.getInstance().getThisPlayer().getTotalEnemyPathogensKilled()>10000) {
			Challenge rival=getArea().findMission(Area.AchievementId.Tribla_rival);
			// Completion is set once, and later steps see it completed and skip it.
			if(!rival.isCompleted()) {
				rival.setCompleted(true);
			}
		}

		if (gameOverReason == GameWorld.GameOverReason.WORLD_DEAD) {
			// quick reap
			Challenge quickReap=getArea().findMission(Area.AchievementId.Tribla_quick_reap);

			Challenge masterReap=getArea().findMission(Area.AchievementId.Tribla_master_reap);
			if(!quickReap.isCompleted()) {
				// At timestamp 900 only quick reap passes, adding one raise. Under 864 both pass
				// and add three.
				if(getTimestamp()<1200) {
					incrementLevel();
					quickReap.setCompleted(true);
				}

			}
			// master reap
			if(!masterReap.isCompleted()) {
				if(getTimestamp()<864) {
					incrementLevel();
					incrementLevel();
					masterReap.setCompleted(true);
				}

			}

		}



	}


	public TriblaFaction (Area area) {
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
			c.setResearchMultiplier(0.25f);
			// Unlike the equal pairs set by the other factions, research and resistance differ
			// here: 0.25 against 0.75.
			c.setNaturalResistanceRate(0.75f);
		}

		// abduction ship sent after a random delay, followed by a helper popup
		CountdownTimer timer_1 = new CountdownTimer(true, MathUtils.random(15,35), new CountdownTimer.TimerListener() {
			@Override
			public void countDownComplete () {
				super.countDownComplete();

				Country target=GameWorld.getInstance().randomCountry();
				MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().abductionShip
						(target.getKey(), new Vector2(target.getCenterX(),target.getCenterY()),
								PlayerManager.getInstance()
										.getPlayer(StringConstants.commonAbductorName)
										.getUsername()));
				// Runs after the ship is dispatched. The text is the three helper pieces joined
				// with single spaces, shown with the ui/help_icon image.
				HelperPopupManager.getInstance().showHelperOnce(StringConstants.helperTitle,
						StringConstants.helperTextStart + " " + StringConstants.helperTextMiddle + " " + StringConstants.helperTextEnd, "ui/help_icon");

			}
		});


		

	}

}
