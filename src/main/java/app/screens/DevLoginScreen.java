/*
 * Builds a login form: a back panel to the planet selector, a text field whose listener copies
 * each input into username, a prompt above the field and a login button below it. Login checks the
 * name against AppConfig.usernamePattern, sends it to the server's create-or-get endpoint, and on
 * a reply that carries a username stores it, and the server id when one is present, in
 * UserIdentity before moving to the multiplayer main screen.
 */
package app.screens;

import java.util.Collections;

import com.badlogic.gdx.utils.JsonValue;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.NetworkClient;
import app.core.UserIdentity;
import app.ui.Button;
import app.ui.MessageBox;
import app.ui.Scene;
import app.ui.TextInput;
import app.ui.TextLabel;
import app.ui2.GemPanel;
import app.ui2.PressableButton;
import app.ui3.MessageBanner;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.util.GameUtils;

/**
 * Chooses, on a desktop, which multiplayer user this copy logs in as: the typed name is signed up
 * at the server as the sign-up screen does, and the server's answer gives the name and server id.
 */
public class DevLoginScreen extends Scene {

    /**
     * Starts empty and is rewritten by the field's normalize callback, so it holds the latest raw
     * input when login is pressed.
     */
    private String username = "";

    public DevLoginScreen() {
        GemPanel backPanel = new GemPanel(false, new Button.ButtonListener() {
            @Override
            public void onClick() {
                ScreenManager.getInstance().transitionTo(ScreenType.PLANET_SELECTOR, ScreenManager.TransitionType.MOVE_DOWN, true, true, 0.4f);
            }

            @Override
            public void onCancel() {
            }
        });
        backPanel.setName(StringConstants.textUser);
        backPanel.setActionProgress(-90f);
        backPanel.setX(0);
        backPanel.setBottom(getTop());
        addChild(backPanel);

        MessageBox nameField = new MessageBox(false, 3f * GameUtils.getInstance().getScale(), 0.25f, 0.2f, new TextInput.Listener2() {
            @Override
            public void onStart() {
            }

            @Override
            public String normalize(String raw) {
                // Used as the change hook: the text is accepted unchanged and remembered here for
                // the login button.
                username = raw;
                return raw;
            }

            @Override
            public void onReject(char c, String raw) {
            }

            @Override
            public char filterChar(char c, String raw) {
                // Every character is let through; the name is only checked when login is pressed.
                return c;
            }
        });
        nameField.setCenter(getCenterX(), getCenterY());
        addChild(nameField);

        TextLabel prompt = new TextLabel(false, 0.25f);
        prompt.setText(StringConstants.textUser);
        prompt.setCenterX(getCenterX());
        prompt.setY(nameField.getTop() + AppConfig.largePadding);
        addChild(prompt);

        PressableButton loginButton = new PressableButton(false, StringConstants.textLogin, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // A name that fails the pattern only shows a banner, and no request is sent.
                if (!AppConfig.usernamePattern.matcher(username).matches()) {
                    MessageBanner.getInstance().show(StringConstants.textInvalidUsername);
                    return;
                }
                // The name is sent as the only parameter, under the key username.
                NetworkClient.getInstance().sendRequestWithParams("/createorgetusername/", Collections.singletonMap("username", username), true, new NetworkClient.ServerCallback() {
                    @Override
                    public void onResponse(JsonValue json) {
                        // A non-empty errorMsg takes precedence over everything else in the reply
                        // and becomes the banner text.
                        if (json.get("errorMsg") != null && !json.get("errorMsg").asString().isEmpty()) {
                            MessageBanner.getInstance().show(json.get("errorMsg").asString());
                        } else if (json.get("username") != null && !json.get("username").asString().isEmpty()) {
                            // userid is optional, and without it the stored server id is left as
                            // it was.
                            if (json.get("userid") != null) UserIdentity.getInstance().setServerId(json.get("userid").asString());
                            UserIdentity.getInstance().setUsername(json.get("username").asString());
                            // The identity is stored before the transition is requested.
                            ScreenManager.getInstance().transitionTo(ScreenType.MP_MAIN, ScreenManager.TransitionType.MOVE_UP, true, true, 0.4f);
                        }
                    }

                    @Override
                    public void onError(NetworkClient.ServerCallback.RequestError error) {
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
        loginButton.setCenterX(getCenterX());
        loginButton.setBottom(nameField.getY() - AppConfig.largePadding);
        addChild(loginButton);
    }
}
