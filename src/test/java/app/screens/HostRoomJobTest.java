/*
 * Drives the multiplayer screens headlessly. The player is brought to the multiplayer menu once
 * for the class. Before each test it opens MP_HOST_FIND; afterwards it leaves any lobby,
 * disconnects and stops the other player's socket and server, and goes back to MP_MAIN. The other
 * player's room is a Socket.IO client plus a KryoNet Server on Network.PORT that queues each join
 * request it receives.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.utils.Json;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;
import com.telvorio.universepandemicee.models.networkobjects.Lobby;
import com.telvorio.universepandemicee.models.networkobjects.Network;
import com.telvorio.universepandemicee.models.networkobjects.NetworkDriver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.challenge.StringConstants;
import app.core.MultiplayerManager;
import app.ui.MessageBox;
import app.ui2.PressableButton;
import app.ui2.TitledPanel;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Job 17: MP_HOST_FIND's host tile opens the player's own GameServer and its lobby; its find tile
 * lists the rooms on MP_FIND_ROOMS, where the player searches, refreshes and joins a room that
 * has a password. The player is put in the state that sign-up leaves by hand (RoomsDriver); the
 * other player is a Socket.IO client and a KryoNet server that answers as a GameServer does.
 */
public class HostRoomJobTest {
    /**
     * The signed-up player's name; OTHER names the second player who hosts.
     */
    private static final String ME = "roomplayer";
    private static final String OTHER = "otherhost";

    /**
     * Set only by otherHostsARoom. JUnit 4 builds a new instance for each test, so both fields
     * start null, which is why leave checks them.
     */
    private Socket otherSocket;
    private Server otherServer;

    @BeforeClass
    public static void startGame() throws Exception {
        NetworkDriver.start();
        RoomsDriver.toMultiplayerMenu(ME, OTHER);
    }

    @AfterClass
    public static void stopGame() throws Exception {
        NetworkDriver.stop();
    }

    @Before
    public void openHostOrFind() throws Exception {
        RoomsDriver.tapLabelled(TitledPanel.class, StringConstants.textE7);
        GameDriver.waitForScreen(ScreenType.MP_HOST_FIND);
        RoomsDriver.closePopups();
    }

    @After
    public void leave() throws Exception {
        // Runs after every test, whether or not it ended in a lobby.
        GameDriver.run(() -> MultiplayerManager.getInstance().leaveLobby(true));
        if (otherSocket != null) {
            otherSocket.disconnect();
        }
        // otherServer holds Network.PORT, so it is stopped before any later test binds that port.
        if (otherServer != null) {
            otherServer.stop();
        }
        // Returns to MP_MAIN so the next test's Before finds the same tile to tap.
        GameDriver.run(() -> ScreenManager.getInstance().transitionTo(ScreenType.MP_MAIN, ScreenManager.TransitionType.MOVE_DOWN));
        GameDriver.waitForScreen(ScreenType.MP_MAIN);
    }

    @Test
    public void hostTileOpensThePlayersOwnServerAndItsLobby() throws Exception {
        RoomsDriver.tapLabelled(TitledPanel.class, StringConstants.hostRoomText);
        GameDriver.waitForScreen(ScreenType.MP_LOBBY);
        assertTrue(MultiplayerManager.getInstance().isHosting());
        assertTrue(GameDriver.onRenderThread(() -> MultiplayerManager.getInstance().getLobby().isAdmin()));
        // A room hosted from this tile is in the casual league.
        assertEquals("casual", MultiplayerManager.getInstance().getLobby().getLeague());
        assertNotNull(RoomsDriver.labelled(app.ui.TextLabel.class, ME));

        // Another player's game reaches the room on this player's own server.
        RoomsDriver.Guest guest = new RoomsDriver.Guest(OTHER);
        try {
            // The guest then waits for a Lobby listing both users, which GameServer broadcasts
            // after it seats the joiner.
            guest.send("request_to_join_room");
            guest.next(Lobby.class, lobby -> lobby.roomContainsUser(OTHER) && lobby.roomContainsUser(ME));
            GameDriver.waitFor("the guest's slot", 10, () -> RoomsDriver.shown(app.ui.TextLabel.class, l -> OTHER.equals(l.getText())) != null);
        } finally {
            // Stopped in finally so the guest's connection ends even when a wait fails.
            guest.client.stop();
        }
    }

    @Test
    public void findTileListsRoomsSearchesAndJoinsWithThePassword() throws Exception {
        // The room is opened before the find screen, so it has a row there.
        final LinkedBlockingQueue<Object> joinRequests = otherHostsARoom("pw42");

        RoomsDriver.tapLabelled(TitledPanel.class, StringConstants.findRoomsText);
        GameDriver.waitForScreen(ScreenType.MP_FIND_ROOMS);
        waitForRoomRow(true);

        // A search that no room name holds empties the list; refresh lists the rooms again.
        GameDriver.tap(GameDriver.onRenderThread(() -> RoomsDriver.shown(MessageBox.class, box -> true)));
        RoomsDriver.type("zzz");
        waitForRoomRow(false);
        RoomsDriver.tapLabelled(PressableButton.class, StringConstants.refreshText);
        waitForRoomRow(true);

        // A wrong password keeps the player out; the right one joins.
        RoomsDriver.tapLabelled(PlayerProfileScreen.ListRow.class, OTHER);
        RoomsDriver.type("wrong");
        // Refused before any KryoNet request: the other server's queue stays empty for 2 seconds
        // and the player holds no lobby.
        assertNull(joinRequests.poll(2, TimeUnit.SECONDS));
        assertNull(MultiplayerManager.getInstance().getLobby());
        RoomsDriver.tapLabelled(PlayerProfileScreen.ListRow.class, OTHER);
        RoomsDriver.type("pw42");
        Object request = joinRequests.poll(10, TimeUnit.SECONDS);
        assertNotNull("the room's host was not asked", request);
        // The typed password travels in SystemMessage.text.
        assertEquals("the host checks the password", "pw42", ((Network.SystemMessage) request).text);
        GameDriver.waitForScreen(ScreenType.MP_LOBBY);
        assertTrue(MultiplayerManager.getInstance().getLobby().roomContainsUser(ME));
        // The player joins as a client, not as a host.
        assertTrue(MultiplayerManager.getInstance().isClientConnected());
        assertFalse(MultiplayerManager.getInstance().isHosting());
    }

    /**
     * Polls up to 20 seconds until a row labelled OTHER is present exactly when listed is true, so
     * it can wait for a row to appear or to vanish.
     */
    private void waitForRoomRow(boolean listed) throws Exception {
        GameDriver.waitFor("the room row " + (listed ? "" : "not ") + "listed", 20,
                () -> (RoomsDriver.shown(PlayerProfileScreen.ListRow.class, row -> RoomsDriver.hasLabel(row, OTHER)) != null) == listed);
    }

    /**
     * The other player opens a room at the socket stand-in with a password, and its game server
     * answers a join request with its lobby, the joining player on the next free team. Returns
     * the join requests it gets.
     */
    private LinkedBlockingQueue<Object> otherHostsARoom(final String password) throws Exception {
        final LinkedBlockingQueue<Object> joinRequests = new LinkedBlockingQueue<>();
        // The JSON gives only the room name and admin. initLobby runs before OTHER is put on team
        // 0.
        final Lobby lobby = new Json().fromJson(Lobby.class, "{nameOfRoom:" + OTHER + ",admin:" + OTHER + "}");
        lobby.initLobby();
        lobby.addUserToTeam(0, OTHER);
        otherServer = new Server(Network.WRITE_BUFFER_SIZE, Network.OBJECT_BUFFER_SIZE);
        Network.register(otherServer);
        // Answers only join requests. It does no password check of its own; the test reads the
        // password from the queued request. Each request adds ME again and sends the lobby back to
        // the asker alone.
        otherServer.addListener(new Listener() {
            @Override
            public void received(Connection connection, Object object) {
                if (object instanceof Network.SystemMessage && "request_to_join_room".equals(((Network.SystemMessage) object).message)) {
                    joinRequests.add(object);
                    lobby.addUserNextTeam(ME);
                    connection.sendTCP(lobby);
                }
            }
        });
        // Binds the port the player's client connects to, so any other server still holding it
        // makes this fail.
        otherServer.bind(Network.PORT);
        otherServer.start();

        // Filled from Socket.IO callbacks on that library's threads.
        final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<>();
        otherSocket = IO.socket(NetworkDriver.servers.getSiteUrl());
        otherSocket.on(Socket.EVENT_CONNECT, args -> {
            try {
                // A failure here is only printed, so it shows up as no "online" event within 10
                // seconds.
                otherSocket.emit("user", new JSONObject().put("userid", NetworkDriver.accountId(OTHER)).put("version", "1"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).on("users_online", args -> events.add("online")).on("new_room", args -> events.add("room"));
        otherSocket.connect();
        // The first event must be "online".
        assertEquals("online", events.poll(10, TimeUnit.SECONDS));
        otherSocket.emit("create_lobby", new JSONObject().put("league", "casual"));
        if (!"room".equals(pollUntil(events, "room"))) {
            fail("the other player's room was not opened");
        }
        // The password is set once the room exists, without waiting for an answer.
        otherSocket.emit("set_lobby_password", new JSONObject().put("new_password", password));
        return joinRequests;
    }

    /**
     * Returns the wanted event, or null after 10 seconds. Other events are dropped while waiting,
     * in 100 ms polls.
     */
    private static Object pollUntil(LinkedBlockingQueue<Object> events, String wanted) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Object event = events.poll(100, TimeUnit.MILLISECONDS);
            if (wanted.equals(event)) {
                return event;
            }
        }
        return null;
    }
}
