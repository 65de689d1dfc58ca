/*
 * Shows the cricket logo centred on screen with a fire ring spinning over it, and ignores the back
 * key.
 */
package com.brirovo.cricketworldcup.scenes;

import com.brirovo.cricketworldcup.enums.SceneType;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;

public class LoadingScene extends BaseScene
{

	@Override
	public void createScene()
	{
		Sprite logo = new Sprite(0, 0, 128, 128, mResourceManager.cricketLogoRegion, mVbom);
		Sprite fire = new Sprite(0, 0, 144, 144, mResourceManager.fireRegion, mVbom);
		
		// Centres each sprite on the 800 by 480 screen, so the 128-pixel logo lands at (336,176).
		logo.setPosition(400 - logo.getWidth()/2f, 240-logo.getHeight()/2f);
		fire.setPosition(400 - fire.getWidth()/2f, 240-fire.getHeight()/2f);
		
		attachChild(logo);
		attachChild(fire);
		
		// Turns the ring from 360 down to 0 degrees each second, repeating forever.
		fire.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1, 360, 0)));
	}

	@Override
	public void onBackKeyPressed()
	{

	}

	@Override
	public void disposeScene()
	{

	}

	@Override
	public SceneType getSceneType()
	{
		return SceneType.SCENE_LOADING;
	}

}
