/*
 * A full-width bar parked above the top of the screen. It shows a centred title and an info button
 * that transitions to the story screen.
 */
package app.panels;

import app.challenge.StringConstants;
import app.ui.Button;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui2.EffectPanel;
import app.ui3.ScreenManager;
import app.util.GameUtils;

public class StoryPanel extends EffectPanel {
    public StoryPanel(boolean isWorld) {
        // Full screen width and the inherited SIZE height.
        super(isWorld, GameUtils.getInstance().percentOfWidth(1), SIZE);
        // Places the bar before the label and button are aligned to its centre.
        onEnter();

        TextLabel label = new TextLabel(isWorld, 0.25f);
        label.setText(StringConstants.storyPanelTitle);
        label.setCenter(getCenterX(), getCenterY());
        label.setDepth(getDepth() + 2);
        addChild(label);


        // The button is one gap shorter than the bar and sized by texture height; a press moves to
        // the story screen with a downward transition.
        Button infoButton = new Button(isWorld, "ui/info_button", Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight2() - getGap(), new Button.ButtonListener() {
            @Override
            public void onClick() {
                ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.STORY, ScreenManager.TransitionType.MOVE_DOWN, true, true, 0.4f);
            }

            @Override
            public void onCancel() {

            }
        });
        infoButton.setX(getPadding());
        infoButton.setCenterY(getCenterY());
        // A touch padding of 1 makes the button easier to hit than its drawn size.
        infoButton.setTouchPadding(1);
        infoButton.setDepth(getDepth() + 2);
        addChild(infoButton);
    }


    @Override
    public void onEnter() {
        super.onEnter();
        setCenterX(GameUtils.getInstance().percentOfWidth(0.5f));
        // The bottom edge sits on the top of the screen, so the bar starts just out of view.
        setBottom(GameUtils.getInstance().percentOfHeight(1));
    }

}
