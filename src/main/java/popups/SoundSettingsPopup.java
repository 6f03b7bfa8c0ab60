/*
 * Lays out a title and two switch rows, each a label and a button made by addSwitch. A click
 * toggles mute on SoundController or MusicPlayer and then calls refreshIcons, which sets each
 * button's texture from the current mute state. The constructor and onBack also call refreshIcons,
 * so a change made elsewhere shows when the popup returns.
 */
package popups;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.ui.Button;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui3.MusicPlayer;
import app.ui3.SoundController;
import app.util.GameUtils;

/**
 * The welcome and sound settings popup: one switch for the sound effects and one for the music,
 * each showing a tick while it plays and a cross while it is muted.
 */
public class SoundSettingsPopup extends ForwardPopup {

    private Button soundButton;
    private Button musicButton;

    public SoundSettingsPopup() {
        super();
        setTag("Sound settings popup");

        // Everything scales with one row height of 0.75 scale units: the popup is three rows and
        // five paddings high and six rows wide.
        float rowHeight = GameUtils.getInstance().getScale() * 0.75f;
        setHeight(rowHeight * 3 + AppConfig.largePadding * 5);
        setWidth(rowHeight * 6);
        setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        View2 back = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        back.setCenter(getCenterX(), getCenterY());
        back.withColor(AppConfig.colorBlack);
        addChild(back);
        back.setDepth(99);

        TextLabel titleLabel = new TextLabel(false, 0.25f);
        titleLabel.setText(StringConstants.textWelcomeCommander);
        titleLabel.setBottom(getTop() - AppConfig.largePadding);
        titleLabel.setCenterX(getCenterX());
        addChild(titleLabel);

        soundButton = addSwitch(StringConstants.textSound, titleLabel.getY() - AppConfig.largePadding, rowHeight, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // The icon is redrawn from the controller's state after the toggle rather than
                // flipped locally, so it always shows that state.
                SoundController.getInstance().toggleMute();
                refreshIcons();
            }

            @Override
            public void onCancel() {
            }
        });
        // The music row starts one padding past the sound button, using the position of the
        // returned button.
        musicButton = addSwitch(StringConstants.textMusic, soundButton.getY() - AppConfig.largePadding, rowHeight, new Button.ButtonListener() {
            @Override
            public void onClick() {
                MusicPlayer.getInstance().toggleMute();
                refreshIcons();
            }

            @Override
            public void onCancel() {
            }
        });

        getForwardButton().setCenter(back.getRight() - getForwardButton().getWidth2() / 2f,
                back.getTop() - getForwardButton().getWidth2() / 2f);
        // Needed because addSwitch gives both buttons the tick texture whatever the mute state.
        refreshIcons();
    }

    /**
     * The label's centre sits half a size from top, the middle of the row the button fills. The
     * button always starts with the tick texture and is returned so its texture can be swapped
     * later.
     */
    private Button addSwitch(String text, float top, float size, Button.ButtonListener listener) {
        TextLabel label = new TextLabel(false, 0.22f);
        label.setText(text);
        label.setX(getX() + AppConfig.largePadding * 2);
        label.setCenterY(top - size / 2f);
        addChild(label);

        Button button = new Button(false, "ui/tick_button", Image.SizeMode.HEIGHT_OF_TEXTURE, size, listener);
        button.setRight(getRight() - AppConfig.largePadding * 2);
        button.setBottom(top);
        addChild(button);
        return button;
    }

    /**
     * Shows the current state of both switches; called again before the popup is shown.
     */
    public void refreshIcons() {
        soundButton.setTextureName(SoundController.getInstance().isMuted() ? "ui/cross_button" : "ui/tick_button");
        musicButton.setTextureName(MusicPlayer.getInstance().isMuted() ? "ui/cross_button" : "ui/tick_button");
    }

    @Override
    public void onBack() {
        super.onBack();
        refreshIcons();
    }
}
