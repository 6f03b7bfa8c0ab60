/*
 * Builds a scrollable list of tier rows for pathogen trabiles, with a back control that returns to
 * the pre-game screen. The constructor groups each pathogen's trabiles into rows of up to three,
 * makes one TierPanel per row starting at tier 1, and caches the rows per pathogen in
 * pathogenRows. When the scene becomes updatable, setUpdatable looks up the current pathogen's
 * rows, resets each row according to the row below it, and loads them into the scroll panel.
 */
package app.screens;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.PathogenController;
import app.ui.Button;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.View2;
import app.ui2.SoulGemPanel;
import app.ui2.TierPanel;
import app.ui3.ScreenManager;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;
import ixtabex.Ixtabex;

public class PathogenListPanel extends Scene {

    private ScrollPanel pathogenScroll;
    private SoulGemPanel backButton;
    /**
     * Keyed by each pathogen the controller returned at construction. Index i of each array holds
     * the row for tier i + 1, which setUpdatable relies on when it reads index i - 1.
     */
    private ObjectMap<Pathogen, Array<View2>> pathogenRows;

    public PathogenListPanel() {

        backButton = new SoulGemPanel(false, new Button.ButtonListener() {
            @Override
            public void onClick() {
                ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.PRE_GAME, ScreenManager.TransitionType.MOVE_BACKWARD, true, true, 0.4f);
            }

            @Override
            public void onCancel() {

            }
        });
        backButton.setBottom(getTop());
        backButton.setX(getX());
        addChild(backButton);

        // The height leaves two large paddings below the back button's y, and the scroll's bottom
        // is set one padding below that same y.
        pathogenScroll = new ScrollPanel(false, getWidth2() * 0.9f, backButton.getY() - AppConfig.largePadding - AppConfig.largePadding);
        pathogenScroll.setBottom(backButton.getY() - AppConfig.largePadding);
        pathogenScroll.setCenterX(getCenterX());
        pathogenScroll.setRowScale(0.25f);
        addChild(pathogenScroll);

        pathogenScroll.setMode(ScrollPanel.ScrollMode.SCISSOR);

        pathogenRows = new ObjectMap<>();

        for (Pathogen pathogen : PathogenController.getInstance().getPathogens()) {
            Array<View2> rows = new Array<>();

            int currentIxtabex = 0;
            // The count is divided as a float, so a trailing partial group still makes a row; the
            // last row holds only the entries that remain.
            for (int i = 0; i < (pathogen.getAllTrabilesForThisPathogen().size / 3f); i++) {
                // Each row takes min(3, remaining). With 7 trabiles the loop runs for i = 0, 1 and
                // 2, since 7 / 3f is about 2.33, and builds rows of 3, 3 and 1 for tiers 1 to 3.
                Ixtabex trabiles[] = new Ixtabex[Math.min(3, pathogen.getAllTrabilesForThisPathogen().size - currentIxtabex)];
                for (int j = 0; j < trabiles.length; j++) {
                    trabiles[j] = pathogen.getAllTrabilesForThisPathogen().get(currentIxtabex);
                    currentIxtabex++;
                }
                View2 tierRow = new TierPanel(pathogenScroll.getWidth2(), i + 1, trabiles);
                tierRow.setState(false, false);
                rows.add(tierRow);
            }

            pathogenRows.put(pathogen, rows);
        }

        for (Pathogen pathogen : PathogenController.getInstance().getPathogens()) {
            float padding = getHeight2() * 0.02f;
            // The content offset is read before each setItems call and the new items are shifted
            // back by it afterwards; setUpdatable loads the current pathogen's rows the same way.
            float offset = pathogenScroll.getContentOffset();
            pathogenScroll.setItems(pathogenRows.get(pathogen), padding, 1, true, false);
            pathogenScroll.shiftItems(-offset);
        }
    }

    @Override
    public void setUpdatable(boolean updatable) {
        super.setUpdatable(updatable);
        if (updatable) {
            float padding = getHeight2() * 0.02f;
            float offset = pathogenScroll.getContentOffset();

            // The current pathogen must be one of those present at construction, because
            // ObjectMap.get returns null for any other key.
            backButton.setName(PathogenController.getInstance().getCurrentPathogen().getName() + " " + StringConstants.textq0);
            for (int i = 0; i < pathogenRows.get(PathogenController.getInstance().getCurrentPathogen()).size; i++) {
                TierPanel tierPanel = (TierPanel) pathogenRows.get(PathogenController.getInstance().getCurrentPathogen()).get(i);
                // Tier 1 is always at index 0, so the else branch only runs for i >= 1 and index i
                // - 1 is the row one tier lower. A higher row is fully reset when that lower row
                // has an active entry; otherwise it is reset to its front state.
                if (tierPanel.getTier() == 1) {
                    tierPanel.resetAll();
                } else {
                    TierPanel lowerPanel = (TierPanel) pathogenRows.get(PathogenController.getInstance().getCurrentPathogen()).get(i - 1);
                    if (lowerPanel.hasActiveIxtabex()) {
                        tierPanel.resetAll();
                    } else {
                        tierPanel.resetToFront();
                    }
                }
            }

            pathogenScroll.setItems(pathogenRows.get(PathogenController.getInstance().getCurrentPathogen()), padding, 1, true, false);
            pathogenScroll.shiftItems(-offset);
        }
    }

}
