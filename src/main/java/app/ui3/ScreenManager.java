/*
 * Owns every UI screen, keyed by ScreenType, and moves between them with slide or fade animations.
 * initScreens() must run before the other methods, because the scene map is null until then.
 * transitionTo() activates the target, cuts input, calls the start hooks and starts tweens. Their
 * completion callbacks hide the old screen and make the new one current, and only the show
 * callback changes the current type and input routing. showInstantly(ScreenType) skips the
 * animation and sets the type directly. A showing popup always receives input ahead of the current
 * screen.
 */
package app.ui3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.ObjectMap;

import app.core.PopupController;
import app.screens.AbilitySelectScreen;
import app.screens.BackOnlyScreen;
import app.screens.CampaignSetupScreen;
import app.screens.ChallengesScreen;
import app.screens.CityInfoScreen;
import app.screens.ClanScreen;
import app.screens.ContinentSelectScreen;
import app.screens.CreateClanScreen;
import app.screens.DevLoginScreen;
import app.screens.GameOverScreen;
import app.screens.HostOrJoinScreen;
import app.screens.InfoPanelScreen;
import app.screens.LeaderboardScreen;
import app.screens.LevelSelectScreen;
import app.screens.LoadingScreen;
import app.screens.LoadoutScreen;
import app.screens.LobbyScreen;
import app.screens.MainMapScreen;
import app.screens.MainMenuScreen;
import app.screens.MultiplayerChatScreen;
import app.screens.MultiplayerScreen;
import app.screens.PathogenListPanel;
import app.screens.PathogenSelectScreen;
import app.screens.PathogenStatsPanel;
import app.screens.PathogenStatsScreen;
import app.screens.PlaceholderScreen;
import app.screens.PlayerListPanel;
import app.screens.PlayerProfileScreen;
import app.screens.RankingsScreen;
import app.screens.ResourcePanel;
import app.screens.RoomListScreen;
import app.screens.ScenarioSetupScreen;
import app.screens.ShopScreen;
import app.screens.StoryScreen;
import app.screens.TraitsPanel;
import app.screens.UsernameScreen;
import app.ui.Scene;
import app.util.GameUtils;

import tween.Tween;
import tween.TweenCallback;
import tween.TweenEvent;

public class ScreenManager {

    private static ScreenManager instance = new ScreenManager();
    /**
     * Starts as PLANET_SELECTOR before any screen is shown, so a first
     * transitionTo(PLANET_SELECTOR) returns at once without showing anything.
     */
    private ScreenType currentType = ScreenType.PLANET_SELECTOR;
    private Sprite sprite = null;
    /**
     * Null until initScreens() runs, so getCurrentScreen() and getScreen() throw before that.
     */
    private ObjectMap<ScreenType, Scene> screens;

    private ScreenManager() {

    }

    public static ScreenManager getInstance() {

        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    /**
     * In every slide both screens move the same way: FORWARD slides left with the new screen
     * entering from the right, BACKWARD slides right, UP rises from below and DOWN drops from
     * above.
     */
    public enum TransitionType {
        FADE,

        MOVE_FORWARD,
        MOVE_BACKWARD,

        MOVE_UP,
        MOVE_DOWN,
    }

    public void transitionTo(ScreenType screenType,
                             TransitionType transitionType,
                             boolean doFrom,
                             boolean doTo,
                             float seconds) {

        // The guard compares against the current type, which changes only when the show callback
        // runs. A repeat call to the same target during a running slide is therefore not stopped
        // here.
        if (getCurrentType() == screenType) {
            return;
        }

        //set active to true of whatever screen we are transitioning to
        getScreen(screenType).setActive(true, true);

        logScreen(screenType);
        SoundController.getInstance().play2("up_sounds/air_swoosh.mp3", 1.0f);

        if (!PopupController.getInstance().isPopupShowing()) {
            // Touch input is cut during the animation and restored by setCurrentType() through
            // updateInputProcessor(). While a popup is up, input stays with the popup.
            Gdx.input.setInputProcessor(null); //prevent buttons being touched
        }

        // Finishes the switch: it makes the target current, refreshes it and snaps it to fill the
        // screen, with its top at full height and its centre at half width, so any offset left by
        // a slide is cleared.
        TweenCallback showCallback = new TweenCallback() {
            @Override
            public void onEvent(int type, TweenEvent<?> source) {
                // Only COMPLETE finishes the switch. Any other tween event is ignored, so the
                // swap happens once per transition.
                if (type != TweenCallback.COMPLETE) {
                    return;
                }

                setCurrentType(screenType);
                getCurrentScreen().refresh();

                getCurrentScreen().setTop(GameUtils.getInstance().percentOfHeight(1));
                getCurrentScreen().setCenterX(GameUtils.getInstance().percentOfWidth(0.5f));
                // onShown() runs only when the incoming screen was animated, the same condition
                // that governs onShowStart().
                if (doTo) {
                    getCurrentScreen().onShown();
                }

                // Entering the main map calls setGamePaused(false) on GameScreen.
                if (screenType == ScreenType.GAME_MAIN_MAP) {
                    GameScreen.getInstance().setGamePaused(false);
                }
            }
        };

        // Runs when the outgoing slide ends. With doTo false there is no incoming tween, so this
        // callback forwards the event to showCallback, and that is then the only way the type
        // changes.
        TweenCallback hideCallback = new TweenCallback() {
            @Override
            public void onEvent(int type, TweenEvent<?> source) {

                if (type != TweenCallback.COMPLETE) {
                    return;
                }

                if (doFrom) {

                    getCurrentScreen().onHidden();
                    getCurrentScreen().setActive(false, false);
                }

                if (!doTo) {
                    showCallback.onEvent(type, source);
                }
            }
        };

        // The start hooks run before any tween starts, for FADE and for slides alike.
        if (doFrom) {
            getCurrentScreen().onHideStart();
        }
        if (doTo) {
            getScreen(screenType).onShowStart();
        }

        // Sliding types tween the frames and call the callbacks on completion. FADE registers
        // neither callback, so for FADE the show completion is run directly once the fades start.
        if (TransitionType.FADE != transitionType) {

            // For slides, at least one of doFrom and doTo must be true. With both false neither
            // callback is registered, so the type never changes and input stays cut.
            float centerX = GameUtils.getInstance().percentOfWidth(0.5f);
            float centerY = GameUtils.getInstance().percentOfHeight(0.5f);

            // Cancels tweens still running on either frame, so a new slide does not compete with
            // one left over from an earlier transition.
            GameScreen.getInstance().getForegroundEffects().killTarget(getScreen(screenType).getFrame());
            GameScreen.getInstance().getForegroundEffects().killTarget(getCurrentScreen().getFrame());

            if (TransitionType.MOVE_FORWARD == transitionType) {

                if (doTo) {
                    // The bottom of 0 stays, but the left edge is moved to the right edge further
                    // down before the tween starts.
                    getScreen(screenType).setLeft(0);
                    getScreen(screenType).setBottom(0);
                }

                GameScreen.getInstance().getForegroundEffects().killTarget(getCurrentScreen().getFrame());

                if (doFrom) {
                    // Example with a width of 1000: the outgoing frame heads for x = -500, fully
                    // past the left edge, while the incoming screen starts with its left at 1000
                    // and heads for x = 500 at mid height.
                    Tween.to(getCurrentScreen().getFrame(), 1, seconds)
                            .target(GameUtils.getInstance().percentOfWidth(-0.5f), centerY)
                            .setCallback(hideCallback)
                            .start(GameScreen.getInstance().getForegroundEffects());
                }

                if (doTo) {
                    GameScreen.getInstance().getForegroundEffects().killTarget(getScreen(screenType).getFrame());
                    getScreen(screenType).setLeft(GameUtils.getInstance().percentOfWidth(1));
                    Tween.to(getScreen(screenType), 1, seconds)
                            .target(centerX, centerY)
                            .setCallback(showCallback)
                            .start(GameScreen.getInstance().getForegroundEffects());
                }

            } else if (TransitionType.MOVE_BACKWARD == transitionType) {

                if (doTo) {
                    getScreen(screenType).setRight(0);
                    getScreen(screenType).setBottom(0);
                }

                GameScreen.getInstance().getForegroundEffects().killTarget(getCurrentScreen().getFrame());

                if (doFrom) {
                    // Mirror of MOVE_FORWARD: the outgoing frame heads for 1.5 widths, past the
                    // right edge, and the incoming screen starts with its right edge at 0, just
                    // off the left.
                    Tween.to(getCurrentScreen().getFrame(), 1, seconds)
                            .target(GameUtils.getInstance().percentOfWidth(1.5f), centerY)
                            .setCallback(hideCallback)
                            .start(GameScreen.getInstance().getForegroundEffects());
                }

                if (doTo) {
                    GameScreen.getInstance().getForegroundEffects().killTarget(getScreen(screenType).getFrame());
                    getScreen(screenType).setRight(0);
                    Tween.to(getScreen(screenType), 1, seconds)
                            .target(centerX, centerY)
                            .setCallback(showCallback)
                            .start(GameScreen.getInstance().getForegroundEffects());
                }
            } else if (TransitionType.MOVE_UP == transitionType) {

                if (doTo) {
                    getScreen(screenType).setLeft(0);
                    getScreen(screenType).setTop(0);
                }

                GameScreen.getInstance().getForegroundEffects().killTarget(getCurrentScreen().getFrame());

                if (doFrom) {
                    // The outgoing frame heads for 1.5 heights, above the top, while the incoming
                    // screen starts with its top at 0, just below the bottom, so both rise
                    // together.
                    Tween.to(getCurrentScreen().getFrame(), 1, seconds)
                            .target(centerX, GameUtils.getInstance().percentOfHeight(1.5f))
                            .setCallback(hideCallback)
                            .start(GameScreen.getInstance().getForegroundEffects());
                }

                if (doTo) {
                    GameScreen.getInstance().getForegroundEffects().killTarget(getScreen(screenType).getFrame());
                    getScreen(screenType).setTop(0);
                    Tween.to(getScreen(screenType), 1, seconds)
                            .target(centerX, centerY)
                            .setCallback(showCallback)
                            .start(GameScreen.getInstance().getForegroundEffects());
                }
            } else if (TransitionType.MOVE_DOWN == transitionType) {

                if (doTo) {
                    getScreen(screenType).setLeft(0);
                    getScreen(screenType).setBottom(getScreen(screenType).getHeight());
                }

                GameScreen.getInstance().getForegroundEffects().killTarget(getCurrentScreen().getFrame());

                if (doFrom) {
                    // The outgoing frame heads for -0.5 heights, below the bottom, while the
                    // incoming screen starts with its bottom at full height, just above the top.
                    Tween.to(getCurrentScreen().getFrame(), 1, seconds)
                            .target(centerX, GameUtils.getInstance().percentOfHeight(-0.5f))
                            .setCallback(hideCallback)
                            .start(GameScreen.getInstance().getForegroundEffects());
                }

                if (doTo) {
                    GameScreen.getInstance().getForegroundEffects().killTarget(getScreen(screenType).getFrame());
                    getScreen(screenType).setBottom(GameUtils.getInstance().percentOfHeight(1));
                    Tween.to(getScreen(screenType), 1, seconds)
                            .target(centerX, centerY)
                            .setCallback(showCallback)
                            .start(GameScreen.getInstance().getForegroundEffects());
                }

            }

        } else { //FADE
            if (doFrom) {
                // The fades run together for the given seconds, but showCallback runs straight
                // away. The type, refresh, onShown() and input therefore switch at the start of
                // the fade, not at its end.
                getCurrentScreen().fadeTo(0, seconds, false);
            }
            if (doTo) {
                getScreen(screenType).fadeTo(1, seconds, false);
            }
            showCallback.onEvent(TweenCallback.COMPLETE, null);
        }
    }

    /**
     * Changing the type here also reroutes input to the new current screen, or to a showing popup.
     */
    public void setCurrentType(ScreenType currentType) {
        this.currentType = currentType;
        updateInputProcessor();
    }

    /**
     * Sets the type with no tween, no start hooks and no handling of the previous screen. It fades
     * the new screen in from alpha 0 over one second, while input routing and onShown() take
     * effect at once.
     */
    public void showInstantly(ScreenType screenType) {
        this.currentType = screenType;
        getCurrentScreen().setActive(true, true);

        getCurrentScreen().setAlpha(0);
        getCurrentScreen().fadeTo(1, 1f, false);
        updateInputProcessor();
        getCurrentScreen().onShown();
        logScreen(screenType);
    }

    public void initScreens() {

        // A second call disposes every existing scene before building new ones, so scenes obtained
        // earlier from getScreens() or getScreen() are then disposed ones.
        if (screens != null) {
            for (Scene scene : screens.values()) {
                scene.dispose();
            }
            screens.clear();
        }

        screens = new ObjectMap<ScreenType, Scene>();
        // SCREEN_PLANET_TEST is the one ScreenType with no entry, so getScreen() returns null for
        // it.
        screens.put(ScreenType.EMPTY_HOLDING_SCREEN, new Scene());
        screens.put(ScreenType.PLANET_SELECTOR, new MainMenuScreen());
        screens.put(ScreenType.STORY, new StoryScreen());
        screens.put(ScreenType.PATHOGEN_SELECTION, new PathogenSelectScreen());
        screens.put(ScreenType.PRE_GAME, new InfoPanelScreen());

        screens.put(ScreenType.SPECIAL_ABILITIES, new LevelSelectScreen());
        screens.put(ScreenType.SPECIAL_TRAITS, new PathogenListPanel());
        screens.put(ScreenType.EASTER_EGGS, new LoadoutScreen());
        screens.put(ScreenType.SHOP, new ShopScreen());

        screens.put(ScreenType.SCREEN_PLANET_EARTH, new ContinentSelectScreen());
        screens.put(ScreenType.SCREEN_PLANET_HIGHLOW, new ScenarioSetupScreen());
        screens.put(ScreenType.SCREEN_PLANET_MELKAR, new CampaignSetupScreen());

        screens.put(ScreenType.GAME_MAIN_MAP, new MainMapScreen());
        screens.put(ScreenType.GAME_ABILITIES, new AbilitySelectScreen());
        screens.put(ScreenType.GAME_CHALLENGES, new ChallengesScreen());

        screens.put(ScreenType.GAME_COUNTRY, new CityInfoScreen());
        screens.put(ScreenType.GAME_WORLD_INFO, new PathogenStatsScreen());
        screens.put(ScreenType.GAME_STRAINS, new PathogenStatsPanel());
        screens.put(ScreenType.GAME_ENERGY, new ResourcePanel());
        screens.put(ScreenType.GAME_NEWS, new PlaceholderScreen());
        screens.put(ScreenType.GAME_TRAITS, new TraitsPanel());
        screens.put(ScreenType.GAME_OVER, new GameOverScreen());

        screens.put(ScreenType.GAME_MAP_LOADING_SCREEN, new LoadingScreen());
        screens.put(ScreenType.GAME_SCREEN_PLAYER_INFO, new PlayerListPanel());

        screens.put(ScreenType.MP_SIGN_UP, new UsernameScreen());

        screens.put(ScreenType.MP_MAIN, new MultiplayerScreen());

        screens.put(ScreenType.MP_POWERS_UPGRADES, new LeaderboardScreen());

        screens.put(ScreenType.MP_RANKS, new RankingsScreen());

        screens.put(ScreenType.MP_HOST_FIND, new HostOrJoinScreen());

        screens.put(ScreenType.MP_INVITE_FRIENDS, new BackOnlyScreen());

        screens.put(ScreenType.MP_PROFILE_SCREEN, new PlayerProfileScreen());

        screens.put(ScreenType.MP_MAKE_A_CLAN, new CreateClanScreen());

        screens.put(ScreenType.MP_VIEW_CLAN, new ClanScreen());

        screens.put(ScreenType.MP_LOBBY, new LobbyScreen());
        screens.put(ScreenType.MP_FIND_ROOMS, new RoomListScreen());
        screens.put(ScreenType.MP_DESKTOP_USER_CHOOSER, new DevLoginScreen());

        screens.put(ScreenType.MP_CHAT_ROOM, new MultiplayerChatScreen());

        //set all screens to inactive
        for (Scene screen : screens.values()) {
            screen.setActive(false, false);
        }
    }

    public void updateInputProcessor() {

        if (!PopupController.getInstance().isPopupShowing()) {
            Gdx.input.setInputProcessor(getCurrentScreen());
        } else {
            Gdx.input.setInputProcessor(PopupController.getInstance().getCurrentPopup());
        }
    }

    /**
     * Reads the scene for currentType, so during a slide it still returns the outgoing screen
     * until showCallback runs.
     */
    public Scene getCurrentScreen() {
        return screens.get(currentType);
    }

    public ScreenType getCurrentType() {
        return currentType;
    }

    public Scene getScreen(ScreenType type) {
        return screens.get(type);
    }

    public ObjectMap<ScreenType, Scene> getScreens() {
        return screens;
    }

    public void transitionTo(ScreenType type, TransitionType transitionType) {
        // Default transition: both screens are animated over 0.4 seconds.
        transitionTo(type, transitionType, true, true, 0.4f);
    }

    public void changeScreen(ScreenType type, TransitionType transitionType) {
        transitionTo(type, transitionType);
    }

    /**
     * Moves to the screen the given way with no slide time, running the hooks of both screens.
     */
    public void showInstantly(ScreenType type, TransitionType transitionType) {
        transitionTo(type, transitionType, true, true, 0f);
    }

    public void logScreen(ScreenType screen) {
        // Logs an event named after the enum constant, for example Screen-GAME_OVER.
        EventLogger.getInstance().logEvent(("Screen-" + screen.name()));
    }

    public enum ScreenType {
        EMPTY_HOLDING_SCREEN,

        SCREEN_PLANET_EARTH,
        SCREEN_PLANET_TEST,
        SCREEN_PLANET_HIGHLOW,
        SCREEN_PLANET_MELKAR,

        PLANET_SELECTOR,
        STORY,
        PATHOGEN_SELECTION,
        PRE_GAME,
        SPECIAL_TRAITS,
        SPECIAL_ABILITIES,
        SHOP,
        EASTER_EGGS,

        GAME_MAIN_MAP,
        GAME_TRAITS,
        GAME_ABILITIES,
        GAME_ENERGY,
        GAME_CHALLENGES,
        GAME_COUNTRY,
        GAME_WORLD_INFO,
        GAME_STRAINS,
        GAME_NEWS,

        GAME_OVER,

        GAME_MAP_LOADING_SCREEN,
        GAME_SCREEN_PLAYER_INFO,

        MP_SIGN_UP,
        MP_INVITE_FRIENDS,
        MP_MAIN,
        MP_PROFILE_SCREEN,
        MP_POWERS_UPGRADES,
        MP_MAKE_A_CLAN,
        MP_VIEW_CLAN,
        MP_HOST_FIND,
        MP_RANKS,
        MP_LOBBY,
        MP_FIND_ROOMS,
        MP_DESKTOP_USER_CHOOSER,
        MP_CHAT_ROOM,

    }
}
