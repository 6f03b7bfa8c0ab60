/*
 * Presents a choice between two save states after the caller hands in a data map and an int
 * through setOverrideData. Each of the two option buttons sits under its own explanatory label.
 * The first calls NetworkClient.saveUserData; the second feeds the stored map and int to
 * SaveManager.loadSaveData and postpones syncing on the planet selector screen. Both options hide
 * the popup and then reset the stored fields, while the corner forward button only hides it and
 * leaves them in place. setOverrideData must therefore be called before the popup is shown, or
 * loadSaveData receives whatever the fields last held.
 */
package popups;

import com.badlogic.gdx.utils.ObjectMap;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.NetworkClient;
import app.core.PopupController;
import app.core.SaveManager;
import app.screens.MainMenuScreen;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui.Button;
import app.ui2.PressableButton;
import app.ui3.ScreenManager;
import app.util.GameUtils;

public class OverrideDataPopup extends ForwardPopup {
    /**
     * Holds the lastSaveTime value passed to setOverrideData; reset to 0 after either option runs.
     */
    private int overrideIndex;
    /**
     * Map handed to SaveManager.loadSaveData by the second option; null until setOverrideData and
     * again after either option runs.
     */
    private ObjectMap<String, Object> overrideData;

    public OverrideDataPopup() {
        super();
        setTag("Override data");
        // Height is capped at 90% of the screen height before the width is derived. A scale of 100
        // gives 350 by 700, but on a 300-pixel-tall screen it gives 270 by 540.
        float h = GameUtils.getInstance().getScale() * 3.5f;
        if (h > GameUtils.getInstance().percentOfHeight(0.9f)) {
            h = GameUtils.getInstance().percentOfHeight(0.9f);
        }
        setHeight(h);
        setWidth(h * 2f);
        setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        Image bk = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        bk.setCenter(getCenterX(), getCenterY());
        bk.withColor(AppConfig.colorBlack);
        addChild(bk);
        bk.setDepth(99);

        TextLabel headerLabel = new TextLabel(false, 0.25f);
        headerLabel.setText(StringConstants.textM6);
        headerLabel.setBottom(getTop() - AppConfig.largePadding);
        headerLabel.setCenterX(getCenterX());
        headerLabel.setDepth(bk.getDepth() + 1);
        addChild(headerLabel);

        View2 btn = new PressableButton(false, StringConstants.textN6, new Button.ButtonListener() {
            @Override
            public void onClick() {
                NetworkClient.getInstance().saveUserData();
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
                // Clears the pending data after hiding, so a later show without setOverrideData
                // does not carry it over.
                overrideData = null;
                overrideIndex = 0;
            }

            @Override
            public void onCancel() {
            }
        });
        addChild(btn);

        TextLabel l = new TextLabel(false, 0.18f);
        l.withColor(AppConfig.colorMidGray);
        l.setCenterX(headerLabel.getCenterX());
        l.setBottom(headerLabel.getY() - AppConfig.largePadding);
        l.setText(StringConstants.textP6);
        l.setDepth(bk.getDepth() + 1);
        addChild(l);
        // The first button can only be placed now, once the label above it has a position.
        btn.setBottom(l.getY() - AppConfig.largePadding);
        btn.setCenterX(getCenterX());

        // Keeps the first button's Y because btn is reassigned below and the second label is
        // stacked under that first button.
        float firstButtonY = btn.getY();
        btn = new PressableButton(false, StringConstants.textO6, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // Loads the held map and int, then defers syncing on the PLANET_SELECTOR screen.
                // That screen is cast to MainMenuScreen, so it must be of that type.
                SaveManager.getInstance().loadSaveData(overrideData, overrideIndex);
                ((MainMenuScreen)ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.PLANET_SELECTOR)).postponeSync();
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
                overrideData = null;
                overrideIndex = 0;
            }

            @Override
            public void onCancel() {
            }
        });
        addChild(btn);

        l = new TextLabel(false, 0.18f);
        l.withColor(AppConfig.colorMidGray);
        l.setCenterX(headerLabel.getCenterX());
        l.setBottom(firstButtonY - AppConfig.largePadding);
        l.setText(StringConstants.textQ6);
        l.setDepth(bk.getDepth() + 1);
        addChild(l);
        btn.setBottom(l.getY() - AppConfig.largePadding);
        btn.setCenterX(getCenterX());
        btn.setDepth(bk.getDepth() + 1);

        getForwardButton().setCenter(bk.getRight() - getForwardButton().getWidth2()/2f, bk.getTop() - getForwardButton().getWidth2()/2f);
        // Hides without touching overrideData or overrideIndex, so they stay set until the next
        // option press or setOverrideData call.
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

    /**
     * Must precede showing the popup, because the second option reads both values.
     */
    public void setOverrideData(ObjectMap<String, Object> data, int lastSaveTime) {
        this.overrideIndex = lastSaveTime;
        this.overrideData = data;
    }
}
