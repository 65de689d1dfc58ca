/*
 * Shows the splash screen on an 800x480 layout. A logo sits at the centre with a fire sprite over
 * it that spins without end. The game title slides up from below the screen and the studio title
 * slides down from above, each over one second. The back key does nothing here, and disposal
 * releases the splash resources.
 */
package com.brirovo.cricketworldcup.scenes;

import com.brirovo.cricketworldcup.enums.SceneType;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class SplashScene extends BaseScene{

	Sprite logoSprite, fireSprite, gameNameSprite, studioTitleSprite;

	@Override
	public void createScene() {
		logoSprite = new Sprite(0, 0, 216, 216, mResourceManager.phoenixLogoRegion, mVbom)
		{
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Dithering is enabled on every draw of the logo, after the base preDraw has set
				// up the GL state.
				pGLState.enableDither();
			}
		};

		fireSprite = new Sprite(0, 0, 216, 216, mResourceManager.fireRegion, mVbom);
		gameNameSprite = new Sprite(0, 0, 500, 50, mResourceManager.gameNameRegion, mVbom);
		studioTitleSprite = new Sprite(0, 0, 350, 38, mResourceManager.studioTitleRegion, mVbom);

		// The start positions match the MoveYModifier start values below, so the titles begin off
		// screen at y 480 and y -50, centred on x 400.
		gameNameSprite.setPosition(400 - gameNameSprite.getWidth() / 2, 480);
		studioTitleSprite.setPosition(400 - studioTitleSprite.getWidth() / 2, -50);

		// Both sprites are 216 square, so using the width for y works: 240 - 108 = 132 centres
		// them vertically.
		logoSprite.setPosition(400 - logoSprite.getWidth() / 2, 240 - logoSprite.getWidth() / 2);
		fireSprite.setPosition(400 - fireSprite.getWidth() / 2, 240 - fireSprite.getWidth() / 2);

		attachChild(logoSprite);
		attachChild(fireSprite);
		attachChild(gameNameSprite);
		attachChild(studioTitleSprite);
		
		// The rotation runs from 360 down to 0 degrees each second and repeats forever.
		fireSprite.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1, 360, 0)));
		
		// Over one second the studio title moves from y -50 to 80 and the game name from y 480 to
		// 350.
		studioTitleSprite.registerEntityModifier(new MoveYModifier(1, -50, 80));
		gameNameSprite.registerEntityModifier(new MoveYModifier(1, 480, 350));
	}

	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneType getSceneType() {

		return SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {

		// The splash textures are released before the entity itself is disposed.
		mResourceManager.unloadSplashScene();
		super.dispose();
	}

}
