/*
 * Draws a rounded rectangle with a border. This image's own texture is a full-size rounded rect,
 * coloured by setBorderColor, and a smaller rounded-rect child image sits centred on top of it,
 * coloured by setInnerColor. rebuild makes both textures from the current size, radius and border
 * width. Nothing else calls rebuild, so after a resize it must be called again for the textures to
 * match.
 */
package app.ui;

import app.util.GameUtils;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.telvorio.polyengine.storage.ColorStorage;

/**
 * An outlined view.
 */
public class OutlinedView extends Image {
    private float radius, borderWidth;
    private Pixmap innerPixmap, outerPixmap;
    private Image innerView;

    public OutlinedView(boolean world, String borderColor, float width, float height, float radius, float borderWidth) {
        super(world, borderColor, width, height);

        this.borderWidth = borderWidth;
        this.radius = radius;

        rebuild();
    }

    @Override
    public void setMaxAlphaRecursive(float alpha) {
        super.setMaxAlphaRecursive(alpha);
        // The super call already sets the inner child's alpha to the cap. The inner image also
        // takes the cap itself, so later setAlpha calls on it stay below the cap.
        innerView.setMaxAlphaRecursive(alpha);
    }

    public void rebuild() {
        // Kills and detaches the old inner image first, so repeated rebuilds leave only one.
        if (innerView != null) {
            innerView.kill();
            removeChild(innerView);
        }

        outerPixmap = GameUtils.getInstance().getRoundedRect(MathUtils.round(getWidth2()), MathUtils.round(getHeight2()), MathUtils.round(radius));
        Texture texture = new Texture(outerPixmap, true);
        texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.MipMapLinearNearest);
        setTexture(texture, false);

        // The inner rect is borderWidth smaller in each dimension, and its radius is reduced by
        // half of borderWidth. For 100 by 40 with radius 10 and border 4, it is 96 by 36 with
        // radius 8, which leaves a 2 pixel ring on each side once centred.
        innerPixmap = GameUtils.getInstance().getRoundedRect(MathUtils.round(getWidth2() - borderWidth), MathUtils.round(getHeight2() - borderWidth), MathUtils.round(getInnerRadius()));
        texture = new Texture(innerPixmap, true);
        texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.MipMapLinearNearest);

        innerView = new Image(isWorld(), "ui/white_square", MathUtils.round(getWidth2() - borderWidth), MathUtils.round(getHeight2() - borderWidth));

        innerView.setTexture(texture, false);
        innerView.setCenter(getCenterX(), getCenterY());
        innerView.setDepth(getDepth() + 1);
        addChild(innerView);
    }

    private float getInnerRadius() {
        return radius - borderWidth / 2;
    }

    public void setBorderColor(ColorStorage color) {
        setColor2(color.getRed(), color.getGreen(), color.getBlue(), getAlpha());
    }

    public void setInnerColor(ColorStorage color) {
        innerView.setColor2(color.getRed(), color.getGreen(), color.getBlue(), getAlpha());
    }

    @Override
    public int getDepth() {
        return super.getDepth() + 1;
    }

    @Override
    @Deprecated
    /**
     * Use @setBorderColor(ColorStorage color) & @setInnerColor(ColorStorage color) instead.
     */
    public View2 withColor(ColorStorage color) {
        // View2.withColor only recolours this border image; the inner image keeps its colour.
        return super.withColor(color);
    }
}
