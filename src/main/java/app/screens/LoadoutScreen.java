/*
 * Builds a loadout screen: a top panel whose click moves back to the pre-game screen, and below it
 * a clipped scroll list holding two TierPanel rows, each filled with three Ixtabex items looked up
 * from the registry's upgrade list. When the scene becomes updatable again, the tiers are reset
 * and put back into the list at the scroll position the user had left.
 */
package app.screens;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.IxtabexRegistry;
import app.ui.Button;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.View2;
import app.ui2.SoulGemPanel;
import app.ui2.TierPanel;
import app.ui3.ScreenManager;
import com.badlogic.gdx.utils.Array;
import ixtabex.Ixtabex;

public class LoadoutScreen extends Scene {
    private ScrollPanel list;
    private Array<View2> rows;

    public LoadoutScreen() {
        SoulGemPanel backPanel = new SoulGemPanel(false, new Button.ButtonListener() {
			
            @Override
            public void onClick() {
                ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.PRE_GAME,
				ScreenManager.TransitionType.MOVE_BACKWARD, true, true, 0.4f);
            }

            @Override
            public void onCancel() {
            }
		});
        backPanel.setBottom(getTop());
        backPanel.setX(getX());
        backPanel.setName(StringConstants.textLoadoutTitle);
        addChild(backPanel);
        
        // Width is 90% of the scene; height is the back panel's Y less two paddings, one at each
        // end of the list.
        this.list = new ScrollPanel(false, 0.9f*this.getWidth2(), backPanel.getY() - AppConfig.padding - AppConfig.padding);
        this.list.setBottom(backPanel.getY() - AppConfig.padding);
        this.list.setCenterX(this.getCenterX());
        this.list.setRowScale(0.25f);
        addChild(this.list);
        this.list.setMode(ScrollPanel.ScrollMode.SCISSOR);
        rows = new Array<>();
        // Runs for tier numbers 1 and 2 only, and that number is also handed to TierPanel.
        for (int i = 1; i < 3; ++i) {
            Ixtabex[] trabiles = new Ixtabex[3];
            for (int j = 0; j < 3; ++j) {
                // Tier 1 takes upgrades 0 to 2 and tier 2 takes 3 to 5, so the registry's upgrade
                // list needs at least six entries.
                int index = (i == 2) ? j + 3 : j;
                String upgradeID = IxtabexRegistry.getInstance().getUpgrades().get(index).getId();
                trabiles[j] = IxtabexRegistry.getInstance().findIxtabex(upgradeID);
            }
            TierPanel tier = new TierPanel(list.getWidth2(), i, trabiles);
            tier.setState(false, false);
            rows.add(tier);
        }

        list.setItems(rows, 0.02f * getHeight2(), 1, true, false);
    }
    
    @Override
    public void setUpdatable(boolean updatable) {    
        super.setUpdatable(updatable);
        if (updatable) {
            float padding = 0.02f * getHeight2();
            // The offset is read before setItems rebuilds the rows, then applied back with
            // shiftItems(-scrollBy) so the list stays where the user left it.
            float scrollBy = this.list.getContentOffset();
            
            for (int i = 0; i < rows.size; ++i) ((TierPanel) rows.get(i)).resetAll();
            
            this.list.setItems(rows, padding, 1, true, false);
            this.list.shiftItems(-scrollBy);
        }
    }
}
