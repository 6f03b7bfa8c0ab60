/*
 * Drives every tween and timeline through one loop in step. It waits out the delay, calls begin
 * once and plays. It then either finishes and calls the callback, or counts an iteration, waits
 * the repeat delay, restarts and plays on with the leftover time. initialize must run first, since
 * step does nothing before it; subclasses supply begin, play, restart and hasTarget.
 */
package tween;

/**
 * Base of tweens and timelines: the delay, the repeats and the completion callback, and the state
 * that TweenManager reads (started, autoRemove, isFinished). T is the concrete class, returned by
 * the chained setters.
 */
public abstract class TweenEvent<T> {

	/** When true, TweenManager.add initializes the event, so it starts playing. */
	public boolean started = true;

	/** When true, TweenManager.update removes and disposes the event once it is finished. */
	public boolean autoRemove = true;

	private float delay;
	private int repeatCount;
	private float repeatDelay;
	private TweenCallback callback;

	/**
	 * Seconds still to wait before playing, and the number of repeats already played.
	 */
	private float waiting;
	private int iteration;
	private boolean initialized, begun, finished, killed;

	/** Starts the event after the given seconds. */
	@SuppressWarnings("unchecked")
	public T delay(float delay) {
		this.delay = delay;
		return (T) this;
	}

	/** Plays the event count more times (-1: without end), waiting delay seconds before each. */
	@SuppressWarnings("unchecked")
	public T repeat(int count, float delay) {
		this.repeatCount = count;
		this.repeatDelay = delay;
		return (T) this;
	}

	/** The callback is told TweenCallback.COMPLETE once, when the event has played to its end. */
	@SuppressWarnings("unchecked")
	public T setCallback(TweenCallback callback) {
		this.callback = callback;
		return (T) this;
	}

	/** Adds the event to the manager, which plays it on every update. */
	@SuppressWarnings("unchecked")
	public T start(TweenManager manager) {
		manager.add(this);
		return (T) this;
	}

	/** Resets the event to its start: it waits for its delay again and then plays. */
	public void initialize() {
		waiting = delay;
		iteration = 0;
		begun = false;
		finished = false;
		killed = false;
		initialized = true;
		// restart runs last so that subclasses rewind after the flags are reset.
		restart();
	}

	public void update(float delta) {
		step(delta);
	}

	/**
	 * Advances the event by delta seconds. Returns the part of delta left over once the event has
	 * ended, or -1 while it is still playing (or waiting).
	 */
	float step(float delta) {
		// An event that has not been initialized or is already over gives back the whole delta, so
		// a timeline can pass that time on to its next child.
		if (!initialized || isFinished()) {
			return delta;
		}

		while (true) {
			if (waiting > 0) {
				// With 0.5 left to wait, a delta of 0.2 leaves 0.3 to wait; a delta of 0.7 ends
				// the wait and plays the remaining 0.2.
				if (delta < waiting) {
					waiting -= delta;
					return -1;
				}
				delta -= waiting;
				waiting = 0;
			}

			if (!begun) {
				begun = true;
				begin();
			}

			float left = play(delta);
			// A killed event stops here with no leftover and no callback.
			if (left < 0 || killed) {
				return -1;
			}

			// repeatCount -1 never finishes, 0 finishes after the first play, and 2 plays three
			// times, as iteration counts 0, 1 and 2.
			if (repeatCount >= 0 && iteration >= repeatCount) {
				finished = true;
				if (callback != null) {
					callback.onEvent(TweenCallback.COMPLETE, this);
				}
				return left;
			}

			iteration++;
			waiting = repeatDelay;
			restart();

			// An iteration that takes no time waits for the next update instead of looping here.
			if (left >= delta && repeatDelay <= 0) {
				return -1;
			}
			// The time left over from this iteration goes into the next one, after its repeat
			// delay at the top of the loop.
			delta = left;
		}
	}

	/** Called once the delay has passed, before the first iteration plays. */
	protected abstract void begin();

	/** Plays delta seconds of the current iteration: the time left over once it ends, or -1. */
	protected abstract float play(float delta);

	/** Rewinds the iteration to its start (on initialize and on each repeat). */
	protected abstract void restart();

	/** True if the event moves the target (with the given tween type, or any type if type < 0). */
	protected abstract boolean hasTarget(Object target, int type);

	public boolean isFinished() {
		return finished || killed;
	}

	public boolean isKilled() {
		return killed;
	}

	/** Stops the event where it is; the manager removes it. No callback is called. */
	public void kill() {
		killed = true;
	}

	/** Kills the event if it moves the target. */
	public void notifyEvent(Object target) {
		if (hasTarget(target, -1)) {
			kill();
		}
	}

	/** Kills the event if it moves the target with the given tween type. */
	public void notifyEventWithType(Object target, int type) {
		if (hasTarget(target, type)) {
			kill();
		}
	}

	/** Drops the callback once the manager has removed the finished event. */
	public void dispose() {
		callback = null;
	}
}
