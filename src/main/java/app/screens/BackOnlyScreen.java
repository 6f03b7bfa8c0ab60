/*
 * Builds a screen whose only control is a title panel pinned along the top edge. Clicking it
 * returns to the multiplayer main screen with an upward move transition, and cancelling the click
 * does nothing.
 */
package app.screens;

import app.challenge.StringConstants;
import app.ui.Button;
import app.ui.Scene;
import app.ui2.GemPanel;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;

public class BackOnlyScreen extends Scene {
    public BackOnlyScreen() {
        GemPanel backButton = new GemPanel(false, new Button.ButtonListener() {
            @Override
            public void onClick() {
                ScreenManager.getInstance().transitionTo(ScreenType.MP_MAIN, ScreenManager.TransitionType.MOVE_UP,true, true, 0.4f);
            }

            @Override
            public void onCancel() {

            }
        });
        backButton.setName(StringConstants.backOnlyTitle);
        backButton.setActionProgress(-90);
        backButton.setX(0);
        backButton.setBottom(getTop());
        addChild(backButton);
    }
}
