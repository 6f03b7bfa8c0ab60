/*
 * Checks the tween engine by starting tweens and timelines on a fresh TweenManager, advancing time
 * with update, and reading back the Box fields the accessor writes. The Counter records how many
 * COMPLETE and other events each tween or timeline reports. setUp registers the accessor for Box
 * before any test builds a tween for one.
 */
package tween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import tween.easing.Easing;

/** The rules that screen transitions, popups and effects rest on. */
public class TweenEngineTest {

	/** A target with one position (tween type 1) and an alpha (tween type 2). */
	static class Box {
		float x, y, alpha;
	}

	static class BoxAccessor implements TweenAccessor<Box> {
		@Override
		public int getValues(Box box, int tweenType, float[] values) {
			if (tweenType == 1) {
				values[0] = box.x;
				values[1] = box.y;
				return 2;
			}
			values[0] = box.alpha;
			return 1;
		}

		@Override
		public void setValues(Box box, int tweenType, float[] values) {
			if (tweenType == 1) {
				box.x = values[0];
				box.y = values[1];
			} else {
				box.alpha = values[0];
			}
		}
	}

	/** Counts the events it is told, by type. */
	static class Counter implements TweenCallback {
		int complete, other;

		@Override
		public void onEvent(int type, TweenEvent<?> source) {
			if (type == TweenCallback.COMPLETE) {
				complete++;
			} else {
				other++;
			}
		}
	}

	private TweenManager manager;
	private Box box;

	@Before
	public void setUp() {
		Tween.registerAccessor(Box.class, new BoxAccessor());
		manager = new TweenManager();
		box = new Box();
	}

	private void run(float seconds) {
		// Fixed 0.05 s frames, about seconds / 0.05 of them (40 for 2 s, give or take one from
		// float drift); tests use it only to run well past an end.
		for (float t = 0; t < seconds; t += 0.05f) {
			manager.update(0.05f);
		}
	}

	@Test
	public void tweenReachesTargetAfterDelayAndCallsBackCompleteOnce() {
		Counter counter = new Counter();
		Tween tween = Tween.to(box, 1, 1f).target(10, -4).delay(0.5f).ease(Easing.LINEAR)
				.setCallback(counter).start(manager);

		// 0.4 s is still inside the 0.5 s delay, so x has not moved.
		manager.update(0.4f);
		assertEquals(0, box.x, 0);

		// Now 1.0 s in, which is 0.5 s of delay plus half the 1 s duration, so linear easing gives
		// x = 0.5 * 10 = 5 and y = 0.5 * -4 = -2.
		manager.update(0.6f);
		assertEquals(5, box.x, 0.01f);
		assertEquals(-2, box.y, 0.01f);
		assertEquals(0, counter.complete);

		run(2f);
		assertEquals(10, box.x, 0);
		assertEquals(-4, box.y, 0);
		assertTrue(tween.isFinished());
		assertEquals(1, counter.complete);
		assertEquals(0, counter.other);
	}

	@Test
	public void killTargetStopsOnlyThatTargetsTweensWithoutCallback() {
		Box other = new Box();
		Counter counter = new Counter();
		Tween.to(box, 2, 1f).target(1).setCallback(counter).start(manager);
		Tween.to(other, 2, 1f).target(1).start(manager);

		manager.update(0.5f);
		// Partway to 1 after half its second; it must stay exactly here once killed.
		float stoppedAt = box.alpha;
		manager.killTarget(box);
		run(2f);

		assertEquals(stoppedAt, box.alpha, 0);
		assertEquals(1, other.alpha, 0);
		assertEquals(0, counter.complete);
	}

	@Test
	public void killTargetWithTypeKeepsTheTargetsOtherTweens() {
		Tween.to(box, 2, 1f).target(1).start(manager);
		Tween.to(box, 1, 1f).target(3, 3).start(manager);

		manager.update(0.5f);
		manager.killTarget(box, 2);
		run(2f);

		// Only the type 2 tween was killed, so alpha stops short of 1 while x still reaches 3.
		assertTrue(box.alpha < 1);
		assertEquals(3, box.x, 0);
	}

	@Test
	public void sequencePlaysInOrderAndCompletesOnceAfterItsLastChild() {
		Counter counter = new Counter();
		TweenTimeline.createSequence()
				.push(Tween.to(box, 2, 0.5f).target(0.8f))
				.push(Tween.to(box, 2, 0.5f).target(0.4f))
				.setCallback(counter).start(manager);

		// 0.5 s ends the first child exactly, so alpha sits at 0.8 before the second child begins.
		manager.update(0.5f);
		assertEquals(0.8f, box.alpha, 0.001f);
		assertEquals(0, counter.complete);

		run(1f);
		assertEquals(0.4f, box.alpha, 0.001f);
		assertEquals(1, counter.complete);
	}

	@Test
	public void parallelTimelineRunsChildrenTogether() {
		Counter counter = new Counter();
		TweenTimeline.createParallel()
				.push(Tween.to(box, 1, 1f).target(2, 2))
				.push(Tween.to(box, 2, 0.5f).target(1))
				.setCallback(counter).start(manager);

		// The 0.5 s alpha child has finished but the 1 s position child is only halfway.
		manager.update(0.5f);
		assertEquals(1, box.alpha, 0);
		assertTrue(box.x > 0 && box.x < 2);
		assertEquals(0, counter.complete);

		manager.update(0.5f);
		assertEquals(2, box.x, 0);
		assertEquals(1, counter.complete);
	}

	@Test
	public void endlessRepeatNeverCompletesUntilItsTargetIsKilled() {
		Counter counter = new Counter();
		TweenTimeline loop = TweenTimeline.createSequence()
				.push(Tween.to(box, 2, 0.5f).target(0.8f))
				.push(Tween.to(box, 2, 0.5f).target(0.4f))
				.repeat(-1, 0).setCallback(counter).start(manager);

		// repeat(-1, 0) makes the sequence loop endlessly, so 10 s of frames never finishes it.
		run(10f);
		assertFalse(loop.isFinished());
		assertEquals(0, counter.complete);

		// Killing the target ends the timeline at once, still with no COMPLETE.
		manager.killTarget(box);
		assertTrue(loop.isFinished());
		assertEquals(0, counter.complete);
	}
}
