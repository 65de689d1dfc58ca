// Stand-in for the AndEngine engine: wraps a menu item and scales it while it is selected.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.shape.RectangularShape;

/**
 * The wrapped item is this decorator's child at its top-left corner, so it moves, turns and scales
 * with the decorator.
 */
public class ScaleMenuItemDecorator extends RectangularShape implements IMenuItem {

	private final IMenuItem mMenuItem;
	private final float mSelectedScale;
	private final float mUnselectedScale;

	public ScaleMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedScale, final float pUnselectedScale) {
		super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
		this.mMenuItem = pMenuItem;
		this.mSelectedScale = pSelectedScale;
		this.mUnselectedScale = pUnselectedScale;
		pMenuItem.setPosition(0, 0);
		this.attachChild(pMenuItem);
		this.setScale(pUnselectedScale);
	}

	@Override
	public int getID() {
		return this.mMenuItem.getID();
	}

	@Override
	public void onSelected() {
		this.mMenuItem.onSelected();
		this.setScale(this.mSelectedScale);
	}

	@Override
	public void onUnselected() {
		this.mMenuItem.onUnselected();
		this.setScale(this.mUnselectedScale);
	}
}
