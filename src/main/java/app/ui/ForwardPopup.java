/*
 * Builds a screen-centred popup scene at depth 100 that holds one forward button; clicking the
 * button asks PopupController to hide the popup with the FROM_GO_LEFT direction. The popup starts
 * hidden and not updating, registers itself as the tween accessor for View2, and close kills it
 * with its children.
 */
package app.ui;

import app.core.PopupController;
import app.util.GameUtils;
import tween.Tween;

public class ForwardPopup extends Scene {
    private Button forwardButton;
    private boolean active2 = false;
    private String tag = "No tag";

    public ForwardPopup() {
        setDepth(100);
        Tween.registerAccessor(View2.class, getSelf());

        setCenter(GameUtils.getInstance().percentOfWidth( 0.5f), GameUtils.getInstance().percentOfHeight( 0.5f));

        forwardButton = new Button(false, "ui/popup_forward_button", Image.SizeMode.WIDTH_OF_TEXTURE, GameUtils.getInstance().getScale() * 0.5f, new Button.ButtonListener() {
            @Override
            public void onClick() {
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
            }

            @Override
            public void onCancel() {}
        }, 0.2f);
        forwardButton.setDepth(2);
        addChild(forwardButton);

        active2 = false;

        // Hides the popup and stops its updates after the button is added, so this state also
        // reaches that child.
        setState(false, false);
    }

    public void onHide2() {}

    public void onShow2() {}

    public void onBack() {}

    @Override
    public void addChild(View2 child) {
        super.addChild(child);

        // This runs after super.addChild, so depth 101 replaces any depth the child had before,
        // such as the button's 2.
        child.setDepth(101);
    }

    /** Takes the popup away for good, e.g. when a new one replaces it. */
    public void close() {
        kill();
    }

    public Button getForwardButton() {
        return forwardButton;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public boolean isActive() {
        return active2;
    }
}
