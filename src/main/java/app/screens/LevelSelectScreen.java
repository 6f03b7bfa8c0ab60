/*
 * Builds a scrolling list of TierPanels from the registry's Special abilities, grouping them three
 * to a tier in registry order. Each time the screen becomes updatable the tiers are reset by a
 * chained rule: tier one is always open, and each later tier opens only when the previous one has
 * an active ability. The list is then rebuilt and moved back to its old scroll offset.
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
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

/**
 * The special abilities of the pre-game screen: the registry's abilities of the Special kind, three
 * to a tier, bought and made active through the tier slots. Back returns to the pre-game screen.
 */
public class LevelSelectScreen extends Scene {
    private ScrollPanel list;
    private Array<View2> rows;

    public LevelSelectScreen() {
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
        backPanel.setName(StringConstants.textSpecialAbilities);
        addChild(backPanel);

        // The height is the space below the back panel minus a padding at the top and another at
        // the bottom.
        list = new ScrollPanel(false, 0.9f * getWidth2(), backPanel.getY() - AppConfig.largePadding - AppConfig.largePadding);
        list.setBottom(backPanel.getY() - AppConfig.largePadding);
        list.setCenterX(getCenterX());
        list.setRowScale(0.25f);
        addChild(list);
        // SCISSOR mode clips the rows to the list's bounds.
        list.setMode(ScrollPanel.ScrollMode.SCISSOR);

        Array<Ixtabex> specials = new Array<>();
        for (AbilityIxtabex ability : IxtabexRegistry.getInstance().getAbilities()) {
            if (ability.getAbilityType() == AbilityIxtabex.AbilityType.Special) {
                // The registry is asked again by id, so the tiers hold Ixtabex objects rather than
                // the ability records.
                specials.add(IxtabexRegistry.getInstance().findIxtabex(ability.getId()));
            }
        }

        // Three abilities a tier; a last tier with fewer than three is left out.
        rows = new Array<>();
        // Worked case: with 7 specials, i takes the values 0 and 3, giving tiers 1 and 2.
        for (int i = 0; i + 3 <= specials.size; i += 3) {
            Ixtabex[] trabiles = new Ixtabex[]{specials.get(i), specials.get(i + 1), specials.get(i + 2)};
            // i / 3 + 1 numbers the tiers from 1.
            TierPanel tier = new TierPanel(list.getWidth2(), i / 3 + 1, trabiles);
            // Every tier starts with both flags false; the real state is applied in setUpdatable.
            tier.setState(false, false);
            rows.add(tier);
        }
        list.setItems(rows, 0.02f * getHeight2(), 1, true, false);
    }

    /**
     * As on the special traits screen, a tier opens once the tier below holds a bought or active
     * ability; the scroll position is kept.
     */
    @Override
    public void setUpdatable(boolean updatable) {
        super.setUpdatable(updatable);
        if (updatable) {
            // The offset is saved first and reapplied with shiftItems after setItems has rebuilt
            // the rows.
            float offset = list.getContentOffset();
            for (int i = 0; i < rows.size; i++) {
                TierPanel tier = (TierPanel) rows.get(i);
                // Each row looks only at the state of the row directly above it, so opening a tier
                // never skips a closed one.
                if (i == 0 || ((TierPanel) rows.get(i - 1)).hasActiveIxtabex()) {
                    tier.resetAll();
                } else {
                    tier.resetToFront();
                }
            }
            list.setItems(rows, 0.02f * getHeight2(), 1, true, false);
            list.shiftItems(-offset);
        }
    }
}
