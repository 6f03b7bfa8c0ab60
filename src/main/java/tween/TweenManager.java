package tween;

import java.util.ArrayList;

/** Manages and updates tween events. */
public class TweenManager {
	
	/**
	 * Holds events in insertion order; update walks them forward for positive delta and backward
	 * for negative delta.
	 */
	private final ArrayList<TweenEvent<?>> tweens = new ArrayList<TweenEvent<?>>(20);
	private boolean paused = false;

	
	/**
	 * Adds the event only once, but a started event is initialized again on every call.
	 */
	public TweenManager add (TweenEvent<?> event) {
		if (!tweens.contains(event)) {
			tweens.add(event);
		}
		if (event.started) {
			event.initialize();
		}
		return this;
	}
	
	
	/** Notifies all events about the target. */
	public void notifyAll(Object target) {
		int n = tweens.size();
		for (int i = 0; i < n; i++) {
			tweens.get(i).notifyEvent(target);
		}
	}
	
	/** Notifies all events about the target with the given type. */
	public void notifyAllWithType(Object target, int type) {
		int n = tweens.size();
		for (int i = 0; i < n; i++) {
			tweens.get(i).notifyEventWithType(target, type);
		}
	}
	
	
	/** Removes finished events and updates the rest;
	 * delta may be negative */
	public void update (float delta) {
		
		// Walks backward so that removing index i does not shift the events still to be visited.
		for (int i = tweens.size() - 1; i >= 0; i--) {
			TweenEvent<?> event = tweens.get(i);
			if (event.isFinished() && event.autoRemove) {
				tweens.remove(i);
				event.dispose();
			}
		
		}
	
		// Removal of finished events happens even while paused; only updating is skipped.
		if(!paused) {
			if (delta >= 0) {
				for (int i = 0, n = tweens.size(); i < n; i++) {
					TweenEvent<?> event = tweens.get(i);
					event.update(delta);
				}
			} else {
				// Negative delta updates events in reverse order, so later-added events are
				// rewound first.
				for (int i = tweens.size() - 1; i >= 0; i--) {
					TweenEvent<?> event = tweens.get(i);
					event.update(delta);
				}
			}
		}
	}
	
	/** Kills every event that moves the target; they are removed on the next update. */
	public void killTarget(Object target) {
		notifyAll(target);
	}

	/** Kills every event that moves the target with the given tween type. */
	public void killTarget(Object target, int tweenType) {
		notifyAllWithType(target, tweenType);
	}

	/**
	 * Callers name the target before they start a new tween on it (add, addEffect, clearTarget) or
	 * when it goes away (remove): each stops the tweens still moving it, as killTarget does.
	 */
	public void add(Object target) {
		killTarget(target);
	}

	/** Same as killTarget(target). */
	public void remove(Object target) {
		killTarget(target);
	}

	/** Same as killTarget(target). */
	public void addEffect(Object target) {
		killTarget(target);
	}

	/** Same as killTarget(target). */
	public void clearTarget(Object target) {
		killTarget(target);
	}

	/** Same as killTarget(target, tweenType). */
	public void removeEffect(Object target, int tweenType) {
		killTarget(target, tweenType);
	}
}
