/*
 * Shows a centred travel message with a spinning dashed circle below it; its only logic is
 * starting the map load from onShown.
 */
package app.screens;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.ui.Image;
import app.ui.Scene;
import app.ui.TextLabel;
import app.util.GameUtils;

/**
 * Shown while the map of the chosen planet loads. Loading starts once the screen is in place, and
 * the world moves to the main map when it is done.
 */
public class LoadingScreen extends Scene {

    public LoadingScreen() {
        TextLabel label = new TextLabel(false, 0.3f);
        label.setText(StringConstants.textFlyingToPlanet);
        label.setCenter(getCenterX(), getCenterY());
        addChild(label);

        Image spinner = new Image(false, "ui/dashed_circle", Image.SizeMode.WIDTH_OF_TEXTURE, GameUtils.getInstance().getScale());
        spinner.setCenterX(getCenterX());
        // The spinner's bottom sits a quarter of the UI scale below the label's y.
        spinner.setBottom(label.getY() - GameUtils.getInstance().getScale() * 0.25f);
        // A negative spin value keeps the circle turning for as long as the screen is shown.
        spinner.setSpin(-0.15f);
        addChild(spinner);
    }

    @Override
    public void onShown() {
        super.onShown();
        GameWorld.getInstance().loadMainMap();
    }
}
