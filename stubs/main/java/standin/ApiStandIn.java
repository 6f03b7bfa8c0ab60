// Stand-in for the game's HTTP API (the paths app.core.NetworkClient calls), on loopback, kept in memory.
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers each API path with the fields the game reads. Requests are form-encoded POSTs whose
 * path ends with ids or names (see NetworkClient.sendRequest); the answers are JSON objects.
 * Any path outside /api answers 200, which is what the reachability check asks for.
 */
public class ApiStandIn implements HttpHandler {
    private static final String API = "/api/";
    private final StandInData data;
    private final ObjectMapper mapper = new ObjectMapper();
    private HttpServer server;

    public ApiStandIn(StandInData data) {
        this.data = data;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (!path.startsWith(API)) {
                send(exchange, 200, "text/plain", "ok");
                return;
            }
            Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
            Map<String, Object> answer;
            synchronized (data) {
                answer = answer(path.substring(API.length() - 1), form);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "unknown path");
            } else {
                send(exchange, 200, "application/json", mapper.writeValueAsString(answer));
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The answer to one API path (e.g. "/clan/newClan/{userid}"), or null for a path the game
     * does not call.
     */
    Map<String, Object> answer(String path, Map<String, String> form) {
        if (path.startsWith("/createorgetusername/")) {
            return createOrGetUsername(segment(path, "/createorgetusername/"), form.get("username"));
        } else if (path.startsWith("/getSaveData/")) {
            return getSaveData(segment(path, "/getSaveData/"));
        } else if (path.startsWith("/saveUserData/userdata/")) {
            return saveUserData(segment(path, "/saveUserData/userdata/"), form);
        } else if (path.startsWith("/clan/checkUserPartOfClan/")) {
            return userClan(segment(path, "/clan/checkUserPartOfClan/"), "clanid", "clanname");
        } else if (path.startsWith("/clan/checkUserInClan/")) {
            return userClan(segment(path, "/clan/checkUserInClan/"), "clanId", "clanName");
        } else if (path.startsWith("/clan/userInvitationResponse/")) {
            return invitationResponse(segment(path, "/clan/userInvitationResponse/"), form.get("reply"));
        } else if (path.startsWith("/clan/checkInvitation/")) {
            return checkInvitation(segment(path, "/clan/checkInvitation/"));
        } else if (path.equals("/mp/getRankInformation/")) {
            return rankInformation();
        } else if (path.startsWith("/clan/removeUserFromClan/")) {
            String[] parts = segment(path, "/clan/removeUserFromClan/").split("/", -1);
            return removeUserFromClan(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
        } else if (path.startsWith("/clan/inviteUserToClan/")) {
            String[] parts = segment(path, "/clan/inviteUserToClan/").split("/", -1);
            return inviteUserToClan(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
        } else if (path.startsWith("/getUserProfile/")) {
            return userProfile(segment(path, "/getUserProfile/"));
        } else if (path.startsWith("/clan/newClan/")) {
            return newClan(segment(path, "/clan/newClan/"), form.get("clanname"));
        } else if (path.equals("/mp/searchAll/")) {
            return searchAll(form);
        } else if (path.startsWith("/clan/getClanProfile/")) {
            return clanProfile(segment(path, "/clan/getClanProfile/"));
        }
        return null;
    }

    private Map<String, Object> createOrGetUsername(String userId, String username) {
        StandInData.User user = data.userById(userId);
        if (user != null && !user.username.isEmpty()) {
            return fields("username", user.username, "userid", user.id, "message", "Signed in as " + user.username + ".");
        }
        if (username == null || username.isEmpty()) {
            return fields("errorMsg", "Choose a username.");
        }
        if (data.userByName(username) != null) {
            return fields("errorMsg", "The username " + username + " is taken.");
        }
        if (user == null) {
            user = data.newUser();
        }
        user.username = username;
        return fields("username", user.username, "userid", user.id, "message", "Welcome, " + user.username + ".");
    }

    private Map<String, Object> getSaveData(String userId) {
        StandInData.User user = data.userById(userId);
        if (user == null) {
            return fields("errorMsg", "Unknown user.");
        }
        if (user.saveData == null) {
            return fields("saveData", "---", "saveDataSeed", 0, "deviceId", "");
        }
        return fields("saveData", user.saveData, "saveDataSeed", user.saveDataSeed, "deviceId", user.deviceId);
    }

    private Map<String, Object> saveUserData(String userId, Map<String, String> form) {
        StandInData.User user = data.userById(userId);
        if (user == null || form.get("newSaveData") == null) {
            return fields("errorMsg", "Nothing saved.");
        }
        user.saveData = form.get("newSaveData");
        user.saveDataSeed = toInt(form.get("saveDataSeed"));
        user.deviceId = form.containsKey("deviceId") ? form.get("deviceId") : "";
        return fields("message", "Saved.");
    }

    private Map<String, Object> userClan(String userId, String idField, String nameField) {
        StandInData.User user = data.userById(userId);
        if (user == null) {
            return fields("errorMsg", "Unknown user.");
        }
        StandInData.Clan clan = data.clanOf(user);
        if (clan == null) {
            return fields(idField, "", nameField, "");
        }
        return fields(idField, clan.id, nameField, clan.name, "message", "You are in the clan " + clan.name + ".");
    }

    private Map<String, Object> invitationResponse(String userId, String reply) {
        StandInData.User user = data.userById(userId);
        if (user == null || user.invitations.isEmpty()) {
            return fields("message", "There is no invitation.");
        }
        StandInData.Clan clan = data.clans.get(user.invitations.remove(0));
        if (clan == null) {
            return fields("message", "That clan no longer exists.");
        }
        if (!"yes".equals(reply)) {
            return fields("message", "You declined the invitation to " + clan.name + ".");
        }
        data.removeFromClan(user);
        user.clanId = clan.id;
        clan.memberIds.add(user.id);
        user.invitations.clear();
        return fields("message", "You joined the clan " + clan.name + ".");
    }

    private Map<String, Object> checkInvitation(String userId) {
        StandInData.User user = data.userById(userId);
        if (user == null || user.invitations.isEmpty()) {
            return fields();
        }
        StandInData.Clan clan = data.clans.get(user.invitations.get(0));
        if (clan == null) {
            user.invitations.remove(0);
            return fields();
        }
        return fields("message", "The clan " + clan.name + " invites you.", "clanName", clan.name, "clanId", clan.id);
    }

    private Map<String, Object> rankInformation() {
        List<StandInData.User> users = new ArrayList<>();
        for (StandInData.User user : data.users.values()) {
            if (!user.username.isEmpty()) {
                users.add(user);
            }
        }
        users.sort(new Comparator<StandInData.User>() {
            @Override
            public int compare(StandInData.User a, StandInData.User b) {
                return b.rating - a.rating;
            }
        });
        List<Object> players = new ArrayList<>();
        for (StandInData.User user : users) {
            players.add(fields("name", user.username, "rating", user.rating));
        }
        List<StandInData.Clan> clans = new ArrayList<>(data.clans.values());
        clans.sort(new Comparator<StandInData.Clan>() {
            @Override
            public int compare(StandInData.Clan a, StandInData.Clan b) {
                return data.clanRating(b) - data.clanRating(a);
            }
        });
        List<Object> clanList = new ArrayList<>();
        for (StandInData.Clan clan : clans) {
            clanList.add(fields("name", clan.name, "rating", data.clanRating(clan)));
        }
        return fields("players", players, "clans", clanList);
    }

    /**
     * The user with userId removes username from the clan: themselves (leave) or another member
     * of their own clan (kick).
     */
    private Map<String, Object> removeUserFromClan(String clanId, String username, String userId) {
        StandInData.User requester = data.userById(userId);
        StandInData.User target = data.userByName(username);
        StandInData.Clan clan = data.clans.get(clanId);
        if (requester == null || target == null || clan == null
                || !clan.memberIds.contains(requester.id) || !clan.memberIds.contains(target.id)) {
            return fields("errorMsg", username + " is not in your clan.");
        }
        data.removeFromClan(target);
        if (target == requester) {
            return fields("message", "You left the clan " + clan.name + ".");
        }
        return fields("message", target.username + " was removed from the clan.");
    }

    private Map<String, Object> inviteUserToClan(String clanId, String username, String userId) {
        StandInData.User requester = data.userById(userId);
        StandInData.User target = data.userByName(username);
        StandInData.Clan clan = data.clans.get(clanId);
        if (requester == null || clan == null || !clan.memberIds.contains(requester.id)) {
            return fields("errorMsg", "You are not in that clan.");
        }
        if (target == null) {
            return fields("errorMsg", "There is no player " + username + ".");
        }
        if (clan.memberIds.contains(target.id)) {
            return fields("errorMsg", target.username + " is already in the clan.");
        }
        if (!target.invitations.contains(clan.id)) {
            target.invitations.add(clan.id);
        }
        return fields("message", target.username + " was invited.");
    }

    private Map<String, Object> userProfile(String username) {
        StandInData.User user = data.userByName(username);
        if (user == null) {
            return fields("message", "There is no player " + username + ".");
        }
        StandInData.Clan clan = data.clanOf(user);
        return fields("username", user.username, "powers", user.powers, "rank", data.rank(user),
                "rating", user.rating, "clanname", clan == null ? "" : clan.name,
                "wins", user.wins, "losses", user.losses);
    }

    private Map<String, Object> newClan(String userId, String clanName) {
        StandInData.User user = data.userById(userId);
        if (user == null) {
            return fields("errorMsg", "Unknown user.");
        }
        if (clanName == null || clanName.isEmpty()) {
            return fields("errorMsg", "Choose a clan name.");
        }
        if (data.clanOf(user) != null) {
            return fields("errorMsg", "You are already in a clan.");
        }
        if (data.clanByName(clanName) != null) {
            return fields("errorMsg", "The clan name " + clanName + " is taken.");
        }
        StandInData.Clan clan = new StandInData.Clan(UUID.randomUUID().toString(), clanName);
        data.clans.put(clan.id, clan);
        clan.memberIds.add(user.id);
        user.clanId = clan.id;
        return fields("message", "The clan " + clan.name + " was founded.", "clanid", clan.id, "clanname", clan.name);
    }

    private Map<String, Object> searchAll(Map<String, String> form) {
        String text = form.containsKey("searchtext") ? form.get("searchtext").toLowerCase() : "";
        List<String> users = new ArrayList<>();
        List<String> clans = new ArrayList<>();
        if ("yes".equals(form.get("searchUsers"))) {
            for (StandInData.User user : data.users.values()) {
                if (!user.username.isEmpty() && user.username.toLowerCase().contains(text)) {
                    users.add(user.username);
                }
            }
        }
        if ("yes".equals(form.get("searchClans"))) {
            for (StandInData.Clan clan : data.clans.values()) {
                if (clan.name.toLowerCase().contains(text)) {
                    clans.add(clan.name);
                }
            }
        }
        return fields("users", users, "clans", clans);
    }

    private Map<String, Object> clanProfile(String clanName) {
        StandInData.Clan clan = data.clanByName(clanName);
        if (clan == null) {
            return fields("message", "There is no clan " + clanName + ".");
        }
        List<Object> members = new ArrayList<>();
        for (String id : clan.memberIds) {
            StandInData.User member = data.userById(id);
            members.add(fields("username", member.username, "clanwins", member.clanWins));
        }
        return fields("name", clan.name, "rank", data.rank(clan), "rating", data.clanRating(clan),
                "wins", clan.wins, "losses", clan.losses, "members", members);
    }

    private static String segment(String path, String prefix) {
        return decode(path.substring(prefix.length()));
    }

    private static Map<String, Object> fields(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        if (body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            }
        }
        return form;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + ";charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
