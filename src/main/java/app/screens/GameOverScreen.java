/*
 * Shows the end-of-game summary over a translucent black backdrop: a scrolling two-column list of
 * stat headers and values, a star bar, a back button, a report button and a continue button.
 * populateStats fills the labels from the game world and player singletons, computes a rating,
 * records results on the current area, awards soul gems and, after a countdown, transitions to
 * this screen. statsLoaded keeps populateStats from running twice until onHidden clears the flag.
 * The report button posts a story at most once per populateStats, tracked by reportSent, and
 * continue returns to the planet selector and tears down the session.
 */
package app.screens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;

import app.area.PlanetManager;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.GemWallet;
import app.core.HelperPopupManager;
import app.core.MultiplayerManager;
import app.core.PathogenController;
import app.core.PlayerManager;
import app.core.PlayerProgress;
import app.core.PopupController;
import app.core.ResponseHandler;
import app.core.SaveManager;
import app.core.WorldManager;
import popups.RateGamePopup;
import app.ui.Button;
import app.ui.Image;
import app.ui.ScrollPanel;
import app.ui.Scene;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.EffectPanel;
import app.ui2.MenuHolder;
import app.ui2.PressableButton;
import app.ui3.GameScreen;
import app.ui3.MessageBanner;
import app.ui3.ScreenManager;
import app.util.CountdownTimer;
import app.util.GameUtils;
import app.world.Country;

public class GameOverScreen extends Scene
{
	private TextLabel messageLabel;
	private Image background4;
	
	private TextLabel dayCountLabel;
	private TextLabel sessionDaysLabel;
	private TextLabel enemiesKilledLabel;
	private TextLabel highestInfectedLabel;
	private TextLabel soulsLabel;
	private TextLabel scoreValueLabel;
	private TextLabel topStrainLabel;
	private TextLabel secondStrainLabel;
	private TextLabel thirdStrainLabel;
	private TextLabel fourthStrainLabel;
	private TextLabel maxEnergyLabel;
	private TextLabel maxDailyInfectedLabel;
	private TextLabel ratingLabel;
	private StarBar starBar;
	private Button backButton;
	
	private RateGamePopup rateDialog;
	private ScrollPanel planetList;
	
	/**
	 * Set by every report click, whether or not a story was posted, and cleared only in
	 * populateStats; while it is set, clicks only show the already-sent banner.
	 */
	private boolean reportSent = false;
	private boolean statsLoaded = false;
	
	public GameOverScreen(){
		
		super();
		// Layering builds on this depth: the backdrop is one above the scene, labels and buttons
		// one above the backdrop, and the back button five above the scene so it draws over the
		// rest.
		setDepth(51);
		rateDialog = new RateGamePopup();
		
		//the background
		background4 = new Image(false, "ui/white_square", getWidth2(), getHeight2());
		background4.setCenter(getCenterX(), getCenterY());
		background4.withColor(AppConfig.colorBlack);
		background4.setAlpha(0.8f);
		background4.setDepth(this.getDepth() + 1);
		addChild(background4);
		
		messageLabel = new TextLabel(false, 0.4f);
		// Stays on screen when populateStats gets a reason other than WORLD_UNINFECTED or
		// WORLD_DEAD, because only those two reasons replace it.
		messageLabel.setText("Error :-/");
		messageLabel.setBottom(getTop() - AppConfig.largePadding * 2f);
		messageLabel.setCenterX(getCenterX());
		messageLabel.setDepth(background4.getDepth() + 1);
		addChild(messageLabel);
		
		backButton = new Button(false, "ui/back_button", Image.SizeMode.HEIGHT_OF_TEXTURE, EffectPanel.SIZE * 0.75f);
		backButton.setRotation(90f);
		backButton.setX( AppConfig.largePadding);
		backButton.setBottom(getTop() - AppConfig.largePadding);
		backButton.setDepth(this.getDepth() + 5);
		addChild(backButton);
		backButton.addListener(new Button.ButtonListener() {
			@Override
			public void onClick()
			{
				// onShowStart makes this button fully transparent in single-player mode, so it is
				// drawn only in multiplayer modes.
				ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.GAME_MAIN_MAP, 
						ScreenManager.TransitionType.MOVE_UP, true, false, 0.4f);
			}
			@Override
			public void onCancel() {		
			}			
		});

		
		// Headers and value labels are added in strict pairs, header first; the separator loop and
		// the two-column layout below depend on this order, so a new stat must add both a header
		// and a value.
		Array<View2> feedItems = new Array<View2>();	
		Image highLine = (Image) new Image(false, "ui/white_square", getWidth2() * 0.5f, AppConfig.smallGap)
			.withColor(AppConfig.colorWhite);
		highLine.setMaxAlphaRecursive(0.7f);
		
		TextLabel starLabel = new TextLabel(false, 0.18f);
		starLabel.setText(StringConstants.ratingStarsTitle);
		starLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(starLabel);
		// Five label-heights wide and one label-height tall, holding five stars.
		starBar = new StarBar(false, 
				starLabel.getHeight2() * 5f, starLabel.getHeight2(), 5);
		starBar.setDepth(background4.getDepth() + 1);
		feedItems.add(starBar);
		
		TextLabel dayCountHeader = new TextLabel(false, 0.18f);
		dayCountHeader.setText(StringConstants.dayCountTitle);
		dayCountHeader.setDepth(background4.getDepth() + 1);
		feedItems.add(dayCountHeader);
		dayCountLabel = new TextLabel(false, 0.18f);
		dayCountLabel.setText(StringConstants.noValue);
		dayCountLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(dayCountLabel);
		
		TextLabel eliminatedHeader = new TextLabel(false, 0.18f);	
		eliminatedHeader.setText(StringConstants.enemiesKilledTitle);
		eliminatedHeader.setDepth(background4.getDepth() + 1);
		feedItems.add(eliminatedHeader);
		enemiesKilledLabel = new TextLabel(false, 0.18f);
		enemiesKilledLabel.setText(StringConstants.noValue);
		enemiesKilledLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(enemiesKilledLabel);
		
		TextLabel scoreHeader = new TextLabel(false, 0.18f);
		scoreHeader.setText(StringConstants.scoreTitle);
		scoreHeader.setDepth(background4.getDepth() + 1);
		feedItems.add(scoreHeader);
		scoreValueLabel = new TextLabel(false, 0.18f);
		scoreValueLabel.setText(StringConstants.noValue);
		scoreValueLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(scoreValueLabel);
		
		TextLabel infectedHeader = new TextLabel(false, 0.18f);
		infectedHeader.setText(StringConstants.highestInfectedTitle);
		infectedHeader.setDepth(background4.getDepth() + 1);
		feedItems.add(infectedHeader);
		highestInfectedLabel = new TextLabel(false, 0.18f);
		highestInfectedLabel.setText(StringConstants.noValue);
		highestInfectedLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(highestInfectedLabel);
		
		TextLabel soulsHeader = new TextLabel(false, 0.18f);
		soulsHeader.setText(StringConstants.soulsTitle);
		soulsHeader.setDepth(background4.getDepth() + 1);
		feedItems.add(soulsHeader);
		soulsLabel = new TextLabel(false, 0.18f);
		soulsLabel.setText(StringConstants.noValue);
		soulsLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(soulsLabel);

		
		TextLabel maxDailyInfectedHeader = new TextLabel(false, 0.18f);
		maxDailyInfectedHeader.setText(StringConstants.maxDailyInfectedTitle);
		maxDailyInfectedHeader.setDepth(background4.getDepth() + 1);
		feedItems.add(maxDailyInfectedHeader);
		maxDailyInfectedLabel = new TextLabel(false, 0.18f);
		maxDailyInfectedLabel.setText(StringConstants.noValue);
		maxDailyInfectedLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(maxDailyInfectedLabel);		
		
		TextLabel maxEnergyHeader = new TextLabel(false, 0.18f);
		maxEnergyHeader.setText(StringConstants.maxEnergyTitle);
		maxEnergyHeader.setDepth(background4.getDepth() + 1);
		feedItems.add(maxEnergyHeader);	
		maxEnergyLabel = new TextLabel(false, 0.18f);
		maxEnergyLabel.setText(StringConstants.noValue);
		maxEnergyLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(maxEnergyLabel);	
		TextLabel topStrainHeader = new TextLabel(false, 0.18f);
		topStrainHeader.setText(StringConstants.topStrainTitle);
		topStrainHeader.setDepth(background4.getDepth() + 1);
		feedItems.add(topStrainHeader);		
		topStrainLabel = new TextLabel(false, 0.18f);
		topStrainLabel.setText(StringConstants.noValue);
		topStrainLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(topStrainLabel);
		TextLabel secondStrainHeader = new TextLabel(false, 0.18f);
		secondStrainHeader.setText(StringConstants.secondStrainTitle);
		secondStrainHeader.setDepth(background4.getDepth() + 1);
		feedItems.add(secondStrainHeader);		
		secondStrainLabel = new TextLabel(false, 0.18f);
		secondStrainLabel.setText(StringConstants.noValue);
		secondStrainLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(secondStrainLabel);
		TextLabel thirdStrainHeader = new TextLabel(false, 0.18f);
		thirdStrainHeader.setText(StringConstants.thirdStrainTitle);
		thirdStrainHeader.setDepth(background4.getDepth() + 1);
		feedItems.add(thirdStrainHeader);		
		thirdStrainLabel = new TextLabel(false, 0.18f);
		thirdStrainLabel.setText(StringConstants.noValue);
		thirdStrainLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(thirdStrainLabel);
		TextLabel fourthStrainHeader = new TextLabel(false, 0.18f);
		fourthStrainHeader.setText(StringConstants.fourthStrainTitle);
		fourthStrainHeader.setDepth(background4.getDepth() + 1);
		feedItems.add(fourthStrainHeader);		
		fourthStrainLabel = new TextLabel(false, 0.18f);
		fourthStrainLabel.setText(StringConstants.noValue);
		fourthStrainLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(fourthStrainLabel);			
		
		TextLabel ratingHeader = new TextLabel(false, 0.18f);
		ratingHeader.setText(StringConstants.ratingTitle);
		ratingHeader.setDepth(background4.getDepth() + 1);
		feedItems.add(ratingHeader);
		ratingLabel = new TextLabel(false, 0.18f);
		ratingLabel.setText(StringConstants.noValue);
		ratingLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(ratingLabel);
		TextLabel sessionDaysHeader = new TextLabel(false, 0.18f);
		sessionDaysHeader.setText(StringConstants.sessionDaysTitle);
		sessionDaysHeader.setDepth(background4.getDepth() + 1);
		feedItems.add(sessionDaysHeader);
		
		sessionDaysLabel = new TextLabel(false, 0.18f);
		sessionDaysLabel.setText(StringConstants.noValue);
		sessionDaysLabel.setDepth(background4.getDepth() + 1);
		feedItems.add(sessionDaysLabel);	
		
		//the report button
		PressableButton reportButton = new PressableButton(false, StringConstants.reportButtonText, new Button.ButtonListener() {
			@Override
			public void onClick() {
				if(!reportSent){
					// Uses whole-world totals, not the per-player totals that populateStats reads;
					// element 3 is the value the summary shows as the score, and it must exceed
					// one million before a story is posted.
					long[] totals = GameWorld.getInstance().getTotalCounts();
					if(totals[3] > 1E6){
						String textToSend = StringConstants.reportTextStart + " ";
						textToSend += GameUtils.getInstance().formatNumberLong(totals[3]) + " ";
						textToSend += StringConstants.reportTextMiddle + " ";
						textToSend += PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().getDisplayName() + " ";
						textToSend += StringConstants.reportTextEnd;
						String topicToSend = StringConstants.reportTopic;
				
						PlayerProgress.getInstance().postStory(AppConfig.storeUrl, textToSend, "http://www.gamestudio.example/app/icon.png", topicToSend, new ResponseHandler(){
							@Override
							public void handleResponse(JsonValue value) {
								// Each successful post response grants exactly one soul gem.
								GemWallet.getInstance().addSoulGems(1);
							}							
						});
					}
					else{
						MessageBanner.getInstance().show(StringConstants.reportNotEnoughMessage, MessageBanner.bottomPosition);
					}
				}
				else{
					MessageBanner.getInstance().show(StringConstants.reportAlreadySentMessage, MessageBanner.bottomPosition);
				}
				// Runs after both branches, so even a click that only showed the not-enough banner
				// blocks later posts until populateStats clears the flag.
				reportSent = true;
			}

			@Override
			public void onCancel() {				
			}			
		});
		reportButton.setRight(getCenterX() - AppConfig.largePadding);
		reportButton.setY(getY() + AppConfig.largePadding);
		reportButton.setDepth(background4.getDepth() + 1);
		addChild(reportButton);
		
		//continue button
		PressableButton nextButton = new PressableButton(false, StringConstants.continueButtonText, new Button.ButtonListener() {
			@Override
			public void onClick() {
				((MainMenuScreen) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.PLANET_SELECTOR)).setListActive(true);
				GameWorld.getInstance().refreshWorld();
				GameWorld.getInstance().getHud().setState(false, false);
				ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.PLANET_SELECTOR, 
						ScreenManager.TransitionType.MOVE_DOWN, true, true, 0.4f);
				PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().resetState();
				// The current area is reset, and only non-single-player modes disconnect from
				// multiplayer.
				if(PlayerManager.getInstance().getMode() != PlayerManager.GameMode.SINGLE_PLAYER){
					MultiplayerManager.getInstance().disconnect();
				}
			}

			@Override
			public void onCancel() {
				
			}			
		});
		nextButton.setX(getCenterX() + AppConfig.largePadding);
		nextButton.setY(getY() + AppConfig.largePadding);
		nextButton.setDepth(background4.getDepth() + 1);
		addChild(nextButton);
		
		//the feed
		float feedHeight = messageLabel.getY() - reportButton.getTop() - AppConfig.largePadding * 3f;
		planetList = new ScrollPanel(false, getWidth2() - AppConfig.largePadding * 2f, feedHeight);
		// Row height is 90% of the first item, the star title label; it also sets how far below
		// each item its separator sits.
		float itemSize = feedItems.first().getHeight2() * 0.9f;
		// a separator line under every other item
		boolean isAdded = false;
		// isAdded starts false, so items 0, 2, 4 and so on (the star title and every header) get a
		// copy of the line half a row below their y, and items 1, 3, 5 get none.
		for(View2 item: feedItems){
			if(!isAdded){
				View2 newHighLine = highLine.copy();
				newHighLine.setY(item.getY() - itemSize/2f);
				highLine.setCenterX(getCenterX());
				item.addChild(newHighLine);
				isAdded = true;
			}
			else{
				isAdded = false;
			}

		}			
		planetList.setCenter(getCenterX(), getCenterY());
		// Two columns put each header beside its value, matching the pair order built above.
		planetList.setItems(feedItems, itemSize, 2, false, false);
		addChild(planetList);
		// The template line is never added to the scene; only its copies are kept, so it is killed
		// once copying ends.
		highLine.kill();
	}
	
	@Override
	public void onHidden()
	{
		super.onHidden();
		// Clearing the flag lets the next game over populate and award again.
		statsLoaded = false;
	}
	
	@Override
	public void onShown(){
		super.onShown();
		GameScreen.getInstance().setGamePaused(true);
	}	
	
	@Override
	public void onShowStart(){
		super.onShowStart();
		// The screen registered as GAME_MAIN_MAP must be a MainMapScreen for this cast.
		MainMapScreen mapScreen = (MainMapScreen) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_MAIN_MAP);
		mapScreen.closeOverlays();
		mapScreen.resetSelection();
		if(PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER){
			backButton.setMaxAlphaRecursive(0f);
		}
		else{
			backButton.setMaxAlphaRecursive(1f);
			backButton.setAlpha(1f);
		}
	}
	
	public void populateStats(GameWorld.GameOverReason reason){
	
		// statsLoaded stops a second call from recording scores and awarding gems twice while the
		// screen stays shown; onHidden clears it again.
		if(!statsLoaded){
			PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().resetState();
			// Each new summary allows one more report.
			reportSent = false;
			
			// Element 3 of these per-player totals serves as the score for the helper threshold,
			// the rating-popup threshold, the score label, the rating and the recorded scores.
			long[] totals = GameWorld.getInstance().getTotalCountsForPlayer(PlayerManager.getInstance().getThisPlayer().getUsername());
			if(totals[3] > 1E6){
				HelperPopupManager.getInstance().showHelperOnce(StringConstants.milestoneHelpTitle, StringConstants.milestoneHelpText, "ui/help_icon");

			}
			
			// The rating popup is queued only after a score above 1e8 and only while the
			// "user_rated_game" flag, which the rate popup saves, is unset or false.
			if(totals[3] > 1E8 && !SaveManager.getInstance().getBoolean("user_rated_game", false)){
				PopupController.getInstance().enqueuePopup(rateDialog);
			}	
			statsLoaded = true;
			if(reason == GameWorld.GameOverReason.WORLD_UNINFECTED){
				messageLabel.setText(StringConstants.worldUninfectedMessage);		
			}
			else if(reason == GameWorld.GameOverReason.WORLD_DEAD){
				messageLabel.setText(StringConstants.worldDeadMessage);
			}
			double totalPopulation = GameWorld.getInstance().getTotalPopulation();
			double highestInfectionCount = PlayerManager.getInstance().getThisPlayer().getHighestInfectedCount();
			double bestScoreValue = totals[3];
			long enemiesKilled =  PlayerManager.getInstance().getThisPlayer().getTotalEnemyPathogensKilled();
			// Four slots, any of which may be null: slots 0 and 1 are labelled with days infected,
			// and slots 2 and 3 with their strain-stats average.
			Country extremes[] = GameWorld.getInstance().findStrainExtremes();
			
			dayCountLabel.setText(String.valueOf(GameWorld.getInstance().getMoveController().getDayCount()));
			enemiesKilledLabel.setText(GameUtils.getInstance().formatNumberShort(enemiesKilled));
			scoreValueLabel.setText(GameUtils.getInstance().formatNumberShort((long) bestScoreValue));
			highestInfectedLabel.setText(GameUtils.getInstance().formatNumberShort((long) highestInfectionCount));	
			soulsLabel.setText(GameUtils.getInstance().formatNumberShort(PlayerManager.getInstance().getThisPlayer().getMostSoulsClaimedInOneDay()));
			maxDailyInfectedLabel.setText(GameUtils.getInstance().formatNumberShort(PlayerManager.getInstance().getThisPlayer().getMostInfectedInOneDay()));
			maxEnergyLabel.setText(GameUtils.getInstance().formatDecimal(PlayerManager.getInstance().getThisPlayer().getMostEnergyInOneDay()));
			// The session-days row is filled from the world's infection points.
			sessionDaysLabel.setText(String.valueOf(GameWorld.getInstance().getInfectionPoints()));
			
			
			// Three ratios, each weighted by about 10/3. For example, a population of 1e9 with 5e8
			// highest infected adds 1.67, a score of 2e8 adds 0.67, and a third-extreme strain
			// average of 0.9 adds 3.0; the sum of 5.33 rounds to 5.
			double rating = 0f;
			rating += (highestInfectionCount / totalPopulation)*3.3333333f;
			rating += (bestScoreValue / totalPopulation)*3.3333333f;
			PlayerCountryObject index1 = null;
			if(extremes[2] != null){
				index1 = extremes[2].getCurrentPlayerObject();
				rating += index1.getPathogenStrainStats().getAverage()*3.3333333f;
			}			
			// Math.round of a double yields a long. Its decimal text is shown, then parsed back to
			// an int for both the gem award and recordRating, so 5.33 gives "5" and five gems.
			String ratingText = String.valueOf(Math.round(rating));
			ratingLabel.setText(ratingText);
			// Soul gems are awarded every time stats are populated, and statsLoaded is the only
			// guard, so onHidden clearing the flag allows another award on a later call.
			GemWallet.getInstance().addSoulGems(Integer.parseInt(ratingText));
			// Filled from WorldManager's limited count, not from the rating computed above.
			starBar.setFilledStars(WorldManager.getInstance().getLimitedCount());
			
			// The world-dead day is recorded only for WORLD_DEAD; the other records below run for
			// every reason.
			if(reason == GameWorld.GameOverReason.WORLD_DEAD){
				PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().recordWorldDeadDay((int) GameWorld.getInstance().getMoveController().getDayCount());
			}
			PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().recordBestScore(Math.round(bestScoreValue));
			// Session energy is narrowed to float and rounded with MathUtils before it is stored.
			PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().recordEnergy(MathUtils.round((float)PlayerManager.getInstance().getThisPlayer().getTotalEnergyGeneratedSession()));
			PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().recordRating(Integer.parseInt(ratingText));
			PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().recordInfectionPoints(GameWorld.getInstance().getInfectionPoints());
			// The pathogen score is stored under the current pathogen's storage name.
			PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().recordPathogenScore(Math.round(bestScoreValue), PathogenController.getInstance().getCurrentPathogen().getStorageName());
			
			if(extremes[0] != null){
				topStrainLabel.setText(extremes[0].getName() + " (" + extremes[0].getCurrentPlayerObject().getTotalDaysInfected() + ")");
			}
			else{
				topStrainLabel.setText(StringConstants.noValue);
			}
			if(extremes[1] != null){
				secondStrainLabel.setText(extremes[1].getName() + " (" + extremes[1].getCurrentPlayerObject().getTotalDaysInfected() + ")");
			}
			else{
				secondStrainLabel.setText(StringConstants.noValue);
			}
			if(extremes[2] != null){
				// index1 was taken from extremes[2] above, so the average shown here is the same
				// one that fed the rating.
				thirdStrainLabel.setText(extremes[2].getName()+ " (" + GameUtils.getInstance().formatDecimal(index1.getPathogenStrainStats().getAverage()) + ")");
			}
			else{
				thirdStrainLabel.setText(StringConstants.noValue);
			}
			if(extremes[3] != null){
				fourthStrainLabel.setText(extremes[3].getName() + " (" + GameUtils.getInstance().formatDecimal(extremes[3].getCurrentPlayerObject().getPathogenStrainStats().getAverage()) + ")");
			}
			else{
				fourthStrainLabel.setText(StringConstants.noValue);
			}
			
			// The transition to this screen waits until the two-count timer finishes. If the main
			// map is not current, it passes true as the third argument and dismisses the menu;
			// otherwise it passes false.
			new CountdownTimer(false, 2, new CountdownTimer.TimerListener(){
				@Override
				public void countDownComplete() {

					if(ScreenManager.getInstance().getCurrentType() != ScreenManager.ScreenType.GAME_MAIN_MAP){
						ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.GAME_OVER, 
								ScreenManager.TransitionType.MOVE_DOWN, true, true, 0.4f);
						MenuHolder.getInstance().getMenu().dismiss();
					}
					else{
						ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.GAME_OVER, 
								ScreenManager.TransitionType.MOVE_DOWN, false, true, 0.4f);
					}
					// Pauses again after the transition starts, as onShown also does.
					GameScreen.getInstance().setGamePaused(true);
				}
			});
		}
	}
	

	/**
	 * Row of star images on an invisible base image. After the first reverse, the star placed
	 * first sits at the bar's center and each next one is largePadding further left; with 5 stars,
	 * index 4 ends at centerX and index 0 at centerX minus 4 paddings.
	 */
	public static class StarBar extends Image{
		private Array<Image> stars = new Array<Image>();

		public StarBar(boolean autoAdd,  float width, float height, int maxStars)
		{
			super(autoAdd, "ui/invisible_texture", width, height);
			float starSize = this.getHeight2();
			
			for(int i = 0; i < maxStars; i++){
				stars.add(new Image(autoAdd, "ui/star", Image.SizeMode.WIDTH_OF_TEXTURE, starSize));
			}
			stars.reverse(); //flip list
			View2 lastItem = null;
			for(View2 item: stars){
				if(lastItem == null){
					item.setX(getCenterX());
				}
				else{
					item.setX(lastItem.getX() - AppConfig.largePadding);
				}
				this.addChild(item);
				// Every star starts yellow until setFilledStars recolours it.
				item.withColor(AppConfig.colorBrightYellow);
				lastItem = item;
			}
			// Restores the original order so that index 0 is the leftmost star, which
			// setFilledStars fills first.
			stars.reverse();
		}	
		/**
		 * Fills stars from the left. For example, 3 with five stars makes indices 0 to 2 yellow
		 * and 3 to 4 gray; zero or a negative value grays all stars, and a count above the size
		 * makes all of them yellow.
		 */
		public void setFilledStars(int filledStars){
			for(int i = 0; i < stars.size; i++){
				Image item = stars.get(i);
				if(i <= filledStars-1){
					item.withColor(AppConfig.colorBrightYellow);
				}
				else{
					item.withColor(AppConfig.colorDarkGray);
				}
			}
		}		
	}

}
