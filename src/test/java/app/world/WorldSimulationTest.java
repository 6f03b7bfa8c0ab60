package app.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.telvorio.universepandemicee.models.jsonobjects.MasterSaveObject;

import app.area.Area;
import app.challenge.AppConfig;
import app.area.PlanetManager;
import app.core.GameWorld;
import app.core.PopupController;
import app.core.PlayerManager;
import app.core.UserIdentity;
import app.ui3.GameScreen;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;

/**
 * A game on the earth's Africa area, from the loaded map on: the map file's countries, patient
 * zero picked with a tap, spread and deaths inside the country, spread to a neighbour through the
 * infected-migration prompt, and a running game saved and read back.
 */
public class WorldSimulationTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameDriver.start();
        // What the set-up screens hand on (ContinentSelectScreen, AreaStatsPanel): the local
        // player alone, the area selected and its planet's map file; then the map loads.
        GameDriver.run(() -> {
            PlanetManager.getInstance().setPlanet("earth");
            PlayerManager.getInstance().getPlayers().clear();
            ArrayList<String> names = new ArrayList<>();
            names.add(UserIdentity.getInstance().getDisplayName());
            PlayerManager.getInstance().addPlayers(names);
            PlayerManager.getInstance().getThisPlayer().setCurrentColor(AppConfig.colorPinkRed);
            PlayerManager.getInstance().setPlayerTeam(UserIdentity.getInstance().getDisplayName(), 0);
            Area africa = PlanetManager.getInstance().getCurrentPlanet().getArea("africa");
            PlanetManager.getInstance().getCurrentPlanet().setSelectedArea(africa);
            GameWorld.getInstance().setMainMapFile(PlanetManager.getInstance().getPlanetMapPath("earth"));
            GameWorld.getInstance().loadMainMap();
        });
        GameDriver.waitForScreen(ScreenType.GAME_MAIN_MAP);

        // The map's help pages first, then patient zero: a tap on Nigeria.
        closeHelp();
        Country nigeria = country("nigeria");
        GameDriver.tap(nigeria);
        GameDriver.waitFor("the abduction ship's first infected", 20, () -> nigeria.getCurrentPlayerObject().getCurrentInfectedAmount() > 0);
    }

    @AfterClass
    public static void stopGame() throws Exception {
        GameDriver.stop();
    }

    /** Closes the help pages the game shows (the game waits while one is up). */
    private static void closeHelp() throws Exception {
        while (GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing())) {
            GameDriver.waitFor("the help page", 10, () -> Gdx.input.getInputProcessor() == PopupController.getInstance().getCurrentPopup());
            GameDriver.tap(GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup().getForwardButton()));
        }
        GameDriver.waitFor("the map to take touches", 10,
                () -> Gdx.input.getInputProcessor() == ScreenManager.getInstance().getScreen(ScreenType.GAME_MAIN_MAP));
    }

    /** Lets the game run, closing help pages as they come, until the condition holds. */
    private static void playUntil(String what, int seconds, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!GameDriver.onRenderThread(condition::getAsBoolean)) {
            assertTrue("waited " + seconds + " s for " + what, System.currentTimeMillis() < end);
            closeHelp();
            Thread.sleep(200);
        }
    }

    private static Country country(String key) throws Exception {
        return GameDriver.onRenderThread(() -> GameWorld.getInstance().findCountry(key));
    }

    private static long infected(Country country) throws Exception {
        return GameDriver.onRenderThread(() -> country.getCurrentPlayerObject().getCurrentInfectedAmount());
    }

    /** The rules of a day between the taps on patient zero and on the migration prompt. */
    @Test
    public void infectionSpreadsKillsAndCrossesToANeighbourWhenThePromptIsTapped() throws Exception {
        int[] sizes = GameDriver.onRenderThread(() -> new int[]{
                GameWorld.getInstance().getWorldMap().getCountryMap().size(), GameWorld.getInstance().getCountries().size});
        assertEquals("countries of the earth map", 56, sizes[0]);
        assertEquals("countries of the Africa area in play", 12, sizes[1]);

        Country nigeria = country("nigeria");
        GameDriver.run(() -> GameScreen.getInstance().setTimeScale(20f));
        playUntil("spread and deaths inside Nigeria", 90, () ->
                nigeria.getCurrentPlayerObject().getCurrentInfectedAmount() > 1000 && nigeria.getPopulationLost() > 0);
        for (String key : new String[]{"mali", "algeria", "dr_congo"}) {
            assertEquals(key + " is not infected before a prompt is taken", 0, infected(country(key)));
        }

        // Half the country infected: migrants carry it over the borders and the player is asked.
        GameDriver.run(() -> nigeria.getCurrentPlayerObject().setCurrentInfectedAmount(nigeria.getPopulation() / 2));
        Country[] asked = new Country[1];
        playUntil("an infected-migration prompt on a neighbour", 60, () -> {
            for (Country neighbour : nigeria.getNeighbours()) {
                if (neighbour.getActiveEvent() != null && neighbour.getCurrentPlayerObject().getCurrentInfectedAmount() == 0) {
                    asked[0] = neighbour;
                    return true;
                }
            }
            return false;
        });
        closeHelp();
        GameDriver.tap(asked[0].getActiveEvent());
        GameDriver.waitFor(asked[0].getKey() + " infected after the tap", 20, () -> asked[0].getCurrentPlayerObject().getCurrentInfectedAmount() > 0);
    }

    /** Area.saveMasterSave and loadMasterSave, then a game started from the save. */
    @Test
    public void aRunningGameIsSavedAndResumed() throws Exception {
        Country southAfrica = country("south_africa");
        GameDriver.run(() -> southAfrica.getCurrentPlayerObject().setCurrentInfectedAmount(12345));
        long[] before = GameDriver.onRenderThread(() -> new long[]{
                southAfrica.getCurrentPlayerObject().getCurrentInfectedAmount(), GameWorld.getInstance().getMoveController().getElapsedDays()});

        MasterSaveObject save = GameDriver.onRenderThread(() -> {
            Area area = PlanetManager.getInstance().getCurrentPlanet().getCurrentArea();
            area.saveMasterSave();
            GameWorld.getInstance().startNewGame();
            return area.loadMasterSave();
        });
        assertNotNull("the save file reads back", save);
        assertEquals("a new game starts clean", 0, infected(southAfrica));

        long[] after = GameDriver.onRenderThread(() -> {
            GameWorld.getInstance().setSavedGame(save);
            GameWorld.getInstance().startNewGame();
            return new long[]{southAfrica.getCurrentPlayerObject().getCurrentInfectedAmount(),
                    GameWorld.getInstance().getMoveController().getElapsedDays()};
        });
        assertEquals("infected restored", before[0], after[0]);
        assertTrue("the date restored", Math.abs(before[1] - after[1]) <= 1);
    }
}
