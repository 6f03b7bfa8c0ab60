/*
 * Tests of the pathogen selection screen, sharing one game for the whole class. Each test first
 * walks earth, Africa, select through PlanetSetupJobTest.toPathogenSelection, because the tests
 * share no reset and the last one may have left the game anywhere. One test taps a panel and
 * checks that the pathogen controller, this player and the save agree. The other leaves through
 * the header's back button and checks that the current pathogen is unchanged.
 */
package app.screens;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;

import app.core.PathogenController;
import app.core.PlayerManager;
import app.core.SaveManager;
import app.ui.Button;
import app.ui2.InfoPopup;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;

/**
 * Job 6, PATHOGEN_SELECTION: reached from the earth's Africa (job 5); a pathogen's panel makes it
 * the current one, for the player and in the save, and leads to PRE_GAME; back returns to the
 * planets. (No pathogen is locked in the code: every panel takes a tap.)
 */
public class PathogenSelectionJobTest {

    /**
     * The rule starts the game once for all tests with PlanetSetupJobTest.startGame and stops it
     * after the last test, so state carries from test to test.
     */
    @ClassRule
    public static final TestRule GAME = GameDriver.session(PlanetSetupJobTest::startGame, GameDriver::stop);

    /**
     * Read on the render thread, where PathogenController is changed by taps.
     */
    private static Pathogen current() throws Exception {
        return GameDriver.onRenderThread(() -> PathogenController.getInstance().getCurrentPathogen());
    }

    /** The job: the third panel, nanobots, becomes the player's pathogen, then PRE_GAME. */
    @Test
    public void aChosenPathogenIsThePlayersAndLeadsToPreGame() throws Exception {
        PlanetSetupJobTest.toPathogenSelection();
        List<Button> panels = new ArrayList<>();
        // !panels.add(b) is always false, so every PathogenPanel is collected in tree order and
        // none is returned.
        GameDriver.find(PlanetSetupJobTest.screen(ScreenType.PATHOGEN_SELECTION), Button.class,
                b -> b.getClass().getSimpleName().equals("PathogenPanel") && !panels.add(b));
        assertEquals("one panel per pathogen", 4, panels.size());

        // Index 2 is the third panel, which the asserts below expect to be NANOBOT.
        GameDriver.tap(panels.get(2));
        GameDriver.waitForScreen(ScreenType.PRE_GAME);
        assertEquals(Pathogen.PathogenType.NANOBOT, current().getPathogenType());
        assertEquals(Pathogen.PathogenType.NANOBOT, GameDriver.onRenderThread(() -> PlayerManager.getInstance().getThisPlayer().getPathogenType()));
        // The save key must match the one the game writes. An empty default makes a missing key
        // fail the comparison.
        assertEquals("kept for the next start", current().getStorageName(),
                GameDriver.onRenderThread(() -> SaveManager.getInstance().getString("pathogen_currently_set_storage", "")));
    }

    /** Back on the pathogen screen returns to the planets and changes no choice. */
    @Test
    public void backReturnsToThePlanetsWithoutChoosing() throws Exception {
        PlanetSetupJobTest.toPathogenSelection();
        Pathogen before = current();
        InfoPopup header = GameDriver.find(PlanetSetupJobTest.screen(ScreenType.PATHOGEN_SELECTION), InfoPopup.class, p -> true);
        // The back button is the Button under the header other than the header itself, which find
        // would otherwise match first.
        GameDriver.tap(GameDriver.find(header, Button.class, b -> b != header));
        GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);
        // Compared with equals, so the same current pathogen before and after the tap passes.
        assertEquals(before, current());
    }
}
