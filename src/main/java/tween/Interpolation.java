package tween;

/** Base class for an interpolator. 
 */
public abstract class Interpolation {	
	/** Applies the interpolation. */
	abstract public float apply (float delta);
}
