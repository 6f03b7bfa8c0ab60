/*
 * Lets the player pick a username: a text field, a submit button that sends it to the server, a
 * status label for errors and messages, and a continue button to the multiplayer main screen. The
 * typed text is copied into username by the input listener; submitting posts it, and a reply
 * carrying a username stores it in UserIdentity, then locks the field and enables continue. Each
 * time the screen starts showing, the status icon, field and continue button are refreshed from
 * saved progress and the account state.
 */
package app.screens;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.NetworkClient;
import app.core.PlayerProgress;
import app.core.UserIdentity;
import app.geom.Rectangle2;
import app.ui.Button;
import app.ui.Image;
import app.ui.MessageBox;
import app.ui.Scene;
import app.ui.TextInput;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.GemPanel;
import app.ui2.PressableButton;
import app.ui3.ScreenManager;
import app.util.GameUtils;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Map;

public class UsernameScreen extends Scene {
    private app.ui.TextLabel statusLabel;
    private Image statusIcon;
    private MessageBox usernameField;
    /**
     * Copy of the field's text, updated in normalize; validation and the request both read this
     * rather than the field.
     */
    private String username = "";
    private PressableButton confirmButton;

    public UsernameScreen() {
        GemPanel backPanel = new GemPanel(false, new Button.ButtonListener() {
			
            @Override
            public void onClick() {
                // Back returns to the planet selector.
                ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.PLANET_SELECTOR,
				ScreenManager.TransitionType.MOVE_DOWN, true, true, 0.4f);
            }

            @Override
            public void onCancel() {
            }
		});
        backPanel.setName(StringConstants.textUsernameTitle);
        backPanel.setActionProgress(-90f);
        backPanel.setX(0);
        backPanel.setBottom(getTop());

        addChild(backPanel);
        
        // A faint divider, 90% of the width, across the centre of the screen; the layout areas are
        // measured from it.
        View2 line = new Image(false, "ui/white_square", 0.9f*this.getWidth2(), AppConfig.smallGap);
        line.setMaxAlphaRecursive(0.4f);
        line.setCenterX(this.getCenterX());
        line.setCenterY(this.getCenterY());
        addChild(line);
        
        // The area from one padding past the divider's top to one padding short of the back panel.
        Rectangle2 rect = new Rectangle2(AppConfig.padding, line.getTop() + AppConfig.padding,
				getWidth2() - AppConfig.padding * 2.0f, backPanel.getY() - AppConfig.padding - (line.getTop() + AppConfig.padding));

        // The status icon, in the upper half of the upper area (the prompt and the field sit just
        // above the centre line); setStatusIcon picks tick or cross.
        this.statusIcon = new Image(false, "ui/cross_button", Image.SizeMode.HEIGHT_OF_TEXTURE, rect.getHeight() * 0.5f);
        this.statusIcon.setCenter(rect.getCenterX(), rect.getTop() - rect.getHeight() / 4f);
        addChild(this.statusIcon);

        // The area from one padding above the screen's base to one padding short of the divider.
        Rectangle2 bottomRect = new Rectangle2(AppConfig.padding, AppConfig.padding,
				getWidth2() - AppConfig.padding * 2.0f, line.getY() - AppConfig.padding);
        
        this.usernameField = new MessageBox(false, 3f * GameUtils.getInstance().getScale(), 0.25f, 0.2f,
        new TextInput.Listener2() {
            @Override
            public void onStart() {
            }
            
            // Returns the text unchanged; its only effect is to keep username in step with what
            // was typed.
            @Override
            public String normalize(String raw) {
                username = raw;
                return raw;
            }

            @Override
            public void onReject(char ch, String raw) {
            }

            // Every character is accepted; the only check on the name is the pattern test on
            // submit.
            @Override
            public char filterChar(char c, String raw) {
                return c;
            }
        });
        this.usernameField.setCenterX(getCenterX());
        this.usernameField.setY(bottomRect.getBottom() + AppConfig.padding);
        addChild(this.usernameField);
        TextLabel txtLabel = new TextLabel(false, 0.25f);
        txtLabel.setText(StringConstants.textUsernamePrompt);
        txtLabel.setCenterX(getCenterX());
        txtLabel.setY(this.usernameField.getTop() + AppConfig.padding);
        addChild(txtLabel);

        PressableButton btn = new PressableButton(false, StringConstants.textSubmitUsername, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // On iOS the typed username is submitted and the pattern check is skipped.
                if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                    submitUsername(); 
                }
                else {
                    // find() succeeds when any part of the text matches usernamePattern; a failure
                    // shows the error and sends nothing.
                    if (!AppConfig.usernamePattern.matcher(username).find()) {
                        showStatus(StringConstants.textInvalidUsername, true);
                    } else {
                        // A valid name clears any earlier status before the request goes out.
                        showStatus("",false);
                        submitUsername();
                    }
                }
            }

            @Override
            public void onCancel() {
                
            }
        });
        btn.setBottom(this.usernameField.getY() - AppConfig.padding);
        btn.setCenterX(getCenterX());
        addChild(btn);

        this.statusLabel = new TextLabel(false, 0.25f);
        this.statusLabel.setCenterX(getCenterX());
        this.statusLabel.withColor(AppConfig.colorVermilion);
        this.statusLabel.setBottom(btn.getY() - AppConfig.padding + btn.getBorderSize());
        addChild(this.statusLabel);

        this.confirmButton = new PressableButton(false, StringConstants.textContinue, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // Clicks are ignored while paused, and updateConfirmButton keeps it paused until
                // an account exists.
                if (!confirmButton.isPaused()) {
                    ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.MP_MAIN,
                    ScreenManager.TransitionType.MOVE_UP, true, true, 0.4f);
                }
            } 

            @Override
            public void onCancel() {
            }
        });
        this.confirmButton.setY(AppConfig.padding);
        this.confirmButton.setRight(getRight() - AppConfig.padding);
        addChild(this.confirmButton);
    }

    /**
     * Sends the copied username; the reply decides what is shown and whether the account is
     * stored.
     */
    private void submitUsername() {
        Map<String, String> params = new HashMap<>();
        params.put("username", this.username);
        NetworkClient.getInstance().sendRequestWithParams("/createorgetusername/", params, true, new NetworkClient.ServerCallback() {
            @Override
            public void onResponse(JsonValue json) {
                // errorMsg shows in the error colour and takes priority over message, which shows
                // in white.
                if (json.get("errorMsg") != null && !json.get("errorMsg").asString().isEmpty()) {
                    showStatus(json.get("errorMsg").asString(),true);
                }
                else if (json.get("message") != null && !json.get("message").asString().isEmpty()) {
                    showStatus(json.get("message").asString(),false);
                }
    
                // Apart from the status text, a returned username means the account exists: the
                // server ID is stored only when userid is present, then the field and button are
                // refreshed from UserIdentity.
                if (json.get("username") != null && !json.get("username").asString().isEmpty()) {
                    if (json.get("userid") != null) UserIdentity.getInstance().setServerId(json.get("userid").asString());
                    UserIdentity.getInstance().setUsername(json.get("username").asString());

                    updateUsernameField();
                    updateConfirmButton();
                }
            }

            // Network failures change nothing on screen.
            @Override
            public void onError(NetworkClient.ServerCallback.RequestError error) {
                
            }
        });

    }

    private void updateConfirmButton() {
        // Continue stays paused until UserIdentity reports an account.
        if (UserIdentity.getInstance().hasAccount()) {
            this.confirmButton.setPaused(false);
        }
        else {
            this.confirmButton.setPaused(true);
        }
    }

    /**
     * With an account the field is disabled, shows the stored name and is deactivated so it takes
     * no more input; without one it stays editable.
     */
    private void updateUsernameField() {
        if (!UserIdentity.getInstance().hasAccount()) {
            this.usernameField.setDisabled(false);
        }
        else {
            this.usernameField.setDisabled(true);
            this.usernameField.setTextRaw(UserIdentity.getInstance().getUsername());
            this.usernameField.deactivate();
        }
    }

    @Override
    public void onShowStart() {
        super.onShowStart();
        // The icon reflects whether PlayerProgress reports its data saved.
        setStatusIcon(PlayerProgress.getInstance().isSaved());
        updateConfirmButton();
        updateUsernameField();
    }

    /**
     * Errors use vermilion and other messages white; an empty message clears the label.
     */
    public void showStatus(String message, boolean isError) {
        if (isError) {
            statusLabel.withColor(AppConfig.colorVermilion);
        }
        else {
            statusLabel.withColor(AppConfig.colorWhite);
        }
        
        statusLabel.setText(message);
    }

    /**
     * A green tick when isOk, otherwise a salmon-red cross.
     */
    public void setStatusIcon(boolean isOk) {
        if (isOk) {
            this.statusIcon.withColor(AppConfig.colorPaleGreen);
            this.statusIcon.setTextureName("ui/tick_button");
        }
        else {
            this.statusIcon.withColor(AppConfig.colorSalmonRed);
            this.statusIcon.setTextureName("ui/cross_button");
        }
    }
}
