/*
 * Shows one item of a tier in a fixed popup: the constructor lays out every view once,
 * setSelection fills them for an item and its TierPanel, and the action button runs act. act reads
 * the item and panel from setSelection and the screen from setParentScreen, so both setters must
 * run before the button is pressed. The price gems are only positioned in setSelection, since
 * which of them show depends on the item.
 */
package popups;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GemWallet;
import app.core.PopupController;
import app.ui.Button;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.Scene;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui.WrappedLabel;
import app.ui2.GaiaGem;
import app.ui2.PressableButton;
import app.ui2.SoulGem;
import app.ui2.TierPanel;
import app.ui2.WorldGemIcon;
import app.ui3.MessageBanner;
import app.util.GameUtils;
import ixtabex.EasterEggIxtabex;
import ixtabex.Ixtabex;

/**
 * The item chosen in a tier slot: its picture, name, text and price in soul, gaia and world gems
 * (the counts the slot shows). Its button buys the item with gems, makes a bought item the active
 * one of its tier, or switches the active item off. The screen the slot is on is redrawn after.
 */
public class IxtabexPopup extends ForwardPopup {

    /**
     * Item, panel and screen stay null until setSelection and setParentScreen set them, and act
     * uses all three.
     */
    private Ixtabex ixtabex;
    private TierPanel tierPanel;
    private Scene parentScreen;

    private View2 back;
    private Image picture;
    private TextLabel titleLabel;
    private WrappedLabel infoLabel;
    private SoulGem soulPrice;
    private GaiaGem gaiaPrice;
    private WorldGemIcon worldPrice;
    private PressableButton actionButton;
    /**
     * Font size for the gem counts, 60% of the gem height converted to text units, kept so
     * setSelection can pass it to setCount.
     */
    private float gemFont;

    public IxtabexPopup() {
        super();
        setTag("Ixtabex popup");

        // Height is 4.2 scale units, capped at 90% of the screen height, and the width is twice
        // that, capped at 90% of the screen width; with scale 100 on a screen 800 wide, 420 by 840
        // becomes 420 by 720.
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
        titleLabel.setText("");
        titleLabel.setBottom(getTop() - AppConfig.largePadding);
        titleLabel.setCenterX(getCenterX());
        addChild(titleLabel);

        // Picture height is 60% of the popup less the title, and each gem is 30% of that: a popup
        // 420 high with a title 40 high gives a picture of 212 and gems of 63.6.
        float pictureSize = getHeight2() * 0.6f - titleLabel.getHeight2();
        picture = new Image(false, "ui/invisible_texture", Image.SizeMode.HEIGHT_OF_TEXTURE, pictureSize);
        picture.setX(getX() + AppConfig.largePadding);
        picture.setBottom(titleLabel.getY() - AppConfig.largePadding);
        addChild(picture);

        float gemSize = pictureSize * 0.3f;
        gemFont = TextLabel.pixelsToUnits(gemSize * 0.6f);
        soulPrice = new SoulGem(false, Image.SizeMode.HEIGHT_OF_TEXTURE, gemSize);
        gaiaPrice = new GaiaGem(false, Image.SizeMode.HEIGHT_OF_TEXTURE, gemSize);
        worldPrice = new WorldGemIcon(false, Image.SizeMode.HEIGHT_OF_TEXTURE, gemSize);
        View2[] prices = {soulPrice, gaiaPrice, worldPrice};
        for (View2 price : prices) {
            price.setX(picture.getX());
            addChild(price);
        }

        // The button is made before infoLabel because the label's height leaves room for one
        // button row.
        actionButton = new PressableButton(false, StringConstants.textUnlock, new Button.ButtonListener() {
            @Override
            public void onClick() {
                act();
            }

            @Override
            public void onCancel() {
            }
        });

        // The text box fills 95% of the backing, less the picture or the title, two paddings and,
        // for the height, a button row with its padding.
        infoLabel = new WrappedLabel(false,
                back.getWidth2() * 0.95f - picture.getWidth2() - AppConfig.largePadding * 2,
                back.getHeight2() * 0.95f - titleLabel.getHeight2() - AppConfig.largePadding * 2 - (actionButton.getHeight2() + AppConfig.largePadding));
        infoLabel.setX(picture.getRight() + AppConfig.largePadding);
        infoLabel.setBottom(titleLabel.getY() - AppConfig.largePadding);
        addChild(infoLabel);

        actionButton.setCenterX(infoLabel.getCenterX());
        actionButton.setBottom(infoLabel.getY() - AppConfig.largePadding);
        addChild(actionButton);

        getForwardButton().setCenter(back.getRight() - getForwardButton().getWidth2() / 2f,
                back.getTop() - getForwardButton().getWidth2() / 2f);
    }

    public void setSelection(Ixtabex ixtabex, TierPanel tierPanel) {
        this.ixtabex = ixtabex;
        this.tierPanel = tierPanel;

        titleLabel.setText(ixtabex.getDisplayName());
        titleLabel.setCenterX(getCenterX());
        picture.setTextureName(ixtabex.getTexture());
        infoLabel.wrapText(ixtabex.getDescription(), 0.18f, AppConfig.colorMidGray);

        // Each price shows only when the item costs gems of that kind, stacked under the picture.
        float top = picture.getY() - AppConfig.largePadding;
        // Soul, gaia and world counts come from getTier, getAttack and getDefense, the same three
        // values act passes to trySpend.
        int[] counts = {ixtabex.getTier(), ixtabex.getAttack(), ixtabex.getDefense()};
        app.ui2.GemIcon[] prices = {soulPrice, gaiaPrice, worldPrice};
        for (int i = 0; i < prices.length; i++) {
            // A gem shows only for a non-zero count on an unbought item, and top only moves past
            // shown gems, so shown gems stack without gaps: counts {0, 3, 5} put gaia first under
            // the picture and world below it.
            boolean shown = counts[i] != 0 && !ixtabex.isPurchased();
            prices[i].setCount(counts[i], gemFont);
            prices[i].setMaxAlphaRecursive(shown ? 1f : 0f);
            if (shown) {
                prices[i].setAlpha(1f);
                prices[i].setBottom(top);
                top = prices[i].getY() - AppConfig.largePadding;
            }
        }

        if (!ixtabex.isPurchased()) {
            actionButton.setLabel(StringConstants.textUnlock);
        } else if (ixtabex.isEnabled()) {
            actionButton.setLabel(StringConstants.textUnactivate);
        } else {
            actionButton.setLabel(StringConstants.textMakeActive);
        }
        // The new label text has a different width, so the button is centred again.
        actionButton.setCenterX(infoLabel.getCenterX());
    }

    public void setParentScreen(Scene parentScreen) {
        this.parentScreen = parentScreen;
    }

    private void act() {
        // A locked easter-egg item only shows a banner; nothing is spent or toggled and the popup
        // stays open.
        if (ixtabex instanceof EasterEggIxtabex && !((EasterEggIxtabex) ixtabex).isUnlocked()) {
            MessageBanner.getInstance().show(StringConstants.textEasterEggLocked);
            return;
        }
        if (!ixtabex.isPurchased()) {
            // A failed spend shows a banner and returns before any state changes, leaving the
            // popup open.
            if (!GemWallet.getInstance().trySpend(ixtabex.getTier(), ixtabex.getAttack(), ixtabex.getDefense())) {
                MessageBanner.getInstance().show(StringConstants.textInsufficientGems);
                return;
            }
            // Bought items become the active item of their tier. The registry's lookup may hold
            // another copy of the item (the passive powers), so the shown one is marked too.
            ixtabex.setPurchased(true);
            tierPanel.selectAndHighlight(ixtabex.getId());
        } else if (ixtabex.isEnabled()) {
            ixtabex.setEnabled(false);
        } else {
            // A bought item that is off is passed to the tier panel by id through highlightByName.
            tierPanel.highlightByName(ixtabex.getId());
        }
        // The tier screens relay their tiers when they become updatable.
        parentScreen.setUpdatable(true);
        // Every path that changed something ends here, closing the popup after the parent screen
        // is marked updatable.
        PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
    }
}
