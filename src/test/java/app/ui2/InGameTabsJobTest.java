/*
 * Plays a single-player game on the Africa area through the headless game and checks the in-game
 * menu and its screens. The setup reuses other tests' steps to reach the map, picks Nigeria as
 * patient zero and keeps the player for all tests. Helpers find buttons by texture or by private
 * field names, tap them and wait for the screen change, always closing help pages first so a tap
 * reaches the intended view. Each test returns to GAME_MAIN_MAP, so the next one can open the menu
 * from the map, and energy is set just before a purchase to decide whether it succeeds.
 */
package app.ui2;

import static headless.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.telvorio.universepandemicee.models.networkobjects.Player;

import app.area.PlanetManager;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.IxtabexRegistry;
import app.core.PlayerManager;
import app.core.PopupController;
import app.hud.StackPanel;
import app.hud.UpgradeMenu;
import app.hud.WorldInfoPanel;
import app.screens.PlanetSetupJobTest;
import app.screens.PreGameJobTest;
import app.ui.Button;
import app.ui.Scene;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui3.MessageBanner;
import app.ui3.MusicPlayer;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.world.Country;
import headless.GameDriver;
import ixtabex.Ixtabex;
import ixtabex.IxtabexView;

/**
 * The in-game tabs of a single-player game on the earth's Africa area: the CharacterMenu opened
 * from the map's upgrade button, its tabs and back button, a trait evolved with energy (and one
 * that costs more than the player has), a world-wide ability used from its tab, and the country,
 * strains and world screens opened from the country panel and left by their back buttons.
 */
public class InGameTabsJobTest {

    /**
     * The player of this game, read once after the game starts and used by every test for its
     * energy and its items.
     */
    private static Player player;

    @BeforeClass
    public static void startGame() throws Exception {
        // From the start: the story, the earth, Africa, the virus, then PRE_GAME's new game.
        PlanetSetupJobTest.startGame();
        PreGameJobTest.toPreGame();
        // The PRE_GAME button whose label reads textNewGame starts the game.
        GameDriver.tap(GameDriver.find(screen(ScreenType.PRE_GAME), PressableButton.class,
                b -> GameDriver.find(b, TextLabel.class, l -> StringConstants.textNewGame.equals(l.getText())) != null));
        GameDriver.waitForScreen(ScreenType.GAME_MAIN_MAP);
        closeHelp();
        // Patient zero is picked only after this, so the player object is read while the game is
        // just starting.
        player = GameDriver.onRenderThread(() -> PlayerManager.getInstance().getThisPlayer());
        // Patient zero: a tap on Nigeria.
        GameDriver.tap(country("nigeria"));
        closeHelp();
    }

    @AfterClass
    public static void stopGame() throws Exception {
        GameDriver.stop();
    }

    private static void closeHelp() throws Exception {
        // Help pages can follow one another, so the loop keeps going until none is showing; each
        // pass waits until the popup owns the input, so the tap reaches its forward button and not
        // the map below.
        while (GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing())) {
            GameDriver.waitFor("the help page", 10, () -> Gdx.input.getInputProcessor() == PopupController.getInstance().getCurrentPopup());
            GameDriver.tap(GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup().getForwardButton()));
        }
    }

    private static Country country(String key) throws Exception {
        return GameDriver.onRenderThread(() -> GameWorld.getInstance().findCountry(key));
    }

    private static Scene screen(ScreenType type) throws Exception {
        return GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(type));
    }

    /** The button under root drawn with the given texture. */
    private static Button button(View2 root, String texture) {
        // Reads the private textureName field by reflection; a view without that field throws, and
        // that counts as no match instead of failing the search.
        return GameDriver.find(root, Button.class, b -> {
            try {
                return texture.equals(field(b, "textureName"));
            } catch (Exception e) {
                return false;
            }
        });
    }

    private static CharacterMenu menu() throws Exception {
        return GameDriver.onRenderThread(() -> MenuHolder.getInstance().getMenu());
    }

    /** The map's upgrade button: opens the menu on its remembered tab. */
    private static void openMenu() throws Exception {
        closeHelp();
        UpgradeMenu upgradeMenu = GameDriver.find(screen(ScreenType.GAME_MAIN_MAP), UpgradeMenu.class, v -> true);
        // The menu opens on whichever tab was last used, so the wait only checks that the map is
        // no longer current, not for a given screen.
        GameDriver.tap(button(upgradeMenu, "ui/upgrade_menu"));
        GameDriver.waitFor("the menu", 20, () -> ScreenManager.getInstance().getCurrentType() != ScreenType.GAME_MAIN_MAP);
        GameDriver.settle();
    }

    private static void tab(String name, ScreenType shown) throws Exception {
        closeHelp();
        // The tab buttons are private fields of the menu, fetched by name through reflection.
        GameDriver.tap((Button) field(menu(), name));
        GameDriver.waitForScreen(shown);
    }

    private static void backToMap() throws Exception {
        closeHelp();
        GameDriver.tap(button(menu(), "ui/back_button"));
        GameDriver.waitForScreen(ScreenType.GAME_MAIN_MAP);
    }

    /** Taps an item's icon on a tab, then the button of the tab's card, as a player buys it. */
    private static void buy(ScreenType tab, Ixtabex item) throws Exception {
        closeHelp();
        // The view comes from the registry by item id.
        GameDriver.tap(GameDriver.onRenderThread(() -> IxtabexRegistry.getInstance().findIxtabex(item.getId()).getView()));
        AbilityCard card = GameDriver.find(screen(tab), AbilityCard.class, v -> true);
        // The card's mainButton tries the purchase; whether it succeeds depends on the energy the
        // test set beforehand.
        GameDriver.tap((Button) field(card, "mainButton"));
    }

    @Test
    public void theMenuOpensFromTheMapItsTabsSwitchAndBackReturnsToTheMap() throws Exception {
        openMenu();
        tab("traitsButton", ScreenType.GAME_TRAITS);
        // isUpdatable serves as the sign that the menu is the active view.
        assertTrue("the menu is up", GameDriver.onRenderThread(() -> MenuHolder.getInstance().getMenu().isUpdatable()));

        tab("abilitiesButton", ScreenType.GAME_ABILITIES);
        TextLabel title = (TextLabel) field(menu(), "titleLabel");
        assertEquals("the menu names the tab", StringConstants.abilitiesTitle, GameDriver.onRenderThread(title::getText));
        tab("energyButton", ScreenType.GAME_ENERGY);
        // The energy tab must offer the booster with id E1.
        assertNotNull("the energy boosters are offered", GameDriver.find(screen(ScreenType.GAME_ENERGY), IxtabexView.class,
                v -> v.getIxtabex().getId().equals("E1")));
        tab("challengesButton", ScreenType.GAME_CHALLENGES);
        int missions = GameDriver.onRenderThread(() -> PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().getMissions().size);
        int[] rows = {0};
        // The predicate always returns false, so find visits every ChoiceRow and the counter ends
        // at the number of rows; with three missions, rows[0] ends at 3.
        GameDriver.find(screen(ScreenType.GAME_CHALLENGES), ChoiceRow.class, r -> ++rows[0] < 0);
        assertEquals("a row for each challenge of the area", missions, rows[0]);

        tab("playersButton", ScreenType.GAME_SCREEN_PLAYER_INFO);
        assertNotNull("the player is listed", GameDriver.find(screen(ScreenType.GAME_SCREEN_PLAYER_INFO), TextLabel.class,
                l -> player.getUsername().equals(l.getText())));

        backToMap();
        // The menu opens again on the tab it was left on.
        openMenu();
        // The menu was left on the players tab, so opening it again lands there.
        GameDriver.waitForScreen(ScreenType.GAME_SCREEN_PLAYER_INFO);
        // Switching back to traits before leaving means the next openMenu in this test class
        // reopens on traits.
        tab("traitsButton", ScreenType.GAME_TRAITS);
        backToMap();
    }

    private static Ixtabex availableTrait() throws Exception {
        return GameDriver.onRenderThread(() -> {
            // One of the starting traits, which the traits tab offers from the start.
            for (String id : IxtabexRegistry.getInstance().getDefaultIds()) {
                Ixtabex trait = player.findIxtabex(id);
                if (trait.getType() == Ixtabex.IxtabexType.TRAIT && trait.isSelectable() && !trait.isActivated() && trait.getLevel() > 0) {
                    return trait;
                }
            }
            return null;
        });
    }

    @Test
    public void aTraitIsEvolvedWithEnergy() throws Exception {
        Ixtabex trait = availableTrait();
        assertNotNull("a trait can be evolved at the start", trait);
        // Five more than the cost is enough to buy it once.
        GameDriver.run(() -> player.setCurrentEnergy(trait.getCost() + 5));
        openMenu();
        tab("traitsButton", ScreenType.GAME_TRAITS);

        buy(ScreenType.GAME_TRAITS, trait);
        assertTrue("evolved", GameDriver.onRenderThread(trait::isActivated));
        // After paying, energy is below the cost: with a cost of 10, 15 falls to 5, which is less
        // than 10.
        assertTrue("its cost paid", GameDriver.onRenderThread(player::getCurrentEnergy) < trait.getCost());
        backToMap();
    }

    @Test
    public void aTraitCostingMoreThanTheEnergyIsNotEvolved() throws Exception {
        Ixtabex trait = availableTrait();
        // One short of the cost, so the purchase must fail.
        GameDriver.run(() -> player.setCurrentEnergy(trait.getCost() - 1));
        openMenu();
        tab("traitsButton", ScreenType.GAME_TRAITS);

        buy(ScreenType.GAME_TRAITS, trait);
        assertFalse("not evolved", GameDriver.onRenderThread(trait::isActivated));
        // Using >= allows energy to have grown meanwhile; paying the cost would have put it below
        // cost minus 1.
        assertTrue("no energy taken", GameDriver.onRenderThread(player::getCurrentEnergy) >= trait.getCost() - 1);
        // The failed purchase is told through MessageBanner's private label.
        TextLabel banner = (TextLabel) field(MessageBanner.getInstance(), "textLabel");
        assertEquals("the game says so", StringConstants.textPurchaseFailed, GameDriver.onRenderThread(banner::getText));
        backToMap();
    }

    @Test
    public void aWorldWideAbilityIsUsedFromItsTab() throws Exception {
        // Quantum bank hack (A3): no country to pick; every country's awareness falls by 0.13.
        Ixtabex hack = GameDriver.onRenderThread(() -> player.findIxtabex("A3"));
        Country kenya = country("kenya");
        // Adding the difference sets Kenya's awareness to 0.5 whatever it was; the value is read
        // back, so the expectation starts from what the country actually holds.
        float awareness = GameDriver.onRenderThread(() -> {
            kenya.addAwareness(0.5f - kenya.getAwareness());
            player.setCurrentEnergy(hack.getCost() + 5);
            return kenya.getAwareness();
        });
        openMenu();
        tab("abilitiesButton", ScreenType.GAME_ABILITIES);

        buy(ScreenType.GAME_ABILITIES, hack);
        assertTrue("in use", GameDriver.onRenderThread(hack::isActivated));
        assertTrue("its cost paid", GameDriver.onRenderThread(player::getCurrentEnergy) < hack.getCost());
        // From 0.5 the expected value is 0.37, and anything from 0.35 to 0.39 passes.
        assertEquals(awareness - 0.13f, GameDriver.onRenderThread(kenya::getAwareness), 0.02f);
        // PowerManager shows it on the map's stack of abilities in use.
        StackPanel stack = GameDriver.onRenderThread(() -> GameWorld.getInstance().getAbilitiesScreen());
        // The stack icon's text begins with the ability's display name.
        assertNotNull("shown on the map", GameDriver.find(stack, StackPanel.StackIcon.class,
                icon -> icon.getText().startsWith(hack.getDisplayName())));
        backToMap();
    }

    @Test
    public void aCountryAbilityGoesBackToTheMapToPickItsCountry() throws Exception {
        // Artificial thunder storms (A1): the map asks for a country, and the storm hits the one
        // tapped.
        Ixtabex storms = GameDriver.onRenderThread(() -> player.findIxtabex("A1"));
        GameDriver.run(() -> player.setCurrentEnergy(storms.getCost() + 5));
        openMenu();
        tab("abilitiesButton", ScreenType.GAME_ABILITIES);

        buy(ScreenType.GAME_ABILITIES, storms);
        // The cost is paid at purchase time, before any country is picked.
        assertTrue("its cost paid", GameDriver.onRenderThread(player::getCurrentEnergy) < storms.getCost());
        // This ability sends the player back to the map, where the next tap chooses the country.
        GameDriver.waitForScreen(ScreenType.GAME_MAIN_MAP);
        closeHelp();
        Country kenya = country("kenya");
        GameDriver.tap(kenya);
        StackPanel stack = GameDriver.onRenderThread(() -> GameWorld.getInstance().getAbilitiesScreen());
        // The icon text expected for the storm: textThunderStorms, then textEventOnCountry, then
        // the country's name.
        String told = StringConstants.textThunderStorms + " " + StringConstants.textEventOnCountry + " " + kenya.getName();
        GameDriver.waitFor("the storm over Kenya", 10, () -> GameDriver.find(stack, StackPanel.StackIcon.class,
                icon -> icon.getText().startsWith(told)) != null);
    }

    /** The country panel's button with a country selected, then the strains button. */
    @Test
    public void aSelectedCountryOpensItsScreenAndItsStrains() throws Exception {
        closeHelp();
        Country nigeria = country("nigeria");
        // Tapping Nigeria selects it, so the panel's question-mark button opens the country screen
        // rather than the world screen.
        GameDriver.tap(nigeria);
        WorldInfoPanel panel = GameDriver.find(screen(ScreenType.GAME_MAIN_MAP), WorldInfoPanel.class, v -> true);
        GameDriver.tap(button(panel, "ui/question_mark_button"));
        GameDriver.waitForScreen(ScreenType.GAME_COUNTRY);
        // The country screen must hold Nigeria as its selectedCity.
        assertEquals(nigeria, field(screen(ScreenType.GAME_COUNTRY), "selectedCity"));

        // The country screen's only PressableButton opens the strains.
        GameDriver.tap(GameDriver.find(screen(ScreenType.GAME_COUNTRY), PressableButton.class, v -> true));
        GameDriver.waitForScreen(ScreenType.GAME_STRAINS);
        // The header is a private headerLabel whose own private label holds the text, reached
        // through two reflective reads.
        TextLabel header = (TextLabel) field(field(screen(ScreenType.GAME_STRAINS), "headerLabel"), "label");
        assertTrue(GameDriver.onRenderThread(header::getText).startsWith(nigeria.getName()));
        // Infected there: the bars show the strain (half the infectability fills the first bar).
        ProgressBar bar = (ProgressBar) field(screen(ScreenType.GAME_STRAINS), "infectabilityBar");
        // The fill fraction is the barFill width over the barBackground width; the expected value
        // is half the current infectability, so an infectability of 0.6 should fill 0.3 of the
        // bar.
        float[] fill = GameDriver.onRenderThread(() -> {
            View2 inner = (View2) field(bar, "barBackground");
            return new float[]{((Rectangle) field(bar, "barFill")).getWidth() / inner.getWidth2(),
                    nigeria.getCurrentPlayerObject().getPathogenStrainStats().getCurrentInfectability() / 2f};
        });
        // Nigeria is patient zero, so it must be infected for the bar comparison to mean anything.
        assertTrue("infected", fill[1] > 0);
        assertEquals(fill[1], fill[0], 0.001f);

        // Their bars' back buttons: the strains back to the country, the country back to the map,
        // where the game goes on, with the game music.
        GameDriver.tap(GameDriver.find(screen(ScreenType.GAME_STRAINS), BackButton.class, v -> true));
        GameDriver.waitForScreen(ScreenType.GAME_COUNTRY);
        GameDriver.tap(GameDriver.find(screen(ScreenType.GAME_COUNTRY), BackButton.class, v -> true));
        GameDriver.waitForScreen(ScreenType.GAME_MAIN_MAP);
        // Polls up to 100 times with 200 ms sleeps until the day counter moves past its value at
        // the return to the map, closing any help page that appears meanwhile.
        long day = days();
        for (int i = 0; i < 100 && days() <= day; i++) {
            closeHelp();
            Thread.sleep(200);
        }
        assertTrue("the game goes on", days() > day);
        // Back on the map, the music is no longer in menu mode.
        assertFalse("the game music plays", GameDriver.onRenderThread(() -> MusicPlayer.getInstance().isMenuMode()));

        // The country screen dropped the selection; the panel is back and opens the world's screen.
        Button worldButton = button(panel, "ui/question_mark_button");
        // A center above zero means the panel's button is back on screen after the country screen.
        assertTrue("the panel is back on screen", GameDriver.onRenderThread(worldButton::getCenterY) > 0);
        closeHelp();
        // No country is selected any more, so this tap opens the world info screen.
        GameDriver.tap(worldButton);
        GameDriver.waitForScreen(ScreenType.GAME_WORLD_INFO);
        GameDriver.tap(button(screen(ScreenType.GAME_WORLD_INFO), "ui/back_button"));
        GameDriver.waitForScreen(ScreenType.GAME_MAIN_MAP);
    }

    private static long days() throws Exception {
        return GameDriver.onRenderThread(() -> GameWorld.getInstance().getMoveController().getDaysSinceStart());
    }

    /** The country panel's button with no country selected (a tap on the sea): the world's rankings. */
    @Test
    public void theWorldScreenRanksTheCountries() throws Exception {
        closeHelp();
        Country egypt = country("egypt");
        // Half of Egypt's population infected gives it far more infected than the rest of this
        // early game.
        GameDriver.run(() -> egypt.getCurrentPlayerObject().setCurrentInfectedAmount(egypt.getPopulation() / 2));
        GameDriver.tap(country("nigeria"));
        closeHelp();
        // This tap on the sea clears the Nigeria selection, so the panel's button opens the world
        // screen and not a country.
        GameDriver.tapAt(768, 288);
        closeHelp();
        WorldInfoPanel panel = GameDriver.find(screen(ScreenType.GAME_MAIN_MAP), WorldInfoPanel.class, v -> true);
        GameDriver.tap(button(panel, "ui/question_mark_button"));
        GameDriver.waitForScreen(ScreenType.GAME_WORLD_INFO);
        // infectedLabels is private; its first label holds the top country of the ranking.
        TextLabel[] infected = (TextLabel[]) field(screen(ScreenType.GAME_WORLD_INFO), "infectedLabels");
        String[] top = GameDriver.onRenderThread(() -> {
            // A linear search for the most infected country; on a tie the first one found stays.
            Country most = GameWorld.getInstance().getCountries().first();
            for (Country c : GameWorld.getInstance().getCountries()) {
                if (c.getTotalInfected() > most.getTotalInfected()) {
                    most = c;
                }
            }
            return new String[]{infected[0].getText(), most.getName()};
        });
        // The first ranked label must begin with that country's name.
        assertTrue(top[0] + " leads, not " + top[1], top[0].startsWith(top[1]));

        GameDriver.tap(button(screen(ScreenType.GAME_WORLD_INFO), "ui/back_button"));
        GameDriver.waitForScreen(ScreenType.GAME_MAIN_MAP);
    }
}
