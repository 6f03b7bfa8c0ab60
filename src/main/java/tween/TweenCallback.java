package tween;

/**
 * This callback is helpful when you want to execute some code when an event is triggered. 
 * 
 */
public interface TweenCallback {
	/** Event type: the tween or timeline has played to its end (after all its repeats). */
	public static final int COMPLETE = 8;

	/**
	 * Called when the event is triggered.
	 * 
	 * @param type	Event type
	 * @param source	Source event 
	 */
	public void onEvent(int type, TweenEvent<?> source);
}
