/*
 * Builds a full-width grey bar across the top 12% of the screen, with a centred title and a back
 * button at the left that moves back to the country screen. goBack is protected, so a subclass can
 * send the button elsewhere. setText recentres the title after every change, and setDepth keeps
 * the title one layer above the bar.
 */
package app.widgets;

import app.challenge.AppConfig;
import app.ui.Button;
import app.ui.TextLabel;
import app.ui2.BackButton;
import app.ui3.GameScreen;
import app.ui3.ScreenManager;
import app.util.GameUtils;

/**
 * A dark bar across the top of the screen with a centred title and, at the left, the back button,
 * which goes back to the country screen (the strains screen's bar). A button itself, as GemPanel is,
 * so that its screen passes touches on to the back button.
 */
public class HeaderLabel extends Button {

    private final TextLabel label;

    public HeaderLabel() {
        super(false, "ui/white_square", GameScreen.getScreenWidth(), GameUtils.getInstance().percentOfHeight(0.12f));
        withColor(AppConfig.colorGrayShade);
        // Puts the bar's top edge flush with the top of the screen.
        setY(GameScreen.getScreenHeight() - getHeight2());

        label = new TextLabel(false, 0.25f);
        addChild(label);
        label.setCenter(getCenterX(), getCenterY());

        BackButton backButton = new BackButton(false, SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.8f, new ButtonListener() {
            @Override
            public void onClick() {
                goBack();
            }

            @Override
            public void onCancel() {
            }
        });
        // The button is 0.8 of the bar's height and inset by a fifth of it, e.g. an 80-pixel bar
        // gives a 64-pixel button placed 16 pixels from the left.
        backButton.setX(getHeight2() * 0.2f);
        backButton.setCenterY(getCenterY());
        backButton.setDepth(getDepth() + 1);
        addChild(backButton);
    }

    protected void goBack() {
        ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.GAME_COUNTRY, ScreenManager.TransitionType.MOVE_BACKWARD, true, true, 0.2f);
    }

    public void setText(String text) {
        label.setText(text);
        label.setCenter(getCenterX(), getCenterY());
    }

    @Override
    public void setDepth(int depth) {
        super.setDepth(depth);
        // label is still null if setDepth runs during the superclass constructor, before the field
        // is assigned, so the check covers that case.
        if (label != null) label.setDepth(depth + 1);
    }
}
