/*
 * Shared test steps that drive the running game through GameDriver. They cover signing accounts in
 * at NetworkDriver, reaching MP_MAIN, hosting and leaving a room, dismissing chained help popups,
 * and finding and tapping views by a label's exact text. Views are found by walking the tree of
 * ScreenManager's current screen, so each lookup sees whatever screen shows at that moment. Guest
 * plays a second player over a raw KryoNet client, and next drains its queue of incoming objects
 * in arrival order.
 */
package app.screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.esotericsoftware.kryonet.Client;
import com.telvorio.universepandemicee.models.networkobjects.Network;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import com.telvorio.universepandemicee.models.networkobjects.NetworkDriver;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import app.challenge.StringConstants;
import app.core.MultiplayerManager;
import app.core.PopupController;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.TitledPanel;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;

/**
 * The rooms and lobby tests' shared steps: the game with the server stand-ins (NetworkDriver), a
 * player put in the state that sign-up leaves (username and server id, set by hand), the
 * multiplayer menu, and views found by the text they show.
 */
final class RoomsDriver {
    private RoomsDriver() {
    }

    /**
     * Signs the others up at the API stand-in, then this game's player, enters MP_MAIN from the
     * planet selector and waits until its socket is online.
     */
    static void toMultiplayerMenu(String player, String... others) throws Exception {
        for (String other : others) {
            NetworkDriver.signIn(other);
        }
        NetworkDriver.signIn(player);
        // Entering is skipped when MP_MAIN already shows, so a later call in the same session only
        // signs accounts in and waits for the socket.
        if (GameDriver.currentType() != ScreenType.MP_MAIN) {
            MultiplayerSteps.enterMultiplayer();
            GameDriver.waitForScreen(ScreenType.MP_MAIN);
        }
        // The wait ends when a TextLabel starts with textZ8 and is not exactly this text; a label
        // reading textZ8 + " : " + textD0 keeps it waiting, for up to 20 seconds.
        String offline = StringConstants.textZ8 + " : " + StringConstants.textD0;
        closePopups();
        GameDriver.waitFor("the socket to be online", 20, () -> shown(TextLabel.class,
                label -> label.getText() != null && label.getText().startsWith(StringConstants.textZ8) && !label.getText().equals(offline)) != null);
    }

    /** Closes the help popups that a screen or tile shows on its first use. */
    static void closePopups() throws Exception {
        GameDriver.settle();
        // Loops because closing one popup can raise the next. Each pass waits until that popup is
        // the input processor before pressing its forward button, and the loop ends once
        // PopupController reports none showing.
        while (GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing())) {
            GameDriver.waitFor("the popup", 10, () -> Gdx.input.getInputProcessor() == PopupController.getInstance().getCurrentPopup());
            GameDriver.tap(GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup().getForwardButton()));
        }
    }

    /** Opens a room from MP_MAIN: the tile (casual or ranked), then MP_HOST_FIND's host tile. */
    static void hostRoom(String tile) throws Exception {
        // Both tiles are matched by exact label text; popups raised on MP_HOST_FIND are closed
        // before the host tile is tapped.
        tapLabelled(TitledPanel.class, tile);
        GameDriver.waitForScreen(ScreenType.MP_HOST_FIND);
        closePopups();
        tapLabelled(TitledPanel.class, StringConstants.hostRoomText);
        GameDriver.waitForScreen(ScreenType.MP_LOBBY);
    }

    /** Leaves the room, whichever screen shows, and goes back to MP_MAIN. */
    static void leaveToMultiplayerMenu() throws Exception {
        // The room is left before the transition, so MP_MAIN opens with MultiplayerManager already
        // out of the lobby.
        GameDriver.run(() -> MultiplayerManager.getInstance().leaveLobby(true));
        GameDriver.run(() -> ScreenManager.getInstance().transitionTo(ScreenType.MP_MAIN, ScreenManager.TransitionType.MOVE_DOWN));
        GameDriver.waitForScreen(ScreenType.MP_MAIN);
        closePopups();
    }

    /** The first view of the type on the current screen that shows a label with this text. */
    static <T extends View2> T labelled(Class<T> type, String text) throws Exception {
        // Walks the view tree on the render thread and returns null when nothing matches.
        return GameDriver.onRenderThread(() -> shown(type, view -> hasLabel(view, text)));
    }

    /**
     * Fails with the type's simple name and the text instead of tapping null.
     */
    static void tapLabelled(Class<? extends View2> type, String text) throws Exception {
        View2 view = labelled(type, text);
        assertNotNull("no " + type.getSimpleName() + " showing " + text, view);
        GameDriver.tap(view);
    }

    static <T extends View2> T shown(Class<T> type, Predicate<T> match) {
        return GameDriver.find(ScreenManager.getInstance().getCurrentScreen(), type, match);
    }

    /**
     * Requires exact equality: a label with an extra space, or with null text, does not match, and
     * a null text argument throws.
     */
    static boolean hasLabel(View2 view, String text) {
        return GameDriver.find(view, TextLabel.class, label -> text.equals(label.getText())) != null;
    }

    /** Types on the keyboard into whatever has the input, then presses enter. */
    static void type(String text) throws Exception {
        // All keys go in one render-thread task, so no frame runs between them; an input processor
        // must be set.
        GameDriver.run(() -> {
            for (char c : text.toCharArray()) {
                Gdx.input.getInputProcessor().keyTyped(c);
            }
            Gdx.input.getInputProcessor().keyDown(Input.Keys.ENTER);
        });
        GameDriver.settle();
    }

    /** Another player's device, as a plain KryoNet client that sends what a GameClient sends. */
    static final class Guest {
        final Client client;
        final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<>();

        Guest(String username) throws Exception {
            client = NetworkDriver.guest(username, received);
        }

        void send(String message) {
            Network.SystemMessage systemMessage = new Network.SystemMessage();
            systemMessage.message = message;
            client.sendTCP(systemMessage);
        }

        /** The next object of the type that meets the condition; others before it are skipped. */
        <T> T next(Class<T> type, Predicate<T> condition) throws InterruptedException {
            // Waits up to 20 seconds in 100 ms polls. Each non-matching object is consumed and
            // lost, and its action type or simple class name goes into the failure text. For
            // example, waiting for a Lobby while a ClientGameStartObject arrives adds "
            // ClientGameStartObject". A null condition accepts any object of the type.
            long end = System.currentTimeMillis() + 20000;
            StringBuilder skipped = new StringBuilder();
            while (System.currentTimeMillis() < end) {
                Object object = received.poll(100, TimeUnit.MILLISECONDS);
                if (type.isInstance(object) && (condition == null || condition.test(type.cast(object)))) {
                    return type.cast(object);
                } else if (object != null) {
                    skipped.append(' ').append(object instanceof NetworkActionResolver
                            ? ((NetworkActionResolver) object).getActionType() : object.getClass().getSimpleName());
                }
            }
            fail("no " + type.getSimpleName() + " arrived; got" + skipped);
            return null;
        }
    }
}
