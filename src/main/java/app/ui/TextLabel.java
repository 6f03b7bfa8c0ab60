/*
 * Draws single-line text with one bitmap font, loaded once from "sans.fnt" and shared by all
 * instances, sized so that a font size is given in app units. Because the font object is shared,
 * each label keeps its own scale and applies it to the font before measuring in updateLayout and
 * again before drawing. updateLayout measures the text again, keeps a center-aligned label's
 * center fixed, and resizes the view to the text. Static helpers convert between pixels and units
 * with the same GameUtils scale.
 */
package app.ui;

import app.challenge.AppConfig;
import app.scene2.AssetLoader;
import app.ui3.GameScreen;
import app.util.GameUtils;
import app.util.ScissorUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

public class TextLabel extends View2 {

    private static BitmapFont sharedFont;

    private BitmapFont font;
    private GlyphLayout layout;
    private String text = " ";
    private int alignment = Align.center;
    private Vector2 fontScale = new Vector2(1, 1);
    private float lineHeight = 0;
    private float scaleFactor = 1;

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public TextLabel(boolean isWorld, float fontSize) {
        super(isWorld);

        //  load the shared font only once
        if (sharedFont == null) {
            // Only the first label loads the font; every later one shares it.
            sharedFont =  AssetLoader.getInstance().getInternalAssets().get("sans.fnt", BitmapFont.class);
        }

        this.font = sharedFont;

        setFontSize(fontSize);
        applyColor(AppConfig.colorWhiteCopyTwo);
    }

    private void updateLayout() {

        // The scale must be set first, since the shared font may still carry another label's
        // scale.
        font.getData().setScale(fontScale.x, fontScale.y);

        layout.setText(font, text);

        //  update the layout's size
        float layoutWidth = layout.width;

        //  modify the x value of the position by adjusting using alignment
        if (alignment == Align.center) {
            // This keeps the center where it was as the width changes: with center 100 and width
            // 40, x becomes 80.
            getPosition().x = getCenterX() - (layoutWidth / 2f);
        }

        // The line height is the font's current line height times the font size in units.
        lineHeight = font.getLineHeight() * scaleFactor;

        setWidth(layoutWidth);
        setHeight(layout.height);

    }

    /* returns the shared font scaled to the given size */
    public static BitmapFont loadScaledFont(float fontSize) {
        float size = fontSize * GameUtils.getInstance().getScale();

        // This asset-manager font is the same one labels draw with, so its scale changes here;
        // each label puts back its own scale before use.
        BitmapFont font = AssetLoader.getInstance().getInternalAssets().get("sans.fnt", BitmapFont.class);
        font.getData().setScale(1);
        float temp = GameUtils.getInstance().getScale() / font.getCapHeight();

        float ratio = size / GameUtils.getInstance().getScale();


        font.getData().setScale(temp * ratio, temp * ratio);

        return font;
    }

    public void setFontSize(float fontSize) {
        scaleFactor = fontSize;

        //  convert units to pixels
        float size = fontSize * GameUtils.getInstance().getScale();

        // Resetting the scale to 1 makes getCapHeight give the unscaled cap height for the formula
        // below.
        font.getData().setScale(1);
        float temp = GameUtils.getInstance().getScale() / font.getCapHeight();
        float ratio = size / GameUtils.getInstance().getScale();

        // temp times ratio equals fontSize times scale over capHeight, so capitals become fontSize
        // units tall. With scale 100, cap height 20 and fontSize 0.18, this gives 0.9, or 18-pixel
        // capitals.
        fontScale.x = fontScale.y = temp * ratio;

        layout = new GlyphLayout(font, text);

        updateLayout();
    }

    public void setText(String text) {

        // Null or empty text is stored as "", which measures zero width and draws nothing.
        if (text == null || text.isEmpty()) {
            text = "";
        }

        this.text = text;

        updateLayout();
    }

    /** Measures the text again and resizes the label to it (e.g. after the font or scale changed). */
    public void refreshLayout() {
        updateLayout();
    }

    /** Same as refreshLayout. */
    public void layout() {
        updateLayout();
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        // The label is skipped entirely at zero alpha or when hidden.
        if(getAlpha() > Float.MIN_VALUE){
            if(!isHidden()){
                //  prevent scaling to 0
                if (fontScale.x < 0.001f) {
                    fontScale.x = 0.01f;
                }

                if (fontScale.y < 0.001f) {
                    fontScale.y = 0.01f;
                }

                //  scissor
                if (bounds.size > 0)
                {
                    spriteBatch.flush();
                    ScissorUtils.clipToRects(getStyle(), spriteBatch.getTransformMatrix(), getBounds());
                }

                font.getData().setScale(fontScale.x, fontScale.y);

                font.setColor(getColorComponents()[0], getColorComponents()[1], getColorComponents()[2], getColorComponents()[3]);

                //  dont draw empty text
                if (text != null && !text.equals("") && !text.isEmpty()) {
                    // The text draws at the label's x, one line height below its top.
                    font.draw(spriteBatch, text, getPosition().x, getTop() - lineHeight);
                }

                //  scissor
                if (bounds.size > 0) {
                    spriteBatch.flush();
                    Gdx.gl20.glScissor(0, 0, GameScreen.getScreenWidth(), GameScreen.getScreenHeight());
                }
            }
        }

    }

    /**
     * With scale 100, 50 pixels is 0.5 units, and unitsToPixels reverses this.
     */
    public static float pixelsToUnits(float pixels) {
        return pixels / GameUtils.getInstance().getScale();
    }

    public static float unitsToPixels(float units) {
        return GameUtils.getInstance().getScale() * units;
    }
}
