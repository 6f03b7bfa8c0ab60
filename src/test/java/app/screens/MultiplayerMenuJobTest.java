package app.screens;

import static app.screens.MultiplayerSteps.screen;
import static app.screens.MultiplayerSteps.shows;
import static app.screens.MultiplayerSteps.tile;
import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.telvorio.universepandemicee.models.networkobjects.NetworkDriver;

import app.challenge.StringConstants;
import app.core.PlayerManager;
import app.core.UserIdentity;
import app.ui.Button;
import app.ui.MessageBox;
import app.ui.ScrollPanel;
import app.ui.View2;
import app.ui2.BackButton;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;

/**
 * Job 15: MP_MAIN and its tiles, the search popup, the chat room and the users online, against
 * the stand-ins; and job 19: the desktop user chooser and the invite screen.
 */
public class MultiplayerMenuJobTest {
    private static final String ME = "menuuser";

    @BeforeClass
    public static void startGame() throws Exception {
        NetworkDriver.start();
        MultiplayerSteps.api("/createorgetusername/", "username", "zara");
    }

    @AfterClass
    public static void stopGame() throws Exception {
        NetworkDriver.stop();
    }

    @Before
    public void signedInOnTheMenu() throws Exception {
        MultiplayerSteps.closePopups();
        NetworkDriver.signIn(ME);
        if (GameDriver.currentType() != ScreenType.MP_MAIN) {
            MultiplayerSteps.enterMultiplayer();
            GameDriver.waitForScreen(ScreenType.MP_MAIN);
            MultiplayerSteps.closePopups();
        }
    }

    private static void back(ScreenType from) throws Exception {
        GameDriver.tap(GameDriver.find(screen(from), BackButton.class, b -> true));
        GameDriver.waitForScreen(ScreenType.MP_MAIN);
    }

    private static void open(String tileTitle, ScreenType to) throws Exception {
        GameDriver.tap(tile(screen(ScreenType.MP_MAIN), tileTitle));
        GameDriver.waitForScreen(to);
        MultiplayerSteps.closePopups();
    }

    @Test
    public void tilesLeadToTheirScreensAndBack() throws Exception {
        View2 menu = screen(ScreenType.MP_MAIN);
        GameDriver.waitFor("the users online", 20, () -> shows(menu, StringConstants.textZ8 + " : 1"));

        open(StringConstants.textC7, ScreenType.MP_POWERS_UPGRADES);
        back(ScreenType.MP_POWERS_UPGRADES);
        open(StringConstants.textE7, ScreenType.MP_HOST_FIND);
        assertEquals(PlayerManager.GameMode.CASUAL, PlayerManager.getInstance().getMode());
        back(ScreenType.MP_HOST_FIND);
        open(StringConstants.textD7, ScreenType.MP_HOST_FIND);
        assertEquals(PlayerManager.GameMode.RANKED, PlayerManager.getInstance().getMode());
        back(ScreenType.MP_HOST_FIND);
        open(StringConstants.textF7, ScreenType.MP_RANKS);
        GameDriver.waitFor("the ranked players", 20, () -> shows(screen2(ScreenType.MP_RANKS), "zara"));
        back(ScreenType.MP_RANKS);
        open(StringConstants.textf8, ScreenType.MP_MAKE_A_CLAN);
        back(ScreenType.MP_MAKE_A_CLAN);
        open(StringConstants.textI7, ScreenType.MP_PROFILE_SCREEN);
        GameDriver.waitFor("the profile", 20, () -> shows(screen2(ScreenType.MP_PROFILE_SCREEN), ME));
        back(ScreenType.MP_PROFILE_SCREEN);
    }

    @Test
    public void searchFindsAPlayerAndOpensTheirProfile() throws Exception {
        GameDriver.tap(tile(screen(ScreenType.MP_MAIN), StringConstants.textu8));
        View2 search = MultiplayerSteps.popup("MP Search");
        GameDriver.type(GameDriver.find(search, MessageBox.class, f -> true), "z");
        GameDriver.waitFor("the search result", 20, () -> GameDriver.find(search, Button.class,
                r -> r.getClass().getSimpleName().equals("SearchRow") && shows(r, "zara")) != null);
        GameDriver.tap(GameDriver.onRenderThread(() -> GameDriver.find(search, Button.class,
                r -> r.getClass().getSimpleName().equals("SearchRow") && shows(r, "zara"))));
        GameDriver.waitForScreen(ScreenType.MP_PROFILE_SCREEN);
        GameDriver.waitFor("zara's profile", 20, () -> shows(screen2(ScreenType.MP_PROFILE_SCREEN), "zara"));
        back(ScreenType.MP_PROFILE_SCREEN);
    }

    @Test
    public void lineSentInTheChatRoomIsShownThere() throws Exception {
        open(StringConstants.textX8, ScreenType.MP_CHAT_ROOM);
        View2 chat = screen(ScreenType.MP_CHAT_ROOM);
        ScrollPanel log = GameDriver.find(chat, ScrollPanel.class, p -> true);
        GameDriver.type(GameDriver.find(chat, MessageBox.class, f -> true), "hello room");
        GameDriver.waitFor("the line in the room", 20, () -> log.getItems() != null && log.getItems().size == 1);
        back(ScreenType.MP_CHAT_ROOM);
    }

    @Test
    public void desktopUserChooserLogsInAndInviteScreenGoesBack() throws Exception {
        GameDriver.run(() -> ScreenManager.getInstance().transitionTo(ScreenType.MP_DESKTOP_USER_CHOOSER, ScreenManager.TransitionType.MOVE_UP));
        GameDriver.waitForScreen(ScreenType.MP_DESKTOP_USER_CHOOSER);
        View2 chooser = screen(ScreenType.MP_DESKTOP_USER_CHOOSER);
        GameDriver.type(GameDriver.find(chooser, MessageBox.class, f -> true), "desk01");
        GameDriver.tap(MultiplayerSteps.button(chooser, StringConstants.textLogin));
        GameDriver.waitForScreen(ScreenType.MP_MAIN);
        assertEquals("desk01", GameDriver.onRenderThread(() -> UserIdentity.getInstance().getUsername()));

        GameDriver.run(() -> ScreenManager.getInstance().transitionTo(ScreenType.MP_INVITE_FRIENDS, ScreenManager.TransitionType.MOVE_DOWN));
        GameDriver.waitForScreen(ScreenType.MP_INVITE_FRIENDS);
        back(ScreenType.MP_INVITE_FRIENDS);
    }

    /** The screen, read on the render thread (for conditions that already run there). */
    private static View2 screen2(ScreenType type) {
        return ScreenManager.getInstance().getScreen(type);
    }
}
