/*
 * Plays whole matches between this game and scripted peers. A KryoNet Server from hostServer acts
 * as another player's game server, socket.io clients from online act as other players' sockets,
 * and RoomsDriver.Guest acts as a joining device. The ranked test keeps this game as host and
 * reads the result from the game's managers and the profile rating. The other two tests make this
 * game a client through playAsClientOf, which needs a room created over a socket and a bound
 * server to answer the join. Every finally block stops servers and returns to MP_MAIN, so the next
 * test starts there with the port free.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Json;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.FrameworkMessage;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;
import com.telvorio.universepandemicee.models.networkobjects.ClientGameStartObject;
import com.telvorio.universepandemicee.models.networkobjects.GameClient;
import com.telvorio.universepandemicee.models.networkobjects.ClientInfoObject;
import com.telvorio.universepandemicee.models.networkobjects.Lobby;
import com.telvorio.universepandemicee.models.networkobjects.Network;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver.ActionType;
import com.telvorio.universepandemicee.models.networkobjects.NetworkDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.area.PlanetManager;
import app.challenge.StringConstants;
import app.core.GemWallet;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.core.WorldManager;
import app.ui2.PressableButton;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Job 18, the match. This game hosts a ranked room, the guest (a KryoNet client that sends what a
 * GameClient sends) readies, the host starts, both load the map, actions go between them, the
 * guest dies and the match is over, with the host's rating and world gems from the socket
 * stand-in. And this game, as a client in another player's match, follows the host hand-over.
 * The tests run in name order, so the client's matches are the session's second and third. The
 * player's account is made at the API stand-in (RoomsDriver).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SharedMatchJobTest {
    /**
     * The lobbies built here and the socket events use these names too; ME is this game's own
     * player.
     */
    private static final String ME = "matchhost";
    private static final String GUEST = "matchguest";
    private static final String OLD_HOST = "oldhost";
    private static final String NEW_HOST = "newhost";

    @BeforeClass
    public static void startGame() throws Exception {
        NetworkDriver.start();
        // All four accounts are signed in once, before any test, with ME last as this game's
        // player; tests only open sockets for the others.
        RoomsDriver.toMultiplayerMenu(ME, GUEST, OLD_HOST, NEW_HOST);
    }

    @AfterClass
    public static void stopGame() throws Exception {
        NetworkDriver.stop();
    }

    @Test
    public void a_rankedMatchIsPlayedUntilTheGuestDies() throws Exception {
        // Both values are read before hosting: at the end the rating must be higher and the world
        // gems exactly one more.
        int ratingBefore = rating(ME);
        int gemsBefore = GameDriver.onRenderThread(() -> GemWallet.getInstance().getWorldGems());
        RoomsDriver.hostRoom(StringConstants.textD7);
        RoomsDriver.Guest guest = new RoomsDriver.Guest(GUEST);
        try {
            guest.send("request_to_join_room");
            // Each next waits for the host's reply, so the guest's steps keep the order the host
            // answers them in: the join request, a lobby containing GUEST, then joined_room and
            // the guest's client info.
            guest.next(Lobby.class, lobby -> lobby.roomContainsUser(GUEST));
            guest.send("joined_room");
            guest.client.sendTCP(GameDriver.onRenderThread(() -> new ClientInfoObject().clientMakeInfo()));
            // The guest takes team three, so that two teams play.
            Network.SystemMessage team = new Network.SystemMessage();
            team.message = "client_request_join_room";
            team.number = 2;
            guest.client.sendTCP(team);
            // A lobby with GUEST in team index 2 confirms the switch before readiness is sent.
            guest.next(Lobby.class, lobby -> lobby.getTeamArray(2).contains(GUEST));
            guest.send("client_is_ready");
            GameDriver.waitFor("the guest ready", 10, () -> MultiplayerManager.getInstance().getLobby().isUserReady(GUEST));

            // The start button is tapped only once the host's own lobby marks GUEST ready.
            RoomsDriver.tapLabelled(PressableButton.class, StringConstants.startLabel);
            guest.next(ClientGameStartObject.class, null);
            // After the start object arrives, the guest answers with info whose players-created
            // count is 2, for host and guest. The next SystemMessage it gets must then be
            // load_game.
            ClientInfoObject info = GameDriver.onRenderThread(() -> new ClientInfoObject().clientMakeInfo());
            info.setPlayersCreated(2);
            guest.client.sendTCP(info);
            assertEquals("load_game", guest.next(Network.SystemMessage.class, null).message);
            // The map load gets up to 90 seconds, and the match must hold exactly two players.
            GameDriver.waitFor("the match map", 90, () -> ScreenManager.getInstance().getCurrentType() == ScreenType.GAME_MAIN_MAP);
            assertEquals(2, PlayerManager.getInstance().getPlayers().size());

            // A guest's action is played by the host and passed on to every player.
            guest.client.sendTCP(new NetworkActionResolver().message("hello", GUEST));
            // The MESSAGE action coming back to the guest shows that the host played it and sent
            // it on.
            guest.next(NetworkActionResolver.class, action -> action.getActionType() == ActionType.MESSAGE);

            // The guest quits the match (its game menu sends its death); the host is the last
            // one alive and wins.
            guest.client.sendTCP(new NetworkActionResolver().killPlayer(GUEST));
            // Once PLAYER_WON reaches the guest, the host must hold GUEST dead and its lobby over.
            // The world gem can come later than that, so it is polled for up to 20 seconds.
            guest.next(NetworkActionResolver.class, action -> action.getActionType() == ActionType.PLAYER_WON);
            assertTrue(PlayerManager.getInstance().getPlayer(GUEST).isDead());
            assertTrue(MultiplayerManager.getInstance().getLobby().isGameOver());
            GameDriver.waitFor("the world gem", 20, () -> GemWallet.getInstance().getWorldGems() == gemsBefore + 1);
            assertTrue(rating(ME) > ratingBefore);
            GameDriver.waitForScreen(ScreenType.GAME_OVER);
        } finally {
            // Runs even after a failed assertion: the guest disconnects, then this game leaves the
            // room.
            guest.client.stop();
            RoomsDriver.leaveToMultiplayerMenu();
        }
    }

    /**
     * This game joins another player's room and plays the match as a client; when that host
     * leaves, the socket server makes another member host, and this game connects to it.
     */
    @Test
    public void b_handOverMidMatchConnectsThePlayerToTheNewHost() throws Exception {
        // One queue holds the named events of both sockets; pollUntil reads it in order and drops
        // unwanted events.
        LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<>();
        Socket oldHost = online(OLD_HOST, events);
        Socket newHost = online(NEW_HOST, events);
        Server oldServer = null;
        Server newServer = null;
        try {
            // The server must be bound before playAsClientOf, whose GameClient connects to it to
            // join; its received objects are not inspected.
            oldServer = hostServer(new LinkedBlockingQueue<>());
            // NEW_HOST joins the room before this player, so it is a member the socket server can
            // make host.
            playAsClientOf(oldHost, events, oldServer, NEW_HOST);
            // The match's world state must be the very object handling events for the area
            // silk_mainland on the current planet.
            assertSame(PlanetManager.getInstance().getCurrentPlanet().getArea("silk_mainland").getEventHandler(),
                    WorldManager.getInstance().getWorldState());

            // The old host goes; the new one opens its server when the socket server asks it.
            oldServer.stop();
            oldHost.disconnect();
            assertTrue(pollUntil(events, "server_requested_this_user_host"));
            LinkedBlockingQueue<Object> toNewHost = new LinkedBlockingQueue<>();
            newServer = hostServer(toNewHost);
            // After new_host_this_user the game must reach the new server on its own: within 20
            // seconds it registers as ME, and then it asks for lobby data.
            newHost.emit("new_host_this_user");
            Object first = toNewHost.poll(20, TimeUnit.SECONDS);
            assertTrue(first instanceof Network.RegisterName);
            assertEquals(ME, ((Network.RegisterName) first).username);
            // The second object gets 10 more seconds; if anything else comes second, the cast or
            // the assertion fails.
            Object second = toNewHost.poll(10, TimeUnit.SECONDS);
            assertEquals("request_lobby_data", ((Network.SystemMessage) second).message);
        } finally {
            oldHost.disconnect();
            newHost.disconnect();
            // Servers left null by a step that failed early are skipped.
            for (Server server : new Server[] {oldServer, newServer}) {
                if (server != null) {
                    server.stop();
                }
            }
            RoomsDriver.leaveToMultiplayerMenu();
        }
    }

    /**
     * This game, a client back in the menus after a won match, stays there when the host then
     * leaves the room.
     */
    @Test
    public void c_clientBackInTheMenusIsLeftThereWhenTheHostLeavesAfterTheMatch() throws Exception {
        LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<>();
        Socket host = online(OLD_HOST, events);
        Server server = hostServer(new LinkedBlockingQueue<>());
        try {
            playAsClientOf(host, events, server);
            // The host's lobby at the match's end, then this player's win, as the host's game sends them.
            Lobby over = new Json().fromJson(Lobby.class, "{nameOfRoom:" + OLD_HOST + ",admin:" + OLD_HOST + ",gameStarted:true,gameOver:true}");
            over.initLobby();
            over.addUserToTeam(1, ME);
            server.sendToAllTCP(over);
            server.sendToAllTCP(new NetworkActionResolver().playerWon(ME));
            // The host leaves only after Continue has taken this client from GAME_OVER to
            // PLANET_SELECTOR.
            GameDriver.waitForScreen(ScreenType.GAME_OVER);
            RoomsDriver.closePopups();
            RoomsDriver.tapLabelled(PressableButton.class, StringConstants.continueButtonText);
            GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);

            host.emit("game_over", new JSONObject().put("winningPlayers", new JSONArray().put(ME)));
            host.disconnect();
            // The room counts as closed once MultiplayerManager holds no lobby; settle lets late
            // events run before the check that this player is not dead.
            GameDriver.waitFor("the room closed", 20, () -> MultiplayerManager.getInstance().getLobby() == null);
            GameDriver.settle();
            assertFalse(PlayerManager.getInstance().getThisPlayer().isDead());
        } finally {
            host.disconnect();
            server.stop();
            RoomsDriver.leaveToMultiplayerMenu();
        }
    }

    /**
     * This game joins the host's room (the others join it first) and its match starts, with this
     * player on team two.
     */
    private static void playAsClientOf(Socket host, LinkedBlockingQueue<Object> events, Server server, String... others) throws Exception {
        // An area chosen on a planet since the last match (as AreaStatsPanel does) is not this one's.
        GameDriver.run(() -> {
            // Runs on the render thread: earth becomes current with its home area selected.
            PlanetManager.getInstance().setPlanet("earth");
            PlanetManager.getInstance().getCurrentPlanet().setSelectedArea(PlanetManager.getInstance().getCurrentPlanet().getHomeArea());
        });
        // The room must be reported as new_room within 15 seconds, or the test fails before any
        // join.
        host.emit("create_lobby", new JSONObject().put("league", "casual"));
        assertTrue(pollUntil(events, "new_room"));
        GameDriver.run(() -> {
            // What a room row does when it is picked (RoomListScreen.RoomEntry.join).
            GameClient joinClient = new GameClient();
            joinClient.setClientListener(() -> joinClient.sendSystemMessageToGameServer("request_to_join_room"));
            joinClient.connect("127.0.0.1");
        });
        GameDriver.waitForScreen(ScreenType.MP_LOBBY);
        // The others enter the socket room before ME.
        for (String other : others) {
            host.emit("user_joined_lobby", new JSONObject().put("username", other));
        }
        host.emit("user_joined_lobby", new JSONObject().put("username", ME));
        // The start object for OLD_HOST and ME is built on the render thread; start, load_game and
        // game_started follow in that order.
        ClientGameStartObject start = GameDriver.onRenderThread(() -> NetworkDriver.startObject(OLD_HOST, ME));
        server.sendToAllTCP(start);
        Network.SystemMessage loadGame = new Network.SystemMessage();
        loadGame.message = "load_game";
        server.sendToAllTCP(loadGame);
        host.emit("game_started", new JSONObject());
        GameDriver.waitFor("the match map", 90, () -> ScreenManager.getInstance().getCurrentType() == ScreenType.GAME_MAIN_MAP);
    }

    /** Another player's socket, signed in; its events are put in the queue by name. */
    private static Socket online(String username, LinkedBlockingQueue<Object> events) throws Exception {
        // On connecting, the socket identifies itself with NetworkDriver's account id and version
        // 1. The first users_online event must arrive within 10 seconds, or online fails.
        Socket socket = IO.socket(NetworkDriver.servers.getSiteUrl());
        LinkedBlockingQueue<Object> online = new LinkedBlockingQueue<>();
        socket.on(Socket.EVENT_CONNECT, args -> {
            try {
                socket.emit("user", new JSONObject().put("userid", NetworkDriver.accountId(username)).put("version", "1"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).on("users_online", args -> online.add(true))
                .on("new_room", args -> events.add("new_room"))
                .on("server_requested_this_user_host", args -> events.add("server_requested_this_user_host"));
        socket.connect();
        assertTrue(online.poll(10, TimeUnit.SECONDS) != null);
        return socket;
    }

    /**
     * A host's game server: answers a join request with its lobby, this player on the next free
     * team, and puts what it gets in the queue.
     */
    private static Server hostServer(LinkedBlockingQueue<Object> received) throws Exception {
        // Each server starts from a fresh lobby named after OLD_HOST, with OLD_HOST as admin on
        // team index 0. Every join request calls addUserNextTeam(ME) again.
        Lobby lobby = new Json().fromJson(Lobby.class, "{nameOfRoom:" + OLD_HOST + ",admin:" + OLD_HOST + "}");
        lobby.initLobby();
        lobby.addUserToTeam(0, OLD_HOST);
        Server server = new Server(Network.WRITE_BUFFER_SIZE, Network.OBJECT_BUFFER_SIZE);
        Network.register(server);
        server.addListener(new Listener() {
            @Override
            public void received(Connection connection, Object object) {
                // KryoNet's own FrameworkMessage traffic, such as keep-alives, is dropped, so only
                // game objects are queued; the hand-over test needs RegisterName to be the first
                // one.
                if (object instanceof FrameworkMessage) {
                    return;
                }
                received.add(object);
                if (object instanceof Network.SystemMessage && "request_to_join_room".equals(((Network.SystemMessage) object).message)) {
                    lobby.addUserNextTeam(ME);
                    connection.sendTCP(lobby);
                }
            }
        });
        // Binds the fixed Network.PORT, so a second server needs the first one stopped.
        server.bind(Network.PORT);
        server.start();
        return server;
    }

    private static boolean pollUntil(LinkedBlockingQueue<Object> events, String wanted) throws InterruptedException {
        // Returns false after 15 seconds; every event polled before the wanted one is consumed.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            if (wanted.equals(events.poll(100, TimeUnit.MILLISECONDS))) {
                return true;
            }
        }
        return false;
    }

    /** The rating that the player's profile shows. */
    private static int rating(String username) throws Exception {
        // POSTs to the API's profile endpoint and reads the integer rating from the JSON body;
        // getInt throws when the field is missing.
        HttpURLConnection connection = (HttpURLConnection) new URL(NetworkDriver.servers.getApiUrl() + "/getUserProfile/" + username).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getInt("rating");
        }
    }
}
