/*
 * Shows one shop product in a fixed popup: the constructor lays out the views once and setItem
 * fills them. The buy button hands the product from setItem to ShopController.attemptPurchase, so
 * setItem must run first. The store's answer arrives through the callback, which grants the
 * product and closes the popup on SUCCESS and only shows a banner otherwise.
 */
package popups;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.PopupController;
import app.core.ShopController;
import app.ui.Button;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui.WrappedLabel;
import app.ui2.PressableButton;
import app.ui3.MessageBanner;
import app.util.GameUtils;

/**
 * One shop product: its icon, price and text, and a buy button that asks the store. The product
 * is granted only when the store answers that the purchase succeeded.
 */
public class ShopItemPopup extends ForwardPopup {

    /**
     * Set by setItem and read when the buy button is pressed, not when the listener is made.
     */
    private ShopController.Product product;
    private Image icon;
    private TextLabel titleLabel;
    private WrappedLabel infoLabel;
    private View2 back;

    public ShopItemPopup() {
        super();
        setTag("Shop item popup");

        // Height is 4.2 scale units, capped at 90% of the screen height, and the width is twice
        // that, capped at 90% of the screen width.
        float preferredHeight = 4.2f * GameUtils.getInstance().getScale();
        if (preferredHeight > GameUtils.getInstance().percentOfHeight(0.9f)) preferredHeight = GameUtils.getInstance().percentOfHeight(0.9f);
        float preferredWidth = preferredHeight * 2f;
        if (preferredWidth > GameUtils.getInstance().percentOfWidth(0.9f)) preferredWidth = GameUtils.getInstance().percentOfWidth(0.9f);
        setHeight(preferredHeight);
        setWidth(preferredWidth);
        setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        back = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        back.setCenter(getCenterX(), getCenterY());
        back.withColor(AppConfig.colorBlack);
        addChild(back);
        back.setDepth(99);

        titleLabel = new TextLabel(false, 0.25f);
        titleLabel.setText(StringConstants.textShopItem);
        titleLabel.setBottom(getTop() - AppConfig.largePadding);
        titleLabel.setCenterX(getCenterX());
        addChild(titleLabel);

        // Icon height is 80% of the popup less the title, and the icon is centred vertically
        // rather than placed under the title.
        icon = new Image(false, "ui/invisible_texture", Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.8f - titleLabel.getHeight2());
        icon.setX(getX() + AppConfig.largePadding);
        icon.setCenterY(getCenterY());
        addChild(icon);

        // Made before infoLabel, whose height leaves room for this button's row.
        View2 buyButton = new PressableButton(false, StringConstants.textBuy, new Button.ButtonListener() {
            @Override
            public void onClick() {
                ShopController.getInstance().attemptPurchase(product, new ShopController.PurchaseCallback() {
                    @Override
                    public void onPurchaseResult(ShopController.Product bought, ShopController.DevicePurchaseController.PurchaseResult result) {
                        if (result == ShopController.DevicePurchaseController.PurchaseResult.SUCCESS) {
                            // The product granted is the one the store reports, not the field,
                            // which a later setItem may have changed while the store was
                            // answering.
                            bought.purchase();
                            MessageBanner.getInstance().show(StringConstants.textPurchaseSuccessful);
                            PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
                        } else {
                            MessageBanner.getInstance().show(StringConstants.textPurchaseFailed);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });

        // Text box width and height are 95% of the backing, less the icon or the title, two
        // paddings and, for the height, the button row.
        infoLabel = new WrappedLabel(false,
                back.getWidth2() * 0.95f - icon.getWidth2() - AppConfig.largePadding * 2,
                back.getHeight2() * 0.95f - titleLabel.getHeight2() - AppConfig.largePadding * 2 - (buyButton.getHeight2() + AppConfig.largePadding));
        infoLabel.setX(icon.getRight() + AppConfig.largePadding);
        infoLabel.setBottom(titleLabel.getY() - AppConfig.largePadding);
        addChild(infoLabel);

        buyButton.setCenterX(infoLabel.getCenterX());
        buyButton.setBottom(infoLabel.getY() - AppConfig.largePadding);
        addChild(buyButton);

        getForwardButton().setCenter(back.getRight() - getForwardButton().getWidth2() / 2f,
                back.getTop() - getForwardButton().getWidth2() / 2f);
    }

    /**
     * Shows the given product: its icon, its price and currency once the store has sent them, and
     * its description.
     */
    public void setItem(ShopController.Product product) {
        this.product = product;
        icon.setTextureName(product.getIconPath());
        titleLabel.setText(product.getTitle() + " " + product.getSubtitle());
        titleLabel.setCenterX(getCenterX());
        infoLabel.wrapText(product.getDescription(), 0.18f, AppConfig.colorMidGray);
    }
}
