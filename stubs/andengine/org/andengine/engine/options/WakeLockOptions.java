// Stand-in for the AndEngine engine: keeping the screen on while the game shows.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
