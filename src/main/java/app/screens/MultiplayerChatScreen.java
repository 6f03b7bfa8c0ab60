/*
 * Shows the multiplayer chat room: a back panel at the top, a message box at the bottom and a
 * scrolling log that fills the space between them. A line is sent from the message box's normalize
 * hook, which passes a valid line to the socket connection and clears the box. Incoming lines
 * reach the screen through the static showChatLines, which looks the screen up in the screen
 * manager and rebuilds the whole log on every call. Showing the screen joins the room and hiding
 * it leaves the room, so those two hooks must stay paired.
 */
package app.screens;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.SocketConnection;
import app.ui.Button;
import app.ui.CachedTextLabel;
import app.ui.MessageBox;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.TextInput;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.GemPanel;
import app.ui3.MessageBanner;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import com.badlogic.gdx.utils.Array;

/**
 * The multiplayer chat room: the room's lines sent by the socket server and a box that sends a
 * line. The room is joined while the screen shows and left when it goes.
 */
public class MultiplayerChatScreen extends Scene {

    /**
     * Rebuilt from scratch by setLines; its size is fixed once in the constructor from where the
     * back panel and the input sit.
     */
    private ScrollPanel chatLog;
    private MessageBox chatInput;

    public MultiplayerChatScreen() {
        GemPanel backPanel = new GemPanel(false, new Button.ButtonListener() {
            @Override
            public void onClick() {
                ScreenManager.getInstance().transitionTo(ScreenType.MP_MAIN, ScreenManager.TransitionType.MOVE_FORWARD, true, true, 0.4f);
            }

            @Override
            public void onCancel() {
            }
        });
        backPanel.setName(StringConstants.textChat);
        backPanel.setActionProgress(180);
        backPanel.setX(0);
        backPanel.setBottom(getTop());
        addChild(backPanel);

        chatInput = new MessageBox(false, getWidth2() * 0.8f, 0.25f, 0.2f, new TextInput.Listener2() {
            @Override
            public void onStart() {
            }

            @Override
            public String normalize(String text) {
                // A line that passes the text pattern is sent; the box is emptied either way.
                if (AppConfig.textPattern.matcher(text).matches()) {
                    SocketConnection.getInstance().sendChatMessage(text);
                } else if (!text.isEmpty()) {
                    MessageBanner.getInstance().show(StringConstants.textInvalidMessage);
                }
                return "";
            }

            @Override
            public void onReject(char c, String text) {
            }

            @Override
            public char filterChar(char c, String text) {
                // Every character is let through while typing; the whole line is checked only when
                // normalize runs.
                return c;
            }
        });
        chatInput.setMaxLength(300);
        chatInput.setPlaceholder(StringConstants.textMessages);
        chatInput.setCenterX(getCenterX());
        chatInput.setY(AppConfig.largePadding);
        addChild(chatInput);

        // The log is created after the input because its height depends on the input's top. It
        // spans from one padding above the input to one padding below the back panel, e.g. a panel
        // at y 900, an input top of 100 and padding 20 give 900 - 20 - 120 = 760.
        float logBottom = chatInput.getTop() + AppConfig.largePadding;
        chatLog = new ScrollPanel(false, getWidth2() * 0.9f, backPanel.getY() - AppConfig.largePadding - logBottom);
        chatLog.setBottom(backPanel.getY() - AppConfig.largePadding);
        chatLog.setCenterX(getCenterX());
        chatLog.setMode(ScrollPanel.ScrollMode.SCISSOR);
        addChild(chatLog);
    }

    /**
     * Called on the render thread with the room's lines, the sender of each line at the same index.
     */
    public static void showChatLines(String[] users, String[] messages) {
        ((MultiplayerChatScreen) ScreenManager.getInstance().getScreen(ScreenType.MP_CHAT_ROOM)).setLines(users, messages);
    }

    /**
     * Pairs users and messages by index and stops at the shorter array, so extra entries in either
     * are dropped and empty arrays give an empty log. Each call replaces every line rather than
     * appending to the old ones.
     */
    private void setLines(String[] users, String[] messages) {
        Array<View2> lines = new Array<>();
        for (int i = 0; i < messages.length && i < users.length; i++) {
            lines.add(new CachedTextLabel(false, TextLabel.loadScaledFont(0.18f), users[i] + " " + StringConstants.textSays + ": " + messages[i],
                    chatLog.getWidth2() * 0.95f, 8, true, AppConfig.colorWhite));
        }
        chatLog.setItems(lines, AppConfig.largePadding, 1, true, true);
        // Keeps the newest lines, at the bottom, in view.
        chatLog.shiftItems(chatLog.getContentHeight() - chatLog.getHeight2());
    }

    @Override
    public void onShowStart() {
        super.onShowStart();
        // Joined after the base show step; the room's lines then arrive later through
        // showChatLines.
        SocketConnection.getInstance().joinChatRoom();
    }

    @Override
    public void onHideStart() {
        super.onHideStart();
        // The input is deactivated on every hide before the room is left; onShowStart joins again
        // on the next show.
        chatInput.deactivate();
        SocketConnection.getInstance().leaveChatRoom();
    }
}
