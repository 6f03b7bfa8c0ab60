package com.telvorio.universepandemicee.models.networkobjects;

import com.badlogic.gdx.Gdx;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.core.SocketConnection;
import app.screens.LobbyScreen;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Kryonet server of the player who hosts a match. GameClients connect to it over TCP port
 * 54553 (Network.PORT); the host's Lobby is the one every client mirrors. Lobby requests are
 * handled on Kryonet's network thread, as GameClient handles the lobby; anything that touches
 * the game world is posted to the render thread.
 */
public class GameServer {
    private Server server;
    /**
     * The last PlayerUpdate sent for each player; the next update only carries what changed.
     */
    private final Map<String, PlayerUpdate> lastPlayerUpdates = new HashMap<>();

    public interface ServerListener {
        void serverOpen();
        void failedToOpenServer();
    }

    /**
     * A client connection and the username it registered with (Network.RegisterName).
     */
    private static class PlayerConnection extends Connection {
        private String username;
    }

    /**
     * Opens the server at once; the listener hears whether the port could be bound.
     */
    public GameServer(ServerListener serverListener) {
        server = new Server(Network.WRITE_BUFFER_SIZE, Network.OBJECT_BUFFER_SIZE) {
            @Override
            protected Connection newConnection() {
                return new PlayerConnection();
            }
        };
        Network.register(server);
        server.addListener(new Listener() {
            @Override
            public void received(Connection connection, Object object) {
                PlayerConnection playerConnection = (PlayerConnection) connection;
                if (object instanceof Network.RegisterName) {
                    playerConnection.username = ((Network.RegisterName) object).username;
                    return;
                }
                // Every client names itself first; anything from an unnamed connection is ignored.
                if (playerConnection.username == null) {
                    return;
                }
                handle(playerConnection, object);
            }

            @Override
            public void disconnected(Connection connection) {
                String username = ((PlayerConnection) connection).username;
                Lobby lobby = MultiplayerManager.getInstance().getLobby();
                if (username != null && lobby != null && lobby.roomContainsUser(username)
                        && findConnection(username) == null) {
                    lobby.removeUserFromTeams(username, true);
                    server.sendToAllTCP(lobby);
                    LobbyScreen.refreshLobbyIfActive();
                }
            }
        });
        try {
            server.bind(Network.PORT);
            server.start();
        } catch (IOException e) {
            e.printStackTrace();
            server.stop();
            serverListener.failedToOpenServer();
            return;
        }
        serverListener.serverOpen();
    }

    private void handle(PlayerConnection connection, final Object object) {
        String username = connection.username;
        Lobby lobby = MultiplayerManager.getInstance().getLobby();

        if (object instanceof Network.SystemMessage) {
            if (lobby == null) {
                return;
            }
            Network.SystemMessage systemMessage = (Network.SystemMessage) object;
            if ("request_to_join_room".equals(systemMessage.message)) {
                // A request without the lobby's password gets no answer. A full or locked lobby is
                // sent back as it is: the client tells its user why it cannot join.
                if (!lobby.getPassword().equals(systemMessage.text == null ? "" : systemMessage.text)) {
                    return;
                } else if (lobby.isFull() || lobby.isLocked()) {
                    connection.sendTCP(lobby);
                } else if (lobby.addUserNextTeam(username)) {
                    server.sendToAllTCP(lobby);
                    LobbyScreen.refreshLobbyIfActive();
                }
            } else if ("joined_room".equals(systemMessage.message)) {
                SocketConnection.getInstance().notifyUserJoined(username);
            } else if ("request_lobby_data".equals(systemMessage.message)) {
                connection.sendTCP(lobby);
            } else if ("client_request_join_room".equals(systemMessage.message)) {
                // Changing team clears the ready state, as the team buttons do on the client.
                lobby.userReady(username, false);
                MultiplayerManager.getInstance().joinTeam(systemMessage.number, username);
            } else if ("client_is_ready".equals(systemMessage.message)
                    || "client_is_not_ready".equals(systemMessage.message)) {
                if (lobby.userReady(username, "client_is_ready".equals(systemMessage.message))) {
                    server.sendToAllTCP(lobby);
                    LobbyScreen.refreshLobbyIfActive();
                }
            }
        } else if (object instanceof Network.ChatMessage) {
            MultiplayerManager.getInstance().sendChatMessage(username, ((Network.ChatMessage) object).text);
        } else if (object instanceof ClientInfoObject) {
            if (lobby != null) {
                lobby.putClientInfo((ClientInfoObject) object, username);
            }
        } else if (object instanceof ClientRequestIxtabex) {
            // A client asks for its own player's items only, as it does for abilities below.
            if (!username.equals(((ClientRequestIxtabex) object).getUsername())) {
                return;
            }
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ((ClientRequestIxtabex) object).resolve();
                }
            });
        } else if (object instanceof AbilityActivator) {
            if (!username.equals(((AbilityActivator) object).getUsername())) {
                return;
            }
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ((AbilityActivator) object).resolve(AbilityActivator.Type.SERVER);
                }
            });
        } else if (object instanceof NetworkActionResolver) {
            // Played here and passed on to every client, as the host's own actions are.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MultiplayerManager.getInstance().dispatchAction((NetworkActionResolver) object);
                }
            });
        }
    }

    private PlayerConnection findConnection(String username) {
        for (Connection connection : server.getConnections()) {
            if (username.equals(((PlayerConnection) connection).username)) {
                return (PlayerConnection) connection;
            }
        }
        return null;
    }

    /**
     * Every client loads the map, and so does the host.
     */
    public void startGame() {
        Network.SystemMessage systemMessage = new Network.SystemMessage();
        systemMessage.message = "load_game";
        server.sendToAllTCP(systemMessage);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                LobbyScreen.startMapLoading();
            }
        });
    }

    /**
     * Sends each player's changes since the last update; a player's first update is complete.
     */
    public synchronized void sendAllPlayersUpdateToClients() {
        for (Player player : PlayerManager.getInstance().getPlayers().values()) {
            PlayerUpdate lastUpdate = lastPlayerUpdates.get(player.getUsername());
            if (lastUpdate == null) {
                PlayerUpdate fullUpdate = new PlayerUpdate(player, null);
                server.sendToAllTCP(fullUpdate);
                lastPlayerUpdates.put(player.getUsername(), fullUpdate);
            } else {
                server.sendToAllTCP(new PlayerUpdate(player, lastUpdate));
            }
        }
    }

    public synchronized void clearPlayerUpdate() {
        lastPlayerUpdates.clear();
    }

    public void sendObjectToAllPlayers(Object object) {
        server.sendToAllTCP(object);
    }

    public void sendUserMessage(String username, String message) {
        PlayerConnection connection = findConnection(username);
        if (connection != null) {
            Network.MessageNotify messageNotify = new Network.MessageNotify();
            messageNotify.message = message;
            connection.sendTCP(messageNotify);
        }
    }

    /**
     * The user gets the lobby without them, so their client leaves it, and is then disconnected;
     * everyone else gets the new lobby.
     */
    public void disconnectUser(String username) {
        Lobby lobby = MultiplayerManager.getInstance().getLobby();
        PlayerConnection connection = findConnection(username);
        if (connection != null) {
            if (lobby != null) {
                connection.sendTCP(lobby);
            }
            connection.close();
        }
        if (lobby != null) {
            server.sendToAllTCP(lobby);
        }
    }

    public void stop() {
        server.stop();
        clearPlayerUpdate();
    }

    public Server getServer() {
        return server;
    }
}
