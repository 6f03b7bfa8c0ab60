// Stand-in for the game's servers: starts the HTTP API and Socket.IO stand-ins on loopback, sharing one in-memory store.
package standin;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Starts both stand-ins and prints the system properties that point the game at them
 * (NetworkClient.resetUrls reads them). Ports: the two arguments, else free ones.
 */
public class StandInServers {
    private final StandInData data = new StandInData();
    private final ApiStandIn api = new ApiStandIn(data);
    private final SocketStandIn socket = new SocketStandIn(data);
    private int apiPort;
    private int socketPort;

    public static StandInServers start(int apiPort, int socketPort) throws IOException {
        StandInServers servers = new StandInServers();
        servers.apiPort = apiPort == 0 ? freePort() : apiPort;
        servers.socketPort = socketPort == 0 ? freePort() : socketPort;
        servers.api.start(servers.apiPort);
        servers.socket.start(servers.socketPort);
        return servers;
    }

    /**
     * Points this JVM's game at the stand-ins, as the printed -D options do for another one.
     */
    public void setSystemProperties() {
        System.setProperty("upee.api.url", getApiUrl());
        System.setProperty("upee.site.url", getSiteUrl());
        System.setProperty("upee.probe.url", getProbeUrl());
    }

    public String getApiUrl() {
        return "http://127.0.0.1:" + apiPort + "/api";
    }

    public String getSiteUrl() {
        return "http://127.0.0.1:" + socketPort;
    }

    public String getProbeUrl() {
        return "http://127.0.0.1:" + apiPort + "/";
    }

    public void stop() {
        socket.stop();
        api.stop();
    }

    private static int freePort() throws IOException {
        try (ServerSocket probe = new ServerSocket(0)) {
            return probe.getLocalPort();
        }
    }

    public static void main(String[] args) throws IOException {
        int apiPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        StandInServers servers = start(apiPort, socketPort);
        System.out.println("Stand-in servers running. Start the game with:");
        System.out.println("  -Dupee.api.url=" + servers.getApiUrl() + " -Dupee.site.url=" + servers.getSiteUrl()
                + " -Dupee.probe.url=" + servers.getProbeUrl());
    }
}
