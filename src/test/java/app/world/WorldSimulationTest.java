package app.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;

import app.core.GameWorld;
import app.core.PathogenController;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.core.PopupController;
import app.core.UserIdentity;
import app.game.actions.CountryInteractionIcon;
import app.ui.View2;
import app.ui3.GameScreen;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;

/**
 * A game on the earth's Africa area, from the loaded map on: the map file's countries, patient
 * zero picked with a tap, a boat with infected, spread and deaths inside the country, spread to a
 * neighbour through the infected-migration prompt, and (last, by name) the game's end once no one
 * is left infected.
 * (Saving and resuming a running game: app.core.SavingJobTest.)
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldSimulationTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameDriver.start();
        // What the set-up screens hand on (ContinentSelectScreen, AreaStatsPanel): the local
        // player alone, the area selected and its planet's map file; then the map loads.
        GameDriver.run(() -> {
            GameDriver.handOnGame("earth", "africa");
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

    /** Closes the help pages the game shows (the game waits while one is up), until the screen takes touches. */
    private static void closeHelp() throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            int state = GameDriver.onRenderThread(() -> {
                Object processor = Gdx.input.getInputProcessor();
                if (processor == ScreenManager.getInstance().getCurrentScreen()) return 0;
                return processor != null && processor == PopupController.getInstance().getCurrentPopup() ? 1 : 2;
            });
            if (state == 0) return;
            assertTrue("the map did not come back", System.currentTimeMillis() < end);
            if (state == 1) {
                GameDriver.tap(GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup().getForwardButton()));
            } else {
                Thread.sleep(100);
            }
        }
    }

    /** Lets the game run, closing help pages as they come, until the condition holds. */
    private static void playUntil(String what, int seconds, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!GameDriver.onRenderThread(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                fail("waited " + seconds + " s for " + what + "; " + GameDriver.onRenderThread(() -> ScreenManager.getInstance().getCurrentType()
                        + ", day " + GameWorld.getInstance().getMoveController().getElapsedDays() + ", infected and dead "
                        + Arrays.toString(GameWorld.getInstance().getTotalCounts())));
            }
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

    /** The player's strain starts with its pathogen's starting stats, once. */
    @Test
    public void aStrainStartsWithItsPathogensStats() throws Exception {
        float[] stats = GameDriver.onRenderThread(() -> {
            Player player = PlayerManager.getInstance().getThisPlayer();
            UpdatePathogenStats start = PathogenController.getInstance().getPathogen(player.getPathogenType()).getStartingStats();
            return new float[]{start.getCurrentInfectability(), player.getPathogenStrainStats().getCurrentInfectability()};
        });
        assertTrue(stats[0] > 0);
        assertEquals(stats[0], stats[1], 1e-6f);
    }

    /** A boat (as Country.sendBoat sends it) finds its way over the boat nodes and lands its infected. */
    @Test
    public void aBoatCarriesInfectedAcrossTheSea() throws Exception {
        Country southAfrica = country("south_africa");
        assertEquals(0, infected(southAfrica));
        GameDriver.run(() -> {
            // Country.sendBoat sends at most the infected it has.
            GameWorld.getInstance().findCountry("nigeria").getCurrentPlayerObject().setCurrentInfectedAmount(1000);
            GameScreen.getInstance().setTimeScale(20f);
            MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver()
                    .boat("nigeria", "south_africa", UserIdentity.getInstance().getDisplayName(), 500));
        });
        answerPromptsUntilInfected(Collections.singletonList(southAfrica));
    }

    /** An AI player's first infected in a country (no prompt for an AI) arrive as queued, not twice over. */
    @Test
    public void bAnAiPlayersFirstInfectedArriveOnce() throws Exception {
        long infected = GameDriver.onRenderThread(() -> {
            for (Country country : GameWorld.getInstance().getCountries()) {
                PlayerCountryObject mine = country.getCurrentPlayerObject();
                if (mine.getCurrentInfectedAmount() == 0 && country.getActiveEvent() == null && !country.isMigrationBlocked()
                        && country.getPopulation() > 1000) {
                    Player player = PlayerManager.getInstance().getThisPlayer();
                    player.setIsAI(true);
                    mine.setInfectedMigrationCoolDown(0);
                    mine.setNewInfectionsThisTurn(100);
                    country.updateInfections();
                    player.setIsAI(false);
                    long result = mine.getCurrentInfectedAmount();
                    mine.setCurrentInfectedAmount(0);
                    return result;
                }
            }
            return -1L;
        });
        assertEquals(100, infected);
    }

    /** An evolved Chaos trait's daily roll starts no second boost while one is running. */
    @Test
    public void cAChaosBoostDoesNotStack() throws Exception {
        int boosts = GameDriver.onRenderThread(() -> {
            Player player = PlayerManager.getInstance().getThisPlayer();
            player.findIxtabex("T51").activate();
            int count = 0;
            for (int day = 0; day < 1000; day++) {
                float before = player.getPathogenStrainStats().getCurrentDeadliness();
                player.findIxtabex("T51").onAdd();
                if (player.getPathogenStrainStats().getCurrentDeadliness() > before) {
                    count++;
                }
            }
            return count;
        });
        assertEquals(1, boosts);
    }

    /** The rules of a day between the taps on patient zero and on the migration prompt. */
    @Test
    public void infectionSpreadsKillsAndCrossesToANeighbourWhenThePromptIsTapped() throws Exception {
        int[] sizes = GameDriver.onRenderThread(() -> new int[]{
                GameWorld.getInstance().getWorldMap().getCountryMap().size(), GameWorld.getInstance().getCountries().size});
        assertEquals("countries of the earth map", 56, sizes[0]);
        assertEquals("countries of the Africa area in play", 12, sizes[1]);

        Country nigeria = country("nigeria");
        // A couple of thousand infected, so that the infection cannot die out by chance at once, and
        // a deadlier strain, as a deadliness trait makes it (a new strain kills no one).
        GameDriver.run(() -> {
            nigeria.getCurrentPlayerObject().setCurrentInfectedAmount(2000);
            UpdatePathogenStats deadlier = new UpdatePathogenStats();
            deadlier.setCurrentDeadliness(0.5f);
            PlayerManager.getInstance().getThisPlayer().applyStatsGlobally(deadlier, null);
            GameScreen.getInstance().setTimeScale(20f);
        });
        // New infections push the count above where it started, and the infected die.
        long[] most = {0};
        playUntil("spread and deaths inside Nigeria", 90, () -> {
            most[0] = Math.max(most[0], nigeria.getCurrentPlayerObject().getCurrentInfectedAmount());
            return most[0] > 2000 && nigeria.getCurrentPlayerObject().getTotalKilled() > 0;
        });
        for (String key : new String[]{"mali", "algeria", "dr_congo"}) {
            assertEquals(key + " is not infected before a prompt is taken", 0, infected(country(key)));
        }

        // Half the country infected: migrants carry it over the borders, and the player is asked
        // before each first infection of a country; the player taps the prompts that come up.
        GameDriver.run(() -> nigeria.getCurrentPlayerObject().setCurrentInfectedAmount(nigeria.getPopulation() / 2));
        answerPromptsUntilInfected(nigeria.getNeighbours());
    }

    /** Taps the prompts that come up on the countries until one of them is infected. */
    private static void answerPromptsUntilInfected(Iterable<Country> countries) throws Exception {
        long end = System.currentTimeMillis() + 90000;
        while (GameDriver.onRenderThread(() -> firstInfected(countries)) == null) {
            assertTrue("no country infected through a prompt", System.currentTimeMillis() < end);
            closeHelp();
            CountryInteractionIcon prompt = GameDriver.onRenderThread(() -> {
                for (Country country : countries) {
                    if (country.getActiveEvent() != null) return country.getActiveEvent();
                }
                return null;
            });
            if (prompt != null) tapOnMap(prompt);
            Thread.sleep(200);
        }
    }

    /** A touch on the view, sent only while the map takes touches (no help page coming up). */
    private static void tapOnMap(View2 view) throws Exception {
        boolean sent = GameDriver.onRenderThread(() -> {
            if (Gdx.input.getInputProcessor() != ScreenManager.getInstance().getScreen(ScreenType.GAME_MAIN_MAP)) return false;
            int x = (int) view.getCenterX();
            int y = (int) (Gdx.graphics.getBackBufferHeight() - view.getCenterY());
            Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
            Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
            return true;
        });
        if (sent) GameDriver.settle();
    }

    private static Country firstInfected(Iterable<Country> countries) {
        for (Country country : countries) {
            if (country.getCurrentPlayerObject().getCurrentInfectedAmount() > 0) return country;
        }
        return null;
    }

    /** The world's day (run with the clock) ends the game once the player has no infected left. */
    @Test
    public void theGameEndsOnceNoOneIsInfected() throws Exception {
        GameDriver.run(() -> {
            for (Country country : GameWorld.getInstance().getCountries()) {
                country.getCurrentPlayerObject().setCurrentInfectedAmount(0);
                country.getCurrentPlayerObject().setNewInfectionsThisTurn(0);
            }
        });
        playUntil("the game over screen", 30, () -> ScreenManager.getInstance().getCurrentType() == ScreenType.GAME_OVER);
    }
}
