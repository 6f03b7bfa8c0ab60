/*
 * Lays out the shop: a back panel at the top, a gems button and a restore button along the bottom,
 * and a three-column scrolling list between them with a ConfirmButton for each premium product.
 * The gems button queues the shop controller's overlay stage as a popup. Restore shows one banner,
 * asks the shop controller to restore purchases and shows a second banner when the response
 * handler is called. PathogenButton is a picture button that sets out a product's gem counts
 * beneath its picture.
 */
package app.screens;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.PopupController;
import app.core.ResponseHandler;
import app.core.ShopController;
import app.ui.Button;
import app.ui.Image;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.GaiaGem;
import app.ui2.GemIcon;
import app.ui2.PressableButton;
import app.ui2.SoulGem;
import app.ui2.SoulGemPanel;
import app.ui2.WorldGemIcon;
import app.ui3.MessageBanner;
import app.ui3.ScreenManager;
import app.util.GameUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import ui.widget.ConfirmButton;

/**
 * The shop of the pre-game screen: a button per store item that has its own picture (each opens
 * the item's popup), the gem packs, and restoring earlier purchases. Back returns to the
 * pre-game screen.
 */
public class ShopScreen extends Scene {

    /**
     * A product's picture with the soul, gaia and world gems it gives beneath it.
     */
    public static class PathogenButton extends Button {
        /**
         * Gems are placed left to right from the button's left edge, one padding apart, in the
         * order soul, gaia, world; a kind with a zero count gets no icon and takes no space.
         */
        public PathogenButton(ShopController.Product product) {
            super(false, product.getIconPath(), Image.SizeMode.HEIGHT_OF_TEXTURE, GameUtils.getInstance().getScale());
            // Gem icons are 30% of the picture's height and their count text is 60% of a gem, e.g.
            // a 200-pixel picture gives 60-pixel gems with 36-pixel text.
            float gemSize = getHeight2() * 0.3f;
            float fontSize = TextLabel.pixelsToUnits(gemSize * 0.6f);
            float x = getX();
            int[] counts = {product.getSoulGemAmount(), product.getGaiaGemAmount(), product.getWorldGemAmount()};
            for (int i = 0; i < counts.length; i++) {
                if (counts[i] == 0) continue;
                // The index picks the kind of gem and follows the order of counts: 0 soul, 1 gaia,
                // 2 world.
                GemIcon gem = i == 0 ? new SoulGem(false, Image.SizeMode.HEIGHT_OF_TEXTURE, gemSize)
                        : i == 1 ? new GaiaGem(false, Image.SizeMode.HEIGHT_OF_TEXTURE, gemSize)
                        : new WorldGemIcon(false, Image.SizeMode.HEIGHT_OF_TEXTURE, gemSize);
                gem.setCount(counts[i], fontSize);
                gem.setX(x);
                gem.setCenterY(getCenterY());
                gem.setDepth(getDepth() + 2);
                addChild(gem);
                // The next gem starts one padding to the right of this one, so skipped kinds leave
                // no gap.
                x = gem.getRight() + AppConfig.largePadding;
            }
        }
    }

    public ShopScreen() {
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
        backPanel.setName(StringConstants.textShop);
        addChild(backPanel);

        PressableButton gemsButton = new PressableButton(false, StringConstants.textGems, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // Opens the gem packs by queueing the shop controller's overlay stage with the
                // popup controller.
                PopupController.getInstance().enqueuePopup(ShopController.getInstance().getOverlayStage());
            }

            @Override
            public void onCancel() {
            }
        });
        gemsButton.setX(AppConfig.largePadding);
        gemsButton.setY(AppConfig.largePadding);
        addChild(gemsButton);

        PressableButton restoreButton = new PressableButton(false, StringConstants.textRestoreItems, new Button.ButtonListener() {
            @Override
            public void onClick() {
                MessageBanner.getInstance().show(StringConstants.textRestoringPurchases);
                // The second banner shows only when the handler is called, and the response itself
                // is not read.
                ShopController.getInstance().restorePurchases(new ResponseHandler() {
                    @Override
                    public void handleResponse(JsonValue response) {
                        MessageBanner.getInstance().show(StringConstants.textRestoredPurchases);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
        // Aligned to the right edge as the gems button is to the left; both sit one padding above
        // the bottom.
        restoreButton.setRight(getRight() - AppConfig.largePadding);
        restoreButton.setY(AppConfig.largePadding);
        addChild(restoreButton);

        // The list fills the gap between the buttons and the back panel: height = panel y -
        // padding - (button top + padding).
        float listBottom = gemsButton.getTop() + AppConfig.largePadding;
        ScrollPanel list = new ScrollPanel(false, getWidth2() * 0.9f, backPanel.getY() - AppConfig.largePadding - listBottom);
        list.setBottom(backPanel.getY() - AppConfig.largePadding);
        list.setCenterX(getCenterX());
        list.setMode(ScrollPanel.ScrollMode.SCISSOR);
        addChild(list);

        // Items with a picture of their own; the gem packs have none and are sold in the gems
        // popup.
        Array<View2> items = new Array<>();
        // Each cell is a third of the list width less two paddings, e.g. a list 648 wide with
        // padding 20 gives 176.
        float itemWidth = list.getWidth2() / 3f - AppConfig.largePadding * 2;
        for (ShopController.Product product : ShopController.getInstance().getProducts().values()) {
            // Only products flagged premium get a button; all the others are left out of this
            // list.
            if (product.isPremium()) {
                items.add(new ConfirmButton(product.getIconPath(), product, itemWidth));
            }
        }
        // Three items to a row, which matches the third-of-width cells.
        list.setItems(items, AppConfig.largePadding, 3, true, false);
    }
}
