/*
 * Builds a dialog, started inactive, that asks the player to rate the game, with a rate button and
 * a close button side by side at the bottom. Pressing rate hides the popup, saves the
 * user_rated_game flag as true, opens AppConfig.storeUrl through libGDX's net module and credits
 * two soul gems. Close and the corner forward button only hide it. Above the buttons, an icon and
 * wrapped text fill the band beneath the header, sized from the rate button's top edge.
 */
package popups;

import com.badlogic.gdx.Gdx;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GemWallet;
import app.core.PopupController;
import app.core.SaveManager;
import app.ui.Button;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui.WrappedLabel;
import app.ui2.PressableButton;
import app.util.GameUtils;

public class RateGamePopup extends ForwardPopup {
    public RateGamePopup() {
        super();

        setTag("Rate the game");
        setActive(false);
        float h = GameUtils.getInstance().getScale() * 3f;
        // Width is derived from the unclamped height and then clamped on its own, so each side is
        // capped at 95% of its screen dimension independently. A scale of 100 gives 300 by 720; on
        // a 700-wide screen the width drops to 665 while the height stays 300.
        float w = h * 2.4f;
        if (h > GameUtils.getInstance().percentOfHeight(0.95f)) {
            h = GameUtils.getInstance().percentOfHeight(0.95f);
        }
        if (w > GameUtils.getInstance().percentOfWidth(0.95f)) {
            w = GameUtils.getInstance().percentOfWidth(0.95f);
        }
        setHeight(h);
        setWidth(w);
        setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        View2 bk = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        bk.setCenter(getCenterX(), getCenterY());
        bk.withColor(AppConfig.colorBlack);
        addChild(bk);
        bk.setDepth(99);

        TextLabel headerLabel = new TextLabel(false, 0.25f);
        headerLabel.setText(StringConstants.textw0);
        headerLabel.setBottom(getTop() - AppConfig.largePadding);
        headerLabel.setCenterX(getCenterX());
        addChild(headerLabel);

        View2 btn = new PressableButton(false, StringConstants.texty0, new Button.ButtonListener() {
            @Override
            public void onClick() {
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
                // The flag is saved and the gems added regardless of openURI's result, which is
                // ignored.
                SaveManager.getInstance().putAndSave("user_rated_game", true);
                Gdx.net.openURI(AppConfig.storeUrl);
                GemWallet.getInstance().addSoulGems(2);
            }

            @Override
            public void onCancel() {
            }
        });
        btn.setY(getY() + AppConfig.largePadding);
        // The rate button's left edge sits one padding right of centre and the close button's
        // right edge one padding left, leaving a two-padding gap centred on the popup.
        btn.setX(getCenterX() + AppConfig.largePadding);
        addChild(btn);

        View2 closeBtn = new PressableButton(false, StringConstants.textE6, new Button.ButtonListener() {
            @Override
            public void onClick() {
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
            }

            @Override
            public void onCancel() {
            }
        });
        closeBtn.setY(getY() + AppConfig.largePadding);
        closeBtn.setRight(getCenterX() - AppConfig.largePadding);
        addChild(closeBtn);

        // Height spans from just under the header to just over the rate button; both buttons share
        // the same Y, so the close button lines up with the same bound.
        View2 rateIcon = new Image(false, "ui/help_icon", Image.SizeMode.HEIGHT_OF_TEXTURE, (headerLabel.getY() - AppConfig.largePadding) - (btn.getTop() + AppConfig.largePadding));
        rateIcon.setBottom(headerLabel.getY() - AppConfig.largePadding);
        rateIcon.setX(getX() + AppConfig.largePadding);
        addChild(rateIcon);

        // Same text sizing as the icon row: 95% of the backdrop width minus the icon width and two
        // paddings.
        WrappedLabel l = new WrappedLabel(false, bk.getWidth2() * 0.95f - rateIcon.getWidth2() - (AppConfig.largePadding * 2f), rateIcon.getHeight2());
        l.setX(rateIcon.getRight() + AppConfig.largePadding);
        l.setCenterY(rateIcon.getCenterY());
        l.wrapText(StringConstants.textx0, 0.18f, AppConfig.colorMidGray);
        l.setPadding(0.5f);
        addChild(l);

        getForwardButton().setCenter(bk.getRight() - getForwardButton().getWidth2()/2f, bk.getTop() - getForwardButton().getWidth2()/2f);
        // Behaves exactly like the close button.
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
}
