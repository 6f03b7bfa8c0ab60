/*
 * Exercises a room hosted by the game under test through its own server, with a KryoNet client
 * playing a second player's device by sending the same messages a GameClient would. Before each
 * test a room is hosted and the guest connects, with everything it receives queued in received;
 * after each test the guest stops and the room is left. Assertions read the host's Lobby and
 * players directly, while next() takes objects off the guest's queue, skipping those that do not
 * match. The tests join, change team, ready up, chat, use a password, drop, kick, and start a
 * match that exchanges player, country, action and item messages.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.esotericsoftware.kryonet.Client;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.screens.LobbyScreen;
import app.ui3.GameScreen;
import app.ui3.ScreenManager;
import app.world.Country;
import headless.GameDriver;

/**
 * This game hosts a room (its own GameServer, the room opened through the socket stand-in); the
 * other player's device is a KryoNet client that sends what its GameClient sends.
 */
public class GameServerTest {
    /**
     * The host's own username, taken from NetworkDriver so lobby checks use the name the host
     * registered under.
     */
    private static final String HOST = NetworkDriver.HOST;
    private static final String GUEST = "guestplayer";

    /**
     * JUnit builds a new instance for each test, so the client and the queue the guest's messages
     * land in start fresh every time.
     */
    private Client guest;
    private final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<>();

    /**
     * One game session serves the whole class, started and stopped around all its tests by
     * NetworkDriver.
     */
    @ClassRule
    public static final TestRule GAME = GameDriver.session(NetworkDriver::start, NetworkDriver::stop);

    @Before
    public void hostRoom() throws Exception {
        // The room must exist before the guest connects and registers its name.
        NetworkDriver.hostRoom();
        guest = NetworkDriver.guest(GUEST, received);
    }

    @After
    public void leaveRoom() throws Exception {
        // Undoes hostRoom in reverse order: the guest's client first, then the room.
        guest.stop();
        NetworkDriver.leaveRoom();
    }

    @Test
    public void guestJoinsChangesTeamReadiesAndChats() throws Exception {
        Lobby lobby = join();
        assertTrue(lobby.roomContainsUser(HOST));
        assertTrue(hostLobby().roomContainsUser(GUEST));

        // The number carries the team asked for; the awaited lobby shows the guest in team 2's
        // array.
        sendSystemMessage("client_request_join_room", 2);
        // Waits for a lobby broadcast in which the change shows; earlier lobbies still in the
        // queue are skipped.
        lobby = nextLobby(new Predicate<Lobby>() {
            @Override
            public boolean test(Lobby lobby) {
                return lobby.getTeamArray(2).contains(GUEST);
            }
        });
        // Still just the host and the guest: a team change does not add the guest a second time.
        assertEquals(2, lobby.getUsernames().size());

        sendSystemMessage("client_is_ready", 0);
        lobby = nextLobby(new Predicate<Lobby>() {
            @Override
            public boolean test(Lobby lobby) {
                return lobby.isUserReady(GUEST);
            }
        });
        // The guest's copy and the host's own lobby agree on the ready state.
        assertTrue(hostLobby().isUserReady(GUEST));

        // A full chat log is far larger than KryoNet's default object buffer.
        String line = "The quick brown fox jumps over the lazy dog, again and again and again and again.";
        // Sends MAX_LOBBY_MESSAGES + 5 lines numbered 0 to MAX_LOBBY_MESSAGES + 4, so five more
        // than the log keeps.
        for (int i = 0; i < Lobby.MAX_LOBBY_MESSAGES + 5; i++) {
            Network.ChatMessage chatMessage = new Network.ChatMessage();
            chatMessage.text = line + " " + i;
            guest.sendTCP(chatMessage);
        }
        // The lobby stores each line as the sender's name, a colon and the text, so the last line
        // sent carries the index MAX_LOBBY_MESSAGES + 4.
        final String last = GUEST + ": " + line + " " + (Lobby.MAX_LOBBY_MESSAGES + 4);
        lobby = nextLobby(new Predicate<Lobby>() {
            @Override
            public boolean test(Lobby lobby) {
                return lobby.getMessages().contains(last);
            }
        });
        // With the last line present the log holds exactly MAX_LOBBY_MESSAGES entries, so the
        // oldest lines were dropped rather than the log growing.
        assertEquals(Lobby.MAX_LOBBY_MESSAGES, lobby.getMessages().size());

        // A line the chat pattern refuses is not added; only its sender is told.
        Network.ChatMessage refused = new Network.ChatMessage();
        refused.text = "mail me @ home";
        guest.sendTCP(refused);
        // A null condition takes the first MessageNotify the guest receives.
        Network.MessageNotify notify = next(Network.MessageNotify.class, null);
        assertEquals(StringConstants.chatMessageRejected, notify.message);
        assertFalse(hostLobby().getMessages().contains(GUEST + ": mail me @ home"));
    }

    @Test
    public void aRoomWithAPasswordTakesOnlyAGuestWhoSendsIt() throws Exception {
        NetworkDriver.onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                // Lobby state is changed on the render thread, where the game itself works on it.
                hostLobby().setPassword("pw7");
                return null;
            }
        });
        // A request without the password gets no lobby in reply, so a fixed wait stands in for
        // nextLobby before checking the host's side.
        sendSystemMessage("request_to_join_room", 0);
        Thread.sleep(2000);
        assertFalse(hostLobby().roomContainsUser(GUEST));

        Network.SystemMessage request = new Network.SystemMessage();
        request.message = "request_to_join_room";
        // The request's text field carries the password.
        request.text = "pw7";
        guest.sendTCP(request);
        nextLobby(new Predicate<Lobby>() {
            @Override
            public boolean test(Lobby lobby) {
                return lobby.roomContainsUser(GUEST);
            }
        });
    }

    @Test
    public void guestWhoseConnectionDropsIsTakenOffItsTeam() throws Exception {
        join();
        // close() drops the connection without any leave message, so the host must notice the
        // disconnect itself within the five-second wait.
        guest.close();
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !hostLobby().roomContainsUser(GUEST);
            }
        }, 5000);
        // Removing the dropped guest leaves the host in the room.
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
        // First the kick shows in a lobby the guest still receives, then the server disconnects
        // it.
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

        // The reconnect opens a new connection, so the name must be registered again before the
        // join request.
        guest.reconnect();
        Network.RegisterName registerName = new Network.RegisterName();
        registerName.username = GUEST;
        guest.sendTCP(registerName);
        sendSystemMessage("request_to_join_room", 0);
        // The server remembers the kicked name and answers the rejoin with userBooted instead of a
        // lobby.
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
        // After the start object the lobby is locked but the game is not yet started: the host
        // waits for the guest's info.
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
        // The guest reports both players built; only then does the lobby turn started and
        // load_game follow.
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
        // Map loading can be slow, hence the sixty-second wait for the main map screen.
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ScreenManager.getInstance().getCurrentType() == ScreenManager.ScreenType.GAME_MAIN_MAP;
            }
        }, 60000);

        // Each player's first update is complete; later ones carry only what changed.
        received.clear();
        // received.clear() drops updates sent while loading; clearPlayerUpdate resets what was
        // last sent, so the first send is complete and the second, right after, carries only
        // changes.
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
        // The first update per username goes to first, a repeat to second; e.g. HOST, GUEST, HOST,
        // GUEST fills both maps with two entries and ends the loop.
        while (second.size() < 2) {
            PlayerUpdate update = next(PlayerUpdate.class, null);
            (first.containsKey(update.getUsername()) ? second : first).put(update.getUsername(), update);
        }
        assertTrue(first.keySet().contains(HOST) && first.keySet().contains(GUEST));
        assertNotNull(first.get(GUEST).getTeam());
        assertNotNull(first.get(GUEST).getStartingArea());
        // Team and starting area did not change between the two sends, so the second update leaves
        // them null.
        assertNull(second.get(GUEST).getTeam());
        assertNull(second.get(GUEST).getStartingArea());

        // A country's state and the host's actions reach the clients too.
        final String countryKey = NetworkDriver.onRenderThread(new Callable<String>() {
            @Override
            public String call() {
                // Any country will do; its update and a MESSAGE action are sent, and next() skips
                // other objects queued between them.
                Country country = GameWorld.getInstance().getCountries().first();
                MultiplayerManager.getInstance().getNetwork().getServer()
                        .sendToAllTCP(new CountryUpdate().makeFromCountry(country, null));
                MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().message("hello", HOST));
                return country.getKey();
            }
        });
        assertEquals(countryKey, next(CountryUpdate.class, null).getCountryId());
        assertEquals(NetworkActionResolver.ActionType.MESSAGE, next(NetworkActionResolver.class, null).getActionType());

        // A guest's item request is played for the guest alone, and paid on the host (the game
        // waits meanwhile, so no energy comes in).
        final int cost = NetworkDriver.onRenderThread(new Callable<Integer>() {
            @Override
            public Integer call() {
                // The pause keeps energy from coming in, so the guest's energy stays at 100 apart
                // from the purchase.
                GameScreen.getInstance().setGamePaused(true);
                PlayerManager.getInstance().getPlayer(GUEST).setCurrentEnergy(100);
                return PlayerManager.getInstance().getPlayer(GUEST).findIxtabex("T51").getCost();
            }
        });
        // The first request names the host, the second the guest; only the guest's T51 is expected
        // to activate.
        guest.sendTCP(new ClientRequestIxtabex("T51", HOST));
        guest.sendTCP(new ClientRequestIxtabex("T51", GUEST));
        NetworkDriver.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return PlayerManager.getInstance().getPlayer(GUEST).findIxtabex("T51").isActivated();
            }
        }, 5000);
        assertFalse(PlayerManager.getInstance().getPlayer(HOST).findIxtabex("T51").isActivated());
        // The host took the cost from the guest's energy: with a cost of 30, 100 would become 70.
        assertEquals(100 - cost, PlayerManager.getInstance().getPlayer(GUEST).getCurrentEnergy(), 1e-3f);
    }

    private Lobby hostLobby() {
        // Reads the host's own Lobby object, not a copy received over the network.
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
        // After the lobby shows the guest, it confirms the join and sends its info, built on the
        // render thread because clientMakeInfo reads the game's state.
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
        // Blocks on the queue until a matching object arrives, discarding everything received
        // before it.
        return NetworkDriver.next(received, type, condition);
    }
}
