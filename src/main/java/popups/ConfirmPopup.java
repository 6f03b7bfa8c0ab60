/*
 * Asks the player to confirm a restart. The confirm button resets the current planet's world,
 * starts a new game and slides the popup out downward. The forward button instead asks the main
 * map screen to redo its layout and slides the popup out to the left. The popup's width follows
 * the title text, so a longer confirmation string makes the popup wider.
 */
package popups;

import app.area.PlanetManager;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.PopupController;
import app.screens.MainMapScreen;
import app.ui.Button;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.PressableButton;
import app.ui3.ScreenManager;
import app.util.GameUtils;

public class ConfirmPopup extends ForwardPopup{

    public ConfirmPopup() {
        super();
        this.setTag("Are you sure");

        TextLabel textLabel = new TextLabel(false, 0.18f);
        textLabel.setText(StringConstants.confirmRestartTitle);
        addChild(textLabel);
        this.setHeight(AppConfig.scaleFactor + textLabel.getHeight2() + AppConfig.largePadding*4);
        this.setWidth(textLabel.getWidth2() + getForwardButton().getWidth2() + AppConfig.largePadding*2 + getHeight2()*0.2f);

        this.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        View2 back = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        back.setCenter(getCenterX(), getCenterY());
        back.withColor(AppConfig.colorBlack);
        addChild(back);
        back.setDepth(99);

        textLabel.setBottom(this.getTop()-AppConfig.largePadding);
        textLabel.setCenterX(getCenterX());

        View2 restartButton = new PressableButton(false, StringConstants.confirmRestartLabel, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // Calls the current planet's world and then the GameWorld singleton; neither is
                // null-checked, so both must exist when the button is pressed.
                PlanetManager.getInstance().getCurrentPlanet().getWorld().resetWorld();
                GameWorld.getInstance().startNewGame();
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_BOTTOM);
            }

            @Override
            public void onCancel() {
            }
        });
        restartButton.setBottom(textLabel.getY()-AppConfig.largePadding*2);
        restartButton.setCenterX(this.getCenterX());
        addChild(restartButton);

        getForwardButton().setCenter(back.getRight() - getForwardButton().getWidth2() / 2f,
                back.getTop() - getForwardButton().getWidth2() / 2f);
        // The cast assumes the screen registered for GAME_MAIN_MAP is a MainMapScreen; any other
        // type would throw a ClassCastException before the popup hides.
        getForwardButton().setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                ((MainMapScreen)ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_MAIN_MAP)).onLayoutChanged();
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
