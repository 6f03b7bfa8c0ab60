/*
 * Drives the multiplayer sign-up screen and the cloud save offer through the headless game, with
 * NetworkDriver answering the game's requests. One class rule runs a single game session for all
 * three tests. The @Before step wipes the stored account and the name field and returns to STORY,
 * so each test starts from the same place without an account. The tests act only by typing into
 * and tapping found views, read game state on the render thread, and check the server's side
 * through MultiplayerSteps.api calls.
 */
package app.screens;

import static app.screens.MultiplayerSteps.button;
import static app.screens.MultiplayerSteps.screen;
import static app.screens.MultiplayerSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import com.telvorio.universepandemicee.models.networkobjects.NetworkDriver;

import app.challenge.StringConstants;
import app.core.GemWallet;
import app.core.NetworkClient;
import app.core.SaveManager;
import app.core.UserIdentity;
import app.ui.MessageBox;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.util.GameUtils;
import headless.GameDriver;

/** Job 14: the sign-up screen (MP_SIGN_UP) and the cloud save offer, against the API stand-in. */
public class SignUpJobTest {

    @ClassRule
    public static final TestRule GAME = GameDriver.session(NetworkDriver::start, NetworkDriver::stop);

    @Before
    public void noAccount() throws Exception {
        // A popup left open by an earlier test would otherwise sit over the screens this step and
        // the tests need.
        MultiplayerSteps.closePopups();
        GameDriver.run(() -> {
            // Blanking the stored server id and username leaves no account, which is why the tests
            // can expect MP_SIGN_UP right after entering multiplayer.
            SaveManager.getInstance().putInMemory("user_sever_id_key", "");
            SaveManager.getInstance().putInMemory("user_username_key", "");
            // The sign-up screen is reused between tests, so a name typed by an earlier test would
            // still be in its field.
            GameDriver.find(ScreenManager.getInstance().getScreen(ScreenType.MP_SIGN_UP), MessageBox.class, f -> true).setText("");
            ScreenManager.getInstance().transitionTo(ScreenType.STORY, ScreenManager.TransitionType.MOVE_DOWN);
        });
        // The transition is only started inside run, so the next test step waits here until STORY
        // is actually current.
        GameDriver.waitForScreen(ScreenType.STORY);
    }

    @Test
    public void emptyNameIsRefusedThenAValidOneSignsUpAndContinuesToTheMenu() throws Exception {
        MultiplayerSteps.enterMultiplayer();
        GameDriver.waitForScreen(ScreenType.MP_SIGN_UP);
        View2 signUp = screen(ScreenType.MP_SIGN_UP);
        MessageBox field = GameDriver.find(signUp, MessageBox.class, f -> true);

        // An empty name is the refused case; the check after the tap expects the invalid-username
        // text and no request for an account.
        GameDriver.type(field, "");
        GameDriver.tap(button(signUp, StringConstants.textSubmitUsername));
        assertTrue(GameDriver.onRenderThread(() -> shows(signUp, StringConstants.textInvalidUsername)));
        // The refusal, under the button, is on the screen.
        assertTrue(GameDriver.onRenderThread(() -> GameDriver.find(signUp, TextLabel.class,
                l -> StringConstants.textInvalidUsername.equals(l.getText())).getY() > 0));
        GameDriver.tap(button(signUp, StringConstants.textContinue));
        // With no account yet, Continue leaves the player on MP_SIGN_UP.
        assertEquals(ScreenType.MP_SIGN_UP, GameDriver.currentType());

        GameDriver.type(field, "alice");
        GameDriver.tap(button(signUp, StringConstants.textSubmitUsername));
        // The account arrives from an asynchronous request, so the test polls hasAccount for up to
        // 20 rather than checking once.
        GameDriver.waitFor("the account", 20, () -> UserIdentity.getInstance().hasAccount());
        GameDriver.tap(button(signUp, StringConstants.textContinue));
        GameDriver.waitForScreen(ScreenType.MP_MAIN);
        assertEquals("alice", GameDriver.onRenderThread(() -> UserIdentity.getInstance().getUsername()));
        // The account is the stand-in's: signing in again with its id gives the same name back.
        String id = GameDriver.onRenderThread(() -> UserIdentity.getInstance().getServerId());
        // Querying the server with the id the game stored must return the same name, which shows
        // the account really exists on the server side.
        assertEquals("alice", MultiplayerSteps.api("/createorgetusername/" + id).getString("username"));
    }

    @Test
    public void nameTakenByAnotherPlayerIsRefusedByTheServer() throws Exception {
        // Registers the name from a separate account first, so the game's request for it can only
        // be refused.
        MultiplayerSteps.api("/createorgetusername/", "username", "bob");
        MultiplayerSteps.enterMultiplayer();
        GameDriver.waitForScreen(ScreenType.MP_SIGN_UP);
        View2 signUp = screen(ScreenType.MP_SIGN_UP);

        GameDriver.type(GameDriver.find(signUp, MessageBox.class, f -> true), "bob");
        GameDriver.tap(button(signUp, StringConstants.textSubmitUsername));
        // The refusal comes back from the server, so the test waits for the screen to show it.
        GameDriver.waitFor("the server's answer", 20, () -> shows(signUp, "taken"));
        // A refused name must not leave a half-made account behind; Continue then still keeps the
        // player on MP_SIGN_UP.
        assertFalse(GameDriver.onRenderThread(() -> UserIdentity.getInstance().hasAccount()));
        GameDriver.tap(button(signUp, StringConstants.textContinue));
        assertEquals(ScreenType.MP_SIGN_UP, GameDriver.currentType());
    }

    @Test
    public void cloudSaveFromAnotherDeviceIsOfferedAndLoaded() throws Exception {
        // Creates an account on the network driver and takes its id, so the cloud save can be
        // stored under it.
        NetworkDriver.signIn("cloudy");
        String id = NetworkDriver.accountId("cloudy");
        // The other device's save: this one's with 77 world gems.
        String[] save = GameDriver.onRenderThread(() -> {
            // The current value is remembered, including its absence (null), so the local save can
            // be put back once the upload string has been built.
            Object gems = SaveManager.getInstance().getData().get("world_gems_pref");
            SaveManager.getInstance().putInMemory("world_gems_pref", 77);
            // The save string is made while 77 is in memory, so only the uploaded copy carries 77
            // and the local game keeps its own value.
            String data = SaveManager.getInstance().toSaveString();
            // With no earlier value the key is removed rather than set, so the local data returns
            // exactly to its previous shape.
            if (gems == null) {
                SaveManager.getInstance().getData().remove("world_gems_pref");
            } else {
                SaveManager.getInstance().putInMemory("world_gems_pref", gems);
            }
            // The world seed goes up with the save data as saveDataSeed.
            return new String[] {data, String.valueOf(GameUtils.getInstance().getSeed())};
        });
        // A deviceId other than this game's makes the stored save count as coming from another
        // device.
        JSONObject saved = MultiplayerSteps.api("/saveUserData/userdata/" + id,
                "newSaveData", save[0], "saveDataSeed", save[1], "deviceId", "another-phone");
        // The reply to a successful upload has no errorMsg field.
        assertFalse(saved.has("errorMsg"));

        // What the planet selector does when its sync is due.
        GameDriver.run(() -> NetworkClient.getInstance().fetchSaveData());
        // Waits for the popup with the title "Override data" that fetchSaveData brings up.
        View2 offer = MultiplayerSteps.popup("Override data");
        // "Override local" (and its label above it) lies inside the popup.
        assertTrue(GameDriver.onRenderThread(() -> button(offer, StringConstants.textO6).getY() > offer.getY()));
        // Choosing to override local data loads the cloud save into the running game.
        GameDriver.tap(button(offer, StringConstants.textO6));
        // Loading is asynchronous, so the test waits until the wallet itself reports the 77 world
        // gems from the cloud copy.
        GameDriver.waitFor("the cloud save", 20, () -> GemWallet.getInstance().getWorldGems() == 77);
        // The stored preference must match the wallet, so the loaded save is also in SaveManager
        // and not only on screen.
        assertEquals(77, (int) GameDriver.onRenderThread(() -> SaveManager.getInstance().getInt("world_gems_pref", 0)));
    }
}
