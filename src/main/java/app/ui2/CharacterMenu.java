/*
 * A full-width black bar that starts above the top of the screen and carries a gem counter, a back
 * button, a row of five tab buttons and a title. Each tab calls ScreenManager.transitionTo, and
 * getTransition picks the direction from the tab order: traits, abilities, energy, challenges,
 * player info. showFor sets the title, registers the bar as an input view of the scene, plays the
 * enter animation and tints the matching tab. The back button stores the current screen in
 * selectedScreen, returns to the main map, slides the bar out and unpauses the game, and GameWorld
 * ticks update the counter.
 */
package app.ui2;

import com.badlogic.gdx.math.MathUtils;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.GameWorld.Tickable;
import app.screens.MainMapScreen;
import app.ui.Button;
import app.ui.Button.ButtonListener;
import app.ui.Image.SizeMode;
import app.ui.Scene;
import app.ui.TextLabel;
import app.ui3.GameScreen;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.ui3.ScreenManager.TransitionType;
import app.util.GameUtils;
import tween.TweenEvent;
import tween.Tween;
import tween.TweenCallback;

public class CharacterMenu extends EffectPanel implements Tickable {
	
	/**
	 * Starts at traits. The back button overwrites it with whatever screen was showing when back
	 * was pressed, and showSection can also set it.
	 */
	private ScreenType selectedScreen = ScreenType.GAME_TRAITS; 
	/**
	 * Not a count: a text size in units, taken from 40% of the bar's height, passed as the second
	 * argument of every setCount call.
	 */
	private float gemCount;
	private LightningGem gemCounter;
	private Button traitsButton, abilitiesButton, energyButton, challengesButton, playersButton;
	private TextLabel titleLabel;

	public CharacterMenu(){
		// Full screen width, with a height of EffectPanel's SIZE times 1.25.
		super(false, GameUtils.getInstance().percentOfWidth(1f), SIZE * 1.25f);
		setDepth(60);
		// Puts the bar's bottom edge 1.1 bar heights past the full screen height, so the bar
		// starts out of view. playExitDown tweens back to these same coordinates.
		setBottom(GameUtils.getInstance().percentOfHeight(1f) + getHeight2() * 1.1f);
		setCenterX(GameUtils.getInstance().percentOfWidth(0.5f));
		// Background
		withColor(AppConfig.colorBlack);
		// Info
		gemCount = TextLabel.pixelsToUnits(getHeight2() * 0.4f);
		// The counter icon is 60% of the bar height, sits inside the left padding and one depth
		// above the bar, and shows zero until the first tick.
		gemCounter = new LightningGem(false, SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.6f);
		gemCounter.setCenterY(getCenterY());
		gemCounter.setCount(0, gemCount);
		gemCounter.setX(getX() + getPadding());
		gemCounter.setDepth(getDepth() + 1);
		addChild(gemCounter);
		// Back
		Button back = new Button(false, "ui/back_button", SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.8f);
		back.setCenterY(getCenterY());
		back.setRight(getRight() - getPadding());
		back.setListener(new ButtonListener() {
			@Override public void onClick() {
				// This is read before transitionTo, so it captures the screen being left rather
				// than the map.
				selectedScreen = ScreenManager.getInstance().getCurrentType();
				ScreenManager.getInstance().transitionTo(ScreenType.GAME_MAIN_MAP, TransitionType.MOVE_BACKWARD, true, false, 0.2f);
				playExitDown();
				((MainMapScreen) ScreenManager.getInstance().getScreen(ScreenType.GAME_MAIN_MAP)).relayout();
				challengesButton.withColor(AppConfig.colorWhite);
				abilitiesButton.withColor(AppConfig.colorWhite);
				energyButton.withColor(AppConfig.colorWhite);
				traitsButton.withColor(AppConfig.colorWhite);
				GameScreen.getInstance().setGamePaused(false);
			}
			@Override public void onCancel() {
			} });
		back.setRotation(180f);
		back.setTouchPadding(0.5f);
		back.setDepth(getDepth() + 1);
		addChild(back);
		// Buttons
		float buttonSize = getHeight2() * 1.1f;
		traitsButton = new Button(false, "ui/traits_button", SizeMode.HEIGHT_OF_TEXTURE, buttonSize);
		traitsButton.setBottom(getTop() - AppConfig.largePadding / 2f);
		traitsButton.setDepth(getDepth() + 2);
		addChild(traitsButton);
		// Buttons
		abilitiesButton = new Button(false, "ui/abilties", SizeMode.HEIGHT_OF_TEXTURE, buttonSize);
		abilitiesButton.setBottom(getTop() - AppConfig.largePadding / 2f);
		abilitiesButton.setDepth(getDepth() + 2);
		addChild(abilitiesButton);
		// Buttons
		energyButton = new Button(false, "ui/energy_button", SizeMode.HEIGHT_OF_TEXTURE, buttonSize);
		energyButton.setBottom(getTop() - AppConfig.largePadding / 2f);
		energyButton.setDepth(getDepth() + 2);
		addChild(energyButton);
		// From here on, GameWorld calls tick on each update, and tick uses gemCounter, which
		// already exists at this point.
		GameWorld.getInstance().addTickable(this);
		// Buttons
		challengesButton = new Button(false, "ui/challenges_button", SizeMode.HEIGHT_OF_TEXTURE, buttonSize);
		challengesButton.setBottom(getTop() - AppConfig.largePadding / 2f);
		challengesButton.setDepth(getDepth() + 2);
		addChild(challengesButton);
		playersButton = new Button(false, "ui/icon_players_info", SizeMode.HEIGHT_OF_TEXTURE, buttonSize);
		playersButton.setBottom(getTop() - AppConfig.largePadding / 2f);
		playersButton.setDepth(getDepth() + 2);
		addChild(playersButton);
		// This must run after all five tabs exist, because each tab's X is chained from the
		// previous tab's right edge.
		layoutButtons();
		
		traitsButton.setListener(new ButtonListener() {
			@Override public void onClick() {
				ScreenType next = ScreenType.GAME_TRAITS;
				// getTransition compares this target with the screen showing now; pressing the tab
				// of the screen already showing moves forward.
				ScreenManager.getInstance().transitionTo(next, getTransition(next), true, true, 0.2f);
			}
			@Override public void onCancel() { }
		});
		abilitiesButton.setListener(new ButtonListener() {
			@Override public void onClick() {
				ScreenType next = ScreenType.GAME_ABILITIES;
				ScreenManager.getInstance().transitionTo(next, getTransition(next), true, true, 0.2f);
			}
			@Override public void onCancel() { }
		});
		energyButton.setListener(new ButtonListener() {
			@Override public void onClick() {
				ScreenType next = ScreenType.GAME_ENERGY;
				ScreenManager.getInstance().transitionTo(next, getTransition(next), true, true, 0.2f);
			}
			@Override public void onCancel() { }
		});
		challengesButton.setListener(new ButtonListener() {
			@Override public void onClick() {
				ScreenType next = ScreenType.GAME_CHALLENGES;
				ScreenManager.getInstance().transitionTo(next, getTransition(next), true, true, 0.2f);
			}
			@Override public void onCancel() { }
		});
		playersButton.setListener(new ButtonListener() {
			@Override public void onClick() {
				ScreenType next = ScreenType.GAME_SCREEN_PLAYER_INFO;
				ScreenManager.getInstance().transitionTo(next, getTransition(next), true, true, 0.2f);
			}
			@Override public void onCancel() { }
		});
		
		float textSize = TextLabel.pixelsToUnits(getHeight2() * 0.4f);
		titleLabel = new TextLabel(false, textSize);
		// Centred in the gap between the challenges tab's right edge and the bar's right edge:
		// with those edges at 500 and 800, the centre is 650.
		titleLabel.setCenterX(challengesButton.getRight() + (getRight() - challengesButton.getRight())/2f);
		titleLabel.setCenterY(getCenterY());
		titleLabel.setDepth(getDepth() + 2);
		addChild(titleLabel);
		// Starts in the same state the exit tween leaves it in; playEnterAnimation switches it to
		// true, true.
		this.setState(false, false);
	}
	private void layoutButtons() {
		// Centres the row by treating each tab as 0.9 bar heights wide. With a height of 100 and a
		// large padding of 10, the row is 5*90 + 4*10 = 490 wide, so traits starts 245 left of the
		// centre. Each later tab starts one padding past the previous tab's real right edge.
		float buttonSize = getHeight2() * 0.9f;
		float fullSize = buttonSize * 5f + AppConfig.largePadding * 4f;
		float startX = getCenterX() - fullSize / 2f;
		traitsButton.setX(startX);
		abilitiesButton.setX(traitsButton.getRight() + AppConfig.largePadding);
		energyButton.setX(abilitiesButton.getRight() + AppConfig.largePadding);
		challengesButton.setX(energyButton.getRight() + AppConfig.largePadding);
		playersButton.setX(challengesButton.getRight() + AppConfig.largePadding);
	}

	@Override
	public void playEnterAnimation() {
		super.playEnterAnimation();
		setState(true, true);
	}
	/**
	 * The parameter is the target screen. Moving to a later tab in the order, or to the tab
	 * already showing, is forward; moving to an earlier tab is backward. Any other showing screen,
	 * such as the map, gives backward. For example, with energy showing and abilities pressed, the
	 * result is MOVE_BACKWARD.
	 */
	public TransitionType getTransition(ScreenType current) {
		ScreenType showing = ScreenManager.getInstance().getCurrentType();
		if (showing == current) {
			return TransitionType.MOVE_FORWARD; }
		if (showing == ScreenType.GAME_TRAITS) {
			return TransitionType.MOVE_FORWARD; }
		if (showing == ScreenType.GAME_ABILITIES) {
			if (current == ScreenType.GAME_TRAITS) {
				return TransitionType.MOVE_BACKWARD; }
			else {
				return TransitionType.MOVE_FORWARD; }}
		if (showing == ScreenType.GAME_ENERGY) {
			if (current == ScreenType.GAME_CHALLENGES || current == ScreenType.GAME_SCREEN_PLAYER_INFO) {
				return TransitionType.MOVE_FORWARD; }
			else {
			return TransitionType.MOVE_BACKWARD; }}
		if (showing == ScreenType.GAME_CHALLENGES) {
			if (current == ScreenType.GAME_SCREEN_PLAYER_INFO) {
				return TransitionType.MOVE_FORWARD; }
			else {
				return TransitionType.MOVE_BACKWARD; }}
		if (showing == ScreenType.GAME_SCREEN_PLAYER_INFO) {
			return TransitionType.MOVE_BACKWARD; }
		return TransitionType.MOVE_BACKWARD;
	}
	/**
	 * The header must not be null, because it is compared with equals. Every tab goes white first,
	 * then at most one tab is tinted: the one whose title equals the header. Any other header
	 * leaves all tabs white.
	 */
	public void showFor(Scene scene, String header) {
		titleLabel.setText(header);
		scene.addInputView(this);
		// Ten depths above the scene, so the bar draws over it.
		setDepth(scene.getDepth() + 10);
		playEnterAnimation();
		abilitiesButton.withColor(AppConfig.colorWhite);
		energyButton.withColor(AppConfig.colorWhite);
		challengesButton.withColor(AppConfig.colorWhite);
		traitsButton.withColor(AppConfig.colorWhite);
		playersButton.withColor(AppConfig.colorWhite);
		if (header.equals(StringConstants.traitsTitle)) {
			traitsButton.withColor(AppConfig.colorPeriwinkle); }
		else if (header.equals(StringConstants.abilitiesTitle)) {
			abilitiesButton.withColor(AppConfig.colorSalmonRed); }
		else if (header.equals(StringConstants.energyTitle)) {
			energyButton.withColor(AppConfig.colorBrightYellow); }
		else if (header.equals(StringConstants.challengesTitle)) { challengesButton.withColor(AppConfig.colorPaleGreen); }
		else if (header.equals(StringConstants.playerInfoTitle)) {
			playersButton.withColor(AppConfig.colorMagenta); }
	}
	@Override
	public void playExitDown(){
		// Joins the foreground effects, which is the same object the tween is started on below.
		GameScreen.getInstance().getForegroundEffects().add(getSelf());
		TweenCallback callback = new TweenCallback(){
			@Override public void onEvent(int type,
					TweenEvent<?> source) {
				// Only the COMPLETE event resets the state, so the bar is switched off after the
				// 0.75 second slide ends, not when it starts.
				if (type == TweenCallback.COMPLETE) {
					setState(false, false); }	
			}
		};
		// Tween type 1 with two target values: the screen's width midpoint and the off-screen
		// bottom offset the constructor used.
		Tween.to(getSelf(), 1, 0.75f).target(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(1f) + getHeight2() * 1.1f)
		.setCallback(callback).start(GameScreen.getInstance().getForegroundEffects());
	}

	public ScreenType getSelectedScreen() {
		return selectedScreen; }
	public void setSelectedScreen(ScreenType selectedScreen) {
		this.selectedScreen = selectedScreen; }

	/**
	 * Despite its name, this only reverses the addInputView done by showFor.
	 */
	public void attachTo(Scene scene) {
		scene.removeInputView(this); }
	/** Same as showFor: screens add the menu with their header when they are shown. */
	public void addScreen(Scene scene, String header) {
		showFor(scene, header); }
	/** Same as showFor. */
	public void addToMenu(Scene scene, String header) {
		showFor(scene, header); }
	/** Same as showFor. */
	public void attachScene(Scene scene, String header) {
		showFor(scene, header); }
	/** Same as attachTo: takes the menu out of the scene's input views. */
	public void removeScreen(Scene scene) {
		attachTo(scene); }
	/** Same as attachTo. */
	public void removeFromMenu(Scene scene) {
		attachTo(scene); }
	/** Same as attachTo. */
	public void detachScene(Scene scene) {
		attachTo(scene); }
	/** Remembers the tab to open when the menu is next called up from the map. */
	public void showSection(ScreenType screen) {
		selectedScreen = screen; }
	/** The remembered tab (see showSection and the back button). */
	public ScreenType getMainScreen() {
		return selectedScreen; }
	/** Leaves the screen, as playExitDown. */
	public void dismiss() {
		playExitDown(); }
	/** Back to the map state, as the back button leaves it: every tab white and the menu gone. */
	public void refresh() {
		traitsButton.withColor(AppConfig.colorWhite);
		abilitiesButton.withColor(AppConfig.colorWhite);
		energyButton.withColor(AppConfig.colorWhite);
		challengesButton.withColor(AppConfig.colorWhite);
		playersButton.withColor(AppConfig.colorWhite);
		playExitDown(); }
	@Override
	public void tick(float time) {
		// The tick time is floored to an int and becomes the counter's number: a time of 3.7 shows
		// 3.
		gemCounter.setCount(MathUtils.floor(time), gemCount); }
}
