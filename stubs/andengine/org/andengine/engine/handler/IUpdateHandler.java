// Stand-in for the AndEngine engine: something that is called with the game time of every tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
