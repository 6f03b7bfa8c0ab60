/*
 * Builds a darkened world overlay with a title and three ranked columns for infected count,
 * resistance and research, each column a heading over five text rows. The constructor lays out
 * only empty labels. onShowStart copies the game's countries into a new Array, sorts that copy
 * once with each comparator and writes the top five of each ranking into the matching label array.
 * The back button moves to the main map and then asks it to relayout.
 */
package app.screens;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.ui.Button;
import app.ui.Image;
import app.ui.Scene;
import app.ui.TextLabel;
import app.ui3.ScreenManager;
import app.util.GameUtils;
import app.world.Country;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

/**
 * World overlay over the map: for infected count, resistance and research, the countries that lead
 * each, with their values. Back returns to the map.
 */
public class PathogenStatsScreen extends Scene {

    /**
     * Rows per column; it is also the length of each label array and the loop bound in
     * onShowStart.
     */
    private static final int ROWS = 5;

    /** Most infected first. */
    public static class InfectedCountComparator implements Comparator<Country> {
        @Override
        public int compare(Country a, Country b) {
            // The arguments are reversed so larger totals sort first; Long.compare avoids the
            // overflow that subtracting large counts could cause.
            return Long.compare(b.getTotalInfected(), a.getTotalInfected());
        }
    }

    /** Highest resistance to this player's pathogen first. */
    public static class ResistanceComparator implements Comparator<Country> {
        @Override
        public int compare(Country a, Country b) {
            // b comes before a for a descending order, as in the infected comparator;
            // Float.compare orders the values without subtracting them.
            return Float.compare(b.getCurrentPlayerObject().getCurrentResistance(), a.getCurrentPlayerObject().getCurrentResistance());
        }
    }

    /** Highest research on this player's pathogen first. */
    public static class ResearchComparator implements Comparator<Country> {
        @Override
        public int compare(Country a, Country b) {
            return Float.compare(b.getCurrentPlayerObject().getCurrentResearch(), a.getCurrentPlayerObject().getCurrentResearch());
        }
    }

    /**
     * Filled by buildColumn and rewritten by onShowStart; index 0 is the top of the ranking.
     */
    private TextLabel[] infectedLabels = new TextLabel[ROWS];
    private TextLabel[] resistanceLabels = new TextLabel[ROWS];
    private TextLabel[] researchLabels = new TextLabel[ROWS];

    public PathogenStatsScreen() {
        // Drawn above the map, as the country overlay is.
        setDepth(51);

        // Covers the whole scene at 80% black, one depth above the scene, so the controls at depth
        // + 2 are drawn over it.
        Image background = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        background.setCenter(getCenterX(), getCenterY());
        background.withColor(AppConfig.colorBlack);
        background.setAlpha(0.80f);
        background.setDepth(getDepth() + 1);
        addChild(background);

        Button backButton = new Button(false, "ui/back_button", Image.SizeMode.HEIGHT_OF_TEXTURE, GameUtils.getInstance().getScale() * 0.5f);
        backButton.setRotation(-90f);
        backButton.setX(AppConfig.largePadding);
        backButton.setBottom(getTop() - AppConfig.largePadding);
        backButton.setDepth(background.getDepth() + 1);
        backButton.setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                // The map is moved in before relayout is called on it; the cast needs the
                // GAME_MAIN_MAP slot to hold a MainMapScreen.
                ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.GAME_MAIN_MAP, ScreenManager.TransitionType.MOVE_DOWN, true, false, 0.2f);
                ((MainMapScreen) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_MAIN_MAP)).relayout();
            }

            @Override
            public void onCancel() {
            }
        });
        addChild(backButton);

        TextLabel title = new TextLabel(false, 0.3f);
        title.setText(StringConstants.textWorld);
        title.setCenterX(getCenterX());
        title.setBottom(getTop() - AppConfig.largePadding);
        title.setDepth(background.getDepth() + 1);
        addChild(title);

        // Columns start two paddings below the title and are centred at one, three and five sixths
        // of the width, e.g. 120, 360 and 600 on a screen 720 wide.
        float top = title.getY() - AppConfig.largePadding * 2;
        buildColumn(StringConstants.textInfected, infectedLabels, getWidth2() / 6f, top);
        buildColumn(StringConstants.textResistance, resistanceLabels, getWidth2() / 2f, top);
        buildColumn(StringConstants.textResearch, researchLabels, getWidth2() * 5f / 6f, top);
    }

    /**
     * Places the heading at top and stacks the rows downward, each one padding below the one
     * above, filling the given array in place.
     */
    private void buildColumn(String heading, TextLabel[] labels, float centerX, float top) {
        TextLabel headingLabel = new TextLabel(false, 0.25f);
        headingLabel.setText(heading);
        headingLabel.setCenterX(centerX);
        headingLabel.setBottom(top);
        headingLabel.setDepth(getDepth() + 2);
        addChild(headingLabel);

        float y = headingLabel.getY() - AppConfig.largePadding;
        for (int i = 0; i < labels.length; i++) {
            labels[i] = new TextLabel(false, 0.18f);
            labels[i].setText("");
            labels[i].setCenterX(centerX);
            labels[i].setBottom(y);
            labels[i].setDepth(getDepth() + 2);
            addChild(labels[i]);
            y = labels[i].getY() - AppConfig.largePadding;
        }
    }

    /**
     * Fills the three rankings from the countries of the running game before the screen slides in.
     */
    @Override
    public void onShowStart() {
        super.onShowStart();
        // The rankings are sorted in a new Array, so the order of the game's own countries is left
        // as it is.
        Array<Country> countries = new Array<>(GameWorld.getInstance().getCountries());

        countries.sort(new InfectedCountComparator());
        for (int i = 0; i < ROWS; i++) {
            // With fewer than five countries the remaining rows are set blank, so no index past
            // the end is read.
            infectedLabels[i].setText(i < countries.size ? countries.get(i).getName() + " "
                    + GameUtils.getInstance().formatNumberShort(countries.get(i).getTotalInfected()) : "");
            // Recentred after each text change, because new text changes the label's width.
            infectedLabels[i].setCenterX(getWidth2() / 6f);
        }

        countries.sort(new ResistanceComparator());
        for (int i = 0; i < ROWS; i++) {
            resistanceLabels[i].setText(i < countries.size ? countries.get(i).getName() + " "
                    + GameUtils.getInstance().formatWhole(countries.get(i).getCurrentPlayerObject().getCurrentResistance() * 100f) + "%" : "");
            resistanceLabels[i].setCenterX(getWidth2() / 2f);
        }

        countries.sort(new ResearchComparator());
        for (int i = 0; i < ROWS; i++) {
            // Research is shown as a percent in the same way as resistance, e.g. 0.25 is shown as
            // 25%.
            researchLabels[i].setText(i < countries.size ? countries.get(i).getName() + " "
                    + GameUtils.getInstance().formatWhole(countries.get(i).getCurrentPlayerObject().getCurrentResearch() * 100f) + "%" : "");
            researchLabels[i].setCenterX(getWidth2() * 5f / 6f);
        }
    }
}
