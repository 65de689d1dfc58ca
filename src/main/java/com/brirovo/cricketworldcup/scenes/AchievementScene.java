/*
 * Builds a static trophy-case screen: a blurred field backdrop, a three-by-three grid of shelves
 * labelled by difficulty column and over-count row, nine trophy images from AchievementManager,
 * and a back button. createScene builds these layers in a fixed order, and sprites attached later
 * draw over earlier ones, so the trophies sit above the shelves and tags. Both the back button and
 * the device back key return through SceneManager.loadBackMenuScene. disposeScene releases the
 * touch area and the scene's resources.
 */
package com.brirovo.cricketworldcup.scenes;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.AchievementManager;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.managers.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class AchievementScene extends BaseScene {
	static final int TEXT_Y_OFFSET = 35;
	static final int ROW_15_Y = 340;
	static final int ROW_10_Y = 226;
	static final int ROW_5_Y = 112;
	static final int COLUMN_EASY_MID_POINT = 225;
	static final int COLUMN_MEDIUM_MID_POINT = 412;
	static final int COLUMN_HARD_MID_POINT = 590;
	Sprite backButton;
	
	@Override
	public void createScene() {
		
		createBackground();
		createTrophyCaseBackground();
		createTrophies();
		createNavigation();
		
	}

	private void createBackground() {
		attachChild(new Sprite(0, 0, 800, 128, mResourceManager.skyRegion, mVbom));
		attachChild(new Sprite(0, 60, 800, 120, mResourceManager.preGameGalleryRegion, mVbom));
		attachChild(new Sprite(0, 0, 800, 480, mResourceManager.preGameFieldRegion, mVbom));
		Sprite blur = new Sprite(0, 0, 800, 480, mResourceManager.blurBackgroundRegion, mVbom);
		// The half-transparent blur dims the sky, gallery and field layers attached before it.
		blur.setAlpha(0.5f);
		attachChild(blur);
	}

	private void createTrophyCaseBackground() {
		attachChild(new Sprite(60, 10, 680, 46, mResourceManager.trophyCaseTitleRegion, mVbom));
		
		attachChild(new Sprite(60, 432, 684, 124, mResourceManager.caseStageRegion, mVbom));
		attachChild(new Sprite(60, 316, 684, 124, mResourceManager.caseStageRegion, mVbom));
		attachChild(new Sprite(60, 200, 684, 124, mResourceManager.caseStageRegion, mVbom));
		attachChild(new Sprite(60, 84, 684, 124, mResourceManager.caseStageRegion, mVbom));
		attachChild(new Sprite(60, 69, 684, 26, mResourceManager.caseTopRegion, mVbom));
		
		// The column tags at x 181, 360 and 550 sit over the trophy columns placed at 180, 367 and
		// 545 in createTrophies.
		attachChild(new Sprite(181, 63, 96, 32, mResourceManager.tagEasyRegion, mVbom));
		attachChild(new Sprite(360, 63, 96, 32, mResourceManager.tagMediumRegion, mVbom));
		attachChild(new Sprite(550, 63, 96, 32, mResourceManager.tagHardRegion, mVbom));
				
		// The row tags at y 333, 212 and 88 line up with the trophy rows at y 340, 226 and 112.
		attachChild(new Sprite(20, 333, 120, 96, mResourceManager.tagOver15Region, mVbom));
		attachChild(new Sprite(20, 212, 120, 96, mResourceManager.tagOver10Region, mVbom));
		attachChild(new Sprite(20, 88, 120, 96, mResourceManager.tagOver5Region, mVbom));
		
		
	}

	private void createTrophies() {
		// This method only positions the regions the AchievementManager singleton exposes, one for
		// each difficulty and over count.
		AchievementManager am = AchievementManager.getInstance(mActivity);
		
		attachChild(new Sprite(180, 340, 90, 80, am.easy_15_region, mVbom));
		attachChild(new Sprite(367, 340, 90, 80, am.medium_15_region, mVbom));
		attachChild(new Sprite(545, 340, 90, 80, am.hard_15_region, mVbom));
		
		attachChild(new Sprite(180, 226, 90, 80, am.easy_10_region, mVbom));
		attachChild(new Sprite(367, 226, 90, 80, am.medium_10_region, mVbom));
		attachChild(new Sprite(545, 226, 90, 80, am.hard_10_region, mVbom));
		
		attachChild(new Sprite(180, 112, 90, 80, am.easy_5_region, mVbom));
		attachChild(new Sprite(367, 112, 90, 80, am.medium_5_region, mVbom));
		attachChild(new Sprite(545, 112, 90, 80, am.hard_5_region, mVbom));
	}
	
	private void createNavigation() {
		backButton = new Sprite(514, 436, 160, 40, mResourceManager.achievementBackRegion, mVbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Only the release acts, but returning true for every action consumes the whole
				// touch.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
					// A failure to play the click is swallowed, so navigation still happens.
					try {
						mResourceManager.clickSound.play();
					} catch (Exception exception) {}
					
					SceneManager.getInstance().loadBackMenuScene(mEngine, AchievementScene.this);
				}
				return true;
			}
		};
		
		attachChild(backButton);
		registerTouchArea(backButton);
		
		// The "more" banner gets no touch area, so it only decorates.
		Sprite more = new Sprite(129, 436, 358, 40, mResourceManager.achievementMoreRegion, mVbom);
		more.setAlpha(0.7f);
		attachChild(more);
		
	}
	
	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadBackMenuScene(mEngine, this);
	}

	@Override
	public void disposeScene() {
		// The touch area is removed before the resources are unloaded and the entity is disposed.
		unregisterTouchArea(backButton);
		ResourceManager.getInstance().unloadAchievementScene();
		super.dispose();
		
	}

	@Override
	public SceneType getSceneType() {
		
		return SceneType.SCENE_ACHIEVEMENT;
	}

}
