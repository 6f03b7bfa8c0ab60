/*
 * Starts one headless game for the whole class, then drives it through GameDriver. Every read and
 * change of game state goes through run or onRenderThread, so it happens on the render thread. The
 * player and the patient-zero tap are set up once, so all tests share one running game and
 * whatever earlier tests left in it. For that reason each test sets the values it measures before
 * acting. useOn follows the UI's order: activate the item, clear any help popup, then tap the
 * target.
 */
package app.powers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;

import app.area.AreaEventTracker;
import app.core.GameWorld;
import app.core.PlayerManager;
import app.core.PopupController;
import app.core.WorldManager;
import app.ui3.ScreenManager.ScreenType;
import app.world.Country;
import headless.GameDriver;
import ixtabex.AbilityIxtabex;

/**
 * A single-player game on the earth's Africa area: abilities and powers used on a country through
 * the country panel, energy items over the days, an ability's timed stats and a scenario event on
 * its day, each as the running game does them.
 */
public class PowersInGameTest {

    /**
     * The local player, fetched once the main map is up; every test reads and changes this same
     * object.
     */
    private static Player player;

    @BeforeClass
    public static void startGame() throws Exception {
        GameDriver.start();
        // What the set-up screens hand on: the local player alone, the area and its map file.
        GameDriver.run(() -> {
            GameDriver.handOnGame("earth", "africa");
            GameWorld.getInstance().loadMainMap();
        });
        GameDriver.waitForScreen(ScreenType.GAME_MAIN_MAP);
        closeHelp();
        player = GameDriver.onRenderThread(() -> PlayerManager.getInstance().getThisPlayer());
        // Patient zero: a tap on Nigeria.
        GameDriver.tap(country("nigeria"));
    }

    @AfterClass
    public static void stopGame() throws Exception {
        GameDriver.stop();
    }

    private static void closeHelp() throws Exception {
        // Loops because a forward button may open a further help page. Each round waits for an
        // input processor so the tap is delivered.
        while (GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing())) {
            GameDriver.waitFor("the help page", 10, () -> Gdx.input.getInputProcessor() != null);
            GameDriver.tap(GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup().getForwardButton()));
        }
    }

    private static Country country(String key) throws Exception {
        return GameDriver.onRenderThread(() -> GameWorld.getInstance().findCountry(key));
    }

    /** Uses an item as the ability card does once it is paid for, then taps the country. */
    private static void useOn(String id, Country target) throws Exception {
        // Any help popup the activation opens is closed before the country tap, so the tap reaches
        // the map.
        GameDriver.run(() -> player.findIxtabex(id).activate());
        closeHelp();
        GameDriver.tap(target);
    }

    private static AreaEventTracker scenario() throws Exception {
        return GameDriver.onRenderThread(() -> WorldManager.getInstance().getWorldState());
    }

    @Test
    public void abilityOnASelectedCountryTakesEffectThere() throws Exception {
        Country egypt = country("egypt");
        // Egypt gets 5000 infected and resistance 0.5 so A22's effect can be measured: afterwards
        // infected must be 0 and resistance 0.5 - 0.4 = 0.1.
        PlayerCountryObject infected = GameDriver.onRenderThread(() -> {
            PlayerCountryObject pco = egypt.getPlayerObject(player.getUsername());
            pco.changeInfected(5000);
            pco.setCurrentResistance(0.5f);
            return pco;
        });
        // Sacrifice (A22): the infected there die or are freed, and resistance falls by 0.4.
        useOn("A22", egypt);

        assertEquals(0L, (long) GameDriver.onRenderThread(infected::getCurrentInfectedAmount));
        assertEquals(0.1f, GameDriver.onRenderThread(infected::getCurrentResistance), 0.0001f);
    }

    @Test
    public void cellDeathTakesOnlyAnAlmostAllInfectedCountry() throws Exception {
        Country kenya = country("kenya");
        PlayerCountryObject infected = GameDriver.onRenderThread(() -> kenya.getPlayerObject(player.getUsername()));
        GameDriver.run(() -> infected.changeInfected(10));
        long population = GameDriver.onRenderThread(kenya::getPopulation);

        // With only 10 infected, P5 must leave Kenya's population, within 1%, and its infected
        // unchanged.
        useOn("P5", kenya);
        assertEquals(population, (long) GameDriver.onRenderThread(kenya::getPopulation), population * 0.01);
        assertEquals(10L, (long) GameDriver.onRenderThread(infected::getCurrentInfectedAmount));

        // Adding 95% of the population as infected makes Kenya almost all infected. Now P5 must
        // clear the infected and cut population by 60%. For example, 50,000,000 must end near
        // 20,000,000, within 1%.
        GameDriver.run(() -> infected.changeInfected(Math.round(kenya.getPopulation() * 0.95)));
        useOn("P5", kenya);
        assertEquals(0L, (long) GameDriver.onRenderThread(infected::getCurrentInfectedAmount));
        assertEquals(population - Math.round(population * 0.6), (long) GameDriver.onRenderThread(kenya::getPopulation), population * 0.01);
    }

    @Test
    public void generatorsMakeEnergyEachDayAndTheBoosterHandsBackToThem() throws Exception {
        // Each step runs in one go on the render thread, so no day of the running game slips in.
        float generated = GameDriver.onRenderThread(() -> {
            // Energy and multiplier are reset first, and the day is run by hand with
            // updateOncePerDay so the gain is exactly E1's.
            player.setCurrentEnergy(10);
            player.setEnergyMultiplier(1);
            player.findIxtabex("E1").activate();
            player.updateOncePerDay();
            return player.getCurrentEnergy() - 10;
        });
        assertEquals(1f, generated, 0.0001f);

        // With E1 active, E5 must yield 3 energy in its day and switch E1 off. After nine more
        // days E5 is off and E1 is on again.
        float boosted = GameDriver.onRenderThread(() -> {
            float energy = player.getCurrentEnergy();
            player.findIxtabex("E5").activate();
            player.updateOncePerDay();
            return player.getCurrentEnergy() - energy;
        });
        assertEquals(3f, boosted, 0.0001f);
        assertFalse(GameDriver.onRenderThread(() -> player.findIxtabex("E1").isActivated()));

        GameDriver.run(() -> {
            for (int day = 0; day < 9; day++) {
                player.updateOncePerDay();
            }
        });
        assertTrue(GameDriver.onRenderThread(() -> player.findIxtabex("E1").isActivated()));
        assertFalse(GameDriver.onRenderThread(() -> player.findIxtabex("E5").isActivated()));
    }

    @Test
    public void abilityStatsAreUndoneWhenItsActiveTimeEnds() throws Exception {
        // Surge (A17) raises infectability for as long as it is active; the opposite change waits
        // for that time.
        float[] change = GameDriver.onRenderThread(() -> {
            float before = player.getPathogenStrainStats().getCurrentInfectability();
            player.findIxtabex("A17").activate();
            // The last queued entry is the one A17 just added. Its infectability must be the
            // negative of the rise and its timer A17's active duration, so the rise is undone
            // exactly when A17 ends.
            ArrayList<UpdatePathogenStats> pending = player.getPathogenStrainStats().getStatsToApplyOppositeAfterTime();
            UpdatePathogenStats undo = pending.get(pending.size() - 1);
            return new float[]{player.getPathogenStrainStats().getCurrentInfectability() - before, undo.getCurrentInfectability(), undo.getTimeUntilReset()};
        });
        assertTrue(change[0] > 0.49f);
        assertEquals(-change[0], change[1], 0.0001f);
        assertEquals(((AbilityIxtabex) player.findIxtabex("A17")).getActiveDuration(), change[2], 0.0001f);
    }

    @Test
    public void scenarioEventFiresOnItsDay() throws Exception {
        GameDriver.run(() -> {
            // T36 and T27 are switched on through onActivate before the event check; the phase_1
            // results below are measured with both in place.
            player.findIxtabex("T36").onActivate();
            player.findIxtabex("T27").onActivate();
        });
        AreaEventTracker africa = scenario();
        int level = GameDriver.onRenderThread(africa::getLevel);
        // Counts and global stats are read once and passed unchanged to both updateEvents calls,
        // so only the day differs between them.
        long[] counts = GameDriver.onRenderThread(() -> GameWorld.getInstance().getTotalCountsForPlayer(player.getUsername()));
        double[] stats = GameDriver.onRenderThread(() -> GameWorld.getInstance().getGlobalStats());

        // On day 100 phase_1 must not fire and the level must stay. On day 101 it fires, raises
        // the level by one and adds more than 0.19 infectability.
        GameDriver.run(() -> africa.updateEvents(counts, stats, 100));
        assertNull(GameDriver.onRenderThread(() -> africa.getTriggeredEvents().get("phase_1")));
        assertEquals(level, (int) GameDriver.onRenderThread(africa::getLevel));

        float gained = GameDriver.onRenderThread(() -> {
            float before = player.getPathogenStrainStats().getCurrentInfectability();
            africa.updateEvents(counts, stats, 101);
            return player.getPathogenStrainStats().getCurrentInfectability() - before;
        });
        assertNotNull(GameDriver.onRenderThread(() -> africa.getTriggeredEvents().get("phase_1")));
        assertEquals(level + 1, (int) GameDriver.onRenderThread(africa::getLevel));
        assertTrue(gained > 0.19f);
    }
}
