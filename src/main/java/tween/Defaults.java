/*
 * Holds one shared DefaultPool and one DefaultConfig, created when the interface initializes.
 */
package tween;

import defaults.DefaultConfig;
import defaults.DefaultPool;

/** Shared default instances. */   
public interface Defaults {
	
	public static DefaultPool pool = new DefaultPool();
	public static DefaultConfig config = new DefaultConfig();
}
