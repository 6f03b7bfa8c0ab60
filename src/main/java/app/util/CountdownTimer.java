/*
 * A scene object that counts a float duration down by each frame's delta and then kills itself.
 * When time runs out it tells an optional listener, which may call setRemaining inside
 * countDownComplete to keep the timer running.
 */
package app.util;

import app.scene2.SceneObject;

public class CountdownTimer extends SceneObject{
    private float remaining;
    private TimerListener listener;

    public CountdownTimer(boolean paused, float duration, TimerListener listener) {
        super(paused);
        this.remaining = duration;
        this.listener = listener;
    }

    @Override
    public void kill() {
        super.kill();
        // A kill from outside, before the timer expires, reports wasSetCompleted. The expiry path
        // clears the listener first, so this does not fire then.
        if(listener != null) {
            listener.wasSetCompleted();
        }
        this.listener = null;
    }
    
    @Override
    public void act(float delta) {
        super.act(delta);
        remaining -= delta * 1f;
        if(isExpired()) {
            if(isKilled()) return;
            if(listener != null) listener.countDownComplete();
            // If countDownComplete reset the remaining time to zero or more, the timer is no
            // longer expired and stays alive.
            if(!isExpired()) return;
            this.listener = null;
            this.kill();
        }
    }

    public float getRemaining() {
        return remaining;
    }

    public boolean isExpired() {
        return remaining < 0;
    }

    public void setRemaining(float setRemaining) {
        this.remaining = setRemaining;
    }

    /**
     * Both callbacks default to no-ops, so a subclass overrides only the ones it needs.
     */
    public static abstract class TimerListener {
        public void countDownComplete() {}

        public void wasSetCompleted() {}
    }
}
