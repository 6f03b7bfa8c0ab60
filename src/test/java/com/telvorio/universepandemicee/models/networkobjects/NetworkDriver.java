package com.telvorio.universepandemicee.models.networkobjects;

import static org.junit.Assert.fail;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.FrameworkMessage;
import com.esotericsoftware.kryonet.Listener;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.challenge.AppConfig;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.core.SaveManager;
import app.core.SocketConnection;
import app.ui3.ScreenManager;
import headless.GameDriver;
import standin.StandInServers;

/**
 * The game (GameDriver's headless start) pointed at the server stand-ins on loopback, with the
 * multiplayer steps the network tests share.
 */
public final class NetworkDriver {
    /**
     * The player that hosts rooms. The socket tells the socket server who it is when it
     * connects, so every test that hosts uses this one account.
     */
    public static final String HOST = "hostplayer";
    /**
     * Set by start and read by signIn for the API URL; it is null until start has run, so signIn
     * before start throws a NullPointerException.
     */
    public static StandInServers servers;
    private static final Map<String, String> accounts = new HashMap<>();

    private NetworkDriver() {
    }

    public static void start() throws Exception {
        servers = StandInServers.start(0, 0);
        servers.setSystemProperties();
        GameDriver.start();
        // The last screen that the game builds while it loads.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.MP_CHAT_ROOM) != null;
            }
        }, 60000);
    }

    public static void stop() throws Exception {
        GameDriver.stop();
        servers.stop();
    }

    /**
     * Signs the player up at the API stand-in (the sign-up screen's request) and keeps the
     * account in memory only.
     */
    public static void signIn(String username) throws Exception {
        // A name that has not signed in before sends an empty id, so the path ends with the slash.
        String userId = accounts.containsKey(username) ? accounts.get(username) : "";
        HttpURLConnection connection = (HttpURLConnection) new URL(servers.getApiUrl() + "/createorgetusername/" + userId).openConnection();
        // With doOutput set, HttpURLConnection sends a request body, which turns the default GET
        // into a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The username is sent as the only form field.
            out.write(("username=" + username).getBytes(StandardCharsets.UTF_8));
        }
        String body;
        // getInputStream throws IOException on an error status, so a failed sign-up fails the test
        // here.
        try (InputStream in = connection.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The answer must carry userid and username strings; getString throws JSONException if
        // either one is missing.
        JSONObject answer = new JSONObject(body);
        accounts.put(username, answer.getString("userid"));
        // The values stored are the ones the API returned, not the name that was passed in.
        SaveManager.getInstance().putInMemory("user_sever_id_key", answer.getString("userid"));
        SaveManager.getInstance().putInMemory("user_username_key", answer.getString("username"));
    }

    /**
     * Returns null for a name that signIn has not seen.
     */
    public static String accountId(String username) {
        return accounts.get(username);
    }

    /**
     * Opens a room as the host tile of MP_HOST_FIND does: the player's own GameServer, then the
     * room asked of the socket server, whose answer brings the lobby.
     */
    public static void hostRoom() throws Exception {
        // Always signs in as HOST, so any account signed in earlier is replaced in memory.
        signIn(HOST);
        onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                // Casual mode is set before the server starts, in the same render-thread task.
                PlayerManager.getInstance().setMode(PlayerManager.GameMode.CASUAL);
                // The socket may have been connected by another account's screens.
                SocketConnection.getInstance().disconnect();
                // failedToOpenServer throws AssertionError on whatever thread calls the listener.
                // serverOpen does nothing because the loop below waits for the lobby itself.
                MultiplayerManager.getInstance().startServer(new GameServer.ServerListener() {
                    @Override
                    public void serverOpen() {
                    }

                    @Override
                    public void failedToOpenServer() {
                        fail("the game server did not open");
                    }
                });
                return null;
            }
        });
        // Asked again until the socket has connected again (before that nothing is sent).
        long end = System.currentTimeMillis() + 20000;
        // Each round connects and asks for a lobby, every 500 ms for up to 20 s. If no lobby ever
        // comes, the waitFor below fails after 10 s more.
        while (MultiplayerManager.getInstance().getLobby() == null && System.currentTimeMillis() < end) {
            onRenderThread(new Callable<Void>() {
                @Override
                public Void call() {
                    SocketConnection.getInstance().connect();
                    SocketConnection.getInstance().createLobby();
                    return null;
                }
            });
            // The sleep happens off the render thread, so the socket's answer can set the lobby
            // between rounds.
            Thread.sleep(500);
        }
        // Having a lobby object is not enough; the test also waits until the lobby screen is
        // current.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ScreenManager.getInstance().getCurrentType() == ScreenManager.ScreenType.MP_LOBBY;
            }
        }, 10000);
    }

    /**
     * Leaves the room, which slides back to MP_MAIN; returns once that has finished.
     */
    public static void leaveRoom() throws Exception {
        onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                MultiplayerManager.getInstance().leaveLobby(true);
                return null;
            }
        });
        // The condition only checks that the lobby is no longer the current type; it does not
        // check for MP_MAIN.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ScreenManager.getInstance().getCurrentType() != ScreenManager.ScreenType.MP_LOBBY;
            }
        }, 10000);
    }

    /**
     * Another player's device in this game's room: a plain KryoNet client that connects to the
     * game server and registers its name, as a GameClient does; what it gets (KryoNet's own
     * messages aside) goes to received.
     */
    public static Client guest(String username, final Queue<Object> received) throws Exception {
        // Uses the same buffer sizes and registered classes as the game's network, so both ends
        // serialize the same types. Registration comes before start and connect.
        Client client = new Client(Network.WRITE_BUFFER_SIZE, Network.OBJECT_BUFFER_SIZE);
        Network.register(client);
        client.addListener(new Listener() {
            @Override
            public void received(Connection connection, Object object) {
                // Keep-alives and other FrameworkMessages are dropped, so tests see only game
                // messages. The add runs on KryoNet's update thread, which is why the caller's
                // queue must accept adds from another thread.
                if (!(object instanceof FrameworkMessage)) {
                    received.add(object);
                }
            }
        });
        // start launches the thread that delivers received messages to the listener.
        client.start();
        // Connects over loopback to Network.PORT with a 5 s timeout, and throws IOException if the
        // host's game server is not listening.
        client.connect(5000, "127.0.0.1", Network.PORT);
        Network.RegisterName registerName = new Network.RegisterName();
        registerName.username = username;
        // This is the first message the server gets from this client, sent over TCP right after
        // connecting.
        client.sendTCP(registerName);
        return client;
    }

    /**
     * The start of a match that host starts with player on team two: their players as the host's
     * LobbyScreen.startGameFromLobby makes them. Call it on the render thread.
     */
    public static ClientGameStartObject startObject(String host, String player) {
        // The game's player list serves as scratch space: it is cleared, filled with the two
        // names, and cleared again once the object is built. It therefore ends empty, whatever it
        // held before.
        PlayerManager.getInstance().getPlayers().clear();
        PlayerManager.getInstance().addPlayers(new ArrayList<>(Arrays.asList(host, player)));
        // Team 0 is the host and team 1 the player. Each gets the first colour pair and first area
        // id of its team's set, and no specials.
        for (int team = 0; team < 2; team++) {
            Player member = PlayerManager.getInstance().getPlayer(team == 0 ? host : player);
            member.setTeam(team);
            member.setCurrentColor(AppConfig.colorPairSets[team][0]);
            member.setStartingArea(AppConfig.idSets[team][0]);
            member.setSpecials(new ArrayList<String>());
        }
        // The object is built while both players are in the list. The clear that follows leaves
        // the game with no players.
        ClientGameStartObject startObject = new ClientGameStartObject().makeUpdateArray();
        PlayerManager.getInstance().getPlayers().clear();
        return startObject;
    }

    /**
     * The next object of the type that meets the condition (any, for null) to arrive in received
     * within 15 s; others received before it are skipped.
     */
    public static <T> T next(BlockingQueue<Object> received, Class<T> type, Predicate<T> condition) throws InterruptedException {
        // The overall deadline is 15 s. Each poll waits at most 100 ms, so the clock is checked
        // often.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Object object = received.poll(100, TimeUnit.MILLISECONDS);
            // Anything that does not match, including an object of the right type that fails the
            // condition, is taken off the queue and lost.
            if (type.isInstance(object) && (condition == null || condition.test(type.cast(object)))) {
                return type.cast(object);
            }
        }
        // fail throws AssertionError, so the return below is never reached.
        fail("no " + type.getSimpleName() + " arrived");
        return null;
    }

    public static <T> T onRenderThread(Callable<T> task) throws Exception {
        return GameDriver.onRenderThread(task);
    }

    public static void waitFor(BooleanSupplier condition, long timeoutMs) throws Exception {
        // Integer division cuts the timeout to whole seconds. A value under 1000 gives 0 s, and
        // GameDriver.waitFor then fails without checking the condition once.
        GameDriver.waitFor("the game", (int) (timeoutMs / 1000), condition);
    }
}
