/*
 * Drives the multiplayer clan screens headlessly. NetworkDriver runs the server side and signs
 * accounts in, while api calls act for the other players (founding clans, answering invitations,
 * kicking). Each test signs in as its own account, clears the cached identity and enters MP_MAIN.
 * It then taps tiles and buttons found by label and waits, with time limits, for server data to
 * show on screen. State lasts across tests: the Lions clan made at start is found by the ranks
 * test and blocks a name in the refusal test. The @Before step brings every test back to STORY
 * first.
 */
package app.screens;

import static app.screens.MultiplayerSteps.api;
import static app.screens.MultiplayerSteps.button;
import static app.screens.MultiplayerSteps.screen;
import static app.screens.MultiplayerSteps.shows;
import static app.screens.MultiplayerSteps.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.telvorio.universepandemicee.models.networkobjects.NetworkDriver;

import app.challenge.StringConstants;
import app.core.UserIdentity;
import app.ui.Button;
import app.ui.MessageBox;
import app.ui.View2;
import app.ui2.BackButton;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;

/**
 * Job 16: clans, from MP_MAIN's clan tile, against the API stand-in; the other players are
 * accounts that the test drives through the API as their games would.
 */
public class ClanJobTest {

    @BeforeClass
    public static void startGame() throws Exception {
        NetworkDriver.start();
        // rex founds Lions before any test, so the ranks list has a clan to open and the name
        // Lions is already held.
        api("/clan/newClan/" + userId("rex"), "clanname", "Lions");
    }

    @AfterClass
    public static void stopGame() throws Exception {
        NetworkDriver.stop();
    }

    @Before
    public void onTheMenu() throws Exception {
        // Starting each test on STORY with no popup means enterMultiplayer always begins from the
        // same screen, whatever the previous test left.
        MultiplayerSteps.closePopups();
        if (GameDriver.currentType() != ScreenType.STORY) {
            GameDriver.run(() -> ScreenManager.getInstance().transitionTo(ScreenType.STORY, ScreenManager.TransitionType.MOVE_DOWN));
            GameDriver.waitForScreen(ScreenType.STORY);
        }
    }

    /** Into MP_MAIN as the account that NetworkDriver signed in last. */
    private static void enter() throws Exception {
        // Cleared so MP_MAIN works as the account NetworkDriver just signed in, not the previous
        // test's user.
        GameDriver.run(() -> UserIdentity.getInstance().clearIdentity());
        MultiplayerSteps.enterMultiplayer();
        GameDriver.waitForScreen(ScreenType.MP_MAIN);
    }

    /** Into MP_MAIN as the account, then through the tile with the label to its screen. */
    private static void enterAndOpen(String username, String label, ScreenType next) throws Exception {
        NetworkDriver.signIn(username);
        enter();
        MultiplayerSteps.closePopups();
        GameDriver.tap(tile(screen(ScreenType.MP_MAIN), label));
        GameDriver.waitForScreen(next);
    }

    private static String userId(String username) throws Exception {
        // Returns the userid the API gives for the name; used for accounts that act only through
        // the API.
        return api("/createorgetusername/", "username", username).getString("userid");
    }

    @Test
    public void foundAClanInviteAMemberKickThemAndLeave() throws Exception {
        String kim = userId("kim");
        enterAndOpen("founder", StringConstants.textf8, ScreenType.MP_MAKE_A_CLAN);
        View2 create = screen(ScreenType.MP_MAKE_A_CLAN);
        // The first MessageBox on the screen is taken as the clan name field.
        GameDriver.type(GameDriver.find(create, MessageBox.class, f -> true), "Wolves");
        GameDriver.tap(button(create, StringConstants.textt7));
        GameDriver.waitForScreen(ScreenType.MP_VIEW_CLAN);
        // Both the clan name and the founder must show, which needs the server's reply to reach
        // the screen.
        GameDriver.waitFor("the clan", 20, () -> shows(screen2(), "Wolves") && shows(screen2(), "founder"));

        GameDriver.tap(button(screen(ScreenType.MP_VIEW_CLAN), StringConstants.inviteText));
        MultiplayerSteps.pickInSearch("kim");
        // kim's side is played through the API. The test polls until the server holds kim's
        // invitation to Wolves, then answers yes as kim's game would.
        GameDriver.waitFor("kim's invitation", 20, () -> api2("/clan/checkInvitation/" + kim).optString("clanName").equals("Wolves"));
        api("/clan/userInvitationResponse/" + kim, "reply", "yes");
        // Reopened so the clan's profile is asked for again and can list kim.
        reopenClan();
        GameDriver.waitFor("kim in the clan", 20, () -> shows(screen2(), "kim"));

        // kim's info button is kept before the kick so the test can tap it once the row is gone;
        // MP_VIEW_CLAN must stay on screen.
        Button kimsInfo = GameDriver.onRenderThread(() -> GameDriver.find(screen2(), PlayerProfileScreen.ListRow.class, l -> shows(l, "kim")).getInfoButton());
        GameDriver.tap(button(screen(ScreenType.MP_VIEW_CLAN), StringConstants.kickText));
        MultiplayerSteps.pickInSearch("kim");
        GameDriver.waitFor("kim kicked", 20, () -> !shows(screen2(), "kim"));
        // The server's clan profile must drop kim too, not only the screen.
        assertFalse(api("/clan/getClanProfile/Wolves").toString().contains("kim"));
        // Where kim's row was, nothing answers any more.
        GameDriver.tap(kimsInfo);
        assertEquals(ScreenType.MP_VIEW_CLAN, GameDriver.currentType());

        GameDriver.tap(button(screen(ScreenType.MP_VIEW_CLAN), StringConstants.leaveClanText));
        GameDriver.waitForScreen(ScreenType.MP_MAIN);
        assertFalse(GameDriver.onRenderThread(() -> UserIdentity.getInstance().hasClan()));
        // An empty clanName from the server means the founder belongs to no clan.
        assertEquals("", api("/clan/checkUserInClan/" + NetworkDriver.accountId("founder")).getString("clanName"));
    }

    @Test
    public void invitationDeclinedThenAccepted() throws Exception {
        NetworkDriver.signIn("guest");
        String guest = NetworkDriver.accountId("guest");
        String owner = userId("owner");
        api("/clan/newClan/" + owner, "clanname", "Hawks");
        // The clan id needed in the invitation path is read from the owner's membership.
        String hawks = api("/clan/checkUserInClan/" + owner).getString("clanId");
        api("/clan/inviteUserToClan/" + hawks + "/guest/" + owner);
        enter();
        // The invitation to Hawks already waits when guest enters, so MP_MAIN shows it as a popup.
        View2 invitation = MultiplayerSteps.popup("Clan invitation");
        GameDriver.tap(button(invitation, StringConstants.declineInvitationLabel));
        // After the decline the server must hold no invitation for guest.
        GameDriver.waitFor("the answer", 20, () -> !api2("/clan/checkInvitation/" + guest).has("clanName"));
        assertFalse(GameDriver.onRenderThread(() -> UserIdentity.getInstance().hasClan()));

        api("/clan/inviteUserToClan/" + hawks + "/guest/" + owner);
        // Back on MP_MAIN, the game asks for invitations again.
        GameDriver.tap(tile(screen(ScreenType.MP_MAIN), StringConstants.textF7));
        GameDriver.waitForScreen(ScreenType.MP_RANKS);
        GameDriver.tap(GameDriver.find(screen(ScreenType.MP_RANKS), BackButton.class, b -> true));
        invitation = MultiplayerSteps.popup("Clan invitation");
        GameDriver.tap(button(invitation, StringConstants.acceptInvitationLabel));
        GameDriver.waitFor("the clan", 20, () -> UserIdentity.getInstance().hasClan());
        assertEquals("Hawks", api("/clan/checkUserInClan/" + guest).getString("clanName"));

        // Kicked by the owner: back on MP_MAIN, the clan tile offers to found a clan again.
        api("/clan/removeUserFromClan/" + hawks + "/guest/" + owner);
        // The same round trip brings MP_MAIN back after the kick, so the clan tile must now lead
        // to MP_MAKE_A_CLAN.
        GameDriver.tap(tile(screen(ScreenType.MP_MAIN), StringConstants.textF7));
        GameDriver.waitForScreen(ScreenType.MP_RANKS);
        GameDriver.tap(GameDriver.find(screen(ScreenType.MP_RANKS), BackButton.class, b -> true));
        GameDriver.waitForScreen(ScreenType.MP_MAIN);
        GameDriver.tap(tile(screen(ScreenType.MP_MAIN), StringConstants.textf8));
        GameDriver.waitForScreen(ScreenType.MP_MAKE_A_CLAN);
    }

    @Test
    public void rankedClanShowsItsMembersProfileAndBackLeadsTheWayItCame() throws Exception {
        enterAndOpen("viewer", StringConstants.textF7, ScreenType.MP_RANKS);
        View2 ranks = screen(ScreenType.MP_RANKS);
        GameDriver.waitFor("the players", 20, () -> shows(ranks, "rex"));
        // The ranks screen lists players first; the clans button switches the same screen to
        // clans, where Lions appears.
        GameDriver.tap(button(ranks, StringConstants.textClans));
        GameDriver.waitFor("the clans", 20, () -> shows(ranks, "Lions"));
        GameDriver.tap(GameDriver.onRenderThread(() -> GameDriver.find(ranks, PlayerProfileScreen.StatLine.class, l -> shows(l, "Lions"))));
        GameDriver.waitForScreen(ScreenType.MP_VIEW_CLAN);
        GameDriver.waitFor("the members", 20, () -> shows(screen2(), "rex"));
        // Seen by viewer, who is not in Lions, the invite button must be disabled.
        assertTrue(GameDriver.onRenderThread(() -> button(screen2(), StringConstants.inviteText).isDisabled()));

        GameDriver.tap(GameDriver.onRenderThread(() -> GameDriver.find(screen2(), PlayerProfileScreen.ListRow.class, l -> shows(l, "rex")).getInfoButton()));
        GameDriver.waitForScreen(ScreenType.MP_PROFILE_SCREEN);
        GameDriver.waitFor("rex's profile", 20, () -> shows(ScreenManager.getInstance().getScreen(ScreenType.MP_PROFILE_SCREEN), "Lions"));
        // Back from the profile must return to MP_VIEW_CLAN, and back from there to MP_RANKS, the
        // screen the clan was opened from.
        GameDriver.tap(GameDriver.find(screen(ScreenType.MP_PROFILE_SCREEN), BackButton.class, b -> true));
        GameDriver.waitForScreen(ScreenType.MP_VIEW_CLAN);
        GameDriver.tap(GameDriver.find(screen2(), BackButton.class, b -> true));
        GameDriver.waitForScreen(ScreenType.MP_RANKS);
    }

    @Test
    public void clanNameTooShortOrTakenIsRefused() throws Exception {
        enterAndOpen("latecomer", StringConstants.textf8, ScreenType.MP_MAKE_A_CLAN);
        View2 create = screen(ScreenType.MP_MAKE_A_CLAN);
        MessageBox name = GameDriver.find(create, MessageBox.class, f -> true);
        // The field keeps the name typed in another test (the same screen).
        GameDriver.run(() -> name.setText(""));
        // Two letters must not make a clan. Appending "ons" gives Lions, held by rex since
        // startGame, and the server's refusal must contain "taken".
        GameDriver.type(name, "Li");
        GameDriver.tap(button(create, StringConstants.textt7));
        GameDriver.type(name, "ons");
        GameDriver.tap(button(create, StringConstants.textt7));
        GameDriver.waitFor("the server's refusal", 20, () -> shows(create, "taken"));
        assertEquals(ScreenType.MP_MAKE_A_CLAN, GameDriver.currentType());
        assertFalse(GameDriver.onRenderThread(() -> UserIdentity.getInstance().hasClan()));
        assertEquals("", api("/clan/checkUserInClan/" + NetworkDriver.accountId("latecomer")).getString("clanName"));
    }

    /** Back to MP_MAIN and into the clan again, which asks for the clan's profile again. */
    private static void reopenClan() throws Exception {
        GameDriver.tap(GameDriver.find(screen(ScreenType.MP_VIEW_CLAN), BackButton.class, b -> true));
        GameDriver.waitForScreen(ScreenType.MP_MAIN);
        GameDriver.tap(tile(screen(ScreenType.MP_MAIN), StringConstants.textf8));
        GameDriver.waitForScreen(ScreenType.MP_VIEW_CLAN);
    }

    /**
     * Wraps api's checked exception in an AssertionError so it can run inside waitFor conditions;
     * a failing call ends the test.
     */
    private static org.json.JSONObject api2(String path) {
        try {
            return api(path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Looks MP_VIEW_CLAN up through ScreenManager with no checked exception, for use inside
     * waitFor and find conditions.
     */
    private static View2 screen2() {
        return ScreenManager.getInstance().getScreen(ScreenType.MP_VIEW_CLAN);
    }
}
