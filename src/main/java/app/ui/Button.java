/*
 * A touchable image that turns a press-and-release into click or cancel callbacks for its
 * registered listeners. touchDown starts a press when the touch lands within the padded box.
 * touchDragged keeps the press only while the pointer stays inside and close to where it went
 * down. touchUp fires onClick when a press ends near the button and onCancel otherwise, unless the
 * cooldown since the last click has not run out. The pressed flag and press point carry state
 * between the three calls.
 */
package app.ui;

import app.ui3.GameScreen;
import app.util.GameUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

public class Button extends Image {

    public interface ButtonListener {
        void onClick();
        void onCancel();
    }

    /**
     * Listeners are called in the order they were added; null entries are skipped when events
     * fire.
     */
    private Array<ButtonListener> listeners = new Array<>();
    /**
     * Fraction of the button's height added as a margin around its box for hit tests, e.g. height
     * 100 and padding 0.2 accept touches up to 20 units outside each edge.
     */
    private float touchPadding = 0;
    private boolean pressed = false;
    private boolean disabled = false;

    /**
     * Where the current press began; set by touchDown and cleared on every touchUp.
     */
    private Vector2 pressPoint;
    private long cooldownMs = 0;
    private long lastClickMs = 0;

    public Button(boolean world, String textureName, float width, float height) {
        super(world, textureName, width, height);
    }

    public Button(boolean world, String textureName, SizeMode mode, float size, ButtonListener listener) {
        super(world, textureName, mode, size);
        listeners.add(listener);
    }

    public Button(boolean world, String textureName, SizeMode mode, float size, ButtonListener listener, float touchPadding) {
        super(world, textureName, mode, size);
        this.touchPadding = touchPadding;
        listeners.add(listener);
    }

    public Button(boolean world, String textureName, SizeMode mode, float size) {
        super(world, textureName, mode, size);
    }
    /**
     * Strict comparisons, so a point exactly on the padded edge is outside.
     */
    protected boolean isInside(int screenX, int screenY, float padding) {
        return getX() - padding < screenX && getRight() + padding > screenX && getTop() + padding > screenY && getY() - padding < screenY;
    }

    public void setListener(ButtonListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void addListener(ButtonListener clickListener) {
        listeners.add(clickListener);
    }

    public float getTouchPadding() {
        return touchPadding;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setTouchPadding(float touchPadding) {
        this.touchPadding = touchPadding;
    }

    public void setCooldown(long cooldownMs) {
        this.cooldownMs = cooldownMs;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // the superclass receives the y coordinate flipped to bottom-up
        super.touchDown(screenX, GameScreen.getScreenHeight() - screenY, pointer, button);
        // The hit test uses screenY exactly as received, not the flipped value passed to the
        // superclass.
        if (!isPaused() && !isDisabled() && isNear(screenX, screenY, getHeight2() * touchPadding)) {
            pressed = true;
            pressPoint = new Vector2(screenX, screenY);
            return true;
        }
        pressed = false;
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        super.touchDragged(screenX, GameScreen.getScreenHeight() - screenY, pointer);
        if (isPressed() && isInside(screenX, screenY, getHeight2() * touchPadding)) {
            Vector2 p2 = new Vector2(screenX, screenY);
            // Moving at least half of the scale unit from the press point, or having no press
            // point, drops the press so a drag does not end in a click.
            if (pressPoint != null && pressPoint.dst(p2) < GameUtils.getInstance().getScale() * 0.5f) return true;
        }
        pressed = false;
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        super.touchUp(screenX, GameScreen.getScreenHeight() - screenY, pointer, button);
        pressPoint = null;
        // Cooldown gate: with a 300 ms cooldown and a click at 1000 ms, a touchUp at 1200 ms fails
        // 1300 < 1200 and only clears the press, firing neither callback.
        if (lastClickMs + cooldownMs < TimeUtils.millis()) {
            if (isNear(screenX, screenY, getHeight2() * touchPadding) && isPressed()) {
                pressed = false;
                for (ButtonListener listener : listeners) {
                    if (listener != null) listener.onClick();
                }
                lastClickMs = TimeUtils.millis();
                return true;
            } else {
                for (ButtonListener listener : listeners) {
                    if (listener != null) listener.onCancel();
                }
                pressed = false;
                return false;
            }
        }
        pressed = false;
        return false;
    }

    /** A disabled button is not pressed by touches, so it is never clicked. */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * Drops the press without firing onClick or onCancel; ScrollPanel uses it to drop its buttons'
     * presses when a drag turns into scrolling.
     */
    public void release() {
        pressed = false;
    }
}
