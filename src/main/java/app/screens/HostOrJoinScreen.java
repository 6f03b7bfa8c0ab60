/*
 * Lets the player host a room or browse rooms, with a top title bar that moves down back to
 * MP_MAIN. Hosting starts a game server through MultiplayerManager and, once the server reports it
 * is open, asks SocketConnection to create a lobby. Browsing switches to MP_FIND_ROOMS, where the
 * room list is shown. The two titled panels share the same size and sit side by side across the
 * screen's centre line.
 */
package app.screens;

import com.telvorio.universepandemicee.models.networkobjects.GameServer;

import app.challenge.StringConstants;
import app.core.MultiplayerManager;
import app.core.SocketConnection;
import app.ui.Button;
import app.ui.Image;
import app.ui.Scene;
import app.ui2.GemPanel;
import app.ui2.TitledPanel;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;

public class HostOrJoinScreen extends Scene {
    public HostOrJoinScreen() {
        GemPanel backButton = new GemPanel(false, new Button.ButtonListener() {
            @Override
            public void onClick() {
                ScreenManager.getInstance().transitionTo(ScreenType.MP_MAIN, ScreenManager.TransitionType.MOVE_DOWN, true, true, 0.4f);
            }

            @Override
            public void onCancel() {

            }
        });
        backButton.setName(StringConstants.hostOrJoinTitle);
        backButton.setActionProgress(-90f);
        backButton.setX(0);
        backButton.setBottom(getTop());
        addChild(backButton);

        //hostPanel setup
        TitledPanel hostPanel = new TitledPanel(false, "ui/mp_host", StringConstants.hostRoomText, Image.SizeMode.WIDTH_OF_TEXTURE, MultiplayerScreen.buttonWidth);
        addChild(hostPanel);

        //findPanel setup
        TitledPanel findPanel = new TitledPanel(false, "ui/mp_list", StringConstants.findRoomsText, Image.SizeMode.WIDTH_OF_TEXTURE, MultiplayerScreen.buttonWidth);
        addChild(findPanel);

        //position the panels, have them share the center line
        hostPanel.setRight(getCenterX() - hostPanel.getWidth2() / 4);
        hostPanel.setCenterY(getCenterY());
        findPanel.setX(getCenterX() + findPanel.getWidth2() / 4);
        findPanel.setCenterY(getCenterY());

        //host click listener
        hostPanel.setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                // The lobby is created only from the serverOpen callback, that is, only after the
                // server reports that it opened.
                MultiplayerManager.getInstance().startServer(new GameServer.ServerListener() {
                    @Override
                    public void failedToOpenServer() {

                    }

                    @Override
                    public void serverOpen() {
                        SocketConnection.getInstance().createLobby();
                    }
                });

            }

            @Override
            public void onCancel() {

            }
        });

        //find a room click listener
        findPanel.setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                // Uses changeScreen with a forward move, unlike the back button's transitionTo.
                ScreenManager.getInstance().changeScreen(ScreenType.MP_FIND_ROOMS, ScreenManager.TransitionType.MOVE_FORWARD);
            }

            @Override
            public void onCancel() {

            }
        });
    }

}
