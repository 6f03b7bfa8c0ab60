/*
 * Builds a fixed story screen with a faded backdrop image, a title, wrapped story text, two credit
 * lines, and a button that moves up to the planet selector. All layout happens in the constructor,
 * and onShown only sets the colour randomizer's stored colour to blue.
 */
package app.screens;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.ColorRandomizer;
import app.ui.Button;
import app.ui.Image;
import app.ui.Scene;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui.WrappedLabel;
import app.ui2.PressableButton;
import app.ui3.ScreenManager;
import app.util.GameUtils;

public class StoryScreen extends Scene {

    public StoryScreen() {
        // The backdrop's height is 80% of the screen height; it is centred and capped at 75%
        // alpha.
        View2 imageTest = new Image(false, "ui/story_background", Image.SizeMode.HEIGHT_OF_TEXTURE, GameUtils.getInstance().percentOfHeight(0.8f));
        imageTest.setCenter(getCenterX(), getCenterY());
        imageTest.setMaxAlphaRecursive(0.75f);
        addChild(imageTest);

        TextLabel storyLabel = new TextLabel(false, 0.25f);
        storyLabel.setText(StringConstants.textk);
        storyLabel.setCenterX(getCenterX());
        storyLabel.setBottom(getTop() - AppConfig.largePadding);
        storyLabel.withColor(AppConfig.colorMidGray);
        addChild(storyLabel);

        View2 backButton = new PressableButton(false, StringConstants.textR0, new Button.ButtonListener() {
            @Override
            public void onClick() {
                ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.PLANET_SELECTOR, ScreenManager.TransitionType.MOVE_UP, true, true, 0.4f);
            }

            @Override
            public void onCancel() {

            }
        });
        // The back button sits in the bottom-right corner, one large padding from the right and
        // bottom edges.
        backButton.setRight(getWidth2() - AppConfig.largePadding);
        backButton.setY(AppConfig.largePadding);
        addChild(backButton);

        // The story text spans from the title's y down to one padding above the back button's top,
        // at 90% of the screen width.
        WrappedLabel storyText = new WrappedLabel(false, getWidth2() * 0.9f, storyLabel.getY() - (backButton.getTop() + AppConfig.largePadding));
        storyText.wrapText(StringConstants.textl, 0.18f, AppConfig.colorMidGray);
        storyText.setBottom(storyLabel.getY());
        storyText.setCenterX(getCenterX());
        addChild(storyText);

        TextLabel creditsText = new TextLabel(false, 0.18f);
        creditsText.withColor(AppConfig.colorMidGray);
        creditsText.setText(StringConstants.textn);
        creditsText.setX(AppConfig.largePadding);
        creditsText.setY(AppConfig.largePadding);
        addChild(creditsText);

        TextLabel creditsText2 = new TextLabel(false, 0.18f);
        creditsText2.setText(StringConstants.texto);
        creditsText2.withColor(AppConfig.colorMidGray);
        creditsText2.setX(AppConfig.largePadding);
        // The second credit line is stacked one padding above the first, and both sit one padding
        // from the left edge.
        creditsText2.setY(creditsText.getTop() + AppConfig.largePadding);
        addChild(creditsText2);
    }

    @Override
    public void onShown() {
        super.onShown();
        ColorRandomizer.getInstance().setColorStorage(AppConfig.colorBlue);
    }
}
