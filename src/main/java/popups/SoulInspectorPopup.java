/*
 * Lays out a title and four label-and-value rows once in the constructor. onBack, after the base
 * popup handling, reads GameWorld.getTotalCounts and writes the four values in short number form.
 */
package popups;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;
import app.util.GameUtils;

/**
 * Explains the healthy, infected and reaped bar of the map: the world's population and how much
 * of it is healthy, infected and reaped, read when the popup is shown.
 */
public class SoulInspectorPopup extends ForwardPopup {

    /**
     * Value labels in row order: population, healthy, infected, reaped.
     */
    private TextLabel[] valueLabels = new TextLabel[4];

    public SoulInspectorPopup() {
        super();
        setTag("Soul inspector popup");

        // A row is the 0.22 text height in pixels plus one padding; the popup holds six rows and
        // two more paddings, room for the title and the four rows.
        float rowHeight = TextLabel.unitsToPixels(0.22f) + AppConfig.largePadding;
        setHeight(rowHeight * 6 + AppConfig.largePadding * 2);
        setWidth(GameUtils.getInstance().getScale() * 5f);
        setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        View2 back = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        back.setCenter(getCenterX(), getCenterY());
        back.withColor(AppConfig.colorBlack);
        addChild(back);
        back.setDepth(99);

        TextLabel titleLabel = new TextLabel(false, 0.25f);
        titleLabel.setText(StringConstants.textSoulInspector);
        titleLabel.setBottom(getTop() - AppConfig.largePadding);
        titleLabel.setCenterX(getCenterX());
        addChild(titleLabel);

        String[] titles = {StringConstants.textPopulation, StringConstants.textHealthy, StringConstants.textInfected, StringConstants.textReaped};
        float top = titleLabel.getY() - AppConfig.largePadding;
        for (int i = 0; i < titles.length; i++) {
            TextLabel title = new TextLabel(false, 0.22f);
            title.setText(titles[i]);
            title.setX(getX() + AppConfig.largePadding * 2);
            title.setBottom(top);
            addChild(title);

            valueLabels[i] = new TextLabel(false, 0.22f);
            valueLabels[i].setText("0");
            // Values are right-aligned two paddings in from the popup's right edge.
            valueLabels[i].setRight(getRight() - AppConfig.largePadding * 2);
            valueLabels[i].setBottom(top);
            addChild(valueLabels[i]);
            top -= rowHeight;
        }

        getForwardButton().setCenter(back.getRight() - getForwardButton().getWidth2() / 2f,
                back.getTop() - getForwardButton().getWidth2() / 2f);
    }

    @Override
    public void onBack() {
        super.onBack();
        // {max population, living, infected, reaped}; the living who are not infected are healthy.
        long[] totals = GameWorld.getInstance().getTotalCounts();
        // With totals {1000, 800, 300, 150} the rows read 1000, 500, 300 and 150.
        long[] values = {totals[0], totals[1] - totals[2], totals[2], totals[3]};
        for (int i = 0; i < values.length; i++) {
            valueLabels[i].setText(GameUtils.getInstance().formatNumberShort(values[i]));
            // The new text changes the label's width, so its right edge is set again to keep the
            // column aligned.
            valueLabels[i].setRight(getRight() - AppConfig.largePadding * 2);
        }
    }
}
