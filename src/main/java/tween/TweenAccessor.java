package tween;

/** 
 * This interface helps your objects to be animated :
 * implement it in an adapter that will map the interface to your object.
*/
public interface TweenAccessor<T> {
	
	/** Gets one or many values from source. */
	int getValues(T source, int tweenType, float[] returnTem);
	
	/** Sets one or many values on source. */
	void setValues(T source, int tweenType, float[] values);
}
