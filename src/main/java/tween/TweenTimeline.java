/*
 * Drives its children through their own TweenEvent.step. A sequence steps the child at current and
 * passes its leftover time to the next child; a parallel timeline steps all children on each
 * update. restart initializes every child, so the children start again with each repeat of the
 * timeline.
 */
package tween;

import java.util.ArrayList;

/**
 * Plays tweens and other timelines one after another (a sequence) or all together (a parallel
 * timeline). It has ended when its last child has; it can be repeated and have a callback like a
 * single tween.
 */
public class TweenTimeline extends TweenEvent<TweenTimeline> {

	private final ArrayList<TweenEvent<?>> children = new ArrayList<TweenEvent<?>>();
	private final boolean sequence;
	/**
	 * Index of the sequence child now playing.
	 */
	private int current;

	public static TweenTimeline createSequence() {
		return new TweenTimeline(true);
	}

	public static TweenTimeline createParallel() {
		return new TweenTimeline(false);
	}

	private TweenTimeline(boolean sequence) {
		this.sequence = sequence;
	}

	/** Adds a tween or a timeline, played after the ones before it in a sequence. */
	public TweenTimeline push(TweenEvent<?> child) {
		children.add(child);
		return this;
	}

	@Override
	protected void begin() {
	}

	@Override
	protected float play(float delta) {
		if (sequence) {
			while (current < children.size()) {
				float left = children.get(current).step(delta);
				if (left < 0) {
					return -1;
				}
				delta = left;
				current++;
			}
			// Once all children are done, or if none were pushed, the unused time is the leftover.
			return delta;
		}

		float leftOver = delta;
		boolean ended = true;
		for (int i = 0; i < children.size(); i++) {
			float left = children.get(i).step(delta);
			if (left < 0) {
				ended = false;
			} else {
				// Finished children return their whole delta, so the smallest leftover comes from
				// the child that ended last: leftovers of 0.3 and 0.1 give 0.1.
				leftOver = Math.min(leftOver, left);
			}
		}
		return ended ? leftOver : -1;
	}

	@Override
	protected void restart() {
		current = 0;
		for (int i = 0; i < children.size(); i++) {
			children.get(i).initialize();
		}
	}

	@Override
	protected boolean hasTarget(Object target, int type) {
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i).hasTarget(target, type)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void dispose() {
		super.dispose();
		for (int i = 0; i < children.size(); i++) {
			children.get(i).dispose();
		}
	}
}
