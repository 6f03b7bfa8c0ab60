/*
 * A view that draws one sprite, loaded by texture name from the asset loader or supplied directly,
 * stretched over the view's box. Size can be given outright or as one side with the other derived
 * from the texture's aspect ratio. Changes to position, size, rotation or sprite only raise a
 * dirty flag. draw then rebuilds the sprite's bounds and rotation once, sets its colour, and clips
 * it to any bound rectangles with the GL scissor. act can spin it at a constant rate. Images built
 * or retextured with the invisible texture are paused, and paused images are not drawn.
 */
package app.ui;

import app.scene2.AssetLoader;
import app.ui3.GameScreen;
import app.util.GameUtils;
import app.util.ScissorUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Image extends View2 {

    public enum SizeMode {
        WIDTH_OF_TEXTURE, HEIGHT_OF_TEXTURE
    }

    private Sprite sprite;
    /**
     * Starts true so the first draw lays out the sprite; every setter that moves, resizes, rotates
     * or replaces the sprite sets it again.
     */
    private boolean dirty = true;
    private String textureName;
    /**
     * Insets in width and height, split equally between the two sides when the sprite's bounds are
     * set in draw.
     */
    private float paddingX = 0;
    private float paddingY = 0;
    /**
     * Full turns per second; zero means no spin.
     */
    private float spinSpeed = 0;

    public Image(boolean world) {
        super(world);
        sprite = null;
    }

    public Image(boolean world, Sprite sprite) {
        super(world);
        this.sprite = sprite;
    }

    /**
     * Width and height are used as given, so the sprite stretches regardless of the texture's
     * aspect ratio.
     */
    public Image(boolean world, String textureName, float width, float height) {
        super(world);
        sprite = AssetLoader.getInstance().getSprite(textureName);
        setWidth(width);
        setHeight(height);
        this.textureName = textureName;
        if (textureName.equals("ui/invisible_texture")) setPaused(true);
    }

    public float getAverageSize() {
        return (getWidth2() + getHeight2()) / 2.0f;
    }

    public Image(boolean world, String textureName, SizeMode mode, float size) {
        super(world);
        sprite = AssetLoader.getInstance().getSprite(textureName);
        this.textureName = textureName;
        applySize(mode, size);
        if (textureName.equals("ui/invisible_texture")) setPaused(true);
    }

    public void setTextureSized(String textureName, SizeMode sizeMode, float size) {
        sprite = AssetLoader.getInstance().getSprite(textureName);
        this.textureName = textureName;
        applySize(sizeMode, size);
    }

    /** Sets one dimension and derives the other from the texture's aspect ratio. */
    private void applySize(SizeMode mode, float size) {
        // Reads the size of the texture named by the field, so callers must assign textureName
        // first. For a 200 by 100 texture the aspect is 2: WIDTH_OF_TEXTURE with size 50 gives 50
        // by 25, HEIGHT_OF_TEXTURE with size 50 gives 100 by 50.
        float aspect = AssetLoader.getInstance().getSpriteSize(textureName).x / AssetLoader.getInstance().getSpriteSize(textureName).y;
        if (mode == SizeMode.WIDTH_OF_TEXTURE) {
            setWidth(size);
            setHeight(size / aspect);
        } else {
            setHeight(size);
            setWidth(size * aspect);
        }
    }

    public void setSprite(Sprite sprite, boolean pause) {
        // Copies the given sprite, so later bounds, rotation and colour changes made here leave
        // the caller's sprite untouched.
        this.sprite = new Sprite(sprite);
        this.setDirty(true);
        setPaused(pause);
        this.dirty = true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (spinSpeed != 0) {
            // Spin turns the rotation, wrapped into 0 to 360; a spinSpeed of 1 is one
            // full turn per second.
            float f = (getRotation() + 360.0f * spinSpeed * delta) % 360;
            // Java's % keeps the dividend's sign, so reverse spin can go negative. Rotation 10
            // with spin -1 over 0.05 s gives -8, which becomes 352.
            if (f < 0) f += 360.0f;
            setRotation(f);
        }
    }

    public void setTexture(Texture texture, boolean pause) {
        this.sprite = new Sprite(texture);
        this.setDirty(true);
        setPaused(pause);
        this.dirty = true;
    }

    public Sprite getSprite() {
        return sprite;
    }

    public Texture getTexture2() {
        return sprite.getTexture();
    }

    public boolean containsPoint(float x, float y) {
        // Strict comparisons, so points on the edges are not contained.
        return getX() < x && getRight() > x && getTop() > y && getY() < y;
    }

    public boolean isNear(float x, float y, float distance) {
        return getX() - distance < x && getRight() + distance > x && getTop() + distance > y && getY() - distance < y;
    }

    @Override
    public void applyPositionDelta() {
        super.applyPositionDelta();
        setDirty(true);
    }

    public void setDirty(boolean b) {
        dirty = b;
    }

    public void setTextureName(String textureName) {
        // Unlike setTextureSized, this keeps the current width and height and un-pauses any
        // texture other than the invisible one.
        sprite = AssetLoader.getInstance().getSprite(textureName);
        this.textureName = textureName;
        setDirty(true);
        if (textureName.equals("ui/invisible_texture")) setPaused(true);
        else setPaused(false);
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        setDirty(true);
    }

    @Override
    public void setAlphaClamped(float a) {
        super.setAlphaClamped(a);
        if (sprite != null) sprite.setAlpha(a);
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();
        setDirty(true);
    }

    /**
     * Turns the sprite by a fixed angle in degrees, added to the rotation (e.g. a texture
     * drawn pointing up turned to point along the direction of travel).
     */
    public void setRotationOffset(float degrees) {
        setDepth2(degrees);
        setDirty(true);
    }

    /** Same as setRotationOffset. */
    public void setSpriteRotation(float degrees) {
        setRotationOffset(degrees);
    }

    /** Same as setDepth: the layer the image is drawn on. */
    public void setLayer(int layer) {
        setDepth(layer);
    }

    public void setSpin(float spinSpeed) {
        this.spinSpeed = spinSpeed;
    }


    @Override
    public void draw(SpriteBatch batch) {
        super.draw(batch);
        // Skips drawing when there is no sprite, the image is paused, alpha is zero, or a UI image
        // lies wholly off screen.
        if (sprite == null || isPaused() || !(getAlpha() > Float.MIN_VALUE) || !isOnScreen()) return;

        if (dirty) {
            sprite.setBounds(getX() + paddingX / 2.0f, getY() + paddingY / 2.0f, getWidth2() - paddingX, getHeight2() - paddingY);
            sprite.setRotation(getRotation() + getDepth2());
            // The origin is centred after the bounds are set because it uses the new size, so
            // rotation turns the sprite about its middle.
            sprite.setOriginCenter();
            dirty = false;
        }

        if (bounds.size > 0) {
            // Flushing before changing the scissor keeps sprites already queued by other views
            // from being clipped to this image's bounds.
            batch.flush();
            ScissorUtils.clipToRects(getStyle(), batch.getTransformMatrix(), getBounds());
        }

        // Colour and alpha are applied on every draw, whether or not the layout was rebuilt.
        sprite.setColor(getColorComponents()[0], getColorComponents()[1], getColorComponents()[2], getColorComponents()[3]);
        sprite.draw(batch);

        if (bounds.size > 0) {
            // After this sprite is flushed, the scissor is reset to the whole screen so later
            // draws are not clipped.
            batch.flush();
            Gdx.gl20.glScissor(0, 0, GameScreen.getScreenWidth(), GameScreen.getScreenHeight());
        }
    }

    public boolean isOnScreen() {
        // World images are always treated as on screen; UI images are culled only when their box
        // lies entirely beyond an edge of the screen.
        if (isWorld()) return true;
        if (getX() > GameUtils.getInstance().percentOfWidth(1.0f)) return false;
        if (getRight() < 0) return false;
        if (getY() > GameUtils.getInstance().percentOfHeight(1.0f)) return false;
        if (getTop() < 0) return false;
        return true;
    }

    public Image copy() {
        // Only texture, size and rotation are copied, not sprite, position or alpha.
        Image copy;
        if (textureName != null) {
            copy = new Image(isWorld(), textureName, getWidth2(), getHeight2());
        } else {
            // Without a texture name the copy has no sprite, so draw skips it until one is set.
            copy = new Image(isWorld());
            copy.setWidth(getWidth2());
            copy.setHeight(getHeight2());
        }
        copy.setRotation(getRotation());
        return copy;
    }
}
