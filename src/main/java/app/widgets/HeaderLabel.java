package app.widgets;

import app.challenge.AppConfig;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui3.GameScreen;
import app.util.GameUtils;

/**
 * A dark bar across the top of the screen with a centred title.
 */
public class HeaderLabel extends Image {

    private final TextLabel label;

    public HeaderLabel() {
        super(false, "ui/white_square", GameScreen.getScreenWidth(), GameUtils.getInstance().percentOfHeight(0.12f));
        withColor(AppConfig.colorGrayShade);
        setY(GameScreen.getScreenHeight() - getHeight2());

        label = new TextLabel(false, 0.25f);
        addChild(label);
        label.setCenter(getCenterX(), getCenterY());
    }

    public void setText(String text) {
        label.setText(text);
        label.setCenter(getCenterX(), getCenterY());
    }

    @Override
    public void setDepth(int depth) {
        super.setDepth(depth);
        if (label != null) label.setDepth(depth + 1);
    }
}
