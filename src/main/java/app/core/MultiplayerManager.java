/*
 * Keeps this app's single multiplayer session: the current lobby, plus either a hosted GameServer
 * or a GameClient connected to another host. Screens and the relay events handled in
 * SocketConnection drive it through here. The host changes the lobby itself and pushes the whole
 * Lobby object to every client over TCP, while a client only sends requests to the host. Screen
 * changes and banners go through Gdx.app.postRunnable, because many callers run on network
 * threads. Hosting and the client role are kept apart: a new server is created only after
 * disconnect, and a server that opens closes any client.
 */
package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.telvorio.universepandemicee.models.networkobjects.GameClient;
import com.telvorio.universepandemicee.models.networkobjects.GameServer;
import com.telvorio.universepandemicee.models.networkobjects.Lobby;
import com.telvorio.universepandemicee.models.networkobjects.Network;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;

import app.challenge.StringConstants;
import app.screens.LobbyScreen;
import app.ui3.MessageBanner;
import app.ui3.ScreenManager;
import app.util.GameUtils;

public class MultiplayerManager {
  /**
   * The instance is created when the class loads, and the shown code never sets it back to null,
   * so getInstance always returns this first instance.
   */
  private static MultiplayerManager instance = new MultiplayerManager();
  /**
   * Volatile because several methods that are not synchronized read it, including hostLobby,
   * disconnect, sendChatMessage and joinTeam.
   */
  private volatile Lobby lobby;
  private GameServer server;
  private GameClient client;

  public static MultiplayerManager getInstance() {
    if (instance == null) {
      instance = new MultiplayerManager();
    }
    return instance;
  }

  public void hostLobby() {
    // Acts only when no server exists yet and a lobby is already set, so a repeated host request
    // from the relay does nothing.
    if (this.server == null && lobby != null) {
      MultiplayerManager.getInstance().disconnect();
      // The server field is assigned at once, and the listener later reports to the relay whether
      // the socket really opened.
      this.server = new GameServer(new GameServer.ServerListener() {
        @Override
        public void serverOpen() {
          // This user now hosts, so the client connection is dropped.
          if (client != null) {
            client.close();
            client = null;
          }
          // notifyNewHost tells the relay this user now hosts, and also sends the game-over report
          // if the lobby's match has already ended.
          SocketConnection.getInstance().notifyNewHost();
        }

        @Override
        public void failedToOpenServer() {
          SocketConnection.getInstance().notifyHostFailed();
        }
      });
    }
  }

  public void disconnect() {
    // Closes the client first, then stops the server, so afterwards neither role is active.
    if (isClientConnected()) {
      getClient().close();
      this.client = null;
    }
    if (isHosting()) {
      getServer().stop();
      this.server = null;
    }
    // The lobby is dropped only before a match starts, so a running match keeps its lobby state
    // after the connections close.
    if (lobby != null && !lobby.isGameStarted()) {
      // Passing false only moves the lobby screen back to the main menu, without a second
      // disconnect or a user-left notice.
      MultiplayerManager.getInstance().leaveLobby(false);
      lobby = null;
    }
  }

  public void connectToServer(String lanIP) {
    // Does nothing unless a client object was supplied earlier through setClient.
    if (client != null) {
      // The listener is set before connect so the connected callback cannot be missed; once
      // connected, the client at once asks the host for the lobby data.
      client.setClientListener(new GameClient.ClientListener() {
        @Override
        public void connected() {
          Network.SystemMessage sysMsg = new Network.SystemMessage();
          sysMsg.message = "request_lobby_data";
          client.sendObjectToGameServer(sysMsg);
        }
      });
      client.connect(lanIP);
    }
  }

  public synchronized Lobby getLobby() {
    return lobby;
  }

  public synchronized GameClient getClient() {
    return client;
  }

  public synchronized GameServer getServer() {
    return server;
  }

  /**
   * The host's match server, through which country updates go to every client.
   */
  public synchronized GameServer getNetwork() {
    return server;
  }

  public void stopServer() {
    if (server != null) {
      server.stop();
      server = null;
    }
  }

  public synchronized boolean isClientConnected() {
    // Needs both a client object and an open underlying connection.
    return client != null && client.getClient().isConnected();
  }

  public synchronized boolean isHosting() {
    return server != null;
  }

  public synchronized void enterLobby(Lobby lobby, boolean host) {
    if (host) {
      // Only the host initialises the lobby. MathUtils.random(0, 1) includes both ends, so the
      // host joins team 0 or team 1.
      lobby.initLobby();

      // Put this user on a random team.
      lobby.addUserToTeam(MathUtils.random(0, 1), UserIdentity.getInstance().getUsername());
    }
    this.lobby = lobby;

    // Posted because this method is also called from socket callback threads, and screen
    // transitions must run on the render thread.
    Gdx.app.postRunnable(new Runnable() {
      @Override
      public void run() {
        ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.MP_LOBBY, ScreenManager.TransitionType.MOVE_UP);
      }
    });
  }

  public synchronized void leaveLobby(boolean disconnectServer) {
    if (lobby != null) {
      if (ScreenManager.getInstance().getCurrentType() == ScreenManager.ScreenType.MP_LOBBY) {
        ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.MP_MAIN, ScreenManager.TransitionType.MOVE_DOWN);
      }
      if (disconnectServer) {
        // The lobby is cleared before disconnect runs, so disconnect skips its own leaveLobby
        // branch and does not call back into this method.
        lobby = null;

        disconnect();
        client = null;
        server = null;

        SocketConnection.getInstance().notifyUserLeft(UserIdentity.getInstance().getUsername());
      }
    }
  }

  public synchronized void closeLobby() {
    // Worked out now because the lobby is cleared below, before the posted runnable gets to run.
    final boolean gameStarted = lobby != null && lobby.isGameStarted() && !lobby.isGameOver();

    Gdx.app.postRunnable(new Runnable() { // GL Thread
      @Override
      public void run() {
        if (ScreenManager.getInstance().getCurrentType() == ScreenManager.ScreenType.MP_LOBBY) {
          ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.MP_MAIN, ScreenManager.TransitionType.MOVE_DOWN);
        } else if (gameStarted) {
          // When the match was still running, this user's own player is killed and the closing is
          // explained in a banner.
          PlayerManager.getInstance().getThisPlayer().kill();
          MessageBanner.getInstance().show(StringConstants.textLobbyClosed);
        }
      }
    });

    if (lobby != null) {
      this.lobby.removeUserFromTeams(UserIdentity.getInstance().getUsername(), true);
      lobby = null;
    }

    // disconnect runs after the lobby has been cleared, so it only closes the connections.
    disconnect();
    server = null;
    client = null;
  }

  public synchronized void dispatchAction(NetworkActionResolver action) {
    // In single player the action is only animated here. The host animates it and broadcasts it to
    // everyone. A client does not animate it here and sends it only to the host.
    if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER) {
      action.createAnimation();
    } else {
      if (isHosting()) {
        action.createAnimation();
        // Send to all players.
        getServer().sendObjectToAllPlayers(action);
      } else if (isClientConnected()) {
        // Send to the host.
        getClient().sendObjectToGameServer(action);
      }
    }
  }

  public void sendChatMessage(final String username, final String msg) {
    if (lobby != null) {
      // The message is added to the local lobby copy for both host and client.
      lobby.addChatMessage(username, msg);
      if (server != null) {
        // The host sends the whole updated lobby, chat included, to every client.
        server.getServer().sendToAllTCP(lobby);
        LobbyScreen.refreshLobbyIfActive();
      } else if (client != null && client.getClient().isConnected()) {
        // A client sends only the text; the sender's name is not in the message.
        Network.ChatMessage chatMessage = new Network.ChatMessage();
        chatMessage.text = msg;

        client.sendObjectToGameServer(chatMessage);
      }
    } else {
      GameUtils.log("Lobby is null.");
    }
  }

  public synchronized void setLobby(Lobby lobby) {
    this.lobby = lobby;
  }

  public synchronized void setClient(GameClient client) {
    this.client = client;
  }

  public void joinTeam(int team, String username) {
    if (isHosting() && lobby != null) {
      // An empty result means the user was placed; any other text is the reason for the refusal.
      final String message = lobby.addUserToTeam(team, username);
      if (message.equals("")) {
        server.getServer().sendToAllTCP(lobby);
      } else {
        // A refusal goes to this user as a banner, or to the other user through the server.
        if (username.equals(UserIdentity.getInstance().getUsername())) {
          Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
              MessageBanner.getInstance().show(message);
            }
          });
        } else {
          server.sendUserMessage(username, message);
        }
      }
      // The lobby screen is refreshed whether or not the join succeeded.
      LobbyScreen.refreshLobbyIfActive();
    } else if (isClientConnected()) {
      final Network.SystemMessage signal = new Network.SystemMessage();
      // A client cannot change teams itself; it asks the host, with the team index in the number
      // field.
      signal.message = "client_request_join_room";
      signal.number = team;
      client.sendObjectToGameServer(signal);
    }
  }

  public void startServer(GameServer.ServerListener serverListener) {
    // Works like hostLobby, except that the caller supplies the listener and no lobby is required.
    MultiplayerManager.getInstance().disconnect();
    this.server = new GameServer(serverListener);
  }

  private MultiplayerManager() {
  }
}
