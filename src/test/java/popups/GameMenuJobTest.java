/*
 * Tests the map's game menu and challenge rewards by playing single-player games through
 * GameDriver's touches. The class rule starts the game once for all tests and stops it afterwards,
 * so the tests share one running game, and the @Before step brings it back to the map with patient
 * zero picked. Popups are read through PopupController and closed by tapping their forward
 * buttons. Buttons are found by a private label or texture field, read by reflection through
 * GameDriver.field.
 */
package popups;

import static headless.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import com.badlogic.gdx.Gdx;

import app.area.Area;
import app.area.PlanetManager;
import app.challenge.Challenge;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.GemWallet;
import app.core.PopupController;
import app.hud.UpgradeMenu;
import app.screens.PlanetSetupJobTest;
import app.screens.PreGameJobTest;
import app.ui.Button;
import app.ui.ForwardPopup;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.PressableButton;
import app.ui3.MusicPlayer;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.world.Country;
import headless.GameDriver;

/**
 * The game menu of a single-player game on the earth's Africa area (the map's gears button):
 * restart after the confirm popup, quit to the planets with the game kept, help reset; and a
 * challenge of the area completed in play, which gives gems once.
 */
public class GameMenuJobTest {

    /**
     * The tests share one game for the whole class, so state left by one test, such as a restart
     * or a quit, carries into the next.
     */
    @ClassRule
    public static final TestRule GAME = GameDriver.session(PlanetSetupJobTest::startGame, GameDriver::stop);

    /**
     * Each test plays on the map with patient zero in Nigeria; from the planets, a new game as a
     * player starts one: the earth, Africa, the virus, then PRE_GAME's new game (confirmed when a
     * kept game would be lost).
     */
    @Before
    public void playOnTheMap() throws Exception {
        // A new game is set up only when the game is off the map, as after the quit test has left
        // the planets screen.
        if (GameDriver.currentType() != ScreenType.GAME_MAIN_MAP) {
            PreGameJobTest.toPreGame();
            View2 preGame = GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(ScreenType.PRE_GAME));
            // The new-game button is the PressableButton whose subtree holds a label with the text
            // textNewGame.
            GameDriver.tap(GameDriver.find(preGame, PressableButton.class,
                    b -> GameDriver.find(b, TextLabel.class, l -> StringConstants.textNewGame.equals(l.getText())) != null));
            // When a kept game would be lost, a NewGameWarningPopup is up, and its button labelled
            // textR0 goes on.
            if (GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup() instanceof NewGameWarningPopup
                    && PopupController.getInstance().isPopupShowing())) {
                press(StringConstants.textR0);
            }
            GameDriver.waitForScreen(ScreenType.GAME_MAIN_MAP);
        }
        closePopups();
        // After a restart patient zero is unset, so Nigeria is tapped again.
        if (!GameDriver.onRenderThread(() -> GameWorld.getInstance().hasTargetCountry())) {
            GameDriver.tap(nigeria());
            closePopups();
        }
    }

    private static void closePopups() throws Exception {
        // Keeps tapping forward until no popup is showing; a popup that opens another keeps the
        // loop going.
        while (GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing())) {
            GameDriver.tap(showing().getForwardButton());
        }
    }

    /** The popup up now, once it takes touches. */
    private static ForwardPopup showing() throws Exception {
        // Showing is not enough: the popup must also be the input processor, or a tap would go
        // elsewhere.
        GameDriver.waitFor("a popup", 10, () -> PopupController.getInstance().isPopupShowing()
                && Gdx.input.getInputProcessor() == PopupController.getInstance().getCurrentPopup());
        return GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup());
    }

    /** Lets the game run, closing the help pages it shows (it waits while one is up). */
    private static void playUntil(java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!GameDriver.onRenderThread(condition::getAsBoolean)) {
            // The deadline is checked only between rounds, so one slow round can run past 60 s
            // before this fails.
            assertTrue("waited 60 s", System.currentTimeMillis() < end);
            closePopups();
            Thread.sleep(200);
        }
    }

    private static Country nigeria() throws Exception {
        return GameDriver.onRenderThread(() -> GameWorld.getInstance().findCountry("nigeria"));
    }

    private static Area africa() throws Exception {
        // Returns the planet's current area, which is Africa under this class's setup.
        return GameDriver.onRenderThread(() -> PlanetManager.getInstance().getCurrentPlanet().getCurrentArea());
    }

    /** The button of the popup showing that carries the label. */
    private static void press(String label) throws Exception {
        PressableButton button = GameDriver.find(showing(), PressableButton.class, b -> {
            try {
                // labelText is a private field of the button. Buttons without it throw, and the
                // throw counts as no match.
                return label.equals(((TextLabel) field(b, "labelText")).getText());
            } catch (Exception e) {
                return false;
            }
        });
        // The label doubles as the failure message when no button carries it.
        assertNotNull(label, button);
        GameDriver.tap(button);
    }

    /** The map's gears button: the game menu. */
    private static void openGameMenu() throws Exception {
        View2 map = GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(ScreenType.GAME_MAIN_MAP));
        // The first UpgradeMenu under the map screen holds the gears button.
        UpgradeMenu upgradeMenu = GameDriver.find(map, UpgradeMenu.class, v -> true);
        GameDriver.tap(GameDriver.find(upgradeMenu, Button.class, b -> {
            try {
                // The gears button is told apart by its texture name.
                return "ui/gears_button".equals(field(b, "textureName"));
            } catch (Exception e) {
                return false;
            }
        }));
        assertTrue(showing() instanceof GameMenuPopup);
    }

    @Test
    public void theGameRestartsOnlyOnceConfirmedAndQuitKeepsItForLater() throws Exception {
        Country nigeria = nigeria();
        // Waits for infection to start, so the restart has something to undo.
        GameDriver.waitFor("the first infected", 20, () -> nigeria.getCurrentPlayerObject().getCurrentInfectedAmount() > 0);

        openGameMenu();
        press(StringConstants.restartLabel);
        // The confirm popup opens only after the press animation, so it is waited for before the
        // assertion.
        GameDriver.waitFor("asked to confirm", 10, () -> PopupController.getInstance().getCurrentPopup() instanceof ConfirmPopup);
        assertTrue("asked to confirm", showing() instanceof ConfirmPopup);
        // Opening the confirm popup alone changes nothing in the game.
        assertTrue("nothing restarted yet", GameDriver.onRenderThread(() -> nigeria.getCurrentPlayerObject().getCurrentInfectedAmount() > 0));
        press(StringConstants.confirmRestartLabel);
        // Closed means either that no popup is up or that a different one is now on top.
        GameDriver.waitFor("the confirm popup to close", 10, () -> !PopupController.getInstance().isPopupShowing()
                || !(PopupController.getInstance().getCurrentPopup() instanceof ConfirmPopup));
        // Nigeria back at 0 infected and no target country show that the game is a fresh one.
        assertEquals("a new game", 0L, (long) GameDriver.onRenderThread(() -> nigeria.getCurrentPlayerObject().getCurrentInfectedAmount()));
        assertFalse("patient zero to pick again", GameDriver.onRenderThread(() -> GameWorld.getInstance().hasTargetCountry()));

        // Calls the @Before step directly to pick patient zero again.
        playOnTheMap();
        GameDriver.waitFor("the first infected", 20, () -> nigeria.getCurrentPlayerObject().getCurrentInfectedAmount() > 0);
        assertFalse("the game music on the map", GameDriver.onRenderThread(() -> MusicPlayer.getInstance().isMenuMode()));
        openGameMenu();
        press(StringConstants.quitLabel);
        GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);
        // Quitting goes to PLANET_SELECTOR and switches the music back to menu mode.
        assertTrue("the menu music again", GameDriver.onRenderThread(() -> MusicPlayer.getInstance().isMenuMode()));
        Area area = africa();
        // A non-null master save for the area is what lets the player continue.
        assertNotNull("the game is kept to continue", GameDriver.onRenderThread(area::loadMasterSave));
    }

    @Test
    public void closingTheConfirmPopupKeepsTheGame() throws Exception {
        Country nigeria = nigeria();
        GameDriver.waitFor("the first infected", 20, () -> nigeria.getCurrentPlayerObject().getCurrentInfectedAmount() > 0);
        openGameMenu();
        press(StringConstants.restartLabel);
        // The pressed button opens the confirm popup once its press animation ends.
        GameDriver.waitFor("asked to confirm", 10, () -> PopupController.getInstance().getCurrentPopup() instanceof ConfirmPopup);
        // The forward button closes the confirm popup without confirming.
        GameDriver.tap(showing().getForwardButton());
        GameDriver.waitFor("the confirm popup to close", 10, () -> !PopupController.getInstance().isPopupShowing()
                || !(PopupController.getInstance().getCurrentPopup() instanceof ConfirmPopup));
        assertTrue("still infected", GameDriver.onRenderThread(() -> nigeria.getCurrentPlayerObject().getCurrentInfectedAmount() > 0));
        assertTrue("patient zero kept", GameDriver.onRenderThread(() -> GameWorld.getInstance().hasTargetCountry()));
    }

    @Test
    public void resetHelpShowsTheMapHelpAgain() throws Exception {
        openGameMenu();
        press(StringConstants.resetHelpLabel);
        ForwardPopup help = showing();
        assertTrue(help instanceof HelpPopup);
        // The tag joins a fixed prefix with the welcome text, which identifies the map's help
        // page.
        assertEquals("Help popup, " + StringConstants.textWelcomeCommander, help.getTag());
        closePopups();
    }

    @Test
    public void aChallengeCompletedInPlayGivesItsGemsOnce() throws Exception {
        // Cradle of life: more than 10,000 killed.
        Area area = africa();
        Challenge cradle = GameDriver.onRenderThread(() -> area.findMission(Area.AchievementId.Africa_Cradle_of_life));
        assertFalse(GameDriver.onRenderThread(cradle::isCompleted));
        // The gem balance before completion, to compare against afterwards.
        int gems = GameDriver.onRenderThread(() -> GemWallet.getInstance().getGaiaGems());
        Country nigeria = nigeria();
        // 20,000 killed in one step is twice the challenge's 10,000.
        GameDriver.run(() -> nigeria.getCurrentPlayerObject().changeTotalKilled(20000));

        // The challenge completes during play, not at the change itself, hence the wait.
        playUntil(cradle::isCompleted);
        // The balance has risen by exactly the challenge's points.
        assertEquals(gems + cradle.getPoints(), (int) GameDriver.onRenderThread(() -> GemWallet.getInstance().getGaiaGems()));
        GameDriver.run(cradle::refresh);
        // After refresh, the completion is still there.
        assertTrue("stored", GameDriver.onRenderThread(cradle::isCompleted));

        // A later day pays nothing more.
        long day = GameDriver.onRenderThread(() -> GameWorld.getInstance().getMoveController().getElapsedDays());
        // Waits until more than one day beyond the current one has passed, then checks that the
        // balance is unchanged.
        playUntil(() -> GameWorld.getInstance().getMoveController().getElapsedDays() > day + 1);
        assertEquals(gems + cradle.getPoints(), (int) GameDriver.onRenderThread(() -> GemWallet.getInstance().getGaiaGems()));
    }
}
