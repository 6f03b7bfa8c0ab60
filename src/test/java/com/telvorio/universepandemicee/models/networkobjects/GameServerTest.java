package com.telvorio.universepandemicee.models.networkobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.FrameworkMessage;
import com.esotericsoftware.kryonet.Listener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.screens.LobbyScreen;
import app.ui3.ScreenManager;
import app.world.Country;

/**
 * This game hosts a room (its own GameServer, the room opened through the socket stand-in); the
 * other player's device is a KryoNet client that sends what its GameClient sends.
 */
public class GameServerTest {
    private static final String HOST = NetworkDriver.HOST;
    private static final String GUEST = "guestplayer";

    private Client guest;
    private final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startGame() throws Exception {
        NetworkDriver.start();
    }

    @AfterClass
    public static void stopGame() throws Exception {
        NetworkDriver.stop();
    }

    @Before
    public void hostRoom() throws Exception {
        NetworkDriver.hostRoom();
        guest = new Client(Network.WRITE_BUFFER_SIZE, Network.OBJECT_BUFFER_SIZE);
        Network.register(guest);
        guest.addListener(new Listener() {
            @Override
            public void received(Connection connection, Object object) {
                if (!(object instanceof FrameworkMessage)) {
                    received.add(object);
                }
            }
        });
        guest.start();
        guest.connect(5000, "127.0.0.1", Network.PORT);
        Network.RegisterName registerName = new Network.RegisterName();
        registerName.username = GUEST;
        guest.sendTCP(registerName);
    }

    @After
    public void leaveRoom() throws Exception {
        guest.stop();
        NetworkDriver.leaveRoom();
    }

    @Test
    public void guestJoinsChangesTeamReadiesAndChats() throws Exception {
        Lobby lobby = join();
        assertTrue(lobby.roomContainsUser(HOST));
        assertTrue(hostLobby().roomContainsUser(GUEST));

        sendSystemMessage("client_request_join_room", 2);
        lobby = nextLobby(new Predicate<Lobby>() {
            @Override
            public boolean test(Lobby lobby) {
                return lobby.getTeamArray(2).contains(GUEST);
            }
        });
        assertEquals(2, lobby.getUsernames().size());

        sendSystemMessage("client_is_ready", 0);
        lobby = nextLobby(new Predicate<Lobby>() {
            @Override
            public boolean test(Lobby lobby) {
                return lobby.isUserReady(GUEST);
            }
        });
        assertTrue(hostLobby().isUserReady(GUEST));

        // A full chat log is far larger than KryoNet's default object buffer.
        String line = "The quick brown fox jumps over the lazy dog, again and again and again and again.";
        for (int i = 0; i < Lobby.MAX_LOBBY_MESSAGES + 5; i++) {
            Network.ChatMessage chatMessage = new Network.ChatMessage();
            chatMessage.text = line + " " + i;
            guest.sendTCP(chatMessage);
        }
        final String last = GUEST + ": " + line + " " + (Lobby.MAX_LOBBY_MESSAGES + 4);
        lobby = nextLobby(new Predicate<Lobby>() {
            @Override
            public boolean test(Lobby lobby) {
                return lobby.getMessages().contains(last);
            }
        });
        assertEquals(Lobby.MAX_LOBBY_MESSAGES, lobby.getMessages().size());

        // A line the chat pattern refuses is not added; only its sender is told.
        Network.ChatMessage refused = new Network.ChatMessage();
        refused.text = "mail me @ home";
        guest.sendTCP(refused);
        Network.MessageNotify notify = next(Network.MessageNotify.class, null);
        assertEquals(StringConstants.chatMessageRejected, notify.message);
        assertFalse(hostLobby().getMessages().contains(GUEST + ": mail me @ home"));
    }

    @Test
    public void guestWhoseConnectionDropsIsTakenOffItsTeam() throws Exception {
        join();
        guest.close();
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !hostLobby().roomContainsUser(GUEST);
            }
        }, 5000);
        assertTrue(hostLobby().roomContainsUser(HOST));
    }

    @Test
    public void kickedGuestLeavesTheLobbyAndMayNotReturn() throws Exception {
        join();
        NetworkDriver.onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                hostLobby().bootUser(GUEST);
                return null;
            }
        });
        nextLobby(new Predicate<Lobby>() {
            @Override
            public boolean test(Lobby lobby) {
                return !lobby.roomContainsUser(GUEST);
            }
        });
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !guest.isConnected();
            }
        }, 5000);

        guest.reconnect();
        Network.RegisterName registerName = new Network.RegisterName();
        registerName.username = GUEST;
        guest.sendTCP(registerName);
        sendSystemMessage("request_to_join_room", 0);
        assertEquals(StringConstants.userBooted, next(Network.MessageNotify.class, null).message);
        assertFalse(hostLobby().roomContainsUser(GUEST));
    }

    @Test
    public void startedMatchLoadsTheMapAndSendsPlayerUpdates() throws Exception {
        join();
        sendSystemMessage("client_is_ready", 0);
        nextLobby(new Predicate<Lobby>() {
            @Override
            public boolean test(Lobby lobby) {
                return lobby.isUserReady(GUEST);
            }
        });
        NetworkDriver.onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                ((LobbyScreen) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.MP_LOBBY)).startGameFromLobby();
                return null;
            }
        });
        next(ClientGameStartObject.class, null);
        assertTrue(hostLobby().isLocked());
        assertFalse(hostLobby().isGameStarted());

        // The guest's game has built both players.
        ClientInfoObject clientInfoObject = NetworkDriver.onRenderThread(new Callable<ClientInfoObject>() {
            @Override
            public ClientInfoObject call() {
                return new ClientInfoObject().clientMakeInfo();
            }
        });
        clientInfoObject.setPlayersCreated(2);
        guest.sendTCP(clientInfoObject);

        nextLobby(new Predicate<Lobby>() {
            @Override
            public boolean test(Lobby lobby) {
                return lobby.isGameStarted();
            }
        });
        Network.SystemMessage loadGame = next(Network.SystemMessage.class, null);
        assertEquals("load_game", loadGame.message);
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ScreenManager.getInstance().getCurrentType() == ScreenManager.ScreenType.GAME_MAIN_MAP;
            }
        }, 60000);

        // Each player's first update is complete; later ones carry only what changed.
        received.clear();
        NetworkDriver.onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                MultiplayerManager.getInstance().getServer().clearPlayerUpdate();
                MultiplayerManager.getInstance().getServer().sendAllPlayersUpdateToClients();
                MultiplayerManager.getInstance().getServer().sendAllPlayersUpdateToClients();
                return null;
            }
        });
        Map<String, PlayerUpdate> first = new HashMap<>();
        Map<String, PlayerUpdate> second = new HashMap<>();
        while (second.size() < 2) {
            PlayerUpdate update = next(PlayerUpdate.class, null);
            (first.containsKey(update.getUsername()) ? second : first).put(update.getUsername(), update);
        }
        assertTrue(first.keySet().contains(HOST) && first.keySet().contains(GUEST));
        assertNotNull(first.get(GUEST).getTeam());
        assertNotNull(first.get(GUEST).getStartingArea());
        assertNull(second.get(GUEST).getTeam());
        assertNull(second.get(GUEST).getStartingArea());

        // A country's state and the host's actions reach the clients too.
        final String countryKey = NetworkDriver.onRenderThread(new Callable<String>() {
            @Override
            public String call() {
                Country country = GameWorld.getInstance().getCountries().first();
                MultiplayerManager.getInstance().getNetwork().getServer()
                        .sendToAllTCP(new CountryUpdate().makeFromCountry(country, null));
                MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().message("hello", HOST));
                return country.getKey();
            }
        });
        assertEquals(countryKey, next(CountryUpdate.class, null).getCountryId());
        assertEquals(NetworkActionResolver.ActionType.MESSAGE, next(NetworkActionResolver.class, null).getActionType());
    }

    private Lobby hostLobby() {
        return MultiplayerManager.getInstance().getLobby();
    }

    /**
     * What a GameClient does to join: ask, then on the lobby's answer say so and send its info.
     */
    private Lobby join() throws Exception {
        sendSystemMessage("request_to_join_room", 0);
        Lobby lobby = nextLobby(new Predicate<Lobby>() {
            @Override
            public boolean test(Lobby lobby) {
                return lobby.roomContainsUser(GUEST);
            }
        });
        sendSystemMessage("joined_room", 0);
        guest.sendTCP(NetworkDriver.onRenderThread(new Callable<ClientInfoObject>() {
            @Override
            public ClientInfoObject call() {
                return new ClientInfoObject().clientMakeInfo();
            }
        }));
        return lobby;
    }

    private void sendSystemMessage(String message, int number) {
        Network.SystemMessage systemMessage = new Network.SystemMessage();
        systemMessage.message = message;
        systemMessage.number = number;
        guest.sendTCP(systemMessage);
    }

    private Lobby nextLobby(Predicate<Lobby> condition) throws InterruptedException {
        return next(Lobby.class, condition);
    }

    /**
     * The next object of the type that meets the condition; others received before it are
     * skipped.
     */
    private <T> T next(Class<T> type, Predicate<T> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Object object = received.poll(100, TimeUnit.MILLISECONDS);
            if (type.isInstance(object) && (condition == null || condition.test(type.cast(object)))) {
                return type.cast(object);
            }
        }
        fail("no " + type.getSimpleName() + " arrived");
        return null;
    }
}
