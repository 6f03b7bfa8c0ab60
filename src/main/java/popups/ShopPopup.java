/*
 * Shows six store products as tappable rows in two columns of three, with the gem products on the
 * left and the world gem products on the right under a shared title. Each row stacks a
 * ShopScreen.PathogenButton for its product, a title label and a divider line. Tapping any row, or
 * the corner forward button, hides the popup. The popup's size is computed from the built rows, so
 * rows are created and added first and positioned only after setHeight and setWidth. Row titles
 * are filled only by refresh, which onBack calls for every row.
 */
package popups;

import com.badlogic.gdx.utils.Array;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.PopupController;
import app.core.ShopController;
import app.screens.ShopScreen;
import app.ui.Button;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;

public class ShopPopup extends ForwardPopup {
    /**
     * A product row: the icon on top, the product title beneath it and a faint divider near the
     * bottom edge.
     */
    private class ShopItemRow extends Button {
        private TextLabel titleLabel;
        private ShopController.Product product;

        public ShopItemRow(Button icon, ShopController.Product product) {
            // Height adds the icon, one 0.18-unit text line, four paddings and a small gap,
            // leaving room for the padding around each part.
            super(false, "ui/invisible_texture", icon.getWidth2(), icon.getHeight2() + TextLabel.unitsToPixels(0.18f) + (AppConfig.largePadding * 4f) + AppConfig.smallGap);
            icon.setBottom(getTop() - AppConfig.largePadding);
            icon.setCenterX(getCenterX());
            addChild(icon);
            this.product = product;

            titleLabel = new TextLabel(false, 0.18f);
            titleLabel.setBottom(icon.getY() - AppConfig.largePadding);
            titleLabel.setCenterX(getCenterX());
            addChild(titleLabel);

            View2 line = new Image(false, "ui/white_circle", getWidth2() * 0.9f, AppConfig.smallGap);
            line.setMaxAlphaRecursive(0.4f);
            line.setCenterX(getCenterX());
            line.setY(getY() + AppConfig.largePadding);
            addChild(line);
        }

        /**
         * Reads the title from the product on each call, so it reflects whatever the product holds
         * when onBack runs.
         */
        public void refresh() {
            titleLabel.setText(product.getTitle());
        }
    }

    private Array<ShopItemRow> rows;

    public ShopPopup() {
        super();
        rows = new Array<>();

        setTag("Shop popup.");
        TextLabel titleLabel = new TextLabel(false, 0.18f);
        titleLabel.setText(StringConstants.textf6 + " " + StringConstants.textY5);
        addChild(titleLabel);

        float w, h;

        // Shared by all six rows, so any row tap simply dismisses the popup.
        Button.ButtonListener listener = new Button.ButtonListener() {
            @Override
            public void onClick() {
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
            }

            @Override
            public void onCancel() {

            }
        };

        // The product is looked up twice, once for the button and once for the row, both by the
        // same id.
        ShopItemRow row0 = new ShopItemRow(new ShopScreen.PathogenButton(ShopController.getInstance().getProduct(ShopController.gem1Id)), ShopController.getInstance().getProduct(ShopController.gem1Id));
        row0.addListener(listener);
        rows.add(row0);
        addChild(row0);
        ShopItemRow row1 = new ShopItemRow(new ShopScreen.PathogenButton(ShopController.getInstance().getProduct(ShopController.gem2Id)), ShopController.getInstance().getProduct(ShopController.gem2Id));
        row1.addListener(listener);
        rows.add(row1);
        addChild(row1);
        ShopItemRow row2 = new ShopItemRow(new ShopScreen.PathogenButton(ShopController.getInstance().getProduct(ShopController.gem3Id)), ShopController.getInstance().getProduct(ShopController.gem3Id));
        row2.addListener(listener);
        rows.add(row2);
        addChild(row2);

        ShopItemRow row3 = new ShopItemRow(new ShopScreen.PathogenButton(ShopController.getInstance().getProduct(ShopController.worldGem1Id)), ShopController.getInstance().getProduct(ShopController.worldGem1Id));
        row3.addListener(listener);
        rows.add(row3);
        addChild(row3);
        ShopItemRow row4 = new ShopItemRow(new ShopScreen.PathogenButton(ShopController.getInstance().getProduct(ShopController.worldGem2Id)), ShopController.getInstance().getProduct(ShopController.worldGem2Id));
        row4.addListener(listener);
        rows.add(row4);
        addChild(row4);
        ShopItemRow row5 = new ShopItemRow(new ShopScreen.PathogenButton(ShopController.getInstance().getProduct(ShopController.worldGem3Id)), ShopController.getInstance().getProduct(ShopController.worldGem3Id));
        row5.addListener(listener);
        rows.add(row5);
        addChild(row5);

        // Height counts the title and the three left-hand rows plus five paddings, so the right
        // column fits only if its rows are no taller. Width is two row widths plus four paddings.
        h = titleLabel.getHeight2() + row0.getHeight2() + row1.getHeight2() + row2.getHeight2() + (AppConfig.largePadding * 5f);
        w = row0.getWidth2() + row2.getWidth2() + (AppConfig.largePadding * 4f);
        setHeight(h);
        setWidth(w);

        View2 bk = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        bk.setCenter(getCenterX(), getCenterY());
        bk.withColor(AppConfig.colorBlack);
        addChild(bk);
        bk.setDepth(99);

        // Placed only now, because the popup has its final bounds only after setHeight and
        // setWidth.
        titleLabel.setBottom(bk.getTop() - AppConfig.largePadding);
        titleLabel.setCenterX(getCenterX());

        // The left column stacks down from the title one padding apart, aligned to the left edge.
        row0.setBottom(titleLabel.getY() - AppConfig.largePadding);
        row0.setX(getX() + AppConfig.largePadding);
        row1.setBottom(row0.getY() - AppConfig.largePadding);
        row1.setX(getX() + AppConfig.largePadding);
        row2.setBottom(row1.getY() - AppConfig.largePadding);
        row2.setX(getX() + AppConfig.largePadding);

        // The right column mirrors the left, starting at the same top but aligned to the right
        // edge.
        row3.setBottom(titleLabel.getY() - AppConfig.largePadding);
        row3.setRight(getRight() - AppConfig.largePadding);
        row4.setBottom(row3.getY() - AppConfig.largePadding);
        row4.setRight(getRight() - AppConfig.largePadding);
        row5.setBottom(row4.getY() - AppConfig.largePadding);
        row5.setRight(getRight() - AppConfig.largePadding);
        
        // Pins the forward button into the backdrop's top-right corner by offsetting half its
        // width on both axes.
        getForwardButton().setCenter(bk.getRight() - getForwardButton().getWidth2()/2f, bk.getTop() - getForwardButton().getWidth2()/2f);
        getForwardButton().setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
            }

            @Override
            public void onCancel() {
                
            }
        });
    }

    @Override
    public void onBack() {
        // Refreshing here updates every row title each time onBack runs.
        super.onBack();
        for (ShopItemRow r : rows) {
            r.refresh();
        }
    }
}
