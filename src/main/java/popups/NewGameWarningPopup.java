/*
 * Builds a fixed-size dialog centred on screen that runs a caller-supplied action only when its
 * main button is pressed. The constructor lays everything out once: a black backdrop, a header at
 * the top, the confirm button at the bottom, and an icon with wrapped text filling the space
 * between them. Both the confirm button and the corner forward button dismiss the popup through
 * PopupController. Only the confirm button invokes the callback, and it does so before the hide.
 */
package popups;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.PopupController;
import app.ui.Button;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui.WrappedLabel;
import app.ui2.PressableButton;
import app.util.GameUtils;

public class NewGameWarningPopup extends ForwardPopup {
    /**
     * Action supplied by the caller; it runs on the confirm press, before the popup is hidden.
     */
    public interface Callback {
        void run();
    }

    public NewGameWarningPopup(final Callback callback) {
        super();

        setTag("New game warning");
        // Height scales with the screen scale and width is twice the height, so a scale of 100
        // gives a 330 by 660 popup.
        float h = GameUtils.getInstance().getScale() * 3.3f;
        float w = h * 2f;
        setHeight(h);
        setWidth(w);
        setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        View2 bk = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        bk.setCenter(getCenterX(), getCenterY());
        bk.withColor(AppConfig.colorBlack);
        addChild(bk);
        bk.setDepth(99);

        TextLabel headerLabel = new TextLabel(false, 0.25f);
        headerLabel.setText(StringConstants.textZ0);
        headerLabel.setBottom(getTop() - AppConfig.largePadding);
        headerLabel.setCenterX(getCenterX());
        addChild(headerLabel);

        View2 btn = new PressableButton(false, StringConstants.textR0, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // The callback runs first, so it executes while the popup is still shown.
                callback.run();
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
            }

            @Override
            public void onCancel() {
            }
        });
        btn.setY(getY() + AppConfig.largePadding);
        btn.setCenterX(getCenterX());
        addChild(btn);

        // The icon's height is the vertical gap between the header and the button, less one
        // padding on each side, so it fills the middle band.
        View2 infoIcon = new Image(false, "ui/help_icon", Image.SizeMode.HEIGHT_OF_TEXTURE, (headerLabel.getY() - AppConfig.largePadding) - (btn.getTop() + AppConfig.largePadding));
        infoIcon.setBottom(headerLabel.getY() - AppConfig.largePadding);
        infoIcon.setX(getX() + AppConfig.largePadding);
        addChild(infoIcon);

        // Text width is 95% of the backdrop minus the icon and two paddings, and its height
        // matches the icon so the text centres beside it.
        WrappedLabel l = new WrappedLabel(false, bk.getWidth2() * 0.95f - infoIcon.getWidth2() - (AppConfig.largePadding * 2f), infoIcon.getHeight2());
        l.setX(infoIcon.getRight() + AppConfig.largePadding);
        l.setCenterY(infoIcon.getCenterY());
        l.wrapText(StringConstants.texta1, 0.18f, AppConfig.colorMidGray);
        l.setPadding(0.5f);
        addChild(l);

        // Pins the forward button into the backdrop's top-right corner by offsetting half its
        // width on both axes.
        getForwardButton().setCenter(bk.getRight() - getForwardButton().getWidth2()/2f, bk.getTop() - getForwardButton().getWidth2()/2f);
        // Dismisses without running the callback.
        getForwardButton().setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
