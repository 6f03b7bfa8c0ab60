/*
 * Plays the room's host with a raw KryoNet Server bound to Network.PORT, while the game under test
 * joins it through a GameClient. The server's listener puts every non-framework object into a
 * queue and keeps the connection, so a test can answer the client; next takes objects from that
 * queue by type. Before each test the player signs in, the server starts and the client connects,
 * and the test checks the name registration and the join request. After each test the client
 * leaves and disconnects, the server stops, and the test waits until the lobby screen is gone. The
 * class rule runs NetworkDriver's start and stop once around all tests.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Json;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.FrameworkMessage;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.challenge.AppConfig;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.core.UserIdentity;
import app.ui3.ScreenManager;
import headless.GameDriver;

/**
 * This game joins a room with its GameClient; the hosting player's device is a KryoNet server
 * that answers as its GameServer does.
 */
public class GameClientTest {
    private static final String HOST = "roomhost";
    private static final String PLAYER = "joiner";

    /**
     * A new server for every test; leave stops it.
     */
    private Server host;
    /**
     * Volatile because the listener sets it on KryoNet's thread while the test thread reads it.
     */
    private volatile Connection toPlayer;
    /**
     * Filled by the listener thread and drained by next on the test thread.
     */
    private final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<>();

    @ClassRule
    public static final TestRule GAME = GameDriver.session(NetworkDriver::start, NetworkDriver::stop);

    @Before
    public void openHostAndJoin() throws Exception {
        NetworkDriver.signIn(PLAYER);
        // Uses the game's own buffer sizes; a lobby carrying a full chat log would not fit
        // KryoNet's defaults.
        host = new Server(Network.WRITE_BUFFER_SIZE, Network.OBJECT_BUFFER_SIZE);
        // Kryo serialization needs the same classes registered on both ends, so the server
        // registers what the client does.
        Network.register(host);
        host.addListener(new Listener() {
            @Override
            public void received(Connection connection, Object object) {
                // Framework messages such as keep-alives are skipped, so the queue holds only game
                // messages.
                if (!(object instanceof FrameworkMessage)) {
                    toPlayer = connection;
                    received.add(object);
                }
            }
        });
        // The server must be bound and started before the client connects below.
        host.bind(Network.PORT);
        host.start();
        NetworkDriver.onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                PlayerManager.getInstance().setMode(PlayerManager.GameMode.CASUAL);
                // What a room row does when it is picked (RoomListScreen.RoomEntry.join).
                final GameClient joinClient = new GameClient();
                joinClient.setClientListener(new GameClient.ClientListener() {
                    @Override
                    public void connected() {
                        // The join request is sent from connected(), so it never goes out before
                        // the connection exists.
                        joinClient.sendSystemMessageToGameServer("request_to_join_room");
                    }
                });
                joinClient.connect("127.0.0.1");
                return null;
            }
        });
        // The client's first game message carries the signed-in name, and the join request follows
        // it.
        assertEquals(PLAYER, next(Network.RegisterName.class, null).username);
        assertEquals("request_to_join_room", next(Network.SystemMessage.class, null).message);
    }

    @After
    public void leave() throws Exception {
        NetworkDriver.onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                // The client leaves the lobby before the connection is closed, in that order.
                MultiplayerManager.getInstance().leaveLobby(true);
                MultiplayerManager.getInstance().disconnect();
                return null;
            }
        });
        host.stop();
        // Waits up to 10 seconds so the next test starts away from the lobby screen.
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ScreenManager.getInstance().getCurrentType() != ScreenManager.ScreenType.MP_LOBBY;
            }
        }, 10000);
    }

    @Test
    public void joinsTheOfferedLobbyThenFollowsItUntilKicked() throws Exception {
        // A lobby that already has the player in it, so receiving it counts as being let in.
        Lobby lobby = roomWithPlayer();
        toPlayer.sendTCP(lobby);

        // Accepting the lobby makes the client answer "joined_room" first, then send its info.
        assertEquals("joined_room", next(Network.SystemMessage.class, null).message);
        ClientInfoObject info = next(ClientInfoObject.class, null);
        assertNotNull(info.getPathogenType());
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ScreenManager.getInstance().getCurrentType() == ScreenManager.ScreenType.MP_LOBBY;
            }
        }, 10000);
        assertTrue(MultiplayerManager.getInstance().isClientConnected());
        assertFalse(MultiplayerManager.getInstance().isHosting());

        // A client asks the host for a team and sends chat lines to it.
        NetworkDriver.onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                // Asks for team 2, then sends a chat line; TCP keeps the two messages in this
                // order for the reads below.
                MultiplayerManager.getInstance().joinTeam(2, PLAYER);
                MultiplayerManager.getInstance().sendChatMessage(PLAYER, "hello room");
                return null;
            }
        });
        Network.SystemMessage teamRequest = next(Network.SystemMessage.class, null);
        assertEquals("client_request_join_room", teamRequest.message);
        // The team number travels in the message's number field.
        assertEquals(2, teamRequest.number);
        assertEquals("hello room", next(Network.ChatMessage.class, null).text);

        // The host's lobbies replace the client's, a full chat log included; one without the
        // player means it was kicked.
        lobby.addUserToTeam(2, PLAYER);
        for (int i = 0; i < Lobby.MAX_LOBBY_MESSAGES; i++) {
            lobby.addChatMessage(HOST, "The quick brown fox jumps over the lazy dog, again and again and again " + i);
        }
        toPlayer.sendTCP(lobby);
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                Lobby mirrored = MultiplayerManager.getInstance().getLobby();
                return mirrored != null && mirrored.getTeamArray(2).contains(PLAYER)
                        && mirrored.getMessages().size() == Lobby.MAX_LOBBY_MESSAGES;
            }
        }, 5000);
        // A lobby without the player counts as a kick: the client drops its lobby and its
        // connection.
        lobby.removeUserFromTeams(PLAYER, true);
        toPlayer.sendTCP(lobby);
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return MultiplayerManager.getInstance().getLobby() == null
                        && !MultiplayerManager.getInstance().isClientConnected();
            }
        }, 5000);
    }

    @Test
    public void lockedLobbyIsNotEntered() throws Exception {
        Lobby lobby = roomWithPlayer();
        lobby.setLocked(true);
        toPlayer.sendTCP(lobby);
        // There is no message to wait for when the client refuses a lobby, so the test gives it
        // half a second and then checks.
        Thread.sleep(500);
        // A locked lobby leaves no lobby and no client behind.
        assertNull(MultiplayerManager.getInstance().getLobby());
        assertNull(MultiplayerManager.getInstance().getClient());
    }

    @Test
    public void matchStartBuildsTheHostsPlayersLoadsTheMapAndAppliesUpdates() throws Exception {
        toPlayer.sendTCP(roomWithPlayer());
        // The info the client sends after joining is taken and ignored, so the next read gets the
        // info sent after the start.
        next(ClientInfoObject.class, null);

        // The host's two players, as its LobbyScreen.startGameFromLobby makes them.
        ClientGameStartObject start = NetworkDriver.onRenderThread(new Callable<ClientGameStartObject>() {
            @Override
            public ClientGameStartObject call() {
                // Built on the render thread for the host and this player.
                return NetworkDriver.startObject(HOST, PLAYER);
            }
        });
        toPlayer.sendTCP(start);
        // The client reports that both players were created from the start object.
        assertEquals(2, next(ClientInfoObject.class, null).getPlayersCreated());
        assertEquals(1, PlayerManager.getInstance().getPlayer(PLAYER).getTeam());
        assertEquals(AppConfig.idSets[0][0], PlayerManager.getInstance().getPlayer(HOST).getStartingArea());
        assertEquals(PLAYER, PlayerManager.getInstance().getThisPlayer().getUsername());

        // After the players are built, "load_game" moves the client to the map.
        Network.SystemMessage loadGame = new Network.SystemMessage();
        loadGame.message = "load_game";
        toPlayer.sendTCP(loadGame);
        // Up to 60 seconds for the map to load.
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ScreenManager.getInstance().getCurrentType() == ScreenManager.ScreenType.GAME_MAIN_MAP;
            }
        }, 60000);

        // The host's day updates are applied on the client's next frames.
        PlayerUpdate update = new PlayerUpdate();
        update.setUsername(HOST);
        update.setCurrentEnergy(42f);
        toPlayer.sendTCP(update);
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // An exact float comparison holds because the received value is 42f itself.
                return PlayerManager.getInstance().getPlayer(HOST).getCurrentEnergy() == 42f;
            }
        }, 5000);
    }

    /**
     * The host's lobby with this player put on the next free team, as its GameServer answers a
     * join request.
     */
    private Lobby roomWithPlayer() {
        // The JSON sets only the room name and the admin; initLobby runs before any team is
        // filled.
        Lobby lobby = new Json().fromJson(Lobby.class, "{nameOfRoom:" + HOST + ",admin:" + HOST + "}");
        lobby.initLobby();
        lobby.addUserToTeam(0, HOST);
        // The local username here is the one signed in by openHostAndJoin.
        lobby.addUserNextTeam(UserIdentity.getInstance().getUsername());
        return lobby;
    }

    /**
     * A null condition takes the next object of the type.
     */
    private <T> T next(Class<T> type, Predicate<T> condition) throws InterruptedException {
        return NetworkDriver.next(received, type, condition);
    }
}
