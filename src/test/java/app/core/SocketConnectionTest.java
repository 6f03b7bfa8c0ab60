/*
 * Tests a hosted lobby against local socket and game servers that NetworkDriver starts, with this
 * game as host and the second account played by test code. Before each test the game hosts a room
 * and a raw Socket.IO client connects, announces that account, and queues every lobby list it
 * receives. The tests ask for lobby lists through that client, join the room through a KryoNet
 * guest, and check the host's lobby and gem count. After each test the socket, any guest and the
 * room are closed, so every test starts from a freshly hosted room.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.esotericsoftware.kryonet.Client;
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
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util.HashUtils;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * The socket events a hosted lobby rests on, between this game and the socket stand-in; another
 * player is a plain Socket.IO client (and, to join the room, a KryoNet client).
 */
public class SocketConnectionTest {
    /**
     * The host's account name, which is also the room's name in the lobby list.
     */
    private static final String HOST = NetworkDriver.HOST;
    private static final String OTHER = "otherplayer";

    /**
     * The second player's socket, made fresh for each test.
     */
    private Socket other;
    /**
     * Set only by the join test, so leave stops it only when it exists.
     */
    private Client otherGame;
    /**
     * Every lobby list the server sends lands here, asked for or not.
     */
    private final LinkedBlockingQueue<JSONObject> lobbyLists = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startGame() throws Exception {
        NetworkDriver.start();
        NetworkDriver.signIn(OTHER);
    }

    @AfterClass
    public static void stopGame() throws Exception {
        NetworkDriver.stop();
    }

    @Before
    public void hostRoomAndConnectOther() throws Exception {
        NetworkDriver.hostRoom();
        final String otherId = NetworkDriver.accountId(OTHER);
        // Connects to the site URL the driver's servers give.
        other = IO.socket(NetworkDriver.servers.getSiteUrl());
        final LinkedBlockingQueue<Boolean> online = new LinkedBlockingQueue<>();
        other.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // On connect the client sends its account id and a version, and the server answers
                // with users_online.
                try {
                    JSONObject user = new JSONObject();
                    user.put("userid", otherId);
                    user.put("version", "1");
                    other.emit("user", user);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).on("users_online", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Only the first signal is needed, to know the client is registered before the
                // test starts.
                online.add(true);
            }
        }).on("sent_current_lobbies", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                lobbyLists.add((JSONObject) args[0]);
            }
        });
        other.connect();
        // Ten seconds for the server to register the client, else the test fails.
        if (online.poll(10, TimeUnit.SECONDS) == null) {
            fail("the other player did not get online");
        }
    }

    @After
    public void leave() throws Exception {
        // Disconnects the socket, stops any KryoNet guest, and only then leaves the room.
        other.disconnect();
        if (otherGame != null) {
            otherGame.stop();
        }
        NetworkDriver.leaveRoom();
    }

    @Test
    public void roomListShowsTheRoomWithItsPasswordHashed() throws Exception {
        JSONObject room = listedRoom();
        // A room without a password is listed with an empty password field, and with the host as
        // its only member.
        assertEquals("", room.getString("password"));
        assertEquals(1, room.getInt("number_of_people"));

        NetworkDriver.onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                MultiplayerManager.getInstance().getLobby().setPassword("secret1");
                return null;
            }
        });
        // The new password reaches the list later, so the list is asked for again for up to five
        // seconds while the field stays empty.
        long end = System.currentTimeMillis() + 5000;
        while (room.getString("password").isEmpty() && System.currentTimeMillis() < end) {
            room = listedRoom();
        }
        // What a room row compares the typed password with.
        assertEquals(HashUtils.sha256Hex("secret1"), room.getString("password"));
    }

    @Test
    public void playerWhoLeavesIsDroppedFromTheHostsLobby() throws Exception {
        // The guest's incoming messages go to a queue that this test never reads.
        otherGame = NetworkDriver.guest(OTHER, new LinkedBlockingQueue<>());
        // The join request, then the joined notice, in that order on the same TCP connection.
        for (String message : new String[] {"request_to_join_room", "joined_room"}) {
            Network.SystemMessage systemMessage = new Network.SystemMessage();
            systemMessage.message = message;
            otherGame.sendTCP(systemMessage);
        }
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return MultiplayerManager.getInstance().getLobby().roomContainsUser(OTHER);
            }
        }, 5000);
        // The listing counts the guest too; a failed listing counts as not yet and the wait goes
        // on.
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                try {
                    return listedRoom().getInt("number_of_people") == 2;
                } catch (Exception e) {
                    return false;
                }
            }
        }, 5000);

        // The player's socket goes; the socket server tells the host who is still there.
        other.disconnect();
        // Only the socket goes; the host must drop the player without any KryoNet message about
        // it.
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !MultiplayerManager.getInstance().getLobby().roomContainsUser(OTHER);
            }
        }, 5000);
        // The host itself must stay in its room.
        assertTrue(MultiplayerManager.getInstance().getLobby().roomContainsUser(HOST));
    }

    @Test
    public void matchOverGivesTheWinnerWorldGems() throws Exception {
        final int gemsBefore = NetworkDriver.onRenderThread(new Callable<Integer>() {
            @Override
            public Integer call() {
                // The player list becomes just the host, so the match ends with the host as the
                // only player.
                PlayerManager.getInstance().getPlayers().clear();
                PlayerManager.getInstance().addPlayers(new ArrayList<>(Arrays.asList(HOST)));
                return GemWallet.getInstance().getWorldGems();
            }
        });
        NetworkDriver.onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                MultiplayerManager.getInstance().getLobby().gameOver();
                return null;
            }
        });
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Exactly one world gem more within five seconds; a larger jump also fails the
                // wait.
                return GemWallet.getInstance().getWorldGems() == gemsBefore + 1;
            }
        }, 5000);
        assertTrue(MultiplayerManager.getInstance().getLobby().isGameOver());
        // The ended match's room must be gone from the server's list.
        assertFalse(listedRoomNames().contains(HOST));
    }

    /**
     * Asks for the lobbies and takes the next list queued within five seconds, then returns the
     * room named after the host, checking that it is listed with host 127.0.0.1.
     */
    private JSONObject listedRoom() throws Exception {
        other.emit("request_lobbies", new JSONObject());
        JSONObject list = lobbyLists.poll(5, TimeUnit.SECONDS);
        JSONArray lobbies = list.getJSONArray("lobbies");
        for (int i = 0; i < lobbies.length(); i++) {
            if (HOST.equals(lobbies.getJSONObject(i).getString("nameOfRoom"))) {
                assertEquals("127.0.0.1", lobbies.getJSONObject(i).getString("host"));
                return lobbies.getJSONObject(i);
            }
        }
        fail("the room is not listed");
        // Not reached, since fail throws; it is there only for the compiler.
        return null;
    }

    /**
     * Takes the next queued list the same way and returns every room name in it, in order.
     */
    private ArrayList<String> listedRoomNames() throws Exception {
        other.emit("request_lobbies", new JSONObject());
        JSONArray lobbies = lobbyLists.poll(5, TimeUnit.SECONDS).getJSONArray("lobbies");
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < lobbies.length(); i++) {
            names.add(lobbies.getJSONObject(i).getString("nameOfRoom"));
        }
        return names;
    }
}
