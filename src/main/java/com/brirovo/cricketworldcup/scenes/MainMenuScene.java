/*
 * Builds the game's main menu: a layered backdrop with a touchable trophy button, plus a child
 * MenuScene holding Play, Continue and Settings items. createScene draws the backdrop first and
 * then attaches the menu, so the menu sits above it and takes input. Menu clicks go through
 * onMenuItemClicked, which reads the saved team id from DataManager to choose between starting
 * fresh, showing an overwrite warning, or resuming a tournament through TournamentManager. The
 * warning is itself a MenuScene nested under menuChildScene, so it covers the menu until it is
 * cleared.
 */
package com.brirovo.cricketworldcup.scenes;

import android.view.MotionEvent;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.DataManager;
import com.brirovo.cricketworldcup.managers.SceneManager;
import com.brirovo.cricketworldcup.managers.TournamentManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class MainMenuScene extends BaseScene implements IOnMenuItemClickListener {

	/**
	 * Kept as a field so the overwrite dialog can be nested under it and later cleared from it.
	 */
	private MenuScene menuChildScene;

	/**
	 * Item IDs compared with IMenuItem.getID() in the click listeners; 3 and 4 belong to the
	 * overwrite dialog's own listener.
	 */
	private final int MENU_PLAY = 0;
	private final int MENU_CONTINUE = 1;
	private final int MENU_SETTINGS = 2;

	private final int OVERWRITE = 3;
	private final int CANCEL = 4;
	
	/**
	 * Kept as a field so disposeScene can unregister its touch area.
	 */
	Sprite trophyButton;
	@Override
	public void createScene() {

		createBackground();
		createMenuChildScene();

	}

	private void createBackground() {
		
		// Attach order sets draw order, so each later sprite is drawn over the earlier ones.
		attachChild(new Sprite(0, 0, 800, 128, mResourceManager.skyRegion,
				mVbom));
		attachChild(new Sprite(0, 65, 800, 120,
				mResourceManager.preGameGalleryRegion, mVbom));
		attachChild(new Sprite(30, 110, 400, 80,
				mResourceManager.menuFlagsRegion, mVbom));
		attachChild(new Sprite(0, 0, 800, 480,
				mResourceManager.preGameFieldRegion, mVbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Dithering is enabled only around this full-screen field sprite's draw.
				pGLState.enableDither();
			}
		});
		attachChild(new Sprite(0, 292, 326, 150,
				mResourceManager.dreamingPlayerRegion, mVbom));
		
		trophyButton = new Sprite(8, 180, 142, 120,
				mResourceManager.trophyCaseButtonRegion, mVbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Press dims the button to half alpha and release opens the achievement scene;
				// alpha is not restored here, and returning true consumes every touch action.
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN){
					trophyButton.setAlpha(0.5f);
					
				}else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP){
					SceneManager.getInstance().loadAchievementScene(mEngine, MainMenuScene.this);
				}
				return true;
				
			}
		};
		
		// Without registering, onAreaTouched would never be called for this sprite.
		registerTouchArea(trophyButton);
		attachChild(trophyButton);
		
		
		if(DataManager.getInstance(mActivity).getTrophyCaseTipShowable()){
			Sprite trophyCaseHelpSprite = new Sprite(36, 144, 320, 82, mResourceManager.trophyCaseHelpTextRegion, mVbom);
			// Fades alpha from 1 to 0.2 over one second, then the loop jumps back to 1, so the tip
			// blinks.
			trophyCaseHelpSprite.registerEntityModifier(new LoopEntityModifier(new AlphaModifier(1, 1, .2f)));
			attachChild(trophyCaseHelpSprite);
		}
	}

	private void createMenuChildScene() {

		menuChildScene = new MenuScene(mCamera);
		// The decorator scales an item to 1.1 while selected and back to 1.0 otherwise.
		final IMenuItem playMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_PLAY, 500, 85,
						mResourceManager.playMenuRegion, mVbom), 1.1f, 1.0f);
		final IMenuItem continueMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_CONTINUE, 500, 85,
						mResourceManager.continueMenuRegion, mVbom), 1.1f, 1.0f);
		final IMenuItem settingsMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_SETTINGS, 500, 85,
						mResourceManager.settingsMenuRegion, mVbom), 1.1f, 1.0f);
		menuChildScene.addMenuItem(playMenuItem);
		// Attached between addMenuItem calls, so the badge draws over the Play item but under
		// Continue and Settings.
		Sprite badge = new Sprite(150,125,348,347,mResourceManager.menuCoachRegion,mVbom);
		menuChildScene.attachChild(badge);
		menuChildScene.addMenuItem(continueMenuItem);
		menuChildScene.addMenuItem(settingsMenuItem);

		// buildAnimations lays items out with the default animator, so the explicit positions
		// below must come after it or they would be overwritten.
		menuChildScene.buildAnimations();
		// Disabling the background lets the parent scene's backdrop show through.
		menuChildScene.setBackgroundEnabled(false);

		// Items are stacked about 77 px apart (165, 242, 318) and all tilted -10 degrees.
		playMenuItem.setPosition(435, 165);
		playMenuItem.setRotation(-10);

		continueMenuItem.setPosition(435, 242);
		continueMenuItem.setRotation(-10);

		settingsMenuItem.setPosition(435, 318);
		settingsMenuItem.setRotation(-10);

		menuChildScene.setOnMenuItemClickListener(this);

		setChildScene(menuChildScene);

	}

	private void showOverwriteWarning() {

		final MenuScene warningScene = new MenuScene(mCamera);

		Sprite blurBackground = new Sprite(0, 0, 800, 480,
				mResourceManager.blurBackgroundRegion, mVbom);
		blurBackground.setAlpha(0.5f);
		warningScene.attachChild(blurBackground);
		warningScene.attachChild(new Sprite(200, 120, 400, 240,
				mResourceManager.dialogBackgroundRegion, mVbom));
		Text infoText = new Text(0, 0, mResourceManager.bigOctinSportsFont, "You have a saved mission.\nDo you want to erase it\nand start a new mission?", mVbom);
		infoText.setScale(0.5f);
		// Centres the text on x = 400, the middle of the dialog that spans 200 to 600.
		infoText.setX(400-infoText.getWidth()/2);
		infoText.setY(300 - infoText.getHeight()); 
		warningScene.attachChild(infoText);
		
		final IMenuItem continueButton = new SpriteMenuItem(OVERWRITE, 180, 60,
				mResourceManager.continueButtonRegion, mVbom);
		final IMenuItem cancelButton = new SpriteMenuItem(CANCEL, 180, 60,
				mResourceManager.cancelButtonRegion, mVbom);

		warningScene.addMenuItem(continueButton);
		warningScene.addMenuItem(cancelButton);

		warningScene.buildAnimations();
		warningScene.setBackgroundEnabled(false);
		
		// Set after buildAnimations for the same reason as the main menu items: Cancel on the
		// left, Continue on the right.
		continueButton.setPosition(410, 290);
		cancelButton.setPosition(210, 290);
		
		warningScene.setOnMenuItemClickListener(new IOnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClicked(MenuScene pMenuScene,
					IMenuItem pMenuItem, float pMenuItemLocalX,
					float pMenuItemLocalY) {
				// A failing click sound is only printed, so navigation still happens.
				try {
					mResourceManager.clickSound.play();
				} catch (Exception e) {
					e.printStackTrace();
				}
				switch (pMenuItem.getID()) {
				// This listener itself clears no saved data before team select opens.
				case OVERWRITE:
					SceneManager.getInstance().loadTeamSelectScene(mEngine,
							MainMenuScene.this);
					return true;

				case CANCEL:
				// Cancel and any unknown ID remove the dialog from the menu and dispose it,
				// returning false.
				default:
					menuChildScene.clearChildScene();
					warningScene.dispose();
					break;
				}

				return false;
			}
		});
		
		menuChildScene.setChildScene(warningScene);

	}

	@Override
	public void onBackKeyPressed() {
		// Back on the main menu ends the whole process.
		System.exit(0);
	}

	@Override
	public void disposeScene() {
		// Touch area is unregistered before the menu resources are unloaded and the scene
		// disposed.
		unregisterTouchArea(trophyButton);
		mResourceManager.unloadMenuScene();
		super.dispose();

	}

	@Override
	public SceneType getSceneType() {

		return SceneType.SCENE_MENU;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		try {
			mResourceManager.clickSound.play();
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (pMenuItem.getID()) {

		case MENU_PLAY:

			// A negative id means no saved team: for example, -1 goes straight to team select,
			// while 0 or more first asks before overwriting.
			if(DataManager.getInstance(mActivity).getSelectedTeamId() < 0){
				SceneManager.getInstance().loadTeamSelectScene(mEngine,
						MainMenuScene.this);	
			}else{
				showOverwriteWarning();
			}
			

			return true;

		case MENU_CONTINUE:
			// Continue with no saved team does nothing but still reports the click as handled.
			if(DataManager.getInstance(mActivity).getSelectedTeamId() < 0)
				return true;
			TournamentManager tournament = TournamentManager
					.getInstance(mActivity);
			// Must run before isMatchRunning and playerPlayedMatch are read, since both come from
			// the saved tournament.
			tournament.loadSavedTournament();
			// A match in progress resumes directly at its score card.
			if (tournament.isMatchRunning) {
				SceneManager.getInstance().loadScoreCardScene(mEngine,
						MainMenuScene.this, tournament.currentMatch);				
			} else {
				// Up to 6 played matches route to the group standings, as after a result (they
				// decide the knockouts or game over); more route to the knockout schedule.
				if (tournament.playerPlayedMatch <= 6) {
					SceneManager.getInstance().loadGroupStandingScene(mEngine,
							MainMenuScene.this);
				} else {
					SceneManager.getInstance().loadKnockoutScheduleScene(
							 mEngine, MainMenuScene.this);
				}
			}
			return true;

		case MENU_SETTINGS:
			SceneManager.getInstance().loadSettingsScene(mEngine,
					MainMenuScene.this);

			return true;
		}

		// Any ID not matched above falls through to false.
		return false;
	}
}
