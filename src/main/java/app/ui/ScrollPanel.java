/*
 * A vertical scrolling list built on an invisible button. setItems lays views out in a grid of
 * columns from the top of the panel and totals their height into contentHeight. It registers each
 * item's buttons so touches can be forwarded to them. A drag by the claimed pointer sets a
 * velocity; act moves the items by it only while the first and last items stay within the scroll
 * range, then decays it. A track and arrow form a scrollbar whose alpha follows a timer that
 * touches reset, shown only when content is taller than the panel. In FADE mode, items fade out
 * near the top and bottom edges; in SCISSOR mode, the panel's rectangle is added to the items as a
 * clip bound.
 */
package app.ui;

import app.geom.Rectangle2;
import app.challenge.AppConfig;
import app.util.GameUtils;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public class ScrollPanel extends Button {

    private boolean scrollable = false;
    private float contentHeight = 0;
    /**
     * The pointer that started the current drag, or -1 when none is claimed; drags from any other
     * pointer are ignored.
     */
    private int activePointer = -1;
    /**
     * Fraction of the panel height left as extra scroll room below the last item, and added to
     * contentHeight.
     */
    private float rowScale = 0.1f;
    private Array<View2> items = new Array<>();
    /**
     * Distance the items move on the next act; positive moves them up.
     */
    private float velocity = 0;
    private float lastTouchY = 0;
    private float itemSpacing = 0;
    private int columns = 1;
    /**
     * Scrollbar alpha; act lowers it by half a unit per second, so 1 fades out in 2 s.
     */
    private float fadeTimer = 0;
    private Image track;
    private Image arrow;
    private ScrollMode mode = ScrollMode.FADE;

    public ScrollPanel(boolean world, float width, float height) {
        super(world, "ui/invisible_texture", width, height);
        // The track starts with zero height; its height is set from the ratio of panel height to
        // content height.
        track = new Image(world, "ui/white_square", AppConfig.mediumPadding * 0.5f, 0);
        track.getTexture2().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        arrow = new Image(world, "ui/scrolling_arrow", SizeMode.WIDTH_OF_TEXTURE, AppConfig.mediumPadding);
        arrow.setRight(getRight());
        track.setHeight(getHeight2() - arrow.getHeight2());
        track.setBottom(getTop());
        arrow.setBottom(track.getY());
        track.setCenterX(arrow.getCenterX());

        addChild(track);
        addChild(arrow);
        // The scrollbar starts fully hidden; updateVisibility raises the cap to 0.75 once content
        // overflows.
        track.setMaxAlphaRecursive(0.0f);
        arrow.setMaxAlphaRecursive(0.0f);
    }

    /**
     * Caps the distance moved per drag event at 5% of the screen height.
     */
    private static final float MAX_SCROLL_SPEED = GameUtils.getInstance().percentOfHeight(1f) * 0.05f;

    private void updateThumb() {
        if (items.size == 0) return;
        // Panel 0 to 500, first item top 480 and content 1000 give 0.48; with a track of 250 and
        // an arrow of 20 the track bottom goes to 500 - 240 + 120 + 9.6 = 389.6.
        float alpha = (items.first().getTop() - getY()) / contentHeight;
        float tempY = getTop() - (getHeight2()* alpha) + ((track.getHeight2() * alpha) + (arrow.getHeight2() * alpha));

        track.setBottom(tempY);
    }

    /** Fades an item out as it approaches the top or bottom edge of the panel. */
    private void clampItem(View2 item, float padding) {
        // Visibility follows the alpha left by the previous call: a fully faded item stops drawing
        // and updating until a later call finds it visible again.
        if (item.getAlpha() < Float.MIN_VALUE) {
            item.setState(false, false);
        } else {
            item.setState(isVisible(), isUpdatable());
        }
        if (item.getTop() + padding > getTop()) {
            // With a padding of 25 and an item top 10 below the panel top, the factor is 0.4,
            // capped by the panel's own alpha.
            float factor = (getTop() - item.getTop()) / padding;
            if (factor > 1) factor = 1;
            if (factor < 0) factor = 0;
            item.setAlpha(factor > getAlpha() ? getAlpha() : factor);
        } else if (item.getY() - padding < getY()) {
            float factor = (item.getY() - getY()) / padding;
            if (factor > 1) factor = 1;
            if (factor < 0) factor = 0;
            item.setAlpha(factor > getAlpha() ? getAlpha() : factor);
        } else {
            item.setAlpha(getAlpha());
        }
    }

    @Override
    public void kill() {
        super.kill();
        removeItems();
    }

    public void shiftItems(float targetY) {
        for (View2 item : items) {
            // Moves each item by the given amount rather than to it.
            item.translate(0, targetY);
            // Alpha is reset to full first so fading is recomputed from scratch; in SCISSOR mode
            // items stay opaque.
            item.setAlpha(1);
            if (mode == ScrollMode.FADE) clampItem(item, getHeight2() * 0.05f);
        }
    }

    public void removeItems() {
        Iterator<View2> it = items.iterator();
        while (it.hasNext()) {
            View2 item = it.next();
            item.kill();
        }
        items.clear();
    }

    @Override
    public void setUpdatable(boolean updatable) {
        super.setUpdatable(updatable);
        if (isHovered()) GameUtils.log(updatable);
        // Becoming updatable shows the scrollbar again and repositions the thumb.
        if (updatable) {
            if (items.size != 0) {
                updateThumb();
            }
            fadeTimer = 1;
        }
        for (int i = 0; i < items.size; i++) {
            items.get(i).setUpdatable(isUpdatable());
        }
    }

    public void setMode(ScrollMode mode) {
        this.mode = mode;
        if (mode == ScrollMode.SCISSOR) {
            // Goes through the override below, so items without bounds get the panel rectangle as
            // a clip.
            addBounds(new Rectangle2(getX(), getY(), getWidth2(), getHeight2()));
        } else if (getBounds().size >= 1) {
            for (View2 view2 : getChildren()) {
                // Only the first bound is taken off the children and then off the panel.
                view2.removeBounds(getBounds().first());
            }
            refreshBounds();
        }
    }

    /** Drops the panel's own first bound, the one just removed from its children. */
    private void refreshBounds() {
        bounds.removeIndex(0);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        // items is still null while the superclass constructor runs
        if (items != null) setItems(new Array<>(items), itemSpacing, columns, true, false);
    }

    public void setRowScale(float scale) {
        // The old bottom room is swapped for the new one in contentHeight.
        contentHeight -= getHeight2() * rowScale;
        rowScale = scale;
        contentHeight += getHeight2() * rowScale;
        if (rowScale < 0.1f) {
            rowScale = 0.1f;
        }
        // Thumb length is panel height times visible fraction, e.g. 500 by 500/1000 gives 250.
        track.setHeight(getHeight2() * (getHeight2() / contentHeight));
        updateVisibility();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (items.size == 0) return;
        float padding = getHeight2() * 0.05f;
        boolean moveOn;

        // A step moving items down is allowed only while the first item's top stays at or above 2
        // paddings below the panel top.
        boolean k = velocity < 0 && items.first().getTop() + velocity >= getTop() - 2.0f * padding;
        // A step moving items up is allowed only while the last item's bottom stays at or below
        // the bottom room; a step that would pass either limit is skipped whole.
        boolean j = velocity > 0 && items.get(items.size - 1).getY() + velocity <=  getY() + padding + getHeight2() * rowScale;
        moveOn = k || j;

        if (moveOn) {
            for (View2 view2 : items) {
                view2.translate(0, velocity);
                if (mode == ScrollMode.FADE)  clampItem(view2, padding);
            }
        }

        if (fadeTimer > Float.MIN_VALUE) {
            fadeTimer -= delta * 0.5f;

            track.setAlpha(fadeTimer);
            arrow.setAlpha(fadeTimer);

            if (items.size != 0) {
                updateThumb();
            }
        }



        // decelerate the scroll velocity towards zero
        float sign = velocity > 0 ? 1 : -1;
        // Equals velocity times (1 - 3.5 * delta); at 60 frames per second each frame keeps about
        // 94% of the speed.
        velocity = (Math.abs(velocity) - velocity * 3.5f * delta * sign) * sign;


        // Below half a unit the fling stops outright.
        if (Math.abs(velocity) < 0.5f) {
            velocity = 0;
        }
    }

    @Override
    public void addBounds(Rectangle2 rect) {
        super.addBounds(rect);
        for (View2 view2 : items) {
            // Only items with no bounds list receive the rectangle.
            if (view2.getBounds() == null) view2.addBounds(rect);
        }
    }

    public void setItems(Array<View2> items, float padding, int columns, boolean clear, boolean killItems) {
        this.columns = columns;
        itemSpacing = padding;

        if (killItems) {
            for (View2 view2 : this.items) {
                // Its buttons leave the panel's touches first: the kill empties the item's list.
                for (Button button : view2.getInputViews()) {
                    // Buttons are unregistered before the kill, which would empty the item's list
                    // of them.
                    removeInputView(button);
                }
                view2.kill();
            }
            // Killing always implies clearing the old list.
            clear = true;
        }
        if (clear) {
            for (View2 item : this.items) {
                removeChild(item);
                if (item instanceof Button) {
                    removeInputView((Button) item);
                }
                // The item's own buttons were added below with it; a removed item takes no touches.
                for (Button button : item.getInputViews()) {
                    removeInputView(button);
                }
            }
            this.items.clear();
        }
        for (View2 item : items) {
            // Items already in the list, by identity, are not added twice.
            if (!this.items.contains(item, true)) {
                this.items.add(item);
                for (Button button : item.getInputViews()) {
                    addInputView(button);
                }
            }
        }

        // Panel width 300 with 3 columns gives columns 100 wide; the second item in a row is
        // centred at x + 150.
        float colW = getWidth2() / columns;
        contentHeight = 0;
        float clampPad = getHeight2() * 0.05f;
        float yOffset = padding;
        float largestH = 0;
        int c = 1;
        for (View2 item : this.items) {
            addChild(item);
            item.setCenterX(getX() + (colW * c) - (colW / 2.0f));
            item.setBottom(getTop() - yOffset);
            // Keeps the track and arrow one depth above the deepest item so the scrollbar draws
            // over them.
            if (item.getDepth() > track.getDepth() - 1) {
                track.setDepth(item.getDepth() + 1);
                arrow.setDepth(item.getDepth() + 1);
            }
            if (item.getHeight2() > largestH) largestH = item.getHeight2();
            // A full row adds its tallest item plus padding to contentHeight, but yOffset advances
            // by the height of the row's last item.
            if (c == columns) {
                contentHeight += largestH + padding;
                yOffset += item.getHeight2() + padding;
                largestH = 0;
                c = 1;
            } else c++;

            if (mode == ScrollMode.FADE) clampItem(item, clampPad);
        }
        // Adds the bottom room plus padding and the fade margin to the total.
        contentHeight += getHeight2() * rowScale + (padding + clampPad);
        // Every item is lowered by the fade margin after layout.
        shiftItems(-clampPad);
        track.setHeight(getHeight2() * (getHeight2() / contentHeight));
        for (View2 item : this.items) {
            for (Rectangle2 bounds : bounds) {
                item.addBounds(bounds);
            }
        }
        updateVisibility();
    }

    public void layoutAll() {
        for (int i = 0; i < getChildren().size; i++) {
            // The children include the track and arrow, which are faded by the same rule.
            clampItem(getChildren().get(i), getHeight2() * 0.05f);
        }
    }

    protected void updateVisibility() {
        // Content shorter than the panel disables dragging and hides the scrollbar.
        if (contentHeight < getHeight2()) {
            scrollable = false;
            track.setMaxAlphaRecursive(0.0f);
            arrow.setMaxAlphaRecursive(0.0f);
        } else {
            scrollable = true;
            track.setMaxAlphaRecursive(0.75f);
            arrow.setMaxAlphaRecursive(0.75f);
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        super.touchDown(screenX, screenY, pointer, button);
        // Only touches inside the panel claim the pointer; any other touch clears the claim and is
        // not consumed.
        if (containsPoint(screenX, screenY) && pointer != -1) {
            activePointer = pointer;
        } else {
            activePointer = -1;
            return false;
        }
        lastTouchY = screenY;

        fadeTimer = 0.75f;
        // A new touch stops any fling still running.
        velocity = 0;

        for (Button view2 : getInputViews()) {
            view2.touchDown(screenX, screenY, pointer, button);
        }
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        super.touchDragged(screenX, screenY, pointer);
        // Any drag that fails these checks drops the claim, so the rest of that gesture no longer
        // scrolls.
        if (!scrollable || !containsPoint(screenX, screenY) || pointer == -1 || activePointer != pointer) {
            activePointer = -1;
            return false;
        }
        // Velocity becomes the change in screenY since the last event.
        velocity = lastTouchY - screenY;
        velocity = -velocity;
        lastTouchY = screenY;
        fadeTimer = 0.75f;

        if (Math.abs(velocity) > MAX_SCROLL_SPEED) velocity = (velocity > 0 ? 1 : -1) * MAX_SCROLL_SPEED;

        // a real drag cancels pending button presses
        if (Math.abs(velocity) > MAX_SCROLL_SPEED / 5.0f) {
            for (Button view2 : getInputViews()) {
                view2.release();
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        super.touchUp(screenX, screenY, pointer, button);
        for (Button view2 : getInputViews()) {
            view2.touchUp(screenX, screenY, pointer, button);
            // Items that are buttons are faded again after forwarding the release.
            if (mode == ScrollMode.FADE) clampItem(view2, getHeight2() * 0.05f);
        }
        if (containsPoint(screenX, screenY)) {
            if (activePointer == pointer) activePointer = -1;
            return false;
        }

        return false;
    }

    @Override
    public void setAlpha(float a) {
        super.setAlpha(a);
        // Re-applies edge fading so items follow the panel's new alpha.
        layoutAll();
    }

    public float getContentOffset() {
        if (items.size != 0 && items.first() != null) {
            // How far the content has moved from where the first item sits after layout; 0 when
            // there are no items.
            return getTop() - items.first().getTop() - itemSpacing - getHeight2() * 0.05f;
        }
        return 0;
    }

    public void showScrollbar() {
        fadeTimer = 1;
    }

    public Array<View2> getItems() {
        return items;
    }

    public float getContentHeight() {
        return contentHeight;
    }

    public enum ScrollMode {
        FADE, SCISSOR
    }
}
