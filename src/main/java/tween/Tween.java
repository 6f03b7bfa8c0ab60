/*
 * Keeps a static map from class to TweenAccessor, filled by registerAccessor. to() builds a tween
 * whose constructor finds its accessor, target() sets the end values and ease() the curve.
 * TweenEvent.step calls begin once the delay has passed, which reads the start values. It then
 * calls play on each update, which writes eased values until the duration is reached.
 */
package tween;

import java.util.HashMap;
import java.util.Map;

import tween.easing.Easing;

/**
 * Moves one or two values of a target from where they are when the tween begins to the target
 * values, over the duration, along an easing curve. The values are read and written through the
 * TweenAccessor registered for the target's class (or its nearest registered superclass); the
 * tween type tells the accessor which values.
 */
public class Tween extends TweenEvent<Tween> {

	private static final int MAX_VALUES = 4;
	/**
	 * Shared by all tweens; an accessor must be registered before a tween of its targets is made.
	 */
	private static final Map<Class<?>, TweenAccessor<?>> accessors = new HashMap<Class<?>, TweenAccessor<?>>();

	private final Object target;
	private final int type;
	private final float duration;
	private final TweenAccessor<Object> accessor;
	private Interpolation easing = Easing.DEFAULT;

	private final float[] startValues = new float[MAX_VALUES];
	private final float[] targetValues = new float[MAX_VALUES];
	private final float[] values = new float[MAX_VALUES];
	private int count;
	private float elapsed;

	/** The accessor that reads and writes the values of targets of this class and its subclasses. */
	public static void registerAccessor(Class<?> someClass, TweenAccessor<?> accessor) {
		accessors.put(someClass, accessor);
	}

	/** A tween of the target's values of the given type to the values set by target(...). */
	public static Tween to(Object target, int tweenType, float duration) {
		return new Tween(target, tweenType, duration);
	}

	@SuppressWarnings("unchecked")
	private Tween(Object target, int type, float duration) {
		this.target = target;
		this.type = type;
		this.duration = duration;

		TweenAccessor<?> found = null;
		// Walks up from the target's class, so a subclass with no accessor of its own uses the
		// accessor of its nearest registered superclass.
		for (Class<?> c = target.getClass(); c != null && found == null; c = c.getSuperclass()) {
			found = accessors.get(c);
		}
		if (found == null) {
			throw new RuntimeException("No TweenAccessor was registered for " + target.getClass().getName());
		}
		this.accessor = (TweenAccessor<Object>) found;
	}

	public Tween target(float value) {
		targetValues[0] = value;
		return this;
	}

	public Tween target(float value1, float value2) {
		targetValues[0] = value1;
		targetValues[1] = value2;
		return this;
	}

	/** Same as target(x, y). */
	public Tween targetXY(float x, float y) {
		return target(x, y);
	}

	public Tween ease(Interpolation easing) {
		this.easing = easing;
		return this;
	}

	/** Same as ease(easing). */
	public Tween setEasing(Interpolation easing) {
		return ease(easing);
	}

	/** Seconds that one play of the tween lasts, without its delay. */
	public float getDuration() {
		return duration;
	}

	public Object getTarget() {
		return target;
	}

	@Override
	protected void begin() {
		// Start values are read when the delay ends, not when the tween is made, and not again on
		// repeats, since restart only resets elapsed.
		count = accessor.getValues(target, type, startValues);
	}

	@Override
	protected float play(float delta) {
		elapsed += delta;
		// At or past the end the curve is skipped so the values land exactly on the targets; with
		// duration 2 and elapsed 0.5, the default curve gives 0.125.
		float progress = elapsed >= duration ? 1 : easing.apply(elapsed / duration);
		for (int i = 0; i < count; i++) {
			values[i] = startValues[i] + (targetValues[i] - startValues[i]) * progress;
		}
		accessor.setValues(target, type, values);
		// With duration 1, elapsed 0.9 and delta 0.3, elapsed becomes 1.2 and 0.2 is returned for
		// whatever plays next.
		return elapsed >= duration ? elapsed - duration : -1;
	}

	@Override
	protected void restart() {
		elapsed = 0;
	}

	@Override
	protected boolean hasTarget(Object target, int type) {
		// A negative type matches any tween of this target.
		return this.target == target && (type < 0 || this.type == type);
	}
}
