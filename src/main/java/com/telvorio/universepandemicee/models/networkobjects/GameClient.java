/*
 * Runs the client side of a KryoNet connection to the game server. connect creates and starts a
 * Client, registers classes through Network.register, installs a listener and opens the connection
 * on a separate thread. On connect the listener sends the username. For received objects it posts
 * player updates, pending country updates, banners, ability and animation events to the libGDX
 * thread, while lobby and system messages drive the join, refresh and kick flow. The send methods
 * write over TCP and drop the message when there is no client.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import com.badlogic.gdx.Gdx;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import app.core.MultiplayerManager;
import app.core.GameWorld;
import app.core.UserIdentity;

import app.challenge.StringConstants;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.screens.LobbyScreen;

import app.ui3.MessageBanner;

public class GameClient {
    /**
     * Replaced by each connect call and null until the first one, which is why every send method
     * checks it.
     */
    private Client client;
    private Thread connectionThread;
    /**
     * Milliseconds passed to Client.connect as the connect timeout.
     */
    public static final int CONNECTION_TIME_OUT = 3000;
    /**
     * Optional callback, run from the listener's connected handler after the username has been
     * sent.
     */
    private ClientListener clientListener;
    private Map<String, Long> bandwidthMap = new HashMap<>();
    private long lastLog = 0;
    /**
     * Stops the client and interrupts the connecting thread. The client field keeps the stopped
     * instance, and a later connect builds a new one.
     */
    public void close(){
        if(client != null) client.stop();

        if(connectionThread != null){
            connectionThread.interrupt();
            connectionThread = null;
        }
    }
    /**
     * Each call builds a fresh Client with the buffer sizes from Network, starts it, and registers
     * classes before any traffic. The connection attempt runs on a thread named Connect and
     * targets port 54553, so this method returns before the connection exists.
     */
    public void connect(final String ip){

        client = new Client(Network.WRITE_BUFFER_SIZE, Network.OBJECT_BUFFER_SIZE);
        client.start();
        //Registration required here
        Network.register(client);
        // Captured so the anonymous listener can hand this GameClient to MultiplayerManager after
        // a successful lobby join.
        GameClient gameClient = this;
        client.addListener(new Listener() {
            // Runs on KryoNet's thread, so most game and UI changes are posted to the libGDX
            // thread with Gdx.app.postRunnable. The type checks are separate ifs, so every
            // received object is tested against each of them.
            public void received (Connection connection, final Object object) {
                if(object instanceof PlayerUpdate){
                    final PlayerUpdate playerUpdate = (PlayerUpdate)object;
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            GameWorld.getInstance().queuePlayerUpdate(playerUpdate);
                        }
                    });
                }

                if(object instanceof CountryUpdate){
                    final CountryUpdate countryUpdate = (CountryUpdate)object;
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // The update is only stored on the country as pending here, not
                            // applied. The lookup by id is not checked for null.
                            GameWorld.getInstance().findCountry(countryUpdate.getCountryId()).setPendingUpdate(countryUpdate);
                        }
                    });
                }
                if(object instanceof Network.MessageNotify){
                    final Network.MessageNotify messageNotify = (Network.MessageNotify)object;
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            MessageBanner.getInstance().show(messageNotify.message);
                        }
                    });

                }

                if(object instanceof ClientGameStartObject){
                    ClientGameStartObject gameStartObject = (ClientGameStartObject)object;
                    // Resolved directly on the network thread, unlike the posted handlers around
                    // it.
                    gameStartObject.resolve();
                }
                if(object instanceof AbilityActivator){
                    final AbilityActivator abilityActivator = (AbilityActivator) object;
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            abilityActivator.resolve(AbilityActivator.Type.CLIENT);
                        }
                    });

                }
                if (object instanceof NetworkActionResolver){
                    final NetworkActionResolver actionResolver = (NetworkActionResolver)object;
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            actionResolver.createAnimation();
                        }
                    });

                }
                if (object instanceof AddStackIcon) {
                    final AddStackIcon addStackIcon = (AddStackIcon) object;
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            addStackIcon.applyStackIcon();
                        }
                    });

                }
                if (object instanceof Network.SystemMessage) {
                    Network.SystemMessage systemMessage = (Network.SystemMessage) object;
                    // load_game is the only system message handled, and it starts map loading
                    // directly on the network thread.
                    if(systemMessage.message.equals("load_game")){
                        LobbyScreen.startMapLoading();
                    }
                } else if(object instanceof Lobby){
                    // With no current lobby, a received Lobby answers a join attempt. A full or
                    // locked lobby only shows a banner. Otherwise the client enters the lobby,
                    // tells the server joined_room, sends its info and registers itself with
                    // MultiplayerManager, in that order.
                    if(MultiplayerManager.getInstance().getLobby() == null){
                        final Lobby lob = (Lobby)object;
                        //Free lobby exists and we have joined it!
                        if(lob.isFull()){
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    MessageBanner.getInstance().show(StringConstants.lobbyFullText);
                                }
                            });
                        } else if(lob.isLocked()){
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    MessageBanner.getInstance().show(StringConstants.lobbyLockedText);
                                }
                            });
                        } else {
                            MultiplayerManager.getInstance().enterLobby(lob, false);
                            sendSystemMessageToGameServer("joined_room");
                            sendClientInfo();
                            MultiplayerManager.getInstance().setClient(gameClient);
                        }
                    } else {
                        // When already in a lobby, the received Lobby replaces the stored one and
                        // the lobby screen refreshes. If this user's name is no longer in the
                        // room, the client leaves the lobby.
                        Lobby lobby = (Lobby)object;
                        Lobby prespective = lobby;
                        MultiplayerManager.getInstance().setLobby(prespective);
                        LobbyScreen.refreshLobbyIfActive();
                        if(!lobby.roomContainsUser(UserIdentity.getInstance().getUsername())){
                            //We have been kicked
                            MultiplayerManager.getInstance().leaveLobby(true);
                        }
                    }


                }
            }

            public void connected(Connection connection) {
                // A timeout of 0 turns off KryoNet's idle timeout for this connection.
                connection.setTimeout(0);
                Network.RegisterName registerName = new Network.RegisterName();
                registerName.username = UserIdentity.getInstance().getUsername();
                // The username is sent first on every connection, before the optional callback
                // runs.
                client.sendTCP(registerName);
                if(clientListener != null){
                    clientListener.connected();
                }
            }

            public void disconnected(Connection connection) {
            }
        });
        // Client.connect blocks, so it runs off the calling thread. An IOException from a failed
        // or timed-out attempt is swallowed, which leaves the client unconnected and fires no
        // callback.
        connectionThread = new Thread("Connect") {
            public void run () {
                try {
                    client.connect(CONNECTION_TIME_OUT, ip, 54553);
                    // Server communication after connection can go here, or in Listener#connected().
                } catch (IOException ex) {
                    // connection failures are ignored
                } catch (Exception e){
                    e.getMessage();
                    e.printStackTrace();
                }
            }
        };
        connectionThread.start();
    }


    /**
     * Checks only that a client exists, not that it is connected, unlike the two send methods
     * below. clientMakeInfo builds the ClientInfoObject at call time.
     */
    public synchronized void sendClientInfo(){
        if(client != null) {
            ClientInfoObject clientInfoObject = new ClientInfoObject().clientMakeInfo();
            client.sendTCP(clientInfoObject);
        }
    }

    /**
     * Synchronized on this GameClient, so sends from different threads are serialized. When not
     * connected, the object is dropped without notice.
     */
    public synchronized void sendObjectToGameServer(Object o){
        if(client != null && client.isConnected()) {
            client.sendTCP(o);
        }
    }

    /**
     * Wraps the text in a Network.SystemMessage, such as the joined_room notice sent after
     * entering a lobby.
     */
    public synchronized void sendSystemMessageToGameServer(String message){
        if(client != null && client.isConnected()) {
            Network.SystemMessage systemMessage = new Network.SystemMessage();
            systemMessage.message = message;
            client.sendTCP(systemMessage);
        }
    }

    public Client getClient() {
        return client;
    }

    public void setClientListener(ClientListener clientListener) {
        this.clientListener = clientListener;
    }

    /**
     * Implemented by callers that need to know when the connection is up. It is invoked on
     * KryoNet's thread, not the libGDX thread.
     */
    public interface ClientListener{
        void connected();
    }
}
