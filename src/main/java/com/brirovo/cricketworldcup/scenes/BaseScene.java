package com.brirovo.cricketworldcup.scenes;

import com.brirovo.cricketworldcup.GameActivity;
import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.ResourceManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base of every scene of the game. It takes the engine, activity, camera and VBO manager from the
 * {@link ResourceManager} and then builds the scene.
 */
public abstract class BaseScene extends Scene {

	protected Engine mEngine;
	protected GameActivity mActivity;
	protected ResourceManager mResourceManager;
	protected VertexBufferObjectManager mVbom;
	protected Camera mCamera;

	public BaseScene() {
		this.mResourceManager = ResourceManager.getInstance();
		this.mEngine = mResourceManager.mEngine;
		this.mActivity = mResourceManager.mActivity;
		this.mVbom = mResourceManager.mVbom;
		this.mCamera = mResourceManager.mCamera;
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneType getSceneType();

	public abstract void disposeScene();
}
