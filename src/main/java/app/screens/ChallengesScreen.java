/*
 * Lists the challenges of the current area as single-column rows over a dimmed backdrop, under a
 * title that shows the area name and the move total. The constructor builds the fixed frame, the
 * title, an invisible header area, a faint background picture and the scroll list. Each show
 * registers the screen with the menu and runs onCreate, which rebuilds the rows through
 * showRegion.
 */
package app.screens;

import com.badlogic.gdx.utils.Array;

import app.area.Area;
import app.area.PlanetManager;
import app.challenge.AppConfig;
import app.challenge.Challenge;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.ui.Image;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.ChoiceRow;
import app.ui2.MenuHolder;
import app.ui3.GameScreen;

public class ChallengesScreen extends Scene {


    private Image frame;
    private Image headerBackground;
    private ScrollPanel list;
    private TextLabel titleLabel;
    /**
     * Rows cleared by clearItems, which removes each one from the scene and kills it.
     */
    private Array<ChoiceRow> items;


    public ChallengesScreen() {

        setDepth(51);

        // Top edge of the content area: below the menu band scaled by 1.1, plus padding.
        float top = getHeight2() - (MenuHolder.getInstance().getMenu().getHeight2() * 1.1f + AppConfig.largePadding);

        // frame
        frame = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        frame.setCenter(getCenterX(), getCenterY());
        frame.withColor(AppConfig.colorBlack);
        frame.setAlpha(0.8f);
        frame.setDepth(getDepth() + 1);
        addChild(frame);

        // title label
        titleLabel = new TextLabel(false, 0.18f);
        // The centre is shifted left by the safe area width, matching the header's reduced width.
        titleLabel.setCenterX(getCenterX() - GameScreen.getSafeAreaWidth());
        titleLabel.setBottom(top - AppConfig.largePadding * 2);
        titleLabel.withColor(AppConfig.colorMidGray);
        titleLabel.setDepth(frame.getDepth() + 1);
        addChild(titleLabel);

        // The header spans the width less two paddings and the safe area width, and reaches down
        // from below the title; it is invisible and only sizes the list and the background
        // picture.
        headerBackground = new Image(false, "ui/white_square", getWidth2() - (AppConfig.largePadding * 2 + GameScreen.getSafeAreaWidth()), titleLabel.getY() - AppConfig.largePadding * 2);
        headerBackground.setX(AppConfig.largePadding);
        headerBackground.setBottom(titleLabel.getY() - AppConfig.largePadding);
        headerBackground.setMaxAlphaRecursive(0f);
        headerBackground.setDepth(frame.getDepth() + 1);
        addChild(headerBackground);

        // The picture is half the header's height, centred on it and capped at 0.2 alpha.
        View2 background = new Image(false, "ui/challenges_background", Image.SizeMode.HEIGHT_OF_TEXTURE, headerBackground.getHeight2() / 2f);
        background.setCenter(headerBackground.getCenterX(), headerBackground.getCenterY());
        background.setMaxAlphaRecursive(0.2f);
        background.setDepth(frame.getDepth() + 1);
        addChild(background);

        list = new ScrollPanel(false, headerBackground.getWidth2(), headerBackground.getHeight2());
        list.setCenter(headerBackground.getCenterX(), headerBackground.getCenterY());
        addChild(list);

        items = new Array<>();
    }


    private void clearItems() {
        for (ChoiceRow x : items) {
            removeChild(x);
            x.kill();
        }
        items.clear();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Always shows the current planet's current area.
        showRegion(PlanetManager.getInstance().getCurrentPlanet().getCurrentArea());
    }


    @Override
    public void onShowStart() {
        super.onShowStart();

        // update menu
        MenuHolder.getInstance().getMenu().addScreen(this, StringConstants.challengesTitle);

        // refresh
        onCreate();
    }


    @Override
    public void onHideStart() {
        super.onHideStart();

        MenuHolder.getInstance().getMenu().removeScreen(this);
    }


    public void showRegion(Area area) {

        clearItems();

        // set title
        titleLabel.setText(PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().getDisplayName() + " " + StringConstants.challengesTitle +
                " - " + GameWorld.getInstance().getMoveController().getTotal() + " " + StringConstants.movesLabel);

        // panel items
        float padding = headerBackground.getWidth2() * 0.1f;
        Array<View2> items = new Array<>();
        for (Challenge x : area.getMissions()) {

            // item
            ChoiceRow item = new ChoiceRow(headerBackground.getWidth2() - padding, x);
            item.setDepth(frame.getDepth() + 5);
            items.add(item);
        }

        // One column, with large padding between rows.
        list.setItems(items, AppConfig.largePadding, 1, true, true);
    }
}
