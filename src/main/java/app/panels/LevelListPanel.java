/*
 * A left-side panel listing an area's missions. The constructor builds a header, a divider and an
 * empty scroll list, and parks the panel with its right edge at x 0. Each onEvent rebuilds the
 * list with one ChoiceRow per mission of the given area, replacing the previous rows.
 */
package app.panels;

import com.badlogic.gdx.utils.Array;

import app.area.Area;
import app.challenge.AppConfig;
import app.challenge.Challenge;
import app.ui.Image;
import app.ui.ScrollPanel;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.ChoiceRow;
import app.ui2.EffectPanel;
import app.util.GameUtils;
import app.challenge.StringConstants;

public class LevelListPanel extends EffectPanel {
    private Array<ChoiceRow> levelItems;
    private TextLabel headerLabel;
    private Image background;
    private ScrollPanel levelList;

    public LevelListPanel(boolean isWorld) {
        // Same size as the stats panel: 42.5% of screen width and full height.
        super(isWorld, GameUtils.getInstance().percentOfWidth(0.425f), GameUtils.getInstance().percentOfHeight(1));
        // Positions the panel before the header and list are placed relative to it.
        onEnter();

        levelItems = new Array<ChoiceRow>();

        headerLabel = new TextLabel(false, 0.25f);
        headerLabel.setText(StringConstants.levelListHeader);
        headerLabel.setCenterX(getCenterX());
        headerLabel.setBottom(GameUtils.getInstance().percentOfHeight(1) - AppConfig.largePadding);
        addChild(headerLabel);

        // A divider half the panel width at 40% alpha, under the header.
        background = new Image(false, "ui/white_square", getWidth2() / 2, AppConfig.smallGap);
        background.setBottom(headerLabel.getY() - AppConfig.largePadding * 2);
        background.setCenterX(getCenterX());
        background.withColor(AppConfig.colorWhite);
        background.setMaxAlphaRecursive(0.4f);
        addChild(background);

        // The list is 95% of the panel width; its height is the header's y minus two large
        // paddings.
        levelList = new ScrollPanel(false, getWidth2() * 0.95f, headerLabel.getY() - AppConfig.largePadding * 2);
        levelList.setCenterX(getCenterX());
        levelList.setBottom(headerLabel.getY() - AppConfig.largePadding);
        addChild(levelList);

        for (View2 i : getChildren()) {
            // Raises the header, divider and list one level above the panel.
            i.setDepth(getDepth() + 1);
        }
    }

    /**
     * Removes each tracked row from this panel, kills it, then empties the tracking array.
     */
    private void clearItems() {
        for (ChoiceRow item : levelItems) {
            removeChild(item);
            item.kill();
        }
        levelItems.clear();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // The right edge sits at x 0, so the panel starts just past the left screen edge.
        setRight(0);
        setY(0);
    }

    @Override
    public void onEvent(Area condition) {
        super.onEvent(condition);
        clearItems();
        // Rows are 10% narrower than the panel; e.g. a 400-wide panel gives 360-wide rows.
        float rightX = getWidth2() * 0.10f;
        Array<View2> rows = new Array<>();

        for (Challenge mission : condition.getMissions()) {
            ChoiceRow row = new ChoiceRow(getWidth2() - rightX, mission);
            // Rows sit five levels above the panel, over its other children.
            row.setDepth(getDepth() + 5);
            rows.add(row);
        }

        // Hands the freshly built rows to the scroll list, which shows one row per mission in
        // getMissions order.
        levelList.setItems(rows, AppConfig.largePadding, 1, true, true);
    }
}
