// Stand-in for the AndEngine engine: a node of the scene graph.
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public interface IEntity {

	IEntity getParent();

	void setParent(IEntity pEntity);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	void setScale(float pScale);

	void setRotation(float pRotation);

	void setAlpha(float pAlpha);

	/**
	 * @return the point, given in scene coordinates, in this entity's own coordinates.
	 */
	float[] convertSceneToLocalCoordinates(float pX, float pY);

	void onUpdate(float pSecondsElapsed);

	void onDraw(GLState pGLState, Camera pCamera);
}
