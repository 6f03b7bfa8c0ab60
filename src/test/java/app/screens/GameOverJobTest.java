/*
 * Plays two single-player games in one headless game. Each goes through PRE_GAME to the map, then
 * applies a change to the world round after round until GAME_OVER shows with no popup. Afterwards
 * the tests read SaveManager keys, the GemWallet, Africa's missions and save, and region unlocks.
 * stored returns -1 for a key never saved, which tells no record apart from zero. Popups are
 * closed with their forward buttons, except the rate popup, which the first test answers itself.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;

import app.area.Area;
import app.area.PlanetManager;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.GemWallet;
import app.core.PlayerManager;
import app.core.PopupController;
import app.core.SaveManager;
import app.regions.RegionRegistry;
import app.ui.Scene;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.PressableButton;
import app.ui3.ScreenManager;
import app.util.GameUtils;
import app.ui3.ScreenManager.ScreenType;
import app.world.Country;
import headless.GameDriver;
import popups.RateGamePopup;

/**
 * GAME_OVER after a single-player game on the earth's Africa area, reached by driving the world
 * to the state WorldManager checks each day: every person dead (won) or nobody infected (lost).
 * The set-up screens are passed by hand, with what they hand on (as WorldSimulationTest does).
 * The second test counts on the rating given in the first, hence the fixed order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameOverJobTest {

    /**
     * Africa's Area, fetched once; the won game uses its master save and missions.
     */
    private static Area africa;

    @BeforeClass
    public static void startGame() throws Exception {
        GameDriver.start();
        africa = GameDriver.onRenderThread(() -> PlanetManager.getInstance().getPlanet("earth").getArea("africa"));
    }

    @AfterClass
    public static void stopGame() throws Exception {
        GameDriver.stop();
    }

    /**
     * A game on Africa up to its first infected day: what the set-up screens hand on (the local
     * player alone, the area and its map), PRE_GAME's new game, patient zero Nigeria.
     */
    private static void playOnAfrica() throws Exception {
        GameDriver.run(() -> {
            // Hand-on and the PRE_GAME transition run in one render-thread call, so the screen
            // starts with the area already in place.
            GameDriver.handOnGame("earth", "africa");
            ScreenManager.getInstance().transitionTo(ScreenType.PRE_GAME, ScreenManager.TransitionType.MOVE_UP, true, true, 0.4f);
        });
        GameDriver.waitForScreen(ScreenType.PRE_GAME);
        closePopups();
        GameDriver.tap(button(GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(ScreenType.PRE_GAME)), StringConstants.textNewGame));
        GameDriver.waitForScreen(ScreenType.GAME_MAIN_MAP);
        closePopups();
        Country nigeria = GameDriver.onRenderThread(() -> GameWorld.getInstance().findCountry("nigeria"));
        GameDriver.tap(nigeria);
        // Waits, up to 60 seconds, until the game counts its first infected day, so the world
        // changes act on a running game.
        GameDriver.waitFor("the first infected day", 60, () -> GameWorld.getInstance().isFirstInfection2());
    }

    /** Closes the popups up, with their forward button, except a rate popup. */
    private static void closePopups() throws Exception {
        // A RateGamePopup is left open because the first test taps its own button. The popup must
        // itself be the input processor before its forward button is tapped.
        while (GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing()
                && !(PopupController.getInstance().getCurrentPopup() instanceof RateGamePopup))) {
            GameDriver.waitFor("the popup", 10, () -> Gdx.input.getInputProcessor() == PopupController.getInstance().getCurrentPopup());
            GameDriver.tap(GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup().getForwardButton()));
        }
    }

    /** Repeats a change to the world, closing popups, until GAME_OVER is on screen with input. */
    private static void playUntilGameOver(Runnable change) throws Exception {
        // 90000 ms is the limit. With a 300 ms sleep per round, that allows roughly 300 rounds at
        // most.
        long end = System.currentTimeMillis() + 90000;
        BooleanSupplier over = () -> ScreenManager.getInstance().getCurrentType() == ScreenType.GAME_OVER
                && !PopupController.getInstance().isPopupShowing();
        while (!GameDriver.onRenderThread(over::getAsBoolean)) {
            assertTrue("no game over", System.currentTimeMillis() < end);
            // The change runs only until GAME_OVER is current; after that, rounds just close
            // popups.
            if (GameDriver.onRenderThread(() -> ScreenManager.getInstance().getCurrentType() != ScreenType.GAME_OVER)) {
                GameDriver.run(change);
            }
            closePopups();
            // Returns without settling when the rate popup is up, leaving it to the caller. The
            // loop's exit condition could not hold while it shows.
            if (GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup() instanceof RateGamePopup)) {
                return;
            }
            Thread.sleep(300);
        }
        GameDriver.settle();
    }

    private static PressableButton button(View2 root, String label) {
        // A button matches when any TextLabel inside it has exactly the label text.
        return GameDriver.find(root, PressableButton.class, b -> GameDriver.find(b, TextLabel.class, l -> label.equals(l.getText())) != null);
    }

    private static boolean shows(String text) throws Exception {
        Scene screen = GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(ScreenType.GAME_OVER));
        // Whole-text match, so numbers must be formatted exactly as the screen shows them.
        return GameDriver.find(screen, TextLabel.class, l -> text.equals(l.getText())) != null;
    }

    private static long stored(String key) throws Exception {
        return GameDriver.onRenderThread(() -> {
            Object value = SaveManager.getInstance().getData().get(key);
            // -1 marks a key never saved. Callers take max(0, ...) for counts and compare with -1
            // for a best time that must be absent.
            return value == null ? -1L : ((Number) value).longValue();
        });
    }

    private static long[] totals() throws Exception {
        return GameDriver.onRenderThread(() -> GameWorld.getInstance().getTotalCountsForPlayer(PlayerManager.getInstance().getThisPlayer().getUsername()));
    }

    private static void continueToThePlanetSelector() throws Exception {
        Scene screen = GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(ScreenType.GAME_OVER));
        GameDriver.tap(button(screen, StringConstants.continueButtonText));
        GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);
    }

    @Test
    public void a_aCuredWorldIsALostGameAndItsRatePopupGivesGems() throws Exception {
        playOnAfrica();
        // More than 1e8 dead in Nigeria, Ethiopia and Egypt, then nobody infected anywhere.
        GameDriver.run(() -> {
            for (String key : new String[]{"nigeria", "ethiopia", "egypt"}) {
                Country country = GameWorld.getInstance().findCountry(key);
                country.changePopulation(country.getCurrentPlayerObject(), -country.getPopulation(), false);
            }
        });
        // Index 3 is the total that grows past 1e8 when these countries are emptied and that
        // souls_claimed_africa is compared with.
        assertTrue(totals()[3] > 1e8);
        long soulsBefore = Math.max(0, stored("souls_claimed_africa"));
        // Zeroing infected everywhere each round keeps the world uninfected until the daily check
        // ends the game as lost.
        playUntilGameOver(() -> {
            for (Country country : GameWorld.getInstance().getCountries()) {
                country.getCurrentPlayerObject().setCurrentInfectedAmount(0);
            }
        });

        assertTrue("no rate popup after a score above 1e8",
                GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup() instanceof RateGamePopup));
        int gems = GameDriver.onRenderThread(() -> GemWallet.getInstance().getSoulGems());
        GameDriver.waitFor("the rate popup", 10, () -> Gdx.input.getInputProcessor() instanceof RateGamePopup);
        // The texty0 button must add exactly 2 soul gems and save user_rated_game as true.
        GameDriver.tap(button(GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup()), StringConstants.texty0));
        assertEquals(gems + 2, (int) GameDriver.onRenderThread(() -> GemWallet.getInstance().getSoulGems()));
        assertTrue(GameDriver.onRenderThread(() -> SaveManager.getInstance().getBoolean("user_rated_game", false)));

        // GAME_OVER is waited for again after the popup before its text is read.
        GameDriver.waitForScreen(ScreenType.GAME_OVER);
        assertTrue(shows(StringConstants.worldUninfectedMessage));
        // A lost game still adds its dead to souls_claimed_africa, but must leave no fastest time
        // and must not unlock asia.
        assertEquals("a lost game has no best time", -1L, stored("fastest_time_in_days_africa"));
        assertEquals(soulsBefore + totals()[3], stored("souls_claimed_africa"));
        assertFalse("asia unlocked by a lost game", GameDriver.onRenderThread(() -> RegionRegistry.getInstance().getRegion("asia").isAreaUnlocked()));
        continueToThePlanetSelector();
    }

    @Test
    public void b_aDeadWorldIsAWonGameRecordedWithItsGemsStarsAndUnlocks() throws Exception {
        playOnAfrica();
        // Saved before the end, so the final checks show that finishing the game removes the
        // master save.
        GameDriver.run(africa::saveMasterSave);
        int gems = GameDriver.onRenderThread(() -> GemWallet.getInstance().getSoulGems());
        long soulsBefore = Math.max(0, stored("souls_claimed_africa"));
        // The change in soul_gems_earned_africa over this game is its rating; an absent key counts
        // as 0.
        long ratingsBefore = Math.max(0, stored("soul_gems_earned_africa"));
        long day = GameDriver.onRenderThread(() -> GameWorld.getInstance().getMoveController().getDayCount());

        // Emptying every country each round kills everyone, the won case.
        playUntilGameOver(() -> {
            for (Country country : GameWorld.getInstance().getCountries()) {
                country.changePopulation(country.getCurrentPlayerObject(), -country.getPopulation(), false);
            }
        });
        // user_rated_game was saved in the first test, so no popup may be up at GAME_OVER.
        assertFalse("the rate popup again after rating", GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing()));
        assertTrue(shows(StringConstants.worldDeadMessage));

        long rating = stored("soul_gems_earned_africa") - ratingsBefore;
        assertTrue("no rating", rating > 0);
        assertTrue("the rating is not shown", shows(String.valueOf(rating)));
        // The whole rating is paid into the wallet.
        assertEquals(gems + rating, (long) GameDriver.onRenderThread(() -> GemWallet.getInstance().getSoulGems()));
        assertEquals(soulsBefore + totals()[3], stored("souls_claimed_africa"));
        long mostInADay = GameDriver.onRenderThread(() -> PlayerManager.getInstance().getThisPlayer().getMostSoulsClaimedInOneDay());
        // The world is emptied at once, so most of the dead fall on one day and that day's record
        // must exceed half the total.
        assertTrue("most souls in one day " + mostInADay, mostInADay > totals()[3] / 2);
        assertTrue(shows(GameUtils.getInstance().formatNumberShort(mostInADay)));
        // The fastest time may differ from the recorded day by up to 3, allowing for days that
        // pass while the loop runs.
        assertEquals(day, stored("fastest_time_in_days_africa"), 3);
        assertTrue(GameDriver.onRenderThread(() -> africa.findMission(Area.AchievementId.Africa_Quick_Reap).isCompleted()));
        assertTrue(stored("star_rating_africa") > 0);
        assertTrue(GameDriver.onRenderThread(() -> RegionRegistry.getInstance().getRegion("asia").isAreaUnlocked()));
        // loadMasterSave must return null right after the end, and still after leaving for the
        // planet selector.
        assertNull("a finished game can still be resumed", GameDriver.onRenderThread(africa::loadMasterSave));

        continueToThePlanetSelector();
        assertNull(GameDriver.onRenderThread(africa::loadMasterSave));
    }
}
