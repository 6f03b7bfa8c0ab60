/*
 * Main menu scene with a title panel, one row of planet buttons plus a multiplayer button, and two
 * popups it owns. Each planet button stores its planet key in PlanetManager and then moves to that
 * planet's screen. onShown queues the welcome popup on first launch, limits save-data fetches with
 * a deadline kept in seconds, clears all planets and shows the combined souls. onShowStart starts
 * the menu music, and onHideStart reloads the region registry.
 */
package app.screens;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import app.area.PlanetManager;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.ColorRandomizer;
import app.core.NetworkClient;
import app.core.PlayerManager;
import app.core.PopupController;
import app.core.SaveManager;
import app.panels.AreaInfoPanel;
import app.panels.StoryPanel;
import popups.OverrideDataPopup;
import popups.SoundSettingsPopup;
import app.regions.RegionRegistry;
import app.ui.Button;
import app.ui.CachedTextLabel;
import app.ui.Image;
import app.ui.ScrollPanel;
import app.ui.Scene;
import app.ui.TextLabel;
import app.ui.View2;
import app.util.GameUtils;
import app.ui3.GameScreen;
import app.ui3.MusicPlayer;
import app.ui3.ScreenManager;

public class MainMenuScreen extends Scene
{
	private StoryPanel backdrop;
	private OverrideDataPopup menuData;
	private AreaInfoPanel titleLabel;
	private SoundSettingsPopup welcomeDialog;
	
	/**
	 * A deadline in whole seconds, the same unit as TimeUtils.millis() / 1000, which onShown
	 * compares against.
	 */
	private long nextSyncTime;
	private int refreshCountdown;
	private boolean listActive;
	
	public MainMenuScreen()
	{
		super();
		
		// A fetch first becomes possible on an onShown that comes more than 60 seconds after
		// construction.
		nextSyncTime = TimeUtils.millis() / 1000 + 60;
		refreshCountdown = 1;
		listActive = false;
		
		menuData = new OverrideDataPopup();
		
		backdrop = new StoryPanel(false);
		addChild(backdrop);
		
		titleLabel = new AreaInfoPanel(false);
		titleLabel.setTitle(StringConstants.mainMenuTitle);
		addChild(titleLabel);

		welcomeDialog = new SoundSettingsPopup();
		
		GameUtils.getInstance().getScale();
		// For a width of 1000, planetBigger is 330 and planetSize is 162.5; the list is then 670
		// minus one padding wide and 195 tall.
		float planetBigger = 0.33f * this.getWidth2();
		float planetSize = (this.getWidth2() * 0.65f) / 4f;
		Array<View2> feedItems = new Array<View2>();
		ScrollPanel planetList = new ScrollPanel(false, getWidth2() - planetBigger - AppConfig.largePadding,
				1.2f * planetSize);

		planetList.setCenterY(getCenterY());
		planetList.setCenterX(getCenterX());
		planetList.setMode(ScrollPanel.ScrollMode.SCISSOR);
		planetList.setClipping(true);
		addChild(planetList);
		
		Button highLowButton = new PlanetButton("ui/planet_highlow", StringConstants.highLowPlanetName, planetSize, planetSize);
		feedItems.add(highLowButton);
		highLowButton.setListener(new Button.ButtonListener(){
			@Override
			public void onClick() {
				// The planet is selected before the transition begins. Each button pairs its own
				// key with its own screen type, and the earth and melkar buttons follow the same
				// pattern.
				PlanetManager.getInstance().setPlanet("highlow");
				ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.SCREEN_PLANET_HIGHLOW, 
						ScreenManager.TransitionType.MOVE_UP);				

			}

			@Override
			public void onCancel() {

			}			
		});
		
		Button earthButton = new PlanetButton("ui/planet_earth", StringConstants.earthPlanetName, planetSize, planetSize);
		feedItems.add(earthButton);
		earthButton.setListener(new Button.ButtonListener(){
			@Override
			public void onClick() {
				PlanetManager.getInstance().setPlanet("earth");
				ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.SCREEN_PLANET_EARTH, 
						ScreenManager.TransitionType.MOVE_UP);				

			}

			@Override
			public void onCancel() {

			}			
		});
		
		Button melkarButton = new PlanetButton("ui/planet_melkar", StringConstants.melkarPlanetName, planetSize, planetSize);
		feedItems.add(melkarButton);
		melkarButton.setListener(new Button.ButtonListener(){
			@Override
			public void onClick() {
				PlanetManager.getInstance().setPlanet("melkar");
				ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.SCREEN_PLANET_MELKAR, 
						ScreenManager.TransitionType.MOVE_UP);				

			}

			@Override
			public void onCancel() {

			}			
		});
		
		// Multiplayer: PATHOGEN_SELECTION leads a player in a multiplayer mode on to sign-up or the
		// multiplayer menu; the casual and ranked tiles there set the mode for a match.
		Button multiplayerButton = new PlanetButton("ui/mp_vs", StringConstants.textMultiplayer, planetSize, planetSize);
		feedItems.add(multiplayerButton);
		multiplayerButton.setListener(new Button.ButtonListener(){
			@Override
			public void onClick() {
				// The mode is set before the transition, so PATHOGEN_SELECTION is reached in a
				// non-single-player mode.
				PlayerManager.getInstance().setMode(PlayerManager.GameMode.CASUAL);
				ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.PATHOGEN_SELECTION,
						ScreenManager.TransitionType.MOVE_UP);
			}

			@Override
			public void onCancel() {

			}
		});

		// The three planet buttons and the multiplayer button are laid out in four columns, so
		// they sit in a single row.
		planetList.setItems(feedItems, 1f, 4, false, false);

	}

	@Override
	public void onShown()
	{
		super.onShown();

		welcomeDialog.refreshIcons();
		// The flag defaults to true when absent and is saved as false before the popup is queued,
		// so the welcome dialog is queued only on the first load.
		if(SaveManager.getInstance().getBoolean("main_menu_first_load", true)){
			SaveManager.getInstance().putAndSave("main_menu_first_load", false);
			PopupController.getInstance().enqueuePopup(welcomeDialog);
		}
		ColorRandomizer.getInstance().setColorStorage(AppConfig.colorRed);
		if(TimeUtils.millis() / 1000 > nextSyncTime){
			NetworkClient.getInstance().fetchSaveData();
			// After a fetch, the next one waits 5 * 60 * 60 = 18000 seconds, or five hours.
			nextSyncTime = TimeUtils.millis() / 1000 + 5 * 60 * 60;
		}
		refreshCountdown--;
		listActive = false;
		PlanetManager.getInstance().clearAllPlanets();
		titleLabel.setDescription(StringConstants.scoreTitle + ": " + 
				GameUtils.getInstance().formatNumberShort(PlanetManager.getInstance().getCombinedSouls()) );
				
		// Pauses the game every time the menu is shown.
		GameScreen.getInstance().pauseGame();
	}
	
	@Override
	public void onShowStart(){
		super.onShowStart();
		//background sound
		if(!MusicPlayer.getInstance().isMenuMode()){
			MusicPlayer.getInstance().startMenuMusic();
		}
	}
	
	@Override
	public void onHideStart(){
		super.onHideStart();
		RegionRegistry.getInstance().reload();		
	}

	/**
	 * Returns the single instance built in the constructor.
	 */
	public OverrideDataPopup getMenuData()
	{
		return menuData;
	}

	public SoundSettingsPopup getWelcomeDialog()
	{
		return welcomeDialog;
	}


	public void setListActive(boolean active)
	{
		listActive = active;
	}

	public void postponeSync()
	{
		// Sets the deadline to twice the current millisecond count. The seconds value in onShown
		// grows a thousand times slower and cannot reach it, so periodic fetches stop until the
		// deadline is set again.
		nextSyncTime = TimeUtils.millis() * 2;
	}
	
	/**
	 * A button on an invisible texture that stacks a planet icon and a one-line caption. With a
	 * size of 162.5, the icon is 97.5 tall (60%), the caption font comes from 11% of the height,
	 * and the caption sits 10% above the bottom.
	 */
	private static class PlanetButton extends Button{

		public PlanetButton(String planetTexture, String planetTitle, float iconSize, float size)
		{
			super(false, "ui/invisible_texture", iconSize, size);
			float planetSize = this.getHeight2() * 0.6f;
			
			View2 planetIcon = new Image(false, planetTexture, Image.SizeMode.HEIGHT_OF_TEXTURE, planetSize);
			planetIcon.setCenterX(getCenterX());
			planetIcon.setBottom(getTop() - getHeight2() * 0.1f);
			this.addChild(planetIcon);
			
			View2 label = new CachedTextLabel(false, TextLabel.loadScaledFont(
					TextLabel.pixelsToUnits(getHeight2() * 0.11f)), planetTitle, getWidth2(), 1, true, AppConfig.colorWhite);
			label.setCenterX(getCenterX());
			label.setY(getY() + getHeight2() * 0.1f);
			this.addChild(label);
		}
		

		
	}

}
