/*
 * Builds a non-interactive waiting popup with a title at the top, a message at the bottom and a
 * spinning loading image between them. It is created inactive, its forward button is paused, and
 * no button listener is set here.
 */
package popups;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;
import app.util.GameUtils;

public class ConnectingPopup extends ForwardPopup{

    public ConnectingPopup() {
        super();
        this.setTag("Contacting Mothership");
        setActive(false);

        float preferredHeight = 3*GameUtils.getInstance().getScale();
        // Width is taken from the height before the height is clamped, and each is then clamped to
        // 95% of its own screen dimension. With scale 100 the sizes start at 300 by 720; on a
        // 280-pixel-tall screen the height drops to 266, while the width stays 720 unless the
        // screen is narrower than about 758.
        float preferredWidth = 2.4f*(preferredHeight);
        if(preferredHeight>GameUtils.getInstance().percentOfHeight(0.95f))
            preferredHeight = GameUtils.getInstance().percentOfHeight(0.95f);
        if(preferredWidth>GameUtils.getInstance().percentOfWidth(0.95f))
            preferredWidth = GameUtils.getInstance().percentOfWidth(0.95f);

        this.setHeight(preferredHeight);
        this.setWidth(preferredWidth);

        this.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        View2 popup = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        popup.setCenter(getCenterX(), getCenterY());
        popup.withColor(AppConfig.colorBlack);
        addChild(popup);
        popup.setDepth(99);

        TextLabel textLabel2 = new TextLabel(false, 0.25f);
        textLabel2.setText(StringConstants.contactingTitle);
        textLabel2.setBottom(this.getTop()-AppConfig.largePadding);
        textLabel2.setCenterX(getCenterX());
        addChild(textLabel2);

        TextLabel textLabel = new TextLabel(false, 0.25f);
        textLabel.setText(StringConstants.contactingMessage);
        textLabel.setY(this.getY()+AppConfig.largePadding);
        textLabel.setCenterX(getCenterX());
        addChild(textLabel);

        // Spinner fills the space between the two labels
        float imageHeight = textLabel2.getY() - AppConfig.largePadding - (textLabel.getTop() + AppConfig.largePadding);
        // The image height is whatever room the two labels leave, so tall labels on a short screen
        // shrink the spinner.
        Image imageView = new Image(false, "ui/loading_rotating", Image.SizeMode.HEIGHT_OF_TEXTURE, imageHeight);
        imageView.setY(textLabel.getTop()+AppConfig.largePadding);
        imageView.setCenterX(getCenterX());
        imageView.setSpin(0.3f);
        addChild(imageView);


        getForwardButton().setCenter(popup.getRight() - getForwardButton().getWidth2() / 2f,
                popup.getTop() - getForwardButton().getWidth2() / 2f);
        getForwardButton().setPaused(true);
    }
}
