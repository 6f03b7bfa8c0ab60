/*
 * Tests the lobby with this game as the host, opened before each test through
 * RoomsDriver.hostRoom. Guests are KryoNet clients added by join, which sends the steps a game
 * client sends and records each guest so @After can stop it. The first test covers moving team, a
 * refused start with a not-ready guest, chat, setting a password and kicking. The second readies
 * two guests and follows the start messages through to the match map. listedPassword reads the
 * room list from a separate socket connection, as another player would.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.telvorio.universepandemicee.models.networkobjects.ClientGameStartObject;
import com.telvorio.universepandemicee.models.networkobjects.ClientInfoObject;
import com.telvorio.universepandemicee.models.networkobjects.Lobby;
import com.telvorio.universepandemicee.models.networkobjects.Network;
import com.telvorio.universepandemicee.models.networkobjects.NetworkDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.challenge.StringConstants;
import app.core.MultiplayerManager;
import app.ui.Button;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.PressableButton;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.util.HashUtils;
import headless.GameDriver;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Job 18, the lobby: this game hosts (its own GameServer, opened from MP_HOST_FIND), the other
 * players are KryoNet clients that send what a GameClient sends. The player is put in the state
 * that sign-up leaves by hand (RoomsDriver).
 */
public class LobbyJobTest {
    private static final String ME = "lobbyhost";
    private static final String GUEST = "lobbyguest";
    private static final String SECOND = "secondguest";

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<RoomsDriver.Guest> guests = new ArrayList<>();

    @BeforeClass
    public static void startGame() throws Exception {
        NetworkDriver.start();
        RoomsDriver.toMultiplayerMenu(ME, GUEST, SECOND);
    }

    @AfterClass
    public static void stopGame() throws Exception {
        NetworkDriver.stop();
    }

    @Before
    public void hostRoom() throws Exception {
        RoomsDriver.hostRoom(StringConstants.textE7);
    }

    @After
    public void leave() throws Exception {
        // Kicked guests are stopped as well; a client that is already disconnected is still in the
        // list.
        for (RoomsDriver.Guest guest : guests) {
            guest.client.stop();
        }
        // Done after the guests are stopped so the game leaves a room with no clients still
        // sending.
        RoomsDriver.leaveToMultiplayerMenu();
    }

    @Test
    public void hostMovesTeamNamesWhoIsNotReadyChatsSetsAPasswordAndKicks() throws Exception {
        RoomsDriver.Guest guest = join(GUEST);
        // The team columns' Join buttons stand above the chat panel, on the screen.
        View2 chat = GameDriver.onRenderThread(() -> RoomsDriver.shown(LobbyScreen.ChatPanel.class, p -> true));
        assertNull(GameDriver.onRenderThread(() -> RoomsDriver.shown(PressableButton.class,
                b -> RoomsDriver.hasLabel(b, StringConstants.joinTeamLabel) && b.getY() < chat.getTop())));

        // Team three's join button.
        GameDriver.tap(GameDriver.onRenderThread(() -> RoomsDriver.shown(PressableButton.class,
                b -> RoomsDriver.hasLabel(b, StringConstants.joinTeamLabel) && b.getX() > ScreenManager.getInstance().getCurrentScreen().getWidth2() * 0.6f)));
        // getTeamArray is zero-based: index 2 is the third team, picked by taking the join button
        // whose x lies past 60% of the screen width.
        guest.next(Lobby.class, lobby -> lobby.getTeamArray(2).contains(ME));

        // Start while the guest is not ready: the host's chat names the guest, nothing starts.
        RoomsDriver.tapLabelled(PressableButton.class, StringConstants.startLabel);
        // Built to match the host's chat line exactly, trailing space included: "lobbyhost:
        // lobbyguest " followed by notReadyText and a space.
        final String notReady = ME + ": " + GUEST + " " + StringConstants.notReadyText + " ";
        guest.next(Lobby.class, lobby -> lobby.getMessages().contains(notReady));
        // The unlocked lobby shows the start was refused rather than begun.
        assertFalse(MultiplayerManager.getInstance().getLobby().isLocked());

        // A tap on the chat panel opens the input; the line reaches the guest.
        GameDriver.tap(chat);
        RoomsDriver.type("hello all");
        guest.next(Lobby.class, lobby -> lobby.getMessages().contains(ME + ": hello all"));

        // The password button opens its field; the room is then listed with the password's hash.
        RoomsDriver.tapLabelled(PressableButton.class, StringConstants.passwordLabel);
        RoomsDriver.type("pw1");
        // listedPassword gives null on any failure, so the loop simply retries every 200 ms for up
        // to 15 s. The assertion below reads it once more so a timeout reports both values.
        long end = System.currentTimeMillis() + 15000;
        // The room list carries the SHA-256 hex of "pw1", not the typed text.
        while (!HashUtils.sha256Hex("pw1").equals(listedPassword()) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertEquals(HashUtils.sha256Hex("pw1"), listedPassword());

        // The kick button on the guest's slot (its children: name, profile button, kick button).
        View2 slot = GameDriver.onRenderThread(() -> RoomsDriver.shown(Button.class,
                b -> b.getClass().getSimpleName().equals("PlayerSlot") && RoomsDriver.hasLabel(b, GUEST)));
        // The slot's children are name, profile button and kick button, so index 2 is the kick
        // button.
        GameDriver.tap(slot.getChildren().get(2));
        // Waits for all three effects of the kick: the guest's link is closed, the lobby drops the
        // guest, and its name label is gone.
        GameDriver.waitFor("the guest to be kicked", 10, () -> !guest.client.isConnected()
                && !MultiplayerManager.getInstance().getLobby().roomContainsUser(GUEST)
                && RoomsDriver.shown(TextLabel.class, l -> GUEST.equals(l.getText())) == null);
    }

    @Test
    public void threePlayersStartTheMatchOnOnePress() throws Exception {
        RoomsDriver.Guest first = join(GUEST);
        RoomsDriver.Guest second = join(SECOND);
        for (RoomsDriver.Guest guest : guests) {
            guest.send("client_is_ready");
        }
        // Start is tapped only after the host has seen both ready messages; otherwise it would be
        // refused as in the first test.
        GameDriver.waitFor("both guests ready", 10, () -> MultiplayerManager.getInstance().getLobby().getUsersWhoAreNotReady().isEmpty());

        RoomsDriver.tapLabelled(PressableButton.class, StringConstants.startLabel);
        for (RoomsDriver.Guest guest : guests) {
            // Each guest must get the start object first, before reporting its players.
            guest.next(ClientGameStartObject.class, null);
        }
        // Each guest's game has built the three players, and says so.
        for (RoomsDriver.Guest guest : guests) {
            ClientInfoObject info = GameDriver.onRenderThread(() -> new ClientInfoObject().clientMakeInfo());
            // Three players: the host and the two guests.
            info.setPlayersCreated(3);
            guest.client.sendTCP(info);
        }
        // Once every guest reports, the host answers each with a "load_game" system message.
        assertEquals("load_game", first.next(Network.SystemMessage.class, null).message);
        assertEquals("load_game", second.next(Network.SystemMessage.class, null).message);
        // Loading the map can take long, hence the 90 s wait.
        GameDriver.waitFor("the match map", 90, () -> ScreenManager.getInstance().getCurrentType() == ScreenType.GAME_MAIN_MAP);
    }

    /**
     * Sends, in order, the join request, the wait for a lobby holding the user, "joined_room" and
     * the client info. It then waits up to 10 s for the user's slot label.
     */
    private RoomsDriver.Guest join(String username) throws Exception {
        RoomsDriver.Guest guest = new RoomsDriver.Guest(username);
        guests.add(guest);
        guest.send("request_to_join_room");
        guest.next(Lobby.class, lobby -> lobby.roomContainsUser(username));
        guest.send("joined_room");
        // The info is built on the render thread, where ClientInfoObject.clientMakeInfo runs in
        // every use here.
        guest.client.sendTCP(GameDriver.onRenderThread(() -> new ClientInfoObject().clientMakeInfo()));
        GameDriver.waitFor(username + "'s slot", 10, () -> RoomsDriver.shown(TextLabel.class, l -> username.equals(l.getText())) != null);
        return guest;
    }

    /** What another player's room list gets as this room's password. */
    private static String listedPassword() {
        // A new socket is opened for every call and always closed in finally.
        Socket other = null;
        try {
            LinkedBlockingQueue<JSONObject> lists = new LinkedBlockingQueue<>();
            other = IO.socket(NetworkDriver.servers.getSiteUrl());
            final Socket socket = other;
            other.on("sent_current_lobbies", args -> lists.add((JSONObject) args[0]));
            // The lobbies are requested only once connected, so the request is not sent on a
            // socket still connecting.
            other.on(Socket.EVENT_CONNECT, args -> socket.emit("request_lobbies", new JSONObject()));
            other.connect();
            // After 5 s with no list, poll gives null and the next line throws; the catch turns
            // that into a null result.
            JSONObject list = lists.poll(5, TimeUnit.SECONDS);
            JSONArray lobbies = list.getJSONArray("lobbies");
            for (int i = 0; i < lobbies.length(); i++) {
                // The hosted room is named after the host, so it is found by ME; no matching room
                // also gives null.
                if (ME.equals(lobbies.getJSONObject(i).getString("nameOfRoom"))) {
                    return lobbies.getJSONObject(i).getString("password");
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (other != null) {
                other.disconnect();
            }
        }
    }
}
