// Stand-in for the AndEngine engine: an item of a MenuScene, known by its id.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IMenuItem extends IEntity, ITouchArea {

	int getID();

	float getWidth();

	float getHeight();

	/**
	 * Called when a finger goes down on the item.
	 */
	void onSelected();

	/**
	 * Called when the finger leaves the item or is lifted.
	 */
	void onUnselected();
}
