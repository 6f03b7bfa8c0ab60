/*
 * Tests of PRE_GAME and the screens next to it, run a then b in one game started by
 * PlanetSetupJobTest.startGame. a spends all 10 soul gems, so b reads the wallet fresh rather than
 * assuming the starting counts. toPreGame walks to PRE_GAME, and open and back move between
 * PRE_GAME and a neighbour through a labelled button and the top bar's BackButton. openSlot taps a
 * tier slot's picture and returns its IxtabexPopup. gems, barCount and banner read the wallet, the
 * bar and the last banner message. banner reads MessageBanner's private label by reflection.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;

import app.area.PlanetManager;
import app.challenge.StringConstants;
import app.core.GemWallet;
import app.core.IxtabexRegistry;
import app.core.PathogenController;
import app.core.PlayerManager;
import app.core.PopupController;
import app.core.SaveManager;
import app.ui.Button;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.BackButton;
import app.ui2.PressableButton;
import app.ui2.SoulGem;
import app.ui2.SoulGemPanel;
import app.ui2.TierPanel;
import app.ui3.MessageBanner;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;
import popups.IxtabexPopup;

/**
 * Job 7, PRE_GAME (InfoPanelScreen): reached from the earth's Africa and the virus (jobs 5, 6); its
 * neighbours SPECIAL_TRAITS, SPECIAL_ABILITIES and EASTER_EGGS show items in tiers, bought with
 * gems through a slot's popup, SHOP lists the store's items; each comes back to PRE_GAME, whose
 * new game loads the map. A fresh player has 10 soul gems, no gaia gems and 30 world gems.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PreGameJobTest {

    /**
     * Same session rule as PathogenSelectionJobTest: one game for both tests, stopped after the
     * last.
     */
    @ClassRule
    public static final TestRule GAME = GameDriver.session(PlanetSetupJobTest::startGame, GameDriver::stop);

    /** Earth, Africa, select, then the first pathogen panel (the virus), as a player taps them. */
    public static void toPreGame() throws Exception {
        PlanetSetupJobTest.toPathogenSelection();
        // The first PathogenPanel in tree order is taken, which test a expects to be the virus.
        GameDriver.tap(GameDriver.find(screen(ScreenType.PATHOGEN_SELECTION), Button.class,
                b -> b.getClass().getSimpleName().equals("PathogenPanel")));
        GameDriver.waitForScreen(ScreenType.PRE_GAME);
        // Help popups shown on reaching PRE_GAME are closed so its buttons take taps.
        PlanetSetupJobTest.closePopups();
    }

    static View2 screen(ScreenType type) throws Exception {
        return PlanetSetupJobTest.screen(type);
    }

    static PressableButton button(View2 root, String label) {
        // A PressableButton matches when a TextLabel under it has exactly the given text. The
        // result is null when none does, and tapping null then fails.
        return GameDriver.find(root, PressableButton.class, b -> GameDriver.find(b, TextLabel.class, l -> label.equals(l.getText())) != null);
    }

    static boolean shows(View2 root, String text) {
        return GameDriver.find(root, TextLabel.class, l -> text.equals(l.getText())) != null;
    }

    /** A PRE_GAME button, then the screen it leads to. */
    static void open(String label, ScreenType type) throws Exception {
        GameDriver.tap(button(screen(ScreenType.PRE_GAME), label));
        GameDriver.waitForScreen(type);
    }

    /** The back button of a neighbour's top bar, then PRE_GAME. */
    static void back(ScreenType from) throws Exception {
        // The neighbour's top bar is its SoulGemPanel. The BackButton inside it returns to
        // PRE_GAME.
        SoulGemPanel bar = GameDriver.find(screen(from), SoulGemPanel.class, p -> true);
        GameDriver.tap(GameDriver.find(bar, BackButton.class, b -> true));
        GameDriver.waitForScreen(ScreenType.PRE_GAME);
    }

    /** Taps the picture of a tier slot (index from the left) and hands back the popup it opens. */
    private static IxtabexPopup openSlot(ScreenType type, int tier, int index) throws Exception {
        // The panel is chosen by its tier number, and its IxtabexSlot buttons are collected in
        // tree order, so index 0 is the leftmost.
        TierPanel panel = GameDriver.find(screen(type), TierPanel.class, t -> t.getTier() == tier);
        List<Button> slots = new ArrayList<>();
        GameDriver.find(panel, Button.class, b -> b.getClass().getSimpleName().equals("IxtabexSlot") && !slots.add(b));
        // The tap goes to the slot's first child, its picture, because that is what opens the
        // popup.
        GameDriver.tap(slots.get(index).getChildren().get(0));
        // The popup is fetched from the controller only after it holds the input.
        GameDriver.waitFor("the item popup", 10, () -> Gdx.input.getInputProcessor() instanceof IxtabexPopup);
        return GameDriver.onRenderThread(() -> (IxtabexPopup) PopupController.getInstance().getCurrentPopup());
    }

    private static int[] gems() throws Exception {
        // The order is soul, gaia, world, so index 0 is soul gems and index 1 is gaia gems.
        return GameDriver.onRenderThread(() -> new int[]{GemWallet.getInstance().getSoulGems(),
                GemWallet.getInstance().getGaiaGems(), GemWallet.getInstance().getWorldGems()});
    }

    /** The soul gem count in the top bar of a screen. */
    private static String barCount(ScreenType type) throws Exception {
        SoulGem gem = GameDriver.find(GameDriver.find(screen(type), SoulGemPanel.class, p -> true), SoulGem.class, g -> true);
        // The first TextLabel in the bar's SoulGem holds the count. It is trimmed so padding
        // around the number does not matter.
        return GameDriver.onRenderThread(() -> GameDriver.find(gem, TextLabel.class, l -> true).getText().trim());
    }

    static String banner() throws Exception {
        // getDeclaredField throws NoSuchFieldException if MessageBanner's field is renamed. The
        // text itself is read on the render thread.
        Field label = MessageBanner.class.getDeclaredField("textLabel");
        label.setAccessible(true);
        TextLabel text = (TextLabel) label.get(MessageBanner.getInstance());
        return GameDriver.onRenderThread(text::getText);
    }

    /** The job: a trait bought with soul gems is the tier's active one; then new game, the map. */
    @Test
    public void a_anItemBoughtWithGemsThenANewGameOnTheMap() throws Exception {
        toPreGame();
        assertTrue("the chosen pathogen heads the screen", shows(screen(ScreenType.PRE_GAME), StringConstants.textVirus));

        open(StringConstants.textTraits, ScreenType.SPECIAL_TRAITS);
        // The first trait of the current pathogen must report tier 10. The slot opened below is
        // the leftmost one on the tier 1 panel, and its popup must name this trait.
        Ixtabex trait = GameDriver.onRenderThread(() -> PathogenController.getInstance().getCurrentPathogen().getAllTrabilesForThisPathogen().get(0));
        assertEquals(10, trait.getTier());
        IxtabexPopup popup = openSlot(ScreenType.SPECIAL_TRAITS, 1, 0);
        assertTrue("the slot's item", shows(popup, trait.getDisplayName()));
        assertEquals("10", barCount(ScreenType.SPECIAL_TRAITS));
        GameDriver.tap(button(popup, StringConstants.textUnlock));
        // The purchase closes the popup, so no popup stays showing.
        assertFalse("one popup for one tap, closed", GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing()));
        assertTrue(GameDriver.onRenderThread(trait::isPurchased));
        assertTrue("bought, it is the tier's active item", GameDriver.onRenderThread(trait::isEnabled));
        // The bar read 10 before the purchase. Afterwards the wallet, the save and the bar all
        // read 0, and the save default of -1 makes a missing key fail.
        assertEquals(0, gems()[0]);
        assertEquals("stored", 0, (int) GameDriver.onRenderThread(() -> SaveManager.getInstance().getInt("soul_gems_pref", -1)));
        assertEquals("the bar shows what is left", "0", barCount(ScreenType.SPECIAL_TRAITS));
        back(ScreenType.SPECIAL_TRAITS);

        // Each neighbour only has to show at least one TierPanel before the back button returns to
        // PRE_GAME.
        for (ScreenType neighbour : new ScreenType[]{ScreenType.SPECIAL_ABILITIES, ScreenType.EASTER_EGGS}) {
            open(neighbour == ScreenType.SPECIAL_ABILITIES ? StringConstants.textSpecialAbilities : StringConstants.textEasterEggs, neighbour);
            assertNotNull("items in tiers", GameDriver.find(screen(neighbour), TierPanel.class, t -> true));
            back(neighbour);
        }
        open(StringConstants.textShop, ScreenType.SHOP);
        // The shop screen must contain a ConfirmButton.
        assertNotNull(GameDriver.find(screen(ScreenType.SHOP), ui.widget.ConfirmButton.class, b -> true));
        back(ScreenType.SHOP);

        GameDriver.tap(button(screen(ScreenType.PRE_GAME), StringConstants.textNewGame));
        GameDriver.waitForScreen(ScreenType.GAME_MAIN_MAP);
        // assertSame needs the same Area object, not only an equal one.
        assertSame(PlanetSetupJobTest.area("africa"), GameDriver.onRenderThread(() -> PlanetManager.getInstance().getCurrentPlanet().getCurrentArea()));
        // This player's copy of the trait, found by id, is enabled in the game that has started.
        assertTrue("the player plays with it", GameDriver.onRenderThread(() -> PlayerManager.getInstance().getThisPlayer().findIxtabex(trait.getId()).isEnabled()));
        PlanetSetupJobTest.closePopups();
    }

    /** Too few gems: a special ability costs gaia gems, and the player has none. */
    @Test
    public void b_tooFewGemsBuyNothing() throws Exception {
        toPreGame();
        // Read live, since test a has already spent the soul gems in this game.
        int[] before = gems();
        open(StringConstants.textSpecialAbilities, ScreenType.SPECIAL_ABILITIES);
        Ixtabex ability = GameDriver.onRenderThread(() -> {
            for (AbilityIxtabex a : IxtabexRegistry.getInstance().getAbilities()) {
                if (a.getAbilityType() == AbilityIxtabex.AbilityType.Special) {
                    return IxtabexRegistry.getInstance().findIxtabex(a.getId());
                }
            }
            return null;
        });
        // Precondition: the ability's getAttack() is above the gaia gem count, which is 0 for a
        // fresh player. The unlock below must therefore fail.
        assertTrue(ability.getAttack() > before[1]);
        IxtabexPopup popup = openSlot(ScreenType.SPECIAL_ABILITIES, 1, 0);
        assertTrue(shows(popup, ability.getDisplayName()));
        GameDriver.tap(button(popup, StringConstants.textUnlock));
        // The failure shows the insufficient-gems message in the banner.
        assertEquals("the game says so", StringConstants.textInsufficientGems, banner());
        assertFalse(GameDriver.onRenderThread(ability::isPurchased));
        assertEquals(before[0], gems()[0]);
        // The same popup instance stays current, so the player can back out of it.
        assertSame("the popup stays", popup, GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup()));
        // The popup left open is closed so the game ends the class with no popup showing.
        PlanetSetupJobTest.closePopups();
    }
}
