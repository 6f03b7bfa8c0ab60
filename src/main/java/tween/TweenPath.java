package tween;

/**
 * Describes a generic path.
 */
public interface TweenPath {
	/**
	 * Returns a value at position t computed from the first pointCount entries of points.
	 */
	public float compute (float t, float[] points, int pointCount);
		
}
