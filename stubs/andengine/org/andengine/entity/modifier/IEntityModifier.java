// Stand-in for the AndEngine engine: changes an entity over game time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {

	/**
	 * @return the seconds of pSecondsElapsed that were used; less once the modifier finishes.
	 */
	float onUpdate(float pSecondsElapsed, IEntity pEntity);

	boolean isFinished();

	/**
	 * Starts the modifier over.
	 */
	void reset();
}
