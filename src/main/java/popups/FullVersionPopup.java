/*
 * Offers the full-version upgrade: a title, a product image on the left, a wrapped description on
 * the right and a buy button beneath it. The product is looked up once when the popup is built and
 * captured by the button listener. Pressing buy starts a purchase through the shop controller.
 * Only a SUCCESS result unlocks the full version and closes the popup; any other result leaves it
 * open.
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
import app.util.GameUtils;

public class FullVersionPopup extends ForwardPopup{

    public FullVersionPopup() {
        super();
        this.setTag("Full version popup");


        // Height is 4.2 scale units, clamped to 90% of the screen height; width is twice the
        // clamped height, clamped to 90% of the screen width.
        float preferredHeight = 4.2f* GameUtils.getInstance().getScale();
        if(preferredHeight> GameUtils.getInstance().percentOfHeight(0.9f))preferredHeight = GameUtils.getInstance().percentOfHeight(0.9f);
        float preferredWidth = preferredHeight*2f;
        if(preferredWidth> GameUtils.getInstance().percentOfWidth(0.9f))preferredWidth = GameUtils.getInstance().percentOfWidth(0.9f);
        this.setHeight(preferredHeight);
        this.setWidth(preferredWidth);

        this.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        View2 back = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        back.setCenter(getCenterX(), getCenterY());
        back.withColor(AppConfig.colorBlack);
        addChild(back);
        back.setDepth(99);

        TextLabel titleLabel = new TextLabel(false, 0.25f);
        titleLabel.setText(StringConstants.fullVersionTitle);
        titleLabel.setBottom(this.getTop()-AppConfig.largePadding);
        titleLabel.setCenterX(getCenterX());
        addChild(titleLabel);

        // The image is 80% of the popup height minus the title height, placed at the left edge and
        // centered vertically.
        View2 fullVersionIcon = new Image(false, "ui/full_version", Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight2()*0.8f-titleLabel.getHeight2());
        fullVersionIcon.setX(this.getX()+AppConfig.largePadding);
        fullVersionIcon.setCenterY(getCenterY());
        addChild(fullVersionIcon);

        ShopController.Product product = ShopController.getInstance().getProduct(ShopController.fullVersionId);

        // The button is created before the description label because the label's height budget
        // subtracts the button's height; the button is positioned and added only after the label
        // is placed.
        View2 buyButton = new PressableButton(false, StringConstants.buyFullVersionLabel, new Button.ButtonListener() {
            @Override
            public void onClick() {
                ShopController.getInstance().attemptPurchase(product, new ShopController.PurchaseCallback() {
                    @Override
                    public void onPurchaseResult(ShopController.Product product, ShopController.DevicePurchaseController.PurchaseResult result) {
                        if(result == ShopController.DevicePurchaseController.PurchaseResult.SUCCESS){
                            ShopController.getInstance().unlockFullVersion();
                            PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });

        // Width is 95% of the backing width minus the image and two paddings; height is 95% of the
        // backing height minus the title, two paddings, and the button plus one padding.
        WrappedLabel infoLabel = new WrappedLabel(false,
                back.getWidth2()*0.95f-fullVersionIcon.getWidth2()-AppConfig.largePadding*2,
                back.getHeight2()*0.95f-(titleLabel.getHeight2())-AppConfig.largePadding*2-(buyButton.getHeight2()+AppConfig.largePadding));
        infoLabel.setX(fullVersionIcon.getRight() + AppConfig.largePadding);
        infoLabel.setBottom(titleLabel.getY() - AppConfig.largePadding);
        infoLabel.wrapText(StringConstants.fullVersionDescription, 0.18f, AppConfig.colorMidGray);
        infoLabel.setPadding(0.5f);
        addChild(infoLabel);

        buyButton.setCenterX(infoLabel.getCenterX());
        buyButton.setBottom(infoLabel.getY()-AppConfig.largePadding);
        addChild(buyButton);


        getForwardButton().setCenter(back.getRight() - getForwardButton().getWidth2() / 2f,
                back.getTop() - getForwardButton().getWidth2() / 2f);
    }


}
