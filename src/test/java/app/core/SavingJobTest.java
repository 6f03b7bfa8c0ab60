/*
 * Runs the whole program headlessly through GameDriver and checks what survives an exit by tapping
 * real buttons found in the view tree. Test a mutes the sound, wins a game on Africa by emptying
 * every country, then starts a second game and quits it from the game menu. It records a snapshot
 * and starts NextStart in a child JVM on the same home folder, passing the snapshot, the saved day
 * and the device id as system properties for the child to compare. Test b starts again in this
 * process and checks how saves are looked up by area and that a corrupt save file is dropped.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;

import app.area.Area;
import app.area.PlanetManager;
import app.challenge.StringConstants;
import app.regions.RegionRegistry;
import app.ui.Button;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.PressableButton;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.ui3.SoundController;
import app.util.GameUtils;
import app.world.Country;
import headless.GameDriver;
import popups.SoundSettingsPopup;

/**
 * What a player leaves behind when the program ends: the sound setting, gems, an area's records,
 * the unlocked next area and a running game, read back by a second start of the program in a new
 * process on the same home folder. The set-up screens are passed by hand, with what they hand on.
 * The second test reads the game saved by the first, hence the fixed order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SavingJobTest {

    /**
     * Stops whichever game the last test left running, even when that test failed.
     */
    @AfterClass
    public static void stopGame() throws Exception {
        GameDriver.stop();
    }

    /**
     * Planet and area state is read through GameDriver.onRenderThread here, as every game read in
     * this class is.
     */
    private static Area africa() throws Exception {
        return GameDriver.onRenderThread(() -> PlanetManager.getInstance().getPlanet("earth").getArea("africa"));
    }

    /** What ContinentSelectScreen and AreaStatsPanel hand on for a game on Africa. */
    private static void chooseAfrica() throws Exception {
        GameDriver.run(() -> GameDriver.handOnGame("earth", "africa"));
    }

    /** PRE_GAME's new game (or continue), then the map's help pages. */
    private static void startFromThePreGameScreen(String label) throws Exception {
        GameDriver.run(() -> ScreenManager.getInstance().transitionTo(ScreenType.PRE_GAME, ScreenManager.TransitionType.MOVE_UP, true, true, 0.4f));
        GameDriver.waitForScreen(ScreenType.PRE_GAME);
        closePopups();
        // Matching by label text lets the same helper take both the new-game and the continue
        // path.
        GameDriver.tap(button(GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(ScreenType.PRE_GAME)), label));
        GameDriver.waitForScreen(ScreenType.GAME_MAIN_MAP);
        closePopups();
    }

    /**
     * Walks a chain of popups one at a time and returns at once if none is showing. Each pass
     * first waits up to 10 seconds until input goes to the current popup, so the forward tap lands
     * on it.
     */
    private static void closePopups() throws Exception {
        while (GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing())) {
            GameDriver.waitFor("the popup", 10, () -> Gdx.input.getInputProcessor() == PopupController.getInstance().getCurrentPopup());
            GameDriver.tap(GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup().getForwardButton()));
        }
    }

    /**
     * Takes a PressableButton whose subtree holds a TextLabel with exactly this text.
     */
    private static PressableButton button(View2 root, String label) {
        return GameDriver.find(root, PressableButton.class, b -> GameDriver.find(b, TextLabel.class, l -> label.equals(l.getText())) != null);
    }

    /**
     * Image-only buttons have no label to match, so they are found by the private textureName
     * field, read by reflection.
     */
    private static Button imageButton(View2 root, String texture) throws Exception {
        Field name = Image.class.getDeclaredField("textureName");
        name.setAccessible(true);
        return GameDriver.find(root, Button.class, b -> {
            try {
                return texture.equals(name.get(b));
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so the reflection failure is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
    }

    private static Country country(String key) throws Exception {
        return GameDriver.onRenderThread(() -> GameWorld.getInstance().findCountry(key));
    }

    /**
     * Snapshot order: muted, soul gems, gaia gems, world gems, Asia unlocked, souls claimed on
     * Africa, Quick Reap completed. Flags are stored as 1 or 0 so the whole snapshot fits in one
     * long[]. The child rebuilds it the same way and compares both through Arrays.toString.
     */
    private static long[] state() throws Exception {
        Area africa = africa();
        return GameDriver.onRenderThread(() -> new long[]{
                SoundController.getInstance().isMuted() ? 1 : 0, GemWallet.getInstance().getSoulGems(),
                GemWallet.getInstance().getGaiaGems(), GemWallet.getInstance().getWorldGems(),
                RegionRegistry.getInstance().getRegion("asia").isAreaUnlocked() ? 1 : 0,
                SaveManager.getInstance().getLong("souls_claimed_africa", 0),
                africa.findMission(Area.AchievementId.Africa_Quick_Reap).isCompleted() ? 1 : 0});
    }

    @Test
    public void a_settingsGemsProgressAndARunningGameOutliveTheProgram() throws Exception {
        GameDriver.start();
        // The predicate accepts every PressableButton, so the first one found on STORY is tapped.
        GameDriver.tap(GameDriver.find(GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(ScreenType.STORY)), PressableButton.class, b -> true));
        GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);
        // The welcome popup's first switch mutes the sounds.
        GameDriver.waitFor("the welcome popup", 20, () -> Gdx.input.getInputProcessor() instanceof SoundSettingsPopup);
        SoundSettingsPopup welcome = (SoundSettingsPopup) GameDriver.onRenderThread(() -> Gdx.input.getInputProcessor());
        // The first Button in the popup's tree that is not the forward button is the one tapped.
        GameDriver.tap(GameDriver.find(welcome, Button.class, b -> b != welcome.getForwardButton()));
        closePopups();

        // A won game: gems, records, a completed mission and Asia unlocked.
        chooseAfrica();
        startFromThePreGameScreen(StringConstants.textNewGame);
        // Tapping a country on the new game's map picks where the infection starts.
        GameDriver.tap(country("nigeria"));
        GameDriver.waitFor("the first infected day", 60, () -> GameWorld.getInstance().isFirstInfection2());
        // Gives the game-over loop a 90-second deadline so the test fails rather than hangs. Each
        // pass drains every country's population on the render thread, clears any popups that
        // would hold up play, and waits 300 ms.
        long end = System.currentTimeMillis() + 90000;
        BooleanSupplier over = () -> ScreenManager.getInstance().getCurrentType() == ScreenType.GAME_OVER;
        while (!GameDriver.onRenderThread(over::getAsBoolean)) {
            assertTrue("no game over", System.currentTimeMillis() < end);
            GameDriver.run(() -> {
                for (Country country : GameWorld.getInstance().getCountries()) {
                    country.changePopulation(country.getCurrentPlayerObject(), -country.getPopulation(), false);
                }
            });
            closePopups();
            Thread.sleep(300);
        }
        // Lets the game-over screen finish building before its continue button is searched for.
        GameDriver.settle();
        closePopups();
        GameDriver.tap(button(GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(ScreenType.GAME_OVER)), StringConstants.continueButtonText));
        GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);

        // A running game, left through the game menu's quit.
        chooseAfrica();
        startFromThePreGameScreen(StringConstants.textNewGame);
        GameDriver.tap(country("nigeria"));
        GameDriver.waitFor("the first infected day", 60, () -> GameWorld.getInstance().isFirstInfection2());
        View2 map = GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(ScreenType.GAME_MAIN_MAP));
        // The gears button opens the game menu.
        GameDriver.tap(imageButton(map, "ui/gears_button"));
        GameDriver.waitFor("the game menu", 10, () -> Gdx.input.getInputProcessor() == PopupController.getInstance().getCurrentPopup());
        // The game waits while the menu is up.
        long day = GameDriver.onRenderThread(() -> {
            // 12345 infected marks this game as the saved one. The child accepts 12345 up to
            // 24689.
            GameWorld.getInstance().findCountry("south_africa").getCurrentPlayerObject().setCurrentInfectedAmount(12345);
            return GameWorld.getInstance().getMoveController().getElapsedDays();
        });
        // Quitting here leaves the running game behind for the second start's continue.
        GameDriver.tap(button(GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup()), StringConstants.quitLabel));
        GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);

        // Index 0 is the mute flag and index 4 is Asia unlocked; both must be set before the
        // snapshot is handed on.
        long[] before = state();
        assertEquals(1, before[0]);
        assertEquals(1, before[4]);
        // Passed on so the child can check it still reports the same device id.
        String device = GameDriver.onRenderThread(() -> GameUtils.getInstance().getDeviceId());
        // A chosen pathogen stored under a name that no pathogen has any more (renamed since).
        GameDriver.run(() -> SaveManager.getInstance().putAndSave("pathogen_currently_set_storage", "renamed_pathogen"));
        // Stopped before the child starts on the same home folder, so the child reads only what
        // this process left on disk.
        GameDriver.stop();

        // The second start, in a new process, checks what it reads back.
        List<String> command = new ArrayList<>();
        // Uses the same java binary and class path as this JVM, with JUnitCore running NextStart.
        // JUnitCore exits non-zero when a test fails.
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add("-Dsaved.home=" + GameDriver.home().getAbsolutePath());
        command.add("-Dsaved.day=" + day);
        command.add("-Dsaved.device=" + device);
        command.add("-Dsaved.state=" + java.util.Arrays.toString(before));
        command.add("org.junit.runner.JUnitCore");
        command.add(NextStart.class.getName());
        // Standard error is merged into standard output. A separate thread drains the output so
        // the child cannot stall on a full pipe, and the text is kept for the failure message.
        Process next = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            try (InputStream in = next.getInputStream()) {
                in.transferTo(output);
            } catch (Exception ignored) {
                // the process ended
            }
        });
        reader.start();
        // The child gets 300 seconds and is killed if it runs longer. The reader then gets up to
        // 10 seconds to collect what was printed.
        boolean ended = next.waitFor(300, TimeUnit.SECONDS);
        if (!ended) {
            next.destroyForcibly();
        }
        reader.join(10000);
        // Passes only if the child both ended in time and exited with 0. Its output goes into the
        // message.
        assertTrue("the second start: " + output, ended && next.exitValue() == 0);
    }

    @Test
    public void b_aSavedGameIsOnlyForItsOwnAreaAndAnUnreadableOneIsDropped() throws Exception {
        // This follows test a by name order, so Africa's save from that run is still on disk.
        GameDriver.restart();
        Area africa = africa();
        Area asia = GameDriver.onRenderThread(() -> PlanetManager.getInstance().getPlanet("earth").getArea("asia"));
        assertTrue(GameDriver.onRenderThread(() -> africa.loadMasterSave() != null));
        // A save belongs to one area: Asia finds none even though Africa has one.
        assertTrue("another area's game", GameDriver.onRenderThread(() -> asia.loadMasterSave() == null));
        // Asia's own count of saves may reach the number Africa's game was saved under.
        GameDriver.run(() -> {
            SaveManager.getInstance().putAndSave("save_number_asia", SaveManager.getInstance().getInt("save_number_africa", 0));
            // reloadProgress makes Asia pick up the copied save count before the lookup is tried
            // again.
            asia.reloadProgress();
        });
        assertTrue("another area's game under the same number", GameDriver.onRenderThread(() -> asia.loadMasterSave() == null));

        File save = GameDriver.onRenderThread(() -> africa.getSaveFile().file());
        // Overwriting the file with text that is not a save makes loadMasterSave return null and
        // delete the file.
        java.nio.file.Files.writeString(save.toPath(), "not a save");
        assertTrue(GameDriver.onRenderThread(() -> africa.loadMasterSave() == null));
        assertFalse("the unreadable save is kept", save.exists());
    }

    /** Run by the first test in a new process: the second start of the program. */
    public static class NextStart {

        /**
         * Stops the game the child started, even when its test failed.
         */
        @AfterClass
        public static void stopGame() throws Exception {
            GameDriver.stop();
        }

        @Test
        public void readsBackWhatTheFirstStartLeft() throws Exception {
            // Starts on the home folder the parent test left.
            GameDriver.start(new File(System.getProperty("saved.home")));
            assertEquals("the story is shown again", ScreenType.PLANET_SELECTOR, GameDriver.currentType());
            assertFalse("the welcome popup again", GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing()));
            // Compared as text, in the Arrays.toString form the parent passed.
            assertEquals(System.getProperty("saved.state"), java.util.Arrays.toString(state()));
            assertEquals("another device", System.getProperty("saved.device"), GameDriver.onRenderThread(() -> GameUtils.getInstance().getDeviceId()));
            assertEquals("an unknown stored pathogen gives the default", Pathogen.PathogenType.VIRUS,
                    GameDriver.onRenderThread(() -> PathogenController.getInstance().getCurrentPathogen().getPathogenType()));

            chooseAfrica();
            startFromThePreGameScreen(StringConstants.textContinue);
            // The game goes on from the saved day and infected, which have grown a little since.
            long[] resumed = GameDriver.onRenderThread(() -> new long[]{GameWorld.getInstance().getMoveController().getElapsedDays(),
                    GameWorld.getInstance().findCountry("south_africa").getCurrentPlayerObject().getCurrentInfectedAmount()});
            // Read from the saved.day system property set by the parent.
            long savedDay = Long.getLong("saved.day");
            // Accepts from one day before to nine days after the saved day. A saved day of 5
            // accepts 4 through 14.
            assertTrue("day " + resumed[0] + " after " + savedDay, resumed[0] >= savedDay - 1 && resumed[0] < savedDay + 10);
            assertTrue("infected " + resumed[1], resumed[1] >= 12345 && resumed[1] < 12345 * 2);
            // The resumed game still has a target country.
            assertTrue(GameDriver.onRenderThread(() -> GameWorld.getInstance().hasTargetCountry()));
        }
    }
}
