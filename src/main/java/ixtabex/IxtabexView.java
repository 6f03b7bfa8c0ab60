/*
 * Button drawing an item's icon with a dashed ring behind it and a black circle and text label
 * over it. The ring's color and alpha show whether the item is selectable, active or idle. For
 * abilities, the circle and label show the remaining cooldown, which act refreshes about twice a
 * second. A locked state swaps in a lock texture and turns refreshVisual and showActive into
 * no-ops until unlock restores the item texture.
 */
package ixtabex;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.telvorio.polyengine.storage.ColorStorage;

import app.challenge.AppConfig;
import app.core.IxtabexRegistry;
import app.ui.Button;
import app.ui.Image;
import app.ui.TextLabel;

public class IxtabexView extends Button {
    private Ixtabex ixtabex;
    private Image ring;
    private Image circle;
    private boolean locked = false;
    private TextLabel label;
    /**
     * Ring size relative to the button, 1.1 at construction; setScale only affects the ring from
     * the next onSizeChanged on.
     */
    private float scale4 = 1.1f;
    /**
     * Millisecond time of the last cooldown label refresh.
     */
    private long lastPulse = 0;
    private String texture;
    /**
     * Set only for ABILITY items, so other views never update a cooldown label.
     */
    private AbilityIxtabex ability;
    /**
     * Null until setLockTexture is called; showLocked passes it on as is.
     */
    private String lockTexture;

    public IxtabexView(String pooled, Image.SizeMode mode, float sizePixels, Ixtabex ixtabex) {
        super(false, pooled, mode, sizePixels);
        this.ixtabex = ixtabex;
        // Relative to this button, the ring sits one level below, the circle two above and the
        // label three above.
        setDepth(getDepth() + 4);

        ring = new Image(false, "ui/dashed_circle", mode, sizePixels * scale4);
        ring.withColor(AppConfig.colorBrightYellow);
        ring.setCenter(getCenterX(), getCenterY());
        ring.setMaxAlphaRecursive(0f);
        ring.setSpin(MathUtils.random(0.1f, 0.2f));
        addChild(ring);
        ring.setDepth(getDepth() - 1);

        texture = pooled;
        setClipsChildren(true);
        setState(false, false);

        circle = new Image(false, "ui/white_circle", mode, sizePixels);
        circle.withColor(AppConfig.colorBlack);
        circle.setCenter(getCenterX(), getCenterY());
        addChild(circle);
        circle.setDepth(getDepth() + 2);

        label = new TextLabel(false, TextLabel.pixelsToUnits(getHeight2() * 0.2f));
        label.setCenter(getCenterX(), getCenterY());
        addChild(label);
        label.setDepth(circle.getDepth() + 1);

        if (ixtabex.getType() == Ixtabex.IxtabexType.ABILITY) {
            ability = (AbilityIxtabex) ixtabex;
        }

        // Starts with circle and label hidden; this also notifies the item's listeners during
        // construction.
        resetIndicators();
    }

    public void hideHighlight() {
        setMaxAlphaRecursive(0);
        ring.setMaxAlphaRecursive(0);
    }

    public void showSelectable() {
        setMaxAlphaRecursive(0.6f);
        ring.setMaxAlphaRecursive(0.75f);
        ring.withColor(AppConfig.colorMidGray);
        fadeTo(0.6f, 2, false);
    }

    public void showActive() {
        // refreshAllTrabiles first recolors every modifier and ability ring from its own flag, and
        // only then is this ring set to full white.
        if (locked) {
            return;
        }

        refreshAllTrabiles();

        ring.setMaxAlphaRecursive(1);
        ring.setAlpha(1);
        ring.withColor(AppConfig.colorWhite);
    }

    public void setIxtabex(Ixtabex plus2) {
        ixtabex = plus2;
        // Binding goes both ways, so the item's getView returns this view directly afterwards.
        ixtabex.setView(this);
    }

    @Override
    public void setDepth(int depth) {
        super.setDepth(depth);

        // The ring is null until the constructor creates it; afterwards it is kept one level below
        // the button.
        if (ring != null) {
            ring.setDepth(getDepth() - 1);
        }
    }

    public void refreshVisual() {
        if (locked) {
            return;
        }

        ring.setMaxAlphaRecursive(0.75f);

        // Gray for inactive items and yellow for activated ones, both capped at 0.75 alpha.
        if (!ixtabex.isActivated()) {
            ring.withColor(AppConfig.colorMidGray);
        } else {
            ring.withColor(AppConfig.colorBrightYellow);
        }
    }

    @Override
    public void kill() {
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Refresh the cooldown label at most every 500 ms
        if (ability != null && (lastPulse + 500 < TimeUtils.millis()) && ability.getCooldownTime() > 0) {
            // With no cooldown left the label keeps its last text until resetIndicators hides it.
            lastPulse = TimeUtils.millis();
            label.setText(ability.getCooldownLabel());
        }
    }

    public void unlock() {
        locked = false;
        setMaxAlphaRecursive(1f);
        setTextureName(texture);
    }

    @Override
    public void setMaxAlphaRecursive(float max) {
        super.setMaxAlphaRecursive(max);

        // Runs after the children are capped and resets the ring to 0.75 when activated or hidden
        // otherwise, so ring settings made after this call take effect.
        if (ixtabex.isActivated()) {
            ring.setMaxAlphaRecursive(0.75f);
        } else {
            ring.setMaxAlphaRecursive(0f);
        }
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();

        // Children are resized only once the ring exists; the ring keeps its scale factor relative
        // to the button.
        if (ring != null) {
            ring.setWidth(getWidth2() * scale4);
            ring.setHeight(getHeight2() * scale4);
            ring.setCenter(getCenterX(), getCenterY());

            circle.setWidth(getWidth2());
            circle.setHeight(getHeight2());
            circle.setCenter(getCenterX(), getCenterY());

            // The font follows 20% of the button height, as in the constructor.
            label.setFontSize(TextLabel.pixelsToUnits(getHeight2() * 0.2f));
            label.setCenter(getCenterX(), getCenterY());
        }
    }

    public void resetIndicators() {
        circle.setMaxAlphaRecursive(0);
        label.setMaxAlphaRecursive(0);
        ixtabex.notifyListeners();
    }

    public void refreshAllTrabiles() {
        // Recolors every registry modifier and ability ring according to its own activated flag.
        for (int i = 0; i < IxtabexRegistry.getInstance().getModifiers().size; i++) {
            IxtabexRegistry.getInstance().getModifiers().get(i).getView().refreshVisual();
        }

        for (int i = 0; i < IxtabexRegistry.getInstance().getAbilities().size; i++) {
            IxtabexRegistry.getInstance().getAbilities().get(i).getView().refreshVisual();
        }
    }

    public void showAsActive() {
        stopAlphaTween();

        setMaxAlphaRecursive(1f);
        setAlpha(1);

        ring.setMaxAlphaRecursive(0.75f);

        ring.withColor(AppConfig.colorBrightYellow);
        ring.setAlpha(1);
    }

    public void setScale(float scale5) {
        scale4 = scale5;
    }

    public void setLockTexture(String texture2) {
        lockTexture = texture2;
    }

    /**
     * Called when a cooldown starts; act keeps replacing the text while the cooldown is above
     * zero, and resetIndicators hides both again.
     */
    public void showCooldown(String label2) {
        circle.setMaxAlphaRecursive(0.75f);
        label.setMaxAlphaRecursive(1);

        circle.setAlpha(1);
        label.setAlpha(1);

        label.setText(label2);
    }

    public void showLocked() {
        locked = true;
        // Shows the icon at half opacity with the lock texture, which is null if setLockTexture
        // was never called.
        setMaxAlphaRecursive(0.5f);
        setTextureName(lockTexture);
    }

    public void tintRing(ColorStorage color) {
        // Builds a new ColorStorage from the given color and brightens it 1.4 times.
        ring.withColor(new ColorStorage(color).multiply(1.4f));
    }

    public Image getRing() {
        return ring;
    }

    public Ixtabex getIxtabex() {
        return ixtabex;
    }

}
