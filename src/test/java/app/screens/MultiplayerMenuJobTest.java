/*
 * Tests MP_MAIN's tiles and the screens they lead to, the search popup, the chat room, the desktop
 * user chooser and the invite screen, all against the test network services. startGame creates the
 * user "zara" with the clan "Zeds", which the ranks, search and profile checks look for. The
 * @Before step signs in ME and enters MP_MAIN only when the game is not already there. Every test
 * returns to MP_MAIN through back, so the next test starts on the menu. screen is used outside
 * conditions and screen2 inside waitFor conditions.
 */
package app.screens;

import static app.screens.MultiplayerSteps.screen;
import static app.screens.MultiplayerSteps.shows;
import static app.screens.MultiplayerSteps.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.networkobjects.NetworkDriver;

import app.challenge.StringConstants;
import app.core.IxtabexRegistry;
import app.core.PlayerManager;
import app.core.PopupController;
import app.core.SaveManager;
import app.core.UserIdentity;
import app.ui.Button;
import app.ui.MessageBox;
import app.ui.ScrollPanel;
import app.ui.View2;
import app.ui2.BackButton;
import app.ui2.SoulGem;
import app.ui2.TierPanel;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;
import ixtabex.Ixtabex;

/**
 * Job 15: MP_MAIN and its tiles (powers bought, ranks, profile, ...), the search popup, the chat
 * room and the users online, against the stand-ins; and job 19: the desktop user chooser and the invite screen.
 */
public class MultiplayerMenuJobTest {
    private static final String ME = "menuuser";

    @BeforeClass
    public static void startGame() throws Exception {
        NetworkDriver.start();
        // The id returned for the new user names the clan's founder in the next call.
        String zara = MultiplayerSteps.api("/createorgetusername/", "username", "zara").getString("userid");
        MultiplayerSteps.api("/clan/newClan/" + zara, "clanname", "Zeds");
    }

    @AfterClass
    public static void stopGame() throws Exception {
        NetworkDriver.stop();
    }

    @Before
    public void signedInOnTheMenu() throws Exception {
        MultiplayerSteps.closePopups();
        NetworkDriver.signIn(ME);
        // The menu is entered only on the first test or after a test left it; the gem-layout check
        // runs on that entry.
        if (GameDriver.currentType() != ScreenType.MP_MAIN) {
            MultiplayerSteps.enterMultiplayer();
            GameDriver.waitForScreen(ScreenType.MP_MAIN);
            MultiplayerSteps.closePopups();
            // The top bar's gem counts stand clear of its back button.
            View2 menu = screen(ScreenType.MP_MAIN);
            assertTrue(GameDriver.onRenderThread(() -> GameDriver.find(menu, SoulGem.class, g -> true).getX()
                    > GameDriver.find(menu, BackButton.class, b -> true).getRight()));
        }
    }

    /**
     * Every screen tested here returns straight to MP_MAIN, which this waits for.
     */
    private static void back(ScreenType from) throws Exception {
        GameDriver.tap(GameDriver.find(screen(from), BackButton.class, b -> true));
        GameDriver.waitForScreen(ScreenType.MP_MAIN);
    }

    private static void open(String tileTitle, ScreenType to) throws Exception {
        GameDriver.tap(tile(screen(ScreenType.MP_MAIN), tileTitle));
        GameDriver.waitForScreen(to);
        // Popups shown on arrival are closed so the next taps reach the screen.
        MultiplayerSteps.closePopups();
    }

    @Test
    public void tilesLeadToTheirScreensAndBack() throws Exception {
        View2 menu = screen(ScreenType.MP_MAIN);
        // Expects the count 1: only this test's signed-in user is connected to the chat socket.
        GameDriver.waitFor("the users online", 20, () -> shows(menu, StringConstants.textZ8 + " : 1"));

        open(StringConstants.textC7, ScreenType.MP_POWERS_UPGRADES);
        back(ScreenType.MP_POWERS_UPGRADES);
        open(StringConstants.textE7, ScreenType.MP_HOST_FIND);
        // The same MP_HOST_FIND is reached from two tiles; the mode set by the tile tells them
        // apart, CASUAL here and RANKED below.
        assertEquals(PlayerManager.GameMode.CASUAL, PlayerManager.getInstance().getMode());
        back(ScreenType.MP_HOST_FIND);
        open(StringConstants.textD7, ScreenType.MP_HOST_FIND);
        assertEquals(PlayerManager.GameMode.RANKED, PlayerManager.getInstance().getMode());
        back(ScreenType.MP_HOST_FIND);
        open(StringConstants.textF7, ScreenType.MP_RANKS);
        // "zara" exists from startGame, so the ranks list has at least that player.
        GameDriver.waitFor("the ranked players", 20, () -> shows(screen2(ScreenType.MP_RANKS), "zara"));
        back(ScreenType.MP_RANKS);
        open(StringConstants.textf8, ScreenType.MP_MAKE_A_CLAN);
        back(ScreenType.MP_MAKE_A_CLAN);
        open(StringConstants.textI7, ScreenType.MP_PROFILE_SCREEN);
        GameDriver.waitFor("the profile", 20, () -> shows(screen2(ScreenType.MP_PROFILE_SCREEN), ME));
        back(ScreenType.MP_PROFILE_SCREEN);
    }

    @Test
    public void searchOpensAPlayersProfileOrAClan() throws Exception {
        search("zara");
        GameDriver.waitForScreen(ScreenType.MP_PROFILE_SCREEN);
        // Waiting for "Zeds" shows the profile loaded zara's clan, not only her name.
        GameDriver.waitFor("zara's profile", 20, () -> shows(screen2(ScreenType.MP_PROFILE_SCREEN), "Zeds"));
        // Her clan, then her again from its members: back from there leaves the circle for MP_MAIN.
        GameDriver.tap(GameDriver.onRenderThread(() -> GameDriver.find(screen2(ScreenType.MP_PROFILE_SCREEN),
                PlayerProfileScreen.StatLine.class, l -> shows(l, "Zeds")).getInfoButton()));
        GameDriver.waitForScreen(ScreenType.MP_VIEW_CLAN);
        GameDriver.waitFor("the clan's members", 20, () -> shows(screen2(ScreenType.MP_VIEW_CLAN), "zara"));
        GameDriver.tap(GameDriver.onRenderThread(() -> GameDriver.find(screen2(ScreenType.MP_VIEW_CLAN),
                PlayerProfileScreen.ListRow.class, l -> shows(l, "zara")).getInfoButton()));
        GameDriver.waitForScreen(ScreenType.MP_PROFILE_SCREEN);
        // Per the comment above, one back press from this second profile returns to MP_MAIN.
        back(ScreenType.MP_PROFILE_SCREEN);
        search("Zeds");
        GameDriver.waitForScreen(ScreenType.MP_VIEW_CLAN);
        GameDriver.waitFor("the clan", 20, () -> shows(screen2(ScreenType.MP_VIEW_CLAN), "zara"));
        back(ScreenType.MP_VIEW_CLAN);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowEmptiedByANarrowerSearchPicksNothing() throws Exception {
        GameDriver.tap(tile(screen(ScreenType.MP_MAIN), StringConstants.textu8));
        View2 search = MultiplayerSteps.popup("MP Search");
        MessageBox field = GameDriver.find(search, MessageBox.class, f -> true);
        // "z" matches both the clan Zeds and the user zara.
        GameDriver.type(field, "z");
        GameDriver.waitFor("Zeds and zara", 20, () -> shows(search, "Zeds") && shows(search, "zara"));
        // Past the popup's 250 ms between two searches.
        Thread.sleep(300);
        // The field now holds "za", which matches zara but not Zeds, so the list shrinks to one
        // row.
        GameDriver.type(field, "a");
        GameDriver.waitFor("zara alone", 20, () -> shows(search, "zara") && !shows(search, "Zeds"));
        // The second row showed zara before and shows nothing now.
        GameDriver.tap(((Array<Button>) GameDriver.field(search, "rows")).get(1));
        // The empty row must pick nothing: the same search popup is still the one shown.
        assertTrue(GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing()
                && PopupController.getInstance().getCurrentPopup() == search));
        MultiplayerSteps.closePopups();
    }

    private static void search(String name) throws Exception {
        GameDriver.tap(tile(screen(ScreenType.MP_MAIN), StringConstants.textu8));
        MultiplayerSteps.pickInSearch(name);
    }

    @Test
    public void powerBoughtWithGemsIsShownOnTheProfile() throws Exception {
        open(StringConstants.textC7, ScreenType.MP_POWERS_UPGRADES);
        View2 powers = screen(ScreenType.MP_POWERS_UPGRADES);
        List<Button> slots = new ArrayList<>();
        // The predicate always returns false, so find visits every button in the tier-1 panel and
        // the IxtabexSlot ones are collected in visiting order.
        GameDriver.find(GameDriver.find(powers, TierPanel.class, t -> t.getTier() == 1), Button.class, b -> {
            if (b.getClass().getSimpleName().equals("IxtabexSlot")) slots.add(b);
            return false;
        });
        // Finds the first power with no attack; the index is used into both slots and
        // getAllTrabiles, pairing them by position.
        int slot = 0;
        Array<Ixtabex> all = GameDriver.onRenderThread(() -> IxtabexRegistry.getInstance().getAllTrabiles());
        while (all.get(slot).getAttack() > 0) {
            slot++;
        }
        Ixtabex power = all.get(slot);
        Button picture = slots.get(slot);
        // The tap goes to the slot's inner button rather than to the slot itself.
        GameDriver.tap(GameDriver.find(picture, Button.class, b -> b != picture));
        GameDriver.tap(MultiplayerSteps.button(MultiplayerSteps.popup("Ixtabex popup"), StringConstants.textUnlock));
        // Unlocking both buys and enables the power.
        assertTrue(GameDriver.onRenderThread(() -> power.isPurchased() && power.isEnabled()));
        back(ScreenType.MP_POWERS_UPGRADES);
        // Leaving the screen sent the powers through the socket.
        GameDriver.waitFor("the powers at the server", 20, () -> {
            try {
                // The server's powers array must hold the power's id as a quoted string.
                return MultiplayerSteps.api("/getUserProfile/" + ME).getJSONArray("powers").toString().contains("\"" + power.getId() + "\"");
            } catch (Exception e) {
                // The condition lambda cannot throw a checked exception, so a failed call is
                // rethrown as an AssertionError.
                throw new AssertionError(e);
            }
        });

        open(StringConstants.textI7, ScreenType.MP_PROFILE_SCREEN);
        GameDriver.waitFor("the power on the profile", 20, () -> shows(screen2(ScreenType.MP_PROFILE_SCREEN), power.getDisplayName()));
        back(ScreenType.MP_PROFILE_SCREEN);
    }

    @Test
    public void lineSentInTheChatRoomIsShownThere() throws Exception {
        open(StringConstants.textX8, ScreenType.MP_CHAT_ROOM);
        View2 chat = screen(ScreenType.MP_CHAT_ROOM);
        ScrollPanel log = GameDriver.find(chat, ScrollPanel.class, p -> true);
        GameDriver.type(GameDriver.find(chat, MessageBox.class, f -> true), "hello room");
        // Exactly one line in the log, the one just typed.
        GameDriver.waitFor("the line in the room", 20, () -> log.getItems() != null && log.getItems().size == 1);
        back(ScreenType.MP_CHAT_ROOM);
    }

    @Test
    public void desktopUserChooserLogsInAndInviteScreenGoesBack() throws Exception {
        // A desktop without an account: the game reports a desktop, not the headless backend.
        Application headless = Gdx.app;
        // Clears the saved server id and swaps Gdx.app for a proxy that answers getType with
        // Desktop and passes every other call to the headless app. This is done on the game
        // thread.
        GameDriver.run(() -> {
            SaveManager.getInstance().putInMemory("user_sever_id_key", "");
            Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
                    (proxy, method, args) -> method.getName().equals("getType") ? Application.ApplicationType.Desktop : method.invoke(headless, args));
        });
        try {
            MultiplayerSteps.enterMultiplayer();
            GameDriver.waitForScreen(ScreenType.MP_DESKTOP_USER_CHOOSER);
            View2 chooser = screen(ScreenType.MP_DESKTOP_USER_CHOOSER);
            GameDriver.type(GameDriver.find(chooser, MessageBox.class, f -> true), "desk01");
            GameDriver.tap(MultiplayerSteps.button(chooser, StringConstants.textLogin));
            GameDriver.waitForScreen(ScreenType.MP_MAIN);
        } finally {
            // Restored in finally so a failed chooser step does not leave later tests on the
            // proxy.
            GameDriver.run(() -> Gdx.app = headless);
        }
        assertEquals("desk01", GameDriver.onRenderThread(() -> UserIdentity.getInstance().getUsername()));
        // The id is the one the server gave: the server knows the user by it.
        assertEquals("desk01", MultiplayerSteps.api("/createorgetusername/" + GameDriver.onRenderThread(() -> UserIdentity.getInstance().getServerId())).optString("username"));

        // Nothing in the game leads to the invite screen; it is shown as MP_MAIN's neighbour.
        GameDriver.run(() -> ScreenManager.getInstance().transitionTo(ScreenType.MP_INVITE_FRIENDS, ScreenManager.TransitionType.MOVE_DOWN));
        GameDriver.waitForScreen(ScreenType.MP_INVITE_FRIENDS);
        back(ScreenType.MP_INVITE_FRIENDS);
    }

    /** The screen, read on the render thread (for conditions that already run there). */
    private static View2 screen2(ScreenType type) {
        return ScreenManager.getInstance().getScreen(type);
    }
}
