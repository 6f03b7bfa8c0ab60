/*
 * A full-width bar parked just above the top of the screen. It shows a centred title and a back
 * button that transitions to the planet selector. showPanel and hidePanel play the EffectPanel
 * animations that move it into and out of view.
 */
package app.panels;

import app.challenge.StringConstants;
import app.ui.Button;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui2.EffectPanel;
import app.ui3.ScreenManager;
import app.util.GameUtils;

public class BackPanel extends EffectPanel {
    private TextLabel titleLabel;

    public BackPanel(boolean isWorld) {
        // Full screen width; height is the inherited SIZE.
        super(isWorld, GameUtils.getInstance().percentOfWidth(1), SIZE);
        // Positions the bar before its children are laid out against its centre.
        onEnter();

        titleLabel = new TextLabel(isWorld, 0.25f);
        titleLabel.setText(StringConstants.backPanelTitle);
        titleLabel.setCenter(getCenterX(), getCenterY());
        titleLabel.setDepth(getDepth() + 2);
        addChild(titleLabel);


        // The button is one gap shorter than the bar and sized from the texture's height; pressing
        // it moves to the planet selector with a downward transition.
        Button infoButton = new Button(isWorld, "ui/back_button", Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight2() - getGap(), new Button.ButtonListener() {
            @Override
            public void onClick() {
                ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.PLANET_SELECTOR, ScreenManager.TransitionType.MOVE_DOWN, true, true, 0.4f);
            }

            @Override
            public void onCancel() {

            }
        });
        infoButton.setX(getPadding());
        infoButton.setCenterY(getCenterY());
        // A touch padding of 1 widens the button's hit area beyond its drawn bounds.
        infoButton.setTouchPadding(1);
        infoButton.setDepth(getDepth() + 2);
        // The back texture is drawn rotated by -90 degrees.
        infoButton.setRotationOffset(-90f);
        addChild(infoButton);
    }


    @Override
    public void onEnter() {
        super.onEnter();
        setCenterX(GameUtils.getInstance().percentOfWidth(0.5f));
        // The bottom edge sits on the top of the screen, so the bar begins just out of view.
        setBottom(GameUtils.getInstance().percentOfHeight(1));
    }

    /** Slides the bar down from above the screen into view. */
    public void showPanel() {
        playEnterAnimation();
    }

    /** Slides the bar back up out of view. */
    public void hidePanel() {
        playExitDown();
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }
}
