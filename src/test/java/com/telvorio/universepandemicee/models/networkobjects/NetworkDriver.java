package com.telvorio.universepandemicee.models.networkobjects;

import static org.junit.Assert.fail;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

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
        String userId = accounts.containsKey(username) ? accounts.get(username) : "";
        HttpURLConnection connection = (HttpURLConnection) new URL(servers.getApiUrl() + "/createorgetusername/" + userId).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("username=" + username).getBytes(StandardCharsets.UTF_8));
        }
        String body;
        try (InputStream in = connection.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject answer = new JSONObject(body);
        accounts.put(username, answer.getString("userid"));
        SaveManager.getInstance().putInMemory("user_sever_id_key", answer.getString("userid"));
        SaveManager.getInstance().putInMemory("user_username_key", answer.getString("username"));
    }

    public static String accountId(String username) {
        return accounts.get(username);
    }

    /**
     * Opens a room as the host tile of MP_HOST_FIND does: the player's own GameServer, then the
     * room asked of the socket server, whose answer brings the lobby.
     */
    public static void hostRoom() throws Exception {
        signIn(HOST);
        onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                PlayerManager.getInstance().setMode(PlayerManager.GameMode.CASUAL);
                // The socket may have been connected by another account's screens.
                SocketConnection.getInstance().disconnect();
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
        while (MultiplayerManager.getInstance().getLobby() == null && System.currentTimeMillis() < end) {
            onRenderThread(new Callable<Void>() {
                @Override
                public Void call() {
                    SocketConnection.getInstance().connect();
                    SocketConnection.getInstance().createLobby();
                    return null;
                }
            });
            Thread.sleep(500);
        }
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
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ScreenManager.getInstance().getCurrentType() != ScreenManager.ScreenType.MP_LOBBY;
            }
        }, 10000);
    }

    public static <T> T onRenderThread(Callable<T> task) throws Exception {
        return GameDriver.onRenderThread(task);
    }

    public static void waitFor(BooleanSupplier condition, long timeoutMs) throws Exception {
        GameDriver.waitFor("the game", (int) (timeoutMs / 1000), condition);
    }
}
