/*
 * A scene object that moves a target's value toward endValue at a constant rate each frame. It
 * calls onComplete and kills itself when its duration runs out or the value comes within one step
 * of the end.
 */
package app.util;

import app.scene2.SceneObject;

public class ValueTween extends SceneObject {
    private float duration, step, endValue;
    private ValueTarget target;
    private boolean loop;

    public ValueTween(boolean paused, boolean loop, float duration, float startValue, float endValue, ValueTarget target) {
        super(paused);
        this.target = target;
        this.endValue = endValue;
        this.duration = duration;
        // step is the change per second. For example, start 0, end 10 and duration 2 give 5, so a
        // 0.1 s frame adds 0.5.
        this.step = (endValue - startValue) / duration;
        this.loop = loop;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        duration -= 1 * delta;
        // Builds on the target's current value rather than a stored one, so outside changes to the
        // target carry through.
        float targetValue = target.getValue() + (step * delta);
        if(duration <= 0) {
            if(loop) {
                target.setValue(endValue);
            }
            target.onComplete();
            finish();
        } else if(Math.abs(endValue - target.getValue()) < (step * delta) + Float.MIN_VALUE) {
            if(loop) {
                target.setValue(endValue);
            }
            target.onComplete();
            finish();
        } else {
            target.setValue(targetValue);
        }
    }
    
    /**
     * Clears loop before killing, so the tween is left in its non-looping state.
     */
    public void finish() {
        loop = false;
        kill();
    }

    /** Stops the tween where it is; unlike finish, nothing more is set on the target. */
    public void stop() {
        kill();
    }

    public static interface ValueTarget {

        public void onComplete();

        public void setValue(float setValue);

        public float getValue();
    }
}
