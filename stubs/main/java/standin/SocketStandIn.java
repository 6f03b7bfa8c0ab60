// Stand-in for the game's Socket.IO server (what app.core.SocketConnection talks to), on loopback: lobbies, rooms, chat, host hand-over, users online.
package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.ConnectListener;
import com.corundumstudio.socketio.listener.DataListener;
import com.corundumstudio.socketio.listener.DisconnectListener;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Relays what the players' games tell it. A room is opened by the player who hosts it (their
 * own GameServer holds the match); this server only lists rooms, tracks who is in them and hands
 * the room to another player when its host leaves a started match.
 */
public class SocketStandIn {
    private static final int MAX_CHAT_MESSAGES = 50;

    private final StandInData data;
    private final ObjectMapper mapper = new ObjectMapper();
    private SocketIOServer server;
    private final Map<UUID, Session> sessions = new LinkedHashMap<>();
    private final List<Room> rooms = new ArrayList<>();
    private final List<String> chatUsernames = new ArrayList<>();
    private final List<String> chatMessages = new ArrayList<>();

    private static class Session {
        SocketIOClient client;
        String userId = "";
        String username = "";
        String address;
        Room room;
        boolean inChat;
    }

    private static class Room {
        Session host;
        String nameOfRoom;
        String league;
        String passwordHash = "";
        boolean started;
        boolean over;
        List<Session> members = new ArrayList<>();
    }

    public SocketStandIn(StandInData data) {
        this.data = data;
    }

    public void start(int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(new ConnectListener() {
            @Override
            public void onConnect(SocketIOClient client) {
                synchronized (data) {
                    Session session = new Session();
                    session.client = client;
                    session.address = ((InetSocketAddress) client.getRemoteAddress()).getAddress().getHostAddress();
                    sessions.put(client.getSessionId(), session);
                }
            }
        });
        server.addDisconnectListener(new DisconnectListener() {
            @Override
            public void onDisconnect(SocketIOClient client) {
                synchronized (data) {
                    Session session = sessions.remove(client.getSessionId());
                    if (session != null) {
                        leaveRoom(session);
                        chatLeave(session);
                        sendUsersOnline();
                    }
                }
            }
        });
        on("user", new Handler() {
            public void handle(Session session, Map<String, Object> json) {
                session.userId = text(json, "userid");
                StandInData.User user = data.userById(session.userId);
                session.username = user == null ? "" : user.username;
                sendUsersOnline();
            }
        });
        on("create_lobby", new Handler() {
            public void handle(Session session, Map<String, Object> json) {
                leaveRoom(session);
                Room room = new Room();
                room.host = session;
                room.nameOfRoom = session.username;
                room.league = text(json, "league");
                room.members.add(session);
                session.room = room;
                rooms.add(room);
                Map<String, Object> lobby = fields("nameOfRoom", room.nameOfRoom, "admin", session.username,
                        "address", session.address, "league", room.league);
                try {
                    session.client.sendEvent("new_room", fields("room", mapper.writeValueAsString(lobby)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        on("request_lobbies", new Handler() {
            public void handle(Session session, Map<String, Object> json) {
                List<Object> lobbies = new ArrayList<>();
                for (Room room : rooms) {
                    if (!room.started && !room.over) {
                        lobbies.add(fields("host", room.host.address, "nameOfRoom", room.nameOfRoom,
                                "number_of_people", room.members.size(), "password", room.passwordHash));
                    }
                }
                session.client.sendEvent("sent_current_lobbies", fields("lobbies", lobbies));
            }
        });
        on("set_lobby_password", new Handler() {
            public void handle(Session session, Map<String, Object> json) {
                if (session.room != null && session.room.host == session) {
                    String password = text(json, "new_password");
                    // Rooms list the password's SHA-256, which the room list compares with the
                    // hash of what a player types.
                    session.room.passwordHash = password.isEmpty() ? "" : sha256Hex(password);
                }
            }
        });
        on("user_joined_lobby", new Handler() {
            public void handle(Session session, Map<String, Object> json) {
                Session joined = sessionOf(text(json, "username"));
                if (session.room != null && session.room.host == session && joined != null && joined.room != session.room) {
                    leaveRoom(joined);
                    session.room.members.add(joined);
                    joined.room = session.room;
                }
            }
        });
        on("user_left_lobby", new Handler() {
            public void handle(Session session, Map<String, Object> json) {
                Session left = sessionOf(text(json, "username"));
                leaveRoom(left != null ? left : session);
            }
        });
        on("game_started", new Handler() {
            public void handle(Session session, Map<String, Object> json) {
                if (session.room != null && session.room.host == session) {
                    session.room.started = true;
                }
            }
        });
        on("player_died", new Handler() {
            public void handle(Session session, Map<String, Object> json) {
                if (session.room != null) {
                    for (Session member : session.room.members) {
                        if (member != session) {
                            member.client.sendEvent("kill_player", fields("player", text(json, "username")));
                        }
                    }
                }
            }
        });
        on("game_over", new Handler() {
            public void handle(Session session, Map<String, Object> json) {
                Room room = session.room;
                if (room == null || room.host != session || room.over) {
                    return;
                }
                room.over = true;
                Object winners = json.get("winningPlayers");
                boolean ranked = "ranked".equals(room.league);
                for (Session member : room.members) {
                    StandInData.User user = data.userById(member.userId);
                    if (user == null) {
                        continue;
                    }
                    boolean won = winners instanceof List && ((List<?>) winners).contains(member.username);
                    int ratingChange = data.recordResult(user, won, ranked);
                    member.client.sendEvent("game_over", fields("worldGems", won ? 1 : 0, "ratingChange", ratingChange));
                }
            }
        });
        on("new_host_this_user", new Handler() {
            public void handle(Session session, Map<String, Object> json) {
                Room room = session.room;
                if (room == null) {
                    return;
                }
                room.host = session;
                for (Session member : room.members) {
                    if (member != session) {
                        member.client.sendEvent("reconnect_to_new_server", fields("new_host_address", session.address));
                    }
                }
            }
        });
        on("failed_to_be_new_host", new Handler() {
            public void handle(Session session, Map<String, Object> json) {
                Room room = session.room;
                if (room != null) {
                    askNextHost(room, room.members.indexOf(session) + 1);
                }
            }
        });
        on("chat_room", new Handler() {
            public void handle(Session session, Map<String, Object> json) {
                String action = text(json, "action");
                if ("join_chat_room".equals(action)) {
                    session.inChat = true;
                    session.client.sendEvent("update_chat_room", chatLines());
                } else if ("leave_chat_room".equals(action)) {
                    chatLeave(session);
                } else if ("message_chat_room".equals(action) && session.inChat) {
                    chatUsernames.add(session.username);
                    chatMessages.add(text(json, "message"));
                    while (chatMessages.size() > MAX_CHAT_MESSAGES) {
                        chatUsernames.remove(0);
                        chatMessages.remove(0);
                    }
                    for (Session other : sessions.values()) {
                        if (other.inChat) {
                            other.client.sendEvent("update_chat_room", chatLines());
                        }
                    }
                }
            }
        });
        on("update_powers", new Handler() {
            public void handle(Session session, Map<String, Object> json) {
                StandInData.User user = data.userById(session.userId);
                if (user != null && json.get("new_powers") instanceof List) {
                    user.powers = new ArrayList<>();
                    for (Object power : (List<?>) json.get("new_powers")) {
                        user.powers.add(String.valueOf(power));
                    }
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop();
    }

    private interface Handler {
        void handle(Session session, Map<String, Object> json);
    }

    /**
     * Listens for one event; its payload is a JSON object, or nothing.
     */
    @SuppressWarnings("rawtypes")
    private void on(String event, final Handler handler) {
        server.addEventListener(event, Map.class, new DataListener<Map>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onData(SocketIOClient client, Map json, com.corundumstudio.socketio.AckRequest ack) {
                synchronized (data) {
                    Session session = sessions.get(client.getSessionId());
                    if (session != null) {
                        handler.handle(session, json == null ? new LinkedHashMap<String, Object>() : json);
                    }
                }
            }
        });
    }

    /**
     * Takes a player out of their room. A host leaving a match that is still being played hands
     * the room on; a host leaving otherwise closes it; anyone else leaving is reported to the
     * host, whose game drops players that are no longer listed.
     */
    private void leaveRoom(Session session) {
        Room room = session.room;
        if (room == null) {
            return;
        }
        session.room = null;
        room.members.remove(session);
        if (room.host == session) {
            if (room.started && !room.over && !room.members.isEmpty()) {
                askNextHost(room, 0);
            } else {
                closeRoom(room);
            }
        } else {
            List<String> usernames = new ArrayList<>();
            for (Session member : room.members) {
                usernames.add(member.username);
            }
            room.host.client.sendEvent("current_players", fields("current_players", usernames));
        }
    }

    private void askNextHost(Room room, int index) {
        if (index < room.members.size() && room.members.get(index) != room.host) {
            room.members.get(index).client.sendEvent("server_requested_this_user_host");
        } else {
            closeRoom(room);
        }
    }

    private void closeRoom(Room room) {
        rooms.remove(room);
        for (Session member : room.members) {
            member.room = null;
            member.client.sendEvent("lobby", fields("action", "closed"));
        }
        room.members.clear();
    }

    private void chatLeave(Session session) {
        session.inChat = false;
    }

    private Map<String, Object> chatLines() {
        return fields("messages", new ArrayList<>(chatMessages), "usernames", new ArrayList<>(chatUsernames));
    }

    private void sendUsersOnline() {
        int online = 0;
        for (Session session : sessions.values()) {
            if (!session.userId.isEmpty()) {
                online++;
            }
        }
        server.getBroadcastOperations().sendEvent("users_online", fields("users_online", online));
    }

    private Session sessionOf(String username) {
        for (Session session : sessions.values()) {
            if (!username.isEmpty() && username.equals(session.username)) {
                return session;
            }
        }
        return null;
    }

    private static String text(Map<String, Object> json, String key) {
        Object value = json.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static Map<String, Object> fields(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
