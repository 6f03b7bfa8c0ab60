/*
 * Lays out a string once into a libGDX BitmapFontCache when the label is built, then redraws that
 * cached glyph geometry each frame at the view's left edge and top. The constructor captures the
 * font's scale and the label color, and draw applies both to the font before drawing. When bounds
 * are set, the draw is wrapped in a scissor clip.
 */
package app.ui;

import app.ui3.GameScreen;
import app.util.ScissorUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.polyengine.storage.ColorStorage;

public class CachedTextLabel extends View2
{
    private String text;
    private float wrapWidth;
    private int alignment;
    private boolean wrap;
    private BitmapFontCache cache;
    private Color col;
    private Vector2 sc;

    public CachedTextLabel(boolean isWorld, BitmapFont font, String text, float wrapWidth, int alignment, boolean wrap, ColorStorage color)
    {
        super(isWorld);

        this.text = text;
        this.wrapWidth = wrapWidth;
        this.alignment = alignment;
        this.wrap = wrap;

        // The cache gets text only here, and cache is private, so the glyphs and the height are
        // always those of the constructor's arguments.
        GlyphLayout layout = new GlyphLayout(font, text, toColor(color), wrapWidth, alignment, wrap);
        cache = new BitmapFontCache(font);
        cache.setText(layout, getX(), getTop());

        // This copy of the font color is replaced two lines later by withColor, which sets col
        // from the given ColorStorage with alpha 1.
        col = new Color(cache.getFont().getColor());
        sc = new Vector2(font.getScaleX(), font.getScaleY());

        withColor(color);

        setHeight(layout.height);
        setWidth(wrapWidth);
    }

    @Override
    public View2 withColor(ColorStorage color)
    {
        super.withColor(color);

        col = toColor(color);

        return this;
    }

    @Override
    public void draw(SpriteBatch spriteBatch)
    {
        super.draw(spriteBatch);

        //  scissor
        if (bounds.size > 0)
        {
            // Flushing before the clip lets sprites batched earlier draw unclipped.
            spriteBatch.flush();
            ScissorUtils.clipToRects(getStyle(), spriteBatch.getTransformMatrix(), getBounds());
        }

        cache.setAlphas(getAlpha());

        cache.setPosition(getX(), getTop());
        cache.getFont().setColor(col);
        cache.getFont().getData().setScale(sc.x, sc.y);


        cache.draw(spriteBatch);

        //  scissor
        if (bounds.size > 0)
        {
            spriteBatch.flush();
            // Flush again, then reset the scissor to the whole screen so later draws are not
            // clipped to these bounds.
            Gdx.gl20.glScissor(0, 0, GameScreen.getScreenWidth(), GameScreen.getScreenHeight());
        }
    }

    private Color toColor(ColorStorage color) { return new Color(color.getRed(), color.getGreen(), color.getBlue(), 1); }
}
