/*
 * Builds the HUD panels once, registers itself, the selection panel and the stack panel with
 * GameWorld, and then acts as the map's input layer. Up to two pointers are tracked: one finger
 * pans the world camera, two fingers zoom it, and a touch that ends with little movement and not
 * over a HUD button becomes a country selection. relayout and refreshAll bring the HUD in and take
 * it out, the game menu's hooks reuse them, and the show and hide hooks start the game and save a
 * single-player game that is quit.
 */
package app.screens;

import app.area.PlanetManager;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.HelperPopupManager;
import app.core.PlayerManager;
import app.core.PopupController;
import app.hud.CountryInfoPanel;
import app.hud.InfectionStatsPanel;
import app.hud.StackPanel;
import app.hud.TimePanel;
import app.hud.UpgradeMenu;
import app.hud.WorldInfoPanel;
import app.scene2.GameCamera;
import app.ui.Button;
import app.ui.Scene;
import app.ui.View2;
import app.ui2.EffectPanel;
import app.ui3.GameScreen;
import app.ui3.MusicPlayer;
import app.ui3.ScreenManager;
import app.util.GameUtils;
import app.world.Country;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * The map of a running game (GAME_MAIN_MAP) and its HUD: the time bar at the top, the upgrade menu
 * and the ability stack at the bottom left, the country panel at the bottom and the infection bar
 * at the bottom right, and the panel that asks for a country. It hands these to GameWorld, starts
 * the game when it is entered, pans and pinch-zooms the map and passes taps on to the world.
 */
public class MainMapScreen extends Scene {

    private TimePanel timePanel;
    private InfectionStatsPanel infectionPanel;
    private WorldInfoPanel countryPanel;
    private UpgradeMenu upgradeMenu;
    private StackPanel stackPanel;
    private CountryInfoPanel selectionPanel;

    // Pointers 0 and 1: where each is down, for panning and pinching.
    private final Vector2[] touches = {new Vector2(), new Vector2()};
    /**
     * Indexes above 1 are ignored, so a third finger neither pans nor zooms.
     */
    private final boolean[] down = new boolean[2];
    /**
     * The sum of |dx| + |dy| in screen pixels since the last touch down; a pinch sets it to
     * Float.MAX_VALUE, so that release is never taken as a tap.
     */
    private float dragDistance;

    public MainMapScreen() {
        timePanel = new TimePanel();
        addChild(timePanel);

        infectionPanel = new InfectionStatsPanel(GameUtils.getInstance().percentOfWidth(0.3f), this);
        addChild(infectionPanel);

        countryPanel = new WorldInfoPanel(GameUtils.getInstance().percentOfWidth(0.35f));
        addChild(countryPanel);

        upgradeMenu = new UpgradeMenu(this);
        upgradeMenu.setX(getX());
        upgradeMenu.setY(getY());
        addChild(upgradeMenu);

        // Placed one padding above the upgrade menu's top edge, so it has to be built after the
        // menu.
        stackPanel = new StackPanel(EffectPanel.SIZE, upgradeMenu.getTop() + AppConfig.largePadding, this);
        addChild(stackPanel);

        selectionPanel = new CountryInfoPanel(GameUtils.getInstance().getScale() * 1.5f);
        selectionPanel.setCenterX(getCenterX());
        // Hangs below the time bar's height with a padding gap.
        selectionPanel.setBottom(getTop() - timePanel.getHeight2() - AppConfig.largePadding);
        addChild(selectionPanel);

        // GameWorld gets this screen and two of its panels here, once, when the screen is
        // constructed.
        GameWorld.getInstance().setHud(this);
        GameWorld.getInstance().setWorldSelector(selectionPanel);
        GameWorld.getInstance().setAbilitiesScreen(stackPanel);
    }

    /**
     * The world views on the map: countries and everything moving over them.
     */
    public static Array<View2> getMainMapChildren() {
        // Looked up through the screen manager, so callers need no reference to this screen.
        return ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_MAIN_MAP).getForeground();
    }

    /**
     * A new game, or a saved one, starts as the map is entered from the loading screen, and the game
     * music takes over from the menu's.
     */
    @Override
    public void onShowStart() {
        super.onShowStart();
        // Runs on every entry to the map, not only the first; a saved game is used when the
        // pre-game screen has set one on GameWorld.
        GameWorld.getInstance().startNewGame();
        // The music is switched only while menu mode is on, so game music that is already playing
        // is left alone.
        if (MusicPlayer.getInstance().isMenuMode()) {
            MusicPlayer.getInstance().startGameMusic();
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        loadHelpIcons();
    }

    /**
     * Leaving a running single-player game (the menu's quit) keeps it as the area's saved game,
     * which the pre-game screen continues. A finished game leaves through the game-over screen,
     * which drops the save.
     */
    @Override
    public void onHideStart() {
        super.onHideStart();
        // Both conditions must hold: single-player mode, and hasTargetCountry true.
        if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER && GameWorld.getInstance().hasTargetCountry()) {
            PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().saveMasterSave();
        }
    }

    /** Brings the HUD back in. */
    public void relayout() {
        timePanel.playEnterAnimation();
        infectionPanel.playEnterFromBottom();
        // The world info panel needs the game's countries for its figures.
        if (GameWorld.getInstance().getCountries().size > 0) {
            countryPanel.playEnterFromBottom();
        }
        upgradeMenu.expand();
        stackPanel.repositionPanel();
    }

    /** Moves the HUD out of the way; the upgrade menu keeps its expand button on screen. */
    public void refreshAll() {
        timePanel.playExitDown();
        infectionPanel.playExitUp();
        countryPanel.playExitUp();
        // The stack panel is not moved out here; relayout only repositions it.
        upgradeMenu.playExitLeft();
    }

    /** The HUD of a new game: bars emptied and every panel in place. */
    public void updateOverlay() {
        // resetBar empties the infection bar before the panels enter.
        infectionPanel.resetBar();
        relayout();
    }

    /** Drops the selected country. */
    public void clearHighlights() {
        GameWorld.getInstance().notifySelection(null, null);
    }

    public void resetSelection() {
        clearHighlights();
    }

    /** Clears the HUD and any pending request for a country. */
    public void closeOverlays() {
        refreshAll();
        selectionPanel.cancelSelection();
    }

    /** The game menu is opening over the map. */
    public void onFrameReady() {
        refreshAll();
    }

    /** The game menu has closed. */
    public void onLayoutChanged() {
        relayout();
    }

    /** Shows the map's help, each page once until the helpers are reset. */
    public void loadHelpIcons() {
        HelperPopupManager.getInstance().showHelperOnce(StringConstants.textWelcomeCommander, StringConstants.textWelcomeCommanderBody, "ui/help_icon");
        HelperPopupManager.getInstance().showHelperOnce(StringConstants.textChallengeAhead, StringConstants.textChallengeAheadBody, "ui/help_icon");
        HelperPopupManager.getInstance().showHelperOnce(StringConstants.textPanAndZoom, StringConstants.textPanAndZoomBody, "ui/help_icon");
    }

    public boolean isHelpShown() {
        // True whenever any popup is showing, not only a help page.
        return PopupController.getInstance().isPopupShowing();
    }

    /**
     * The country of the running game at the world point, or within the given distance of it; the
     * one whose centre is nearest when several are.
     */
    public Country findCountryAt(Vector2 point, float distance) {
        Country found = null;
        float best = Float.MAX_VALUE;
        for (Country country : GameWorld.getInstance().getCountries()) {
            // isNear with the given distance picks the candidates; among them the nearest centre
            // wins, and the strict less-than keeps the first one found on a tie. Example: with
            // centres 3 and 5 units from the point, the country at 3 is returned.
            if (country.isNear(point.x, point.y, distance)) {
                float d = point.dst(country.getCenterX(), country.getCenterY());
                if (d < best) {
                    best = d;
                    found = country;
                }
            }
        }
        return found;
    }

    private Vector2 toWorld(int screenX, int screenY) {
        // unproject turns screen pixels, with y growing downward, into world coordinates at the
        // camera's current position and zoom.
        Vector3 v = GameScreen.getInstance().getWorldCamera().unproject(new Vector3(screenX, screenY, 0));
        return new Vector2(v.x, v.y);
    }

    private boolean onHud(int screenX, int screenY) {
        // Screen y is flipped to count from the bottom before the HUD buttons are tested: on a
        // screen 1080 high, screenY 1000 becomes 80.
        int y = GameScreen.getScreenHeight() - screenY;
        for (Button view : getInputViews()) {
            // Buttons that are not updatable do not count as HUD.
            if (view.isUpdatable() && view.containsPoint(screenX, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        super.touchDown(screenX, screenY, pointer, button);
        if (pointer < 2) {
            // The pointer's down state and position become the baseline for its next drag delta.
            down[pointer] = true;
            touches[pointer].set(screenX, screenY);
        }
        // Reset on every touch down, a second finger's included.
        dragDistance = 0;
        if (!onHud(screenX, screenY)) {
            Vector2 world = toWorld(screenX, screenY);
            // A copy of the listener list is iterated, so a listener may register or unregister
            // during its own callback.
            for (GameWorld.EffectListener listener : new Array<>(GameWorld.getInstance().getEffectListeners())) {
                listener.touchDown2(world.x, world.y, pointer, button);
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        super.touchDragged(screenX, screenY, pointer);
        // Drags from a third finger, or from a pointer not recorded as down, are ignored.
        if (pointer >= 2 || !down[pointer]) {
            return false;
        }
        GameCamera camera = GameScreen.getInstance().getWorldCamera();
        if (down[0] && down[1]) {
            // Pinch: the zoom follows the change of distance between the two fingers.
            float before = touches[0].dst(touches[1]);
            touches[pointer].set(screenX, screenY);
            float after = touches[0].dst(touches[1]);
            if (after > 0) {
                camera.setZoom(camera.getZoom() * before / after);
            }
            dragDistance = Float.MAX_VALUE;
        } else {
            // The deltas are screen pixels and are multiplied by the zoom, so at zoom 2 a 10-pixel
            // drag pans 20 world units and the map keeps pace with the finger.
            float dx = screenX - touches[pointer].x;
            float dy = screenY - touches[pointer].y;
            dragDistance += Math.abs(dx) + Math.abs(dy);
            // Screen y grows downward, world y upward.
            camera.panIfInBounds(-dx * camera.getZoom(), dy * camera.getZoom());
            // The baseline moves to the new point, so each event pans only by the step since the
            // one before.
            touches[pointer].set(screenX, screenY);
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        super.touchUp(screenX, screenY, pointer, button);
        if (pointer < 2) {
            down[pointer] = false;
        }
        // A touch that hardly moved is a tap: the country under it is selected, and a tap where no
        // country is drops the selection.
        if (dragDistance < AppConfig.largePadding && !onHud(screenX, screenY)) {
            Vector2 world = toWorld(screenX, screenY);
            // A distance of 0 means only a country at the point itself is picked, not one merely
            // nearby.
            Country country = findCountryAt(world, 0);
            if (country != null) {
                // The world point of the tap goes along with the country.
                GameWorld.getInstance().notifySelection(country, world);
            } else {
                clearHighlights();
            }
        }
        return false;
    }
}
