/*
 * Helpers shared by the multiplayer menu tests drive the headless game as a player would. They
 * find views in a screen's tree by type and label text, tap them, and wait for screens and popups
 * to take input. Game state such as the current screen or popup is read through
 * GameDriver.onRenderThread, while taps and waits come from the test thread. enterMultiplayer
 * walks from the story or the planet selector to a chosen pathogen. popup and closePopups work
 * through queued popups by tapping their forward buttons, and api posts form data to the server
 * URL from NetworkDriver.servers and parses the JSON reply.
 */
package app.screens;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.badlogic.gdx.Gdx;
import com.telvorio.universepandemicee.models.networkobjects.NetworkDriver;

import app.core.PopupController;
import app.ui.Button;
import app.ui.MessageBox;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.PressableButton;
import app.ui2.TitledPanel;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;

/** The steps the multiplayer menu tests share: the game is started by NetworkDriver. */
final class MultiplayerSteps {

    /**
     * Only static helpers, so no instance is ever made.
     */
    private MultiplayerSteps() {
    }

    /**
     * ScreenManager belongs to the game loop, so the lookup runs on the render thread and its
     * result is handed back to the test thread.
     */
    static View2 screen(ScreenType type) throws Exception {
        return GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(type));
    }

    /** The button below root that carries the given label. */
    static PressableButton button(View2 root, String label) {
        // GameDriver.find returns null when nothing matches, so the inner search acts as a test: a
        // PressableButton qualifies when some TextLabel under it has exactly the given text.
        return GameDriver.find(root, PressableButton.class,
                b -> GameDriver.find(b, TextLabel.class, l -> label.equals(l.getText())) != null);
    }

    /** The tile of a tiled screen (MP_MAIN, MP_HOST_FIND) with the given title. */
    static TitledPanel tile(View2 root, String title) {
        return GameDriver.find(root, TitledPanel.class,
                p -> GameDriver.find(p, TextLabel.class, l -> title.equals(l.getText())) != null);
    }

    /**
     * Unlike button and tile, this is a substring match, so "Zed" is also found in a label reading
     * "Zedd 12". Labels with null text are skipped.
     */
    static boolean shows(View2 root, String text) {
        return GameDriver.find(root, TextLabel.class, l -> l.getText() != null && l.getText().contains(text)) != null;
    }

    /**
     * Into multiplayer the way a player goes: from the story or the planet selector (other screens
     * are left for it first), the multiplayer button, then a pathogen on PATHOGEN_SELECTION.
     */
    static void enterMultiplayer() throws Exception {
        // From STORY, its first PressableButton leads on to the selector. Any other screen except
        // the selector itself is left by a direct MOVE_DOWN transition instead of taps.
        if (GameDriver.currentType() == ScreenType.STORY) {
            GameDriver.tap(GameDriver.find(screen(ScreenType.STORY), PressableButton.class, b -> true));
        } else if (GameDriver.currentType() != ScreenType.PLANET_SELECTOR) {
            GameDriver.run(() -> ScreenManager.getInstance().transitionTo(ScreenType.PLANET_SELECTOR, ScreenManager.TransitionType.MOVE_DOWN));
        }
        GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);
        closePopups();
        View2 selector = screen(ScreenType.PLANET_SELECTOR);
        // Taps are sent to the input processor, so the button is tapped only once the selector
        // itself takes touches again, after the popups are closed.
        GameDriver.waitFor("touches on the planet selector", 10, () -> Gdx.input.getInputProcessor() == selector);
        // The planet list's buttons: highlow, earth, melkar, then multiplayer.
        List<Button> buttons = new ArrayList<>();
        // The predicate adds every PlanetButton and then answers false, so find never stops early
        // and the whole tree is visited. The type is matched by simple class name because it is
        // not imported here.
        GameDriver.find(selector, Button.class, b -> b.getClass().getSimpleName().equals("PlanetButton") && buttons.add(b) && false);
        // Index 3 is the fourth PlanetButton in tree order, the multiplayer one. get throws
        // IndexOutOfBoundsException if fewer are found.
        GameDriver.tap(buttons.get(3));
        GameDriver.waitForScreen(ScreenType.PATHOGEN_SELECTION);
        // The first PathogenPanel in tree order is tapped, and that pathogen is taken for the
        // multiplayer game.
        GameDriver.tap(GameDriver.find(screen(ScreenType.PATHOGEN_SELECTION), TitledPanel.class,
                p -> p.getClass().getSimpleName().equals("PathogenPanel")));
    }

    /** Waits until the popup with the given tag is shown and takes the touches; closes the ones before it. */
    static View2 popup(String tag) throws Exception {
        // Each pass waits for a popup that holds the input, then returns it if its tag matches.
        // Otherwise it taps the popup's forward button and waits for the next one. Popups queued
        // before the wanted one are therefore closed in order.
        while (true) {
            GameDriver.waitFor("the popup " + tag, 20, () -> PopupController.getInstance().isPopupShowing()
                    && Gdx.input.getInputProcessor() == PopupController.getInstance().getCurrentPopup());
            GameDriver.settle();
            View2 shown = GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup());
            // Every popup reached here is treated as a ForwardPopup, so the cast throws
            // ClassCastException for any other kind.
            if (tag.equals(((app.ui.ForwardPopup) shown).getTag())) {
                return shown;
            }
            GameDriver.tap(((app.ui.ForwardPopup) shown).getForwardButton());
        }
    }

    /** In the search popup that a touch opened: types the first letter and picks the result with the name. */
    static void pickInSearch(String name) throws Exception {
        View2 search = popup("MP Search");
        // Only the first letter is typed, so "Zed" types "Z". An empty name throws
        // StringIndexOutOfBoundsException here.
        GameDriver.type(GameDriver.find(search, MessageBox.class, f -> true), name.substring(0, 1));
        // The row is looked up again on the render thread before the tap, so the tap hits the row
        // present at that moment.
        GameDriver.waitFor(name + " in the search", 20, () -> row(search, name) != null);
        GameDriver.tap(GameDriver.onRenderThread(() -> row(search, name)));
    }

    /**
     * A result row is a Button whose class is named SearchRow and that shows the name as a
     * substring through shows.
     */
    private static Button row(View2 search, String name) {
        return GameDriver.find(search, Button.class, r -> r.getClass().getSimpleName().equals("SearchRow") && shows(r, name));
    }

    /** Closes the popups that are showing (help popups shown once, etc.) with their forward button. */
    static void closePopups() throws Exception {
        // The loop ends only when the controller reports no popup. Each pass waits for the popup
        // to take input, so the tap on its forward button is not lost.
        while (GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing())) {
            GameDriver.waitFor("a popup", 20, () -> Gdx.input.getInputProcessor() == PopupController.getInstance().getCurrentPopup());
            GameDriver.settle();
            GameDriver.tap(GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup().getForwardButton()));
        }
    }

    /** A form POST to the API stand-in, as another player's game sends it. */
    static JSONObject api(String path, String... keysAndValues) throws Exception {
        // The arguments alternate key, value. ("id", "7", "name", "a b") gives "id=7&name=a+b",
        // with only the values URL-encoded. An odd count throws ArrayIndexOutOfBoundsException at
        // i + 1.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        // The path is appended as given to the API base URL, so it must bring its own leading
        // separator if the base lacks one.
        HttpURLConnection connection = (HttpURLConnection) new URL(NetworkDriver.servers.getApiUrl() + path).openConnection();
        // With output enabled and a body written, HttpURLConnection sends the request as a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException for an error status, so a failed request fails the
        // calling test. A success body must be a JSON object.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
