/*
 * A side panel that shows one area's statistics and lets the player choose that area. It starts
 * parked at the right screen edge. onEvent records the chosen area and fills seven right-aligned
 * value labels from it. The select button then hands that recorded area to the current planet and
 * moves on to pathogen selection, so onEvent must run before the button is pressed. animateEnter
 * and animateExit tween the panel on the foreground effects and play a sound, first cancelling any
 * tween already running on it.
 */
package app.panels;

import com.badlogic.gdx.utils.Array;

import app.area.Area;
import app.area.PlanetManager;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.ui.Button;
import app.ui.Image;
import app.ui.ScrollPanel;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.EffectPanel;
import app.ui2.PressableButton;
import app.ui3.GameScreen;
import app.ui3.ScreenManager;
import app.ui3.SoundController;
import app.util.GameUtils;
import tween.Tween;
import tween.TweenCallback;
import tween.easing.Easing;

public class AreaStatsPanel extends EffectPanel {
    private TextLabel titleLabel, firstStat, secondStat, thirdStat, fourthStat, countLabel, descriptionLabel, totalLabel;
    private Area selectedArea;

    public AreaStatsPanel(boolean isWorld) {
        // 42.5% of the screen width and full screen height.
        super(isWorld, GameUtils.getInstance().percentOfWidth(0.425f), GameUtils.getInstance().percentOfHeight(1));
        // Positions the panel before layout, so every child below is placed relative to its parked
        // position past the right edge.
        onEnter();

        titleLabel = new TextLabel(false, 0.25f);
        titleLabel.setCenterX(getCenterX());
        // The title's bottom sits one large padding below the top of the screen.
        titleLabel.setBottom(GameUtils.getInstance().percentOfHeight(1) - AppConfig.largePadding);
        addChild(titleLabel);

        // Row width is 90% of the panel minus the safe-area width and 1% of the panel; e.g. a
        // 400-wide panel with a 20 safe area gives 360 - (20 + 4) = 336.
        float rowWidth = getWidth2() * 0.90f - (GameScreen.getSafeAreaWidth() + getWidth2() * 0.01f);
        Array<View2> rows = new Array<>();

        // A thin divider half the panel's width and smallGap tall, shown at up to 40% alpha, under
        // the title.
        View2 background = new Image(false, "ui/white_square", getWidth2() / 2, AppConfig.smallGap);
        background.setBottom(titleLabel.getY() - AppConfig.largePadding * 2);
        background.setCenterX(getCenterX());
        background.withColor(AppConfig.colorWhite);
        background.setMaxAlphaRecursive(0.4f);
        addChild(background);

        // Each row pairs a fixed caption with a value label that starts empty and is filled in
        // onEvent.
        TextLabel firstLabel = new TextLabel(false, 0.18f);
        firstLabel.setText(StringConstants.statSoulsClaimedLabel);
        firstStat = new TextLabel(false, 0.18f);
        firstStat.setVisible(true);
        rows.add(new StatRow(firstLabel, firstStat, rowWidth));

        TextLabel secondLabel = new TextLabel(false, 0.18f);
        secondLabel.setText(StringConstants.statEnergyGeneratedLabel);
        secondStat = new TextLabel(false, 0.18f);
        secondStat.setVisible(true);
        rows.add(new StatRow(secondLabel, secondStat, rowWidth));

        TextLabel thirdLabel = new TextLabel(false, 0.18f);
        thirdLabel.setText(StringConstants.statSoulGemsLabel);
        thirdStat = new TextLabel(false, 0.18f);
        thirdStat.setVisible(true);
        rows.add(new StatRow(thirdLabel, thirdStat, rowWidth));

        TextLabel fourthLabel = new TextLabel(false, 0.18f);
        fourthLabel.setText(StringConstants.statGaiaGemsLabel);
        fourthStat = new TextLabel(false, 0.18f);
        fourthStat.setVisible(true);
        rows.add(new StatRow(fourthLabel, fourthStat, rowWidth));

        TextLabel countLabelTitle = new TextLabel(false, 0.18f);
        countLabelTitle.setText(StringConstants.statFastestTimeLabel);
        countLabel = new TextLabel(false, 0.18f);
        countLabel.setVisible(true);
        rows.add(new StatRow(countLabelTitle, countLabel, rowWidth));

        TextLabel descriptionLabelTitle = new TextLabel(false, 0.18f);
        descriptionLabelTitle.setText(StringConstants.statDominantPathogenLabel);
        descriptionLabel = new TextLabel(false, 0.18f);
        descriptionLabel.setVisible(true);
        rows.add(new StatRow(descriptionLabelTitle, descriptionLabel, rowWidth));

        TextLabel totalLabelTitle = new TextLabel(false, 0.18f);
        totalLabelTitle.setText(StringConstants.statStarRatingLabel);
        totalLabel = new TextLabel(false, 0.18f);
        totalLabel.setVisible(true);
        rows.add(new StatRow(totalLabelTitle, totalLabel, rowWidth));

        // Uses whichever area onEvent stored last; the planet's selected area is set before the
        // map file and the screen transition, so the next screen can read both.
        PressableButton selectButton = new PressableButton(false, StringConstants.selectButtonText, new Button.ButtonListener() {
            @Override
            public void onClick() {
                PlanetManager.getInstance().getCurrentPlanet().setSelectedArea(selectedArea);
                // The map file path is looked up from the current planet key.
                GameWorld.getInstance().setMainMapFile(PlanetManager.getInstance().getPlanetMapPath(PlanetManager.getInstance().getPlanetKey()));
                ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.PATHOGEN_SELECTION, ScreenManager.TransitionType.MOVE_FORWARD, true, true, 0.4f);
            }

            @Override
            public void onCancel() {

            }
        });
        // Anchored one large padding above the panel's bottom edge.
        selectButton.setY(getY() + AppConfig.largePadding);
        selectButton.setCenterX(getCenterX());
        addChild(selectButton);

        // The list fills the space between the divider and the select button, leaving a large
        // padding above and below: its height is divider y minus two paddings minus the button's
        // top.
        ScrollPanel itemList = new ScrollPanel(isWorld(), rowWidth, background.getY() - AppConfig.largePadding * 2 - selectButton.getTop());
        itemList.setCenterX(getCenterX());
        itemList.setBottom(background.getY() - AppConfig.largePadding);
        itemList.setItems(rows, AppConfig.largePadding, 1, true, true);
        addChild(itemList);
        // Lifts every direct child, including the scroll list and button, one level above the
        // panel; the rows themselves are children of the scroll panel, not of this panel.
        for (View2 i : getChildren()) {
            i.setDepth(getDepth() + 1);
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Puts the panel's left edge at the right screen edge, so it starts out of view.
        setX(GameUtils.getInstance().percentOfWidth(1));
        setY(0);
    }

    @Override
    public void onEvent(Area condition) {
        super.onEvent(condition);
        selectedArea = condition;
        titleLabel.setText(condition.getDisplayName());

        float rightX = getWidth2() * 0.10f;
        // Values end 10% of the panel width in from its right edge; e.g. a 400-wide panel leaves
        // 40 units.
        float valueRight = getRight() - rightX;

        firstStat.setText(GameUtils.getInstance().formatNumberShort(condition.getSoulsClaimed()));
        firstStat.setRight(valueRight);

        secondStat.setText(GameUtils.getInstance().formatNumberShort(condition.getEnergyGenerated()));
        secondStat.setRight(valueRight);

        thirdStat.setText(GameUtils.getInstance().formatNumberShort(condition.getSoulGemsEarned()));
        thirdStat.setRight(valueRight);

        fourthStat.setText(GameUtils.getInstance().formatNumberShort(condition.getGaiaGemsEarned()));
        fourthStat.setRight(valueRight);

        // Integer.MAX_VALUE marks no recorded time and becomes 0; any time of 0 or below shows
        // noValue. For example, 12 shows as "12" followed by the days suffix.
        int duration = condition.getFastestTimeInDays() >= Integer.MAX_VALUE ? 0 : condition.getFastestTimeInDays();
        String durationStr = duration > 0 ? duration + " " + StringConstants.daysSuffix : StringConstants.noValue;
        countLabel.setText(durationStr);
        countLabel.setRight(valueRight);

        descriptionLabel.setText(condition.computeDominantPathogen());
        descriptionLabel.setRight(valueRight);


        // Concatenating with an empty string turns the rating into text.
        totalLabel.setText(condition.getStarRating() + "");
        totalLabel.setRight(valueRight);
    }

    /**
     * Slides the panel out until its left edge is on the right screen edge, then calls the
     * callback. SetupScreen calls it when a selection ends.
     */
    public void animateEnter(TweenCallback callback) {
        // Stops any tween already on this panel so two moves never fight over its position.
        GameScreen.getInstance().getForegroundEffects().killTarget(getSelf());
        Tween tween = Tween.to(getSelf(), 1, 0.1875f);
        // Targets an x of screen width plus half the panel width.
        tween.target(GameUtils.getInstance().percentOfWidth(1) + getWidth2() / 2, getHeight2() / 2);
        tween.setCallback(callback);
        tween.start(GameScreen.getInstance().getForegroundEffects());
        SoundController.getInstance().play2("up_sounds/clang_opposite.mp3", 1f);
    }

    /**
     * Makes the panel updatable again before its 0.75 s move, so it animates until its centre is
     * half its width inside the right edge. SetupScreen calls it when an area is selected.
     */
    public void animateExit(TweenCallback callback) {
        GameScreen.getInstance().getForegroundEffects().killTarget(getSelf());
        setUpdatable(true);
        Tween tween = Tween.to(getSelf(), 1, 0.75f);
        tween.target(GameUtils.getInstance().percentOfWidth(1) - getWidth2() / 2, getHeight2() / 2);
        // A bounce ease on the way in, while animateEnter keeps the default ease over a shorter
        // 0.1875 s.
        tween.ease(Easing.BOUNCE_OUT);
        tween.setCallback(callback);
        tween.start(GameScreen.getInstance().getForegroundEffects());
        SoundController.getInstance().play2("up_sounds/clang.mp3", 1f);
    }

    /**
     * A single stat line. Its height is the caption height plus smallGap plus a large padding. The
     * caption sits at the left, the value is right-aligned and vertically centred on the caption,
     * and a faint divider spans the row below the value.
     */
    private static class StatRow extends View2 {
        public StatRow(View2 labelOne, View2 labelTwo, float width) {
            super(false);
            setWidth(width);
            float rowHeight = labelOne.getHeight2() + AppConfig.smallGap + AppConfig.largePadding;
            setHeight(rowHeight);

            // Configure labelOne
            labelOne.setX(getX());
            labelOne.setBottom(getTop());
            addChild(labelOne);

            // Configure labelTwo
            labelTwo.setRight(getRight());
            // Centring on labelOne only works because labelOne was positioned just above.
            labelTwo.setCenterY(labelOne.getCenterY());
            addChild(labelTwo);

            View2 background = new Image(false, "ui/white_square", getWidth2(), AppConfig.smallGap);
            // The divider sits one large padding below the value label.
            background.setBottom(labelTwo.getY() - AppConfig.largePadding);
            background.setCenterX(getCenterX());
            background.withColor(AppConfig.colorWhite);
            background.setMaxAlphaRecursive(0.4f);
            addChild(background);

        }
    }
}
