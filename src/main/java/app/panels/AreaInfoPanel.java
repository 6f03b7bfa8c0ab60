/*
 * A full-width top strip for area information. It shows a centred title, a right-aligned
 * description and an info button on the left. The info button starts with zero alpha, and callers
 * can show or hide it and change the title or description text.
 */
package app.panels;

import app.challenge.StringConstants;
import app.ui.Button;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui2.EffectPanel;
import app.util.GameUtils;

public class AreaInfoPanel extends EffectPanel {
    private TextLabel titleLabel, descriptionLabel;
    private Button infoButton;

    public AreaInfoPanel(boolean isWorld) { // info panel
        // Full screen width; the height is the SIZE constant inherited from EffectPanel.
        super(isWorld, GameUtils.getInstance().percentOfWidth(1), SIZE);
        // Runs before any child is created so the panel is already positioned when the labels and
        // button are placed against its centre and edges.
        onEnter();

        titleLabel = new TextLabel(isWorld, 0.25f);
        titleLabel.setDepth(getDepth() + 1);
        titleLabel.setText(StringConstants.areaInfoTitle);
        titleLabel.setCenter(getCenterX(), getCenterY());
        // This later depth value replaces the one set two lines above, so the title sits two
        // levels over the panel.
        titleLabel.setDepth(getDepth() + 2);
        addChild(titleLabel);

        descriptionLabel = new TextLabel(isWorld, 0.25f);
        descriptionLabel.setDepth(getDepth() + 1);
        descriptionLabel.setText("");
        descriptionLabel.setCenterY(getCenterY());
        // Right-aligned inside the padding; since the text is still empty here, setDescription
        // realigns it once real text arrives.
        descriptionLabel.setRight(getRight() - getPadding());
        addChild(descriptionLabel);

        // Button height is 80% of the strip height, scaled from the texture's height.
        infoButton = new Button(false, "ui/info_button", Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.8f);
        infoButton.setCenterY(getCenterY());
        infoButton.setTouchPadding(0.5f);
        infoButton.setX(getPadding());
        infoButton.setDepth(getDepth() + 2);
        addChild(infoButton);
        // The button starts fully transparent; showInfo or setInfoVisible(true) reveals it.
        setInfoVisible(false);
    }

    public void setDescription(String titleText) {
        descriptionLabel.setText(titleText);
        // Realigns after the text changes because the label's width changes with its text, keeping
        // the right edge fixed.
        descriptionLabel.setRight(getRight() - getPadding());

        addChild(descriptionLabel);
    }

    public void setInfoVisible(boolean b) {
        infoButton.setMaxAlphaRecursive(b ? 1 : 0);
        // Copying the new maximum into the current alpha applies the change at once instead of
        // leaving the old alpha in place.
        infoButton.setAlpha(infoButton.getMaxAlpha());
    }

    /** Same as setDescription: the text shown on the right of the strip. */
    public void setText(String text) {
        setDescription(text);
    }

    /** Shows the info button. */
    public void showInfo() {
        setInfoVisible(true);
    }

    /** Hides the info button. */
    public void hideInfo() {
        setInfoVisible(false);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // Centres the strip horizontally and pins it at y 0 every time the panel enters.
        setCenterX(GameUtils.getInstance().percentOfWidth(0.5f));
        setY(0);
    }

    public Button getInfoButton() {
        return infoButton;
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }
}
