/*
 * Walks the shop and the locked fastest speed on a game with no device purchase controller, and
 * checks that every buying path leaves wallet and ownership as they were. startGame reuses
 * PlanetSetupJobTest's start and wraps the application logger, so each error line is also recorded
 * in errors. granted takes a snapshot of gems and ownership before and after each tap. The tests
 * run in name order: the shop first, then a new game's time control.
 */
package app.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;

import app.challenge.StringConstants;
import app.core.GemWallet;
import app.core.PopupController;
import app.core.SaveManager;
import app.core.ShopController;
import app.hud.TimeControl;
import app.ui.Button;
import app.ui.ForwardPopup;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui.WrappedLabel;
import app.ui3.GameScreen;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;
import popups.FullVersionPopup;
import popups.ShopItemPopup;
import popups.ShopPopup;
import ui.widget.ConfirmButton;

/**
 * Job 13, the shop: SHOP (from PRE_GAME, job 7) lists the store's items, each popup gives the
 * item's text, and the gems popup the gem packs. This host has no billing: the start sets the
 * product ids as a phone would but hands ShopController no device purchase controller, so a
 * purchase attempt ends in the controller's error log, with no answer and nothing granted (the
 * billing stand-in's unpaid answer is AndroidLauncherTest's). The fastest speed of the time control
 * offers the full version while it is locked.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopJobTest {

    /**
     * Holds "tag: message" for each error logged after startGame; the first test clears it just
     * before its buy tap.
     */
    private static final List<String> errors = new ArrayList<>();

    @BeforeClass
    public static void startGame() throws Exception {
        PlanetSetupJobTest.startGame();
        GameDriver.run(() -> {
            ApplicationLogger host = Gdx.app.getApplicationLogger();
            // Every call still reaches the logger that was set before; only errors are also
            // copied. The three-argument error goes through the two-argument one, so it is
            // recorded the same way.
            Gdx.app.setApplicationLogger(new ApplicationLogger() {
                public void log(String tag, String message) { host.log(tag, message); }
                public void log(String tag, String message, Throwable exception) { host.log(tag, message, exception); }
                public void error(String tag, String message) { errors.add(tag + ": " + message); host.error(tag, message); }
                public void error(String tag, String message, Throwable exception) { error(tag, message); }
                public void debug(String tag, String message) { host.debug(tag, message); }
                public void debug(String tag, String message, Throwable exception) { host.debug(tag, message, exception); }
            });
        });
    }

    @AfterClass
    public static void stopGame() throws Exception {
        GameDriver.stop();
    }

    private static ForwardPopup popup() throws Exception {
        return GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup());
    }

    private static void waitForPopup(Class<? extends ForwardPopup> type) throws Exception {
        // A popup counts as shown once it is the input processor.
        GameDriver.waitFor(type.getSimpleName(), 10, () -> type.isInstance(Gdx.input.getInputProcessor()));
    }

    /** Soul, gaia and world gems, and whether the full version and the shop's items are owned. */
    private static Object[] granted() throws Exception {
        return GameDriver.onRenderThread(() -> {
            List<Object> state = new ArrayList<>();
            state.add(GemWallet.getInstance().getSoulGems());
            state.add(GemWallet.getInstance().getGaiaGems());
            state.add(GemWallet.getInstance().getWorldGems());
            state.add(ShopController.getInstance().isFullVersionUnlocked());
            for (ShopController.Product product : ShopController.getInstance().getProducts().values()) {
                // A product counts as owned if its flag is set or the save holds true under shop_
                // plus its id, so a grant stored either way changes the snapshot.
                state.add(product.isOwned() || SaveManager.getInstance().getBoolean("shop_" + product.getProductId(), false));
            }
            return state.toArray();
        });
    }

    /** The job: the items, one item's text, a purchase attempt without billing, the gem packs. */
    @Test
    public void a_theShopListsItsItemsAndAPurchaseWithoutBillingGrantsNothing() throws Exception {
        PreGameJobTest.toPreGame();
        PreGameJobTest.open(StringConstants.textShop, ScreenType.SHOP);
        List<ConfirmButton> items = new ArrayList<>();
        // add always returns true, so the predicate is always false: find visits every
        // ConfirmButton on SHOP, collects each one and finds none.
        GameDriver.find(PreGameJobTest.screen(ScreenType.SHOP), ConfirmButton.class, b -> !items.add(b));
        List<ShopController.Product> premium = new ArrayList<>();
        for (ShopController.Product product : ShopController.getInstance().getProducts().values()) {
            if (product.isPremium()) {
                premium.add(product);
            }
        }
        // One ConfirmButton per premium product, and the first button belongs to the first premium
        // product, the full version.
        assertEquals("full version, planet bomb and four unlocks", 6, premium.size());
        assertEquals(premium.size(), items.size());

        ShopController.Product fullVersion = premium.get(0);
        assertEquals(ShopController.fullVersionId, fullVersion.getProductId());
        GameDriver.tap(items.get(0));
        waitForPopup(ShopItemPopup.class);
        ForwardPopup itemPopup = popup();
        // Without a store, the price reads textNotAvailable followed by a space.
        assertTrue("no price without a store", PreGameJobTest.shows(itemPopup, StringConstants.textNotAvailable + " "));
        WrappedLabel text = GameDriver.find(itemPopup, WrappedLabel.class, l -> true);
        // The description is wrapped over several labels, so the check needs one trimmed line
        // longer than three characters that occurs inside it.
        assertNotNull("the item's text", GameDriver.find(text, TextLabel.class,
                l -> l.getText().trim().length() > 3 && fullVersion.getDescription().contains(l.getText().trim())));

        Object[] before = granted();
        errors.clear();
        // Since the clear, the buy tap must log exactly this one error.
        GameDriver.tap(PreGameJobTest.button(itemPopup, StringConstants.textBuy));
        assertEquals("no device purchase controller here",
                List.of("ShopController:attemptPurchasedDevice: devicePurchaseControllerInterface is null"), errors);
        assertArrayEquals("nothing granted", before, granted());
        // The same popup stays current because no purchase answer closes it; its forward button
        // then closes it.
        assertSame("no success closes it", itemPopup, popup());
        GameDriver.tap(itemPopup.getForwardButton());

        GameDriver.tap(PreGameJobTest.button(PreGameJobTest.screen(ScreenType.SHOP), StringConstants.textGems));
        waitForPopup(ShopPopup.class);
        ForwardPopup packs = popup();
        List<Button> rows = new ArrayList<>();
        // Rows are matched by the simple class name ShopItemRow and collected with the same
        // always-false predicate. They must follow the order of ids: the three gem packs, then the
        // three world gem packs.
        GameDriver.find(packs, Button.class, b -> b.getClass().getSimpleName().equals("ShopItemRow") && !rows.add(b));
        String[] ids = {ShopController.gem1Id, ShopController.gem2Id, ShopController.gem3Id,
                ShopController.worldGem1Id, ShopController.worldGem2Id, ShopController.worldGem3Id};
        assertEquals(ids.length, rows.size());
        for (int i = 0; i < ids.length; i++) {
            ShopController.Product pack = ShopController.getInstance().getProduct(ids[i]);
            assertTrue(ids[i] + " with its title", PreGameJobTest.shows(rows.get(i), pack.getTitle()));
            assertTrue(ids[i] + " with its soul gems", PreGameJobTest.shows(rows.get(i), String.valueOf(pack.getSoulGemAmount())));
        }
        // Tapping a row leaves no popup showing and the snapshot unchanged.
        GameDriver.tap(rows.get(0));
        assertFalse("a pack's row only closes the list", GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing()));
        assertArrayEquals(before, granted());
        PreGameJobTest.back(ScreenType.SHOP);
    }

    /** The fastest speed needs the full version: locked, it offers it and keeps the speed. */
    @Test
    public void b_theFastestSpeedOffersTheLockedFullVersion() throws Exception {
        PreGameJobTest.toPreGame();
        GameDriver.tap(PreGameJobTest.button(PreGameJobTest.screen(ScreenType.PRE_GAME), StringConstants.textNewGame));
        GameDriver.waitForScreen(ScreenType.GAME_MAIN_MAP);
        PlanetSetupJobTest.closePopups();
        TimeControl time = GameDriver.find(PreGameJobTest.screen(ScreenType.GAME_MAIN_MAP), TimeControl.class, t -> true);
        TimeControl.SpeedButtons speeds = GameDriver.find(time, TimeControl.SpeedButtons.class, s -> true);
        Button speed = null;
        // The speed button is the last Button child of TimeControl other than the SpeedButtons
        // panel; tapping it docks the panel.
        for (View2 child : time.getChildren()) {
            if (child instanceof Button && child != speeds) {
                speed = (Button) child;
            }
        }
        GameDriver.tap(speed);
        assertTrue("the speeds open", GameDriver.onRenderThread(speeds::isDocked));
        // Taken before the locked tap and compared exactly afterwards, with a delta of 0.
        float scale = GameDriver.onRenderThread(() -> GameScreen.getInstance().getTimeScale());

        Button blazing = null;
        for (View2 child : speeds.getChildren()) {
            // Among the panel's Button children, the one with the smallest y is the one tapped as
            // the fastest speed.
            if (child instanceof Button && (blazing == null || child.getY() < blazing.getY())) {
                blazing = (Button) child;
            }
        }
        Object[] before = granted();
        GameDriver.tap(blazing);
        waitForPopup(FullVersionPopup.class);
        assertEquals("the speed stays", scale, GameDriver.onRenderThread(() -> GameScreen.getInstance().getTimeScale()), 0f);
        // Buy in FullVersionPopup unlocks nothing here, grants nothing and leaves that popup
        // current.
        GameDriver.tap(PreGameJobTest.button(popup(), StringConstants.buyFullVersionLabel));
        assertFalse(GameDriver.onRenderThread(() -> ShopController.getInstance().isFullVersionUnlocked()));
        assertArrayEquals(before, granted());
        assertTrue("still offered", popup() instanceof FullVersionPopup);
        PlanetSetupJobTest.closePopups();
    }
}
