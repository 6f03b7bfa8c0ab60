/*
 * Extends libGDX's Rectangle with derived edges, the horizontal centre and uniform random
 * coordinates. All of them are computed on demand from x, y, width and height, so they follow any
 * later change to those fields.
 */
package app.geom;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

/**
 * A libGDX rectangle (x, y is the bottom left corner) with the edges, the centre and random points
 * inside it that views, clip bounds and country areas ask for.
 */
public class Rectangle2 extends Rectangle {

    public Rectangle2() {
        super();
    }

    public Rectangle2(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public float getRight() {
        // The right edge; for x 10 and width 5 it is 15.
        return x + width;
    }

    public float getTop() {
        return y + height;
    }

    /** The edge that View2.setBottom hangs a view from: the top edge (y + height), as View2 names it. */
    public float getBottom() {
        return y + height;
    }

    public float getCenterX() {
        return x + width / 2;
    }

    /** A random x between the left and the right edge. */
    public float randomX() {
        // With a width of 0 the range collapses and x itself comes back.
        return MathUtils.random(x, x + width);
    }

    /** A random y between the bottom and the top edge. */
    public float randomY() {
        return MathUtils.random(y, y + height);
    }
}
