/*
 * Holds stateless, shared easing curves as constants. Each takes 0 to 1 and returns 0 at 0 and 1
 * at 1; BACK_OUT passes 1 before it ends there.
 */
package tween.easing;

import tween.Interpolation;

/**
 * The easing curves that tweens use: each maps the played part of a tween (0 to 1) to the part of
 * the way covered. IN curves start slowly, OUT curves end slowly.
 */
public final class Easing {

	private Easing() {
	}

	/** Constant speed. */
	public static final Interpolation LINEAR = new Interpolation() {
		@Override
		public float apply(float t) {
			return t;
		}
	};

	public static final Interpolation QUAD_IN = new Interpolation() {
		@Override
		public float apply(float t) {
			return t * t;
		}
	};

	public static final Interpolation QUAD_OUT = new Interpolation() {
		@Override
		public float apply(float t) {
			// Mirror of QUAD_IN: at t = 0.5 this gives 0.75, where QUAD_IN gives 0.25.
			return -t * (t - 2);
		}
	};

	/** Starts and ends slowly; the ease of a tween that sets none. */
	public static final Interpolation DEFAULT = new Interpolation() {
		@Override
		public float apply(float t) {
			// Two parabolas meeting at t = 0.5 with value 0.5: 0.25 maps to 0.125 and 0.75 to
			// 0.875.
			return t < 0.5f ? 2 * t * t : -2 * t * t + 4 * t - 1;
		}
	};

	public static final Interpolation CUBIC_IN = new Interpolation() {
		@Override
		public float apply(float t) {
			return t * t * t;
		}
	};

	public static final Interpolation CUBIC_OUT = new Interpolation() {
		@Override
		public float apply(float t) {
			float u = t - 1;
			// At t = 0.5 this gives 0.875, where CUBIC_IN gives 0.125.
			return u * u * u + 1;
		}
	};

	/** Starts and ends slowly, more sharply than DEFAULT: panels sliding to a screen corner. */
	public static final Interpolation CORNER_EASE = new Interpolation() {
		@Override
		public float apply(float t) {
			if (t < 0.5f) {
				return 4 * t * t * t;
			}
			float u = 2 * t - 2;
			// Two cubic halves meeting at t = 0.5: 0.25 maps to 0.0625 and 0.75 to 0.9375.
			return u * u * u / 2 + 1;
		}
	};

	/** Overshoots the end a little and settles back: a pop. */
	public static final Interpolation BACK_OUT = new Interpolation() {
		@Override
		public float apply(float t) {
			final float s = 1.70158f;
			float u = t - 1;
			// At t = 0.9 this gives about 1.014, past the end, before it returns to 1 at t = 1.
			return u * u * ((s + 1) * u + s) + 1;
		}
	};

	/** Reaches the end and bounces back from it a few times, less each time. */
	public static final Interpolation BOUNCE_OUT = new Interpolation() {
		@Override
		public float apply(float t) {
			// 2.75 squared is 7.5625, so the first parabola rises from 0 to exactly 1 at its edge.
			// Each later one touches 1 at both its edges and dips between them to 0.75, 0.9375 and
			// 0.984375.
			if (t < 1 / 2.75f) {
				return 7.5625f * t * t;
			} else if (t < 2 / 2.75f) {
				t -= 1.5f / 2.75f;
				return 7.5625f * t * t + 0.75f;
			} else if (t < 2.5f / 2.75f) {
				t -= 2.25f / 2.75f;
				return 7.5625f * t * t + 0.9375f;
			}
			t -= 2.625f / 2.75f;
			return 7.5625f * t * t + 0.984375f;
		}
	};
}
