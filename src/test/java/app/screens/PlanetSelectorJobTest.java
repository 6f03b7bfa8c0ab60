/*
 * Tests of the planet selector, run in name order a, b, c, d in one game started once for the
 * class. a must run first because the welcome popup appears only on the first load. c leaves the
 * game on the earth screen, and d only builds views of its own. texture reads the private
 * textureName of an Image by reflection to tell which picture a switch or lock shows. innerButton
 * finds the button inside a bar that is itself a button, and closePopups taps forward buttons
 * until no popup is left.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;

import app.area.Area;
import app.area.PlanetManager;
import app.core.PlayerManager;
import app.core.PopupController;
import app.core.SaveManager;
import app.panels.BackPanel;
import app.panels.StoryPanel;
import app.ui.Button;
import app.ui.Image;
import app.ui.Scene;
import app.ui.View2;
import app.ui2.InfoPopup;
import app.ui2.PressableButton;
import app.ui3.MusicPlayer;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.ui3.SoundController;
import headless.GameDriver;
import popups.SoundSettingsPopup;

/**
 * PLANET_SELECTOR after the story: the welcome popup with its sound and music switches, the story
 * bar, and a button for each planet, whose areas show whether they are locked. The popup shows on
 * the first load only, so its test runs first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlanetSelectorJobTest {

    /**
     * A fresh start shows the story, whose first PressableButton leads to the planet selector.
     */
    @BeforeClass
    public static void startGame() throws Exception {
        GameDriver.start();
        GameDriver.tap(GameDriver.find(screen(ScreenType.STORY), PressableButton.class, b -> true));
        GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);
    }

    @AfterClass
    public static void stopGame() throws Exception {
        GameDriver.stop();
    }

    /**
     * Returned as a Scene so it can be compared with the input processor.
     */
    private static Scene screen(ScreenType type) throws Exception {
        return GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(type));
    }

    /**
     * getDeclaredField throws NoSuchFieldException if the Image field is renamed, which fails
     * every test that checks a texture.
     */
    private static String texture(Image image) throws Exception {
        Field field = Image.class.getDeclaredField("textureName");
        field.setAccessible(true);
        return (String) field.get(image);
    }

    /** The button inside a bar (the bar is a button too). */
    private static Button innerButton(View2 bar) {
        // Without b != bar, find would return the bar itself, since it matches Button first.
        return GameDriver.find(bar, Button.class, b -> b != bar);
    }

    /** Waits until the popup has input, then taps its forward button. */
    private static void closePopups() throws Exception {
        // Each pass waits until the popup holds input, so the tap reaches its forward button and
        // the loop moves to the next popup.
        while (GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing())) {
            GameDriver.waitFor("the popup", 10, () -> Gdx.input.getInputProcessor() == PopupController.getInstance().getCurrentPopup());
            GameDriver.tap(GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup().getForwardButton()));
        }
    }

    @Test
    public void a_theWelcomePopupMutesAndUnmutesSoundAndMusic() throws Exception {
        // The popup is recognised by being the input processor and a SoundSettingsPopup, and it is
        // read directly from Gdx.input once found.
        GameDriver.waitFor("the welcome popup", 20, () -> Gdx.input.getInputProcessor() instanceof SoundSettingsPopup);
        SoundSettingsPopup popup = (SoundSettingsPopup) Gdx.input.getInputProcessor();
        // The first-load flag is already false while the popup shows. The default of true makes a
        // missing key fail too.
        assertFalse("shown again on the next load", SaveManager.getInstance().getBoolean("main_menu_first_load", true));
        List<Button> switches = new ArrayList<>();
        // Every Button except the forward one is a switch, collected in tree order: sound first,
        // then music.
        GameDriver.find(popup, Button.class, b -> b != popup.getForwardButton() && switches.add(b) && false);
        assertEquals(2, switches.size());
        Button sound = switches.get(0);
        Button music = switches.get(1);

        // One tap mutes the sound, stores the flag and swaps the switch to the cross texture,
        // while music keeps its tick. A second tap restores the tick and unmutes.
        GameDriver.tap(sound);
        assertTrue(SoundController.getInstance().isMuted());
        assertTrue(SaveManager.getInstance().getBoolean("mute_storage_sound", false));
        assertEquals("ui/cross_button", texture(sound));
        assertEquals("ui/tick_button", texture(music));
        GameDriver.tap(sound);
        assertFalse(SoundController.getInstance().isMuted());
        assertEquals("ui/tick_button", texture(sound));

        // The music switch is checked the same way, against MusicPlayer and its own save flag.
        GameDriver.tap(music);
        assertTrue(MusicPlayer.getInstance().isMuted());
        assertTrue(SaveManager.getInstance().getBoolean("mute_storage_music", false));
        assertEquals("ui/cross_button", texture(music));
        GameDriver.tap(music);
        assertFalse(MusicPlayer.getInstance().isMuted());
        assertEquals("ui/tick_button", texture(music));

        // Closing the popup must hand the touches back to the selector scene.
        closePopups();
        Scene selector = screen(ScreenType.PLANET_SELECTOR);
        GameDriver.waitFor("touches back on the planet selector", 10, () -> Gdx.input.getInputProcessor() == selector);
    }

    @Test
    public void b_theStoryBarAndEachPlanetButtonOpenTheirScreens() throws Exception {
        // Closed first in case a popup is still up from an earlier step, since a showing popup
        // holds the input.
        closePopups();
        // The story bar is found as a StoryPanel, and the button inside it opens STORY. Its first
        // button then leads back.
        GameDriver.tap(innerButton(GameDriver.find(screen(ScreenType.PLANET_SELECTOR), StoryPanel.class, p -> true)));
        GameDriver.waitForScreen(ScreenType.STORY);
        GameDriver.tap(GameDriver.find(screen(ScreenType.STORY), PressableButton.class, b -> true));
        GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);

        // The two arrays pair by index with the first three PlanetButtons in tree order, each with
        // its planet key and set-up screen.
        String[] planets = {"highlow", "earth", "melkar"};
        ScreenType[] types = {ScreenType.SCREEN_PLANET_HIGHLOW, ScreenType.SCREEN_PLANET_EARTH, ScreenType.SCREEN_PLANET_MELKAR};
        List<Button> buttons = new ArrayList<>();
        GameDriver.find(screen(ScreenType.PLANET_SELECTOR), Button.class,
                b -> b.getClass().getSimpleName().equals("PlanetButton") && buttons.add(b) && false);
        // The fourth is multiplayer (see MultiplayerSteps.enterMultiplayer).
        assertEquals(4, buttons.size());
        for (int i = 0; i < 3; i++) {
            GameDriver.tap(buttons.get(i));
            GameDriver.waitForScreen(types[i]);
            assertEquals(planets[i], GameDriver.onRenderThread(() -> PlanetManager.getInstance().getPlanetKey()));
            // A first visit shows help popups, which must close before the areas can be tapped or
            // read.
            closePopups();
            // A locked area shows its lock; an open one hides it.
            List<Area> areas = new ArrayList<>();
            // The predicate always ends false, so every Area on the screen is collected. At least
            // one is required.
            GameDriver.find(screen(types[i]), Area.class, a -> areas.add(a) && false);
            assertFalse("no areas on " + planets[i], areas.isEmpty());
            for (Area area : areas) {
                // The first button inside an area is its lock picture. It must show "ui/lock" when
                // the area is locked and "ui/invisible_texture" when it is open, and the area's
                // name labels the failure.
                Image lock = innerButton(area);
                assertNotNull(lock);
                assertEquals(area.getDisplayName(), area.isAreaUnlocked() ? "ui/invisible_texture" : "ui/lock", texture(lock));
            }
            // The back bar returns to the selector so the next planet button can be tapped.
            GameDriver.tap(innerButton(GameDriver.find(screen(types[i]), BackPanel.class, p -> true)));
            GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);
        }
    }

    /** A killed view kills every view on it, and clearChildren(true) kills each one it drops. */
    @Test
    public void d_killingAViewKillsAllItsChildren() throws Exception {
        // Everything runs in one render-thread task. Children 0 to 2 go under parent and 3 to 5
        // under cleared, so parent.kill must reach the first three and clearChildren(true) the
        // last three. The count of live children must be 0.
        assertEquals("children left alive", 0, (int) GameDriver.onRenderThread(() -> {
            View2 parent = new View2(false);
            View2 cleared = new View2(false);
            List<View2> children = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                View2 child = new View2(false);
                children.add(child);
                (i < 3 ? parent : cleared).addChild(child);
            }
            // parent itself is killed, while cleared is only emptied, which shows the two paths
            // separately.
            parent.kill();
            cleared.clearChildren(true);
            int alive = 0;
            for (View2 child : children) {
                if (!child.isKilled()) alive++;
            }
            // Everything is killed after counting, whatever the count, so no view from this test
            // stays alive.
            for (View2 child : children) child.kill();
            cleared.kill();
            return alive;
        }));
    }

    /** The multiplayer button sets a multiplayer mode; back out and into a planet, it is single player again. */
    @Test
    public void c_planetAfterTheMultiplayerButtonIsSinglePlayer() throws Exception {
        // Popups are closed before the selector's buttons are read and tapped.
        closePopups();
        List<Button> buttons = new ArrayList<>();
        GameDriver.find(screen(ScreenType.PLANET_SELECTOR), Button.class,
                b -> b.getClass().getSimpleName().equals("PlanetButton") && buttons.add(b) && false);
        GameDriver.tap(buttons.get(3));
        GameDriver.waitForScreen(ScreenType.PATHOGEN_SELECTION);
        // Tapping the multiplayer button switches the mode to CASUAL even before any pathogen is
        // chosen.
        assertEquals(PlayerManager.GameMode.CASUAL, GameDriver.onRenderThread(() -> PlayerManager.getInstance().getMode()));
        InfoPopup header = GameDriver.find(screen(ScreenType.PATHOGEN_SELECTION), InfoPopup.class, p -> true);
        GameDriver.tap(GameDriver.find(header, Button.class, b -> b != header));
        GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);
        // The buttons collected earlier are reused, which relies on the selector keeping the same
        // PlanetButton views after the round trip. Index 1 is earth.
        GameDriver.tap(buttons.get(1));
        GameDriver.waitForScreen(ScreenType.SCREEN_PLANET_EARTH);
        assertEquals(PlayerManager.GameMode.SINGLE_PLAYER, GameDriver.onRenderThread(() -> PlayerManager.getInstance().getMode()));
    }
}
