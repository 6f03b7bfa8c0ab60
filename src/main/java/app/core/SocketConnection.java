/*
 * Holds the single Socket.IO connection to the relay server at NetworkClient.siteUrl and
 * translates between its named events and the game. connect builds the socket on a background
 * thread, registers every listener, then connects; on each connect the user id, a protocol version
 * and, except on iOS, a LAN address are sent as "user". Incoming events arrive on the socket's own
 * thread, so UI work is posted to the render thread, while lobby and hosting events call
 * MultiplayerManager directly. Every outgoing method first checks that a socket exists and is
 * connected and otherwise does nothing; JSON and emit errors are printed and swallowed.
 */
package app.core;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.telvorio.universepandemicee.models.networkobjects.Lobby;
import com.telvorio.universepandemicee.models.networkobjects.Player;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONObject;
import app.challenge.StringConstants;
import app.screens.LobbyScreen;
import app.screens.MultiplayerChatScreen;
import app.screens.MultiplayerScreen;
import app.screens.RoomListScreen;
import app.ui3.MessageBanner;
import app.ui3.ScreenManager;
import app.util.GameUtils;

public class SocketConnection {
  /**
   * Created when the class loads; the shown code never resets it, so getInstance always returns
   * this object.
   */
  private static SocketConnection instance = new SocketConnection();
  /**
   * Assigned once, by the background thread in connect; later connects reuse this socket and the
   * listeners on it.
   */
  private Socket socket;

  public static SocketConnection getInstance() {
    if (instance == null) {
      instance = new SocketConnection();
    }
    return instance;
  }

  /*
  * League name sent when creating a lobby.
  * */
  private String getLeagueName() {
    // Any mode other than CASUAL or RANKED, single player for example, gets "invalid" and a log
    // line.
    if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.CASUAL) {
      return "casual";
    } else if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.RANKED) {
      return "ranked";
    }
    GameUtils.log("getLeagueName is invalid.");
    return "invalid";
  }

  private static InetAddress getLocalAddress() throws UnknownHostException {
    try {
      // The search order is: skip loopback addresses, return the first site-local address at once,
      // otherwise keep the first other address seen, and as a last resort ask for the local host
      // address.
      Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
      InetAddress bestAddress = null;
      while (interfaces.hasMoreElements()) {
        NetworkInterface iface = interfaces.nextElement();
        Enumeration<InetAddress> addresses = iface.getInetAddresses();
        while (addresses.hasMoreElements()) {
          InetAddress addr = addresses.nextElement();
          if (addr.isLoopbackAddress()) {
            continue;
          }
          if (addr.isSiteLocalAddress()) {
            return addr;
          }
          // For example, an interface that lists a link-local IPv6 address before a site-local
          // IPv4 one: the IPv6 address is kept as the fallback, then the IPv4 one is returned as
          // soon as it is seen.
          if (bestAddress == null) {
            bestAddress = addr;
          }
        }
      }
      if (bestAddress != null) {
        return bestAddress;
      }
      // Reached only when every address is loopback or none were listed.
      InetAddress localhostAddress = InetAddress.getLocalHost();
      if (localhostAddress == null) {
        throw new UnknownHostException("The JDK InetAddress.getLocalHost() method unexpectedly returned null.");
      }
      return localhostAddress;
    } catch (Exception ex) {
      // Any failure, including a null interface list, becomes an UnknownHostException, and
      // initCause keeps the original error.
      UnknownHostException unknownHostException = new UnknownHostException("Failed to determine LAN address: " + ex);
      unknownHostException.initCause(ex);
      throw unknownHostException;
    }
  }

  public void createLobby() {
    // With no socket or no connection, nothing is sent and no banner appears.
    if (socket != null && socket.connected()) {
      MessageBanner.getInstance().show(StringConstants.textCreatingLobby);

      try {
        JSONObject data = new JSONObject();
        data.put("league", getLeagueName());
        // The relay replies with "new_room", which makes this user the lobby's host.
        socket.emit("create_lobby", data);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void connect() {
    // The first call builds the socket; a later call with a disconnected socket only reconnects
    // it.
    if (socket == null) {
      // Setup runs on its own thread, so the caller never waits on networking.
      new Thread(new Runnable() { // Socket setup runs off the GL Thread.
        @Override
        public void run() {
          try {
            socket = IO.socket(NetworkClient.siteUrl);
            socket
                .on(io.socket.client.Socket.EVENT_CONNECT, new Emitter.Listener() {
                  @Override
                  public void call(Object... args) {
                    // Returns at once if a connect event arrives while no socket has been
                    // assigned.
                    if (socket == null) {
                      return;
                    }
                    try {
                      JSONObject objectToSend = new JSONObject();
                      objectToSend.put("userid", UserIdentity.getInstance().getServerId());
                      objectToSend.put("version", "1");

                      // The LAN address is skipped on iOS. On other platforms a failure to find it
                      // is caught on its own, so "user" is still sent without that key.
                      if (Gdx.app.getType() != Application.ApplicationType.iOS) {
                        try {
                          if (java.net.InetAddress.getLocalHost() != null) {
                            objectToSend.put("localHostAddress", getLocalAddress().getHostAddress());
                          }
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                      }

                      socket.emit("user", objectToSend);
                    } catch (Exception e) {
                      GameUtils.log("Exception at trying to send user id.");
                      e.printStackTrace();
                    }
                  }
                })
                .on("message", new Emitter.Listener() {
                  @Override
                  public void call(Object... args) {
                    try {
                      // The first argument must be a JSONObject; a wrong type or a missing key is
                      // caught and printed.
                      JSONObject json = (JSONObject) args[0];
                      final String message = json.getString("message");
                      Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                          MessageBanner.getInstance().show(message);
                        }
                      });
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                })
                .on("new_room", new Emitter.Listener() {
                  @Override
                  public void call(Object... args) {
                    try {
                      JSONObject json = (JSONObject) args[0];
                      final String roomJson = json.getString("room");
                      final Json json2 = new Json();
                      // The room arrives as a JSON string and is read into a Lobby with libGDX
                      // Json.
                      final Lobby lobby = json2.fromJson(Lobby.class, roomJson); // Deserialize

                      Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                          // true makes this user host, so the lobby is initialised and the user
                          // joins a random team.
                          MultiplayerManager.getInstance().enterLobby(lobby, true);
                        }
                      });
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                })
                .on("game_over", new Emitter.Listener() {
                  @Override
                  public void call(Object... args) {
                    JSONObject main = (JSONObject) args[0];
                    final JsonValue msg = new JsonReader().parse(main.toString());

                    // Both values are needed; an event missing either one is ignored.
                    if (msg.get("worldGems") != null && msg.get("ratingChange") != null) {
                      Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                          String msgText = StringConstants.textWorldGems + " " + msg.get("worldGems").asInt() + " /n ";

                          msgText += StringConstants.textRatingChange + " " + msg.get("ratingChange").asInt();

                          HelperPopupManager.getInstance().showHelper(StringConstants.textGameOverTitle, msgText, "ui/help_icon");
                          // Gems are added after the popup is shown, on the render thread.
                          GemWallet.getInstance().addWorldGems(msg.get("worldGems").asInt());
                        }
                      });
                    }
                  }
                })
                .on("kill_player", new Emitter.Listener() {
                  @Override
                  public void call(Object... args) {
                    JSONObject json = (JSONObject) args[0];
                    final JsonValue msg = new JsonReader().parse(json.toString());

                    if (msg.get("player") != null) {
                      final String playerName = msg.get("player").asString();
                      Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                          // Only a known player who is still alive is killed, so a repeated event
                          // for the same name does nothing.
                          if (PlayerManager.getInstance().getPlayers().containsKey(playerName)) {
                            if (!((Player) PlayerManager.getInstance().getPlayers().get(playerName)).isDead()) {
                              ((Player) PlayerManager.getInstance().getPlayers().get(playerName)).kill();
                            }
                          }
                        }
                      });
                    }
                  }
                })
                .on("update_chat_room", new Emitter.Listener() {
                  @Override
                  public void call(Object... args) {
                    try {
                      JSONObject json = (JSONObject) args[0];
                      JsonValue msg = new JsonReader().parse(json.toString());

                      // If either array is missing, the chat-unavailable banner is shown instead.
                      if (msg.get("messages") != null && msg.get("usernames") != null) {
                        final String[] message = msg.get("messages").asStringArray();
                        final String[] users = msg.get("usernames").asStringArray();

                        Gdx.app.postRunnable(new Runnable() {
                          @Override
                          public void run() {
                            // Usernames and messages are passed as two arrays that match by index.
                            MultiplayerChatScreen.showChatLines(users, message);
                          }
                        });
                      } else {
                        Gdx.app.postRunnable(new Runnable() {
                          @Override
                          public void run() {
                            MessageBanner.getInstance().show(StringConstants.textChatUnavailable);
                          }
                        });
                      }
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                }).on("current_players", new Emitter.Listener() {
                  @Override
                  public void call(Object... args) {
                    try {
                      JSONObject json = (JSONObject) args[0];
                      JSONArray usernamesCurrentPlayers = json.getJSONArray("current_players");
                      // Starts from the lobby's usernames and strikes out everyone the relay still
                      // reports as present.
                      ArrayList<String> usernames = MultiplayerManager.getInstance().getLobby().getUsernames();

                      for (int i = 0; i < usernamesCurrentPlayers.length(); i++) {
                        // JSONArray.get returns an Object, so ArrayList.remove(Object) takes out
                        // the first equal name, not an index. For example, lobby [a, b, c] and
                        // current [a, c] leave [b].
                        usernames.remove(usernamesCurrentPlayers.get(i));
                      }

                      // This will remove players who have left the game.
                      for (String username : usernames) {
                        // Whatever names remain are users who have gone, and they are taken off
                        // their teams.
                        MultiplayerManager.getInstance().getLobby().removeUserFromTeams(username, true);
                      }

                      // The updated lobby is rebroadcast through this user's game server to every
                      // client.
                      MultiplayerManager.getInstance().getServer().getServer().sendToAllTCP(MultiplayerManager.getInstance().getLobby());

                      LobbyScreen.refreshLobbyIfActive();

                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                })
                .on("lobby", new Emitter.Listener() {
                  @Override
                  public void call(Object... args) {
                    try {
                      JSONObject json = (JSONObject) args[0];
                      String action = json.getString("action");

                      // Only the "closed" action is handled; any other action is ignored.
                      if (action.equals("closed")) {
                        MultiplayerManager.getInstance().closeLobby();
                      }
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                })
                .on("sent_current_lobbies", new Emitter.Listener() {
                  @Override
                  public void call(Object... args) {
                    try {
                      final JSONObject json = (JSONObject) args[0];

                      Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                          // The room list screen is looked up and filled with the raw reply,
                          // wrapped in app.json.JsonObject.
                          RoomListScreen roomScreen = (RoomListScreen) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.MP_FIND_ROOMS);
                          roomScreen.loadRooms(new app.json.JsonObject(json));
                        }
                      });
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                })
                .on("server_requested_this_user_host", new Emitter.Listener() {
                  @Override
                  public void call(Object... args) {
                    try {
                      // The relay has picked this user as the new host; hostLobby acts only when
                      // no server exists yet and a lobby is set.
                      MultiplayerManager.getInstance().hostLobby();
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                })
                .on("reconnect_to_new_server", new Emitter.Listener() {
                  @Override
                  public void call(Object... args) {
                    try {
                      JSONObject json = (JSONObject) args[0];

                      // opt returns null for a missing key, so an event with no address is
                      // ignored.
                      if (json.opt("new_host_address") != null) {
                        String newHostAddress = json.getString("new_host_address");
                        // Connects the existing client to the new host; with no client object this
                        // does nothing.
                        MultiplayerManager.getInstance().connectToServer(newHostAddress);
                      }
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                })
                .on("users_online", new Emitter.Listener() {
                  @Override
                  public void call(Object... args) {
                    try {
                      JSONObject json = (JSONObject) args[0];
                      final int number = json.getInt("users_online");

                      Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                          // Shows the online user count on the multiplayer screen.
                          MultiplayerScreen.setStatus(number);
                        }
                      });
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                })
                .on(io.socket.client.Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                  @Override
                  public void call(Object... args) {
                    // Runs on the socket thread; false only moves the screen away from the lobby
                    // and keeps any game server or client open.
                    MultiplayerManager.getInstance().leaveLobby(false);

                    Gdx.app.postRunnable(new Runnable() {
                      @Override
                      public void run() {
                        MessageBanner.getInstance().show(StringConstants.textDisconnected);
                      }
                    });
                  }
                });

            // Connects only after every listener is registered, so the first connect event is
            // handled.
            socket.connect();
          } catch (Exception e) {
            // Any setup failure, such as a bad URL in IO.socket, shows the connection-failed
            // banner on the render thread.
            Gdx.app.postRunnable(new Runnable() { // Must run on GL-Thread.
              @Override
              public void run() {
                MessageBanner.getInstance().show(StringConstants.textConnectionFailed);
              }
            });
          }
        }
      }).start();
    } else if (!socket.connected()) {
      // The listeners from the first setup are still attached, so "user" is sent again once the
      // socket reconnects.
      socket.connect();
    }
  }

  /**
   * The socket object is kept, so a later connect takes the reconnect branch.
   */
  public void disconnect() {
    if (socket != null) {
      socket.disconnect();
    }
  }

  public void joinChatRoom() {
    if (socket != null && socket.connected()) {
      try {
        JSONObject data = new JSONObject();
        // Joining, leaving and posting all use the one "chat_room" event and differ only in the
        // action field.
        data.put("action", "join_chat_room");
        socket.emit("chat_room", data);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void leaveChatRoom() {
    if (socket != null && socket.connected()) {
      try {
        JSONObject data = new JSONObject();
        data.put("action", "leave_chat_room");
        socket.emit("chat_room", data);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void requestLobbies() {
    if (socket != null && socket.connected()) {
      MessageBanner.getInstance().show(StringConstants.textRequestingLobbies);

      try {
        JSONObject data = new JSONObject();
        // The payload is empty; the relay's reply comes back as "sent_current_lobbies".
        socket.emit("request_lobbies", data);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void sendChatMessage(String message) {
    if (socket != null && socket.connected()) {
      try {
        JSONObject data = new JSONObject();
        data.put("action", "message_chat_room");
        data.put("message", message);

        socket.emit("chat_room", data);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void setLobbyPassword(String newPassword) {
    if (socket != null && socket.connected()) {
      try {
        JSONObject data = new JSONObject();
        // Sends only the new password; it is not saved anywhere in this class.
        data.put("new_password", newPassword);
        socket.emit("set_lobby_password", data);

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private SocketConnection() {
  }

  /**
   * The same check the other emit methods do inline.
   */
  private boolean isConnected() {
    return socket != null && socket.connected();
  }

  /**
   * Tells the server that this user could not open a game server.
   */
  public synchronized void notifyHostFailed() {
    if (socket != null && socket.connected()) {
      try {
        // Sent with no payload.
        socket.emit("failed_to_be_new_host");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public synchronized void sendGameOver() {
    if (isConnected()) {
      try {
        JSONObject data = new JSONObject();
        data.put("message", "Server client said game over: " + UserIdentity.getInstance().getUsername());
        // The winners are the lobby's players who are not dead; with no lobby, the exception is
        // caught and nothing is emitted.
        data.put("winningPlayers", new JSONArray(MultiplayerManager.getInstance().getLobby().getPlayersNotDeadUsernames()));
        socket.emit("game_over", data);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public synchronized void sendGameStarted() {
    if (isConnected()) {
      try {
        JSONObject data = new JSONObject();
        data.put("message", "Server client said game started: " + UserIdentity.getInstance().getUsername());
        // The username is sent only inside the message text.
        socket.emit("game_started", data);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public synchronized void sendPlayerDied(String username) {
    if (isConnected()) {
      try {
        JSONObject data = new JSONObject();
        data.put("message", "Server client player died: " + username + " auth-player: " + UserIdentity.getInstance().getUsername());
        // The dead player's name goes both in the message text and in its own field.
        data.put("username", username);
        socket.emit("player_died", data);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }


  public synchronized void notifyUserJoined(String username) {
    if (socket != null && socket.connected()) {
      try {
        JSONObject data = new JSONObject();
        data.put("username", username);
        // Tells the relay that a user has joined the lobby this client is running.
        socket.emit("user_joined_lobby", data);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public synchronized void notifyUserLeft(String username) {
    if (socket != null && socket.connected()) {
      try {
        JSONObject data = new JSONObject();
        data.put("username", username);
        // Sent by leaveLobby(true) with this user's own name.
        socket.emit("user_left_lobby", data);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public synchronized void notifyNewHost() {
    if (socket != null && socket.connected()) {
      try {
        // Tells the relay this user's game server is open, right after serverOpen fires.
        socket.emit("new_host_this_user");

        // Send game over message.
        if (MultiplayerManager.getInstance().getLobby() != null && MultiplayerManager.getInstance().getLobby().isGameOver()) {
          // sendGameOver uses the same lock, which this thread already holds, and Java monitors
          // allow re-entry.
          sendGameOver();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void sendPowers(String[] items) {
    if (socket != null && socket.connected()) {
      try {
        ArrayList<String> array = new ArrayList<String>();
        // The items are copied into a list to build the JSON array sent as "new_powers".
        Collections.addAll(array, items);

        JSONObject data = new JSONObject();
        data.put("new_powers", new JSONArray(array));

        socket.emit("update_powers", data);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
