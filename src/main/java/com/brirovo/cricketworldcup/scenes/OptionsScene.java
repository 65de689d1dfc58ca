/*
 * Builds the settings screen, where the player cycles the over count, controller type and
 * difficulty with minus and plus buttons, and each change is saved straight away through
 * DataManager. createScene reads the stored values, builds the background with its Done and
 * Disclaimer buttons, then adds the rows and registers all eight touch areas. Over and difficulty
 * changes are refused while a tournament is saved, and a warning shows for four seconds. The
 * disclaimer is a child MenuScene, and the scene's own touch areas are unregistered while it is
 * open and registered again when it closes.
 */
package com.brirovo.cricketworldcup.scenes;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.DataManager;
import com.brirovo.cricketworldcup.managers.SceneManager;
import com.brirovo.cricketworldcup.utils.GameSettings;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;

public class OptionsScene extends BaseScene {

	/**
	 * Read and cleared by the Done button: when true, Done clears it and opens team selection
	 * instead of going back to the menu, so later visits return to the menu again.
	 */
	public static boolean isGameBeginning = false;
	
	DataManager dataManager;
	/**
	 * Working copies of the three settings, loaded once in createScene and changed only by the
	 * button handlers, which save each new value as soon as it changes; control and difficulty are
	 * indexes into the GameSettings arrays.
	 */
	int over, control, difficulty;
	/**
	 * warningMessage is shared by the over and difficulty rows, and each handler moves it just
	 * below its own row before showing the locked-settings text.
	 */
	Text overText, controlText, difficultyText, warningMessage;
	Sprite overDecreaseButton, overIncreaseButton, controllerDecreaseButton, 
	controllerIncreaseButton, difficultyDecreaseButton, difficultyIncreaseButton;
	Sprite doneSprite, disclaimerSprite;
	
	/**
	 * Shown only by showDisclaimer, where the embedded newlines, centre alignment and half scale
	 * lay it out as a centred block.
	 */
	String disclaimerString = "Cricket World Cup 2015 is a product\n" +
			"of Maple Games.\n" +
			"This game does not represent any\n" +
			"real life team, player or tournament.\n" +
			"This game is focused to give users the\n" +
			"real cricket gaming experience. We\n" +
			"are inspired by the conventional cricket\n" +
			"video games available in last decades.";
	
	@Override
	public void createScene() {
		// The stored values must be read before the Text objects below are built, because their
		// starting strings and array lookups use over, control and difficulty.
		dataManager = DataManager.getInstance(mActivity);
		over = dataManager.getNumberOfOvers();
		control = dataManager.getControllerSetting();
		difficulty = dataManager.getDifficultyLevel();
		
		// createBackground constructs doneSprite and disclaimerSprite, so it has to run before the
		// registerTouchArea calls at the end of this method, which would otherwise get null
		// fields.
		createBackground();
		
		attachChild(new Sprite(28, 16, 744, 58, mResourceManager.settingsTitleRegion, mVbom));
		
		attachChild(new Sprite(30, 76, 740, 332, mResourceManager.dialogBackgroundRegion, mVbom));
		
		// The character capacity is the length of "99 Overs", which is 8, and the x is moved left
		// by 7 per character: 250 - 7 * 8 = 194.
		overText = new Text(250 - 7 * "99 Overs".length(), 126, 
					mResourceManager.bigOctinSportsFont, over + " Overs", 
					"99 Overs".length(), mVbom);
		overText.setScale(0.5f);
		overText.setHorizontalAlign(HorizontalAlign.CENTER);
		attachChild(overText);
		
		// The capacity is the length of "Both Hand Controller  ", which is 22, so every later
		// setText from controllerType has to fit in 22 characters. The x depends on the starting
		// entry's length.
		controlText = new Text(250 - 7 * GameSettings.controllerType[control].length(), 222, 
				mResourceManager.bigOctinSportsFont, GameSettings.controllerType[control], 
				"Both Hand Controller  ".length(), mVbom);
		controlText.setScale(0.5f);
		controlText.setHorizontalAlign(HorizontalAlign.CENTER);
		attachChild(controlText);
		
		// The capacity comes from "Level: Very Hard", which is 16 characters. With a four-letter
		// level name such as "Easy", the string "Level: Easy" has 11 characters, giving x = 250 -
		// 77 = 173.
		difficultyText = new Text(250 - 7 * ("Level: " + GameSettings.difficulties[difficulty]).length(), 318, 
				mResourceManager.bigOctinSportsFont, "Level: " + GameSettings.difficulties[difficulty], 
				"Level: Very Hard".length(), mVbom);
		difficultyText.setScale(0.5f);
		difficultyText.setHorizontalAlign(HorizontalAlign.CENTER);
		attachChild(difficultyText);
		
		// Starts empty. Its capacity is the length of the longest warning string written here, so
		// the shorter "Cannot change, a tournament is saved." fits.
		warningMessage = new Text(-20, 430, 
				mResourceManager.doubleStrokeFont, "", 
				"Cannot change settings with saved tournament".length(), mVbom);
		warningMessage.setScale(0.6f);
		attachChild(warningMessage);
		
		overDecreaseButton = new Sprite(125, 104, 76, 76, mResourceManager.minusButtonRegion, mVbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					// A selected team id of zero or more counts as a saved tournament, and the
					// over change is refused. The same check guards both difficulty buttons but
					// neither controller button.
					if(DataManager.getInstance(mActivity).getSelectedTeamId() >= 0){
						warningMessage.setText("Cannot change, a tournament is saved.");
						warningMessage.setY(overText.getY() + 25);
						// Each refused tap registers its own four-second timer, and the timer
						// unregisters itself once it fires. The text is cleared only if the
						// settings scene is still current.
						mEngine.registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								mEngine.unregisterUpdateHandler(pTimerHandler);
								if(SceneManager.getInstance().getCurrentSceneType() == SceneType.SCENE_SETTINGS)
									warningMessage.setText("");
							}
						}));
					} else {
						// Steps backwards through 2, 5, 10, 15 overs, wrapping around
						switch (over) {
						case 2:
							over = 15;
							break;
						case 5:
							over = 2;
							break;
						case 10:
							over = 5;
							break;
						case 15:
							over = 10;
							break;
						// A stored count outside 2, 5, 10 and 15 is left as it is, and the same
						// value is saved again.
						default:
							break;
						}
						
						overText.setText(over + " overs");
						
						dataManager.saveNumberOfOvers(over);
					}
				}
				return true;
			}
		};
		
		overIncreaseButton = new Sprite(588, 104, 76, 76, mResourceManager.plusButtonRegion, mVbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					if(DataManager.getInstance(mActivity).getSelectedTeamId() >= 0){
						warningMessage.setText("Cannot change, a tournament is saved.");
						warningMessage.setY(overText.getY() + 25);
						mEngine.registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								mEngine.unregisterUpdateHandler(pTimerHandler);
								if(SceneManager.getInstance().getCurrentSceneType() == SceneType.SCENE_SETTINGS)
									warningMessage.setText("");
							}
						}));
					} else {
						// Steps forwards through 2, 5, 10, 15 overs, wrapping around
						switch (over) {
						case 2:
							over = 5;
							break;
						case 5:
							over = 10;
							break;
						case 10:
							over = 15;
							break;
						case 15:
							over = 2;
							break;
						default:
							break;
						}
						
						overText.setText(over + " overs");
						
						dataManager.saveNumberOfOvers(over);
					}
				}
				return true;
			}
		};
		
		controllerDecreaseButton = new Sprite(125, 210, 76, 76, mResourceManager.minusButtonRegion, mVbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					// Wraps below zero to the last index. With three controller types, 0 becomes
					// 2, and the label and stored setting are updated from the new index.
					control--;
					if(control < 0)
						control = GameSettings.controllerType.length - 1;
					controlText.setText(GameSettings.controllerType[control]);
					dataManager.saveControllerSetting(control);
				}
				return true;
			}
		};
		
		controllerIncreaseButton = new Sprite(588, 210, 76, 76, mResourceManager.plusButtonRegion, mVbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					// Wraps past the end back to zero, so with three types, 2 becomes 0.
					control++;
					if(control >= GameSettings.controllerType.length)
						control = 0;
					controlText.setText(GameSettings.controllerType[control]);
					dataManager.saveControllerSetting(control);
				}
				return true;
			}
		};
		
		difficultyDecreaseButton = new Sprite(125, 316, 76, 76, mResourceManager.minusButtonRegion, mVbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					if(DataManager.getInstance(mActivity).getSelectedTeamId() >= 0){
						warningMessage.setText("Cannot change, a tournament is saved.");
						warningMessage.setY(difficultyText.getY() + 25);
						mEngine.registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								mEngine.unregisterUpdateHandler(pTimerHandler);
								if(SceneManager.getInstance().getCurrentSceneType() == SceneType.SCENE_SETTINGS)
									warningMessage.setText("");
							}
						}));
					} else {
						// Cycles through GameSettings.difficulties the same way the controller row
						// does. For example, with four levels, 0 steps down to 3.
						difficulty--;
						if(difficulty < 0)
							difficulty = GameSettings.difficulties.length - 1;
						difficultyText.setText("Level: " + GameSettings.difficulties[difficulty]);
						dataManager.saveDifficultyLevel(difficulty);
					}
				}
				return true;
			}
		};
		
		difficultyIncreaseButton = new Sprite(588, 316, 76, 76, mResourceManager.plusButtonRegion, mVbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					if(DataManager.getInstance(mActivity).getSelectedTeamId() >= 0){
						warningMessage.setText("Cannot change, a tournament is saved.");
						warningMessage.setY(difficultyText.getY() + 25);
						mEngine.registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								mEngine.unregisterUpdateHandler(pTimerHandler);
								if(SceneManager.getInstance().getCurrentSceneType() == SceneType.SCENE_SETTINGS)
									warningMessage.setText("");
							}
						}));
					} else {
						difficulty++;
						if(difficulty >= GameSettings.difficulties.length)
							difficulty = 0;
						difficultyText.setText("Level: " + GameSettings.difficulties[difficulty]);
						dataManager.saveDifficultyLevel(difficulty);
					}
				}
				return true;
			}
		};
		
		attachChild(overDecreaseButton);
		attachChild(overIncreaseButton);
		attachChild(controllerDecreaseButton);
		attachChild(controllerIncreaseButton);
		attachChild(difficultyDecreaseButton);
		attachChild(difficultyIncreaseButton);
		// A sprite reacts to touch only after it is registered on the scene. This set of eight is
		// the one that showDisclaimer and disposeScene unregister and the disclaimer's close
		// handler registers again.
		registerTouchArea(overDecreaseButton);
		registerTouchArea(overIncreaseButton);
		registerTouchArea(controllerDecreaseButton);
		registerTouchArea(controllerIncreaseButton);
		registerTouchArea(difficultyDecreaseButton);
		registerTouchArea(difficultyIncreaseButton);
		registerTouchArea(doneSprite);
		registerTouchArea(disclaimerSprite);
	}

	/**
	 * Children are drawn in the order they are attached, so the sky, gallery, field and blur
	 * layers here sit under everything createScene adds afterwards.
	 */
	private void createBackground(){
		attachChild(new Sprite(0, 0, 800, 128, mResourceManager.skyRegion, mVbom));
		attachChild(new Sprite(0, 60, 800, 120, mResourceManager.preGameGalleryRegion, mVbom));
		attachChild(new Sprite(0, 0, 800, 480, mResourceManager.preGameFieldRegion, mVbom));
		
		// The blur is drawn at 40% opacity so the field still shows through behind the dialog.
		Sprite blurSprite = new Sprite(0, 0, 800, 480, mResourceManager.blurBackgroundRegion, mVbom);
		blurSprite.setAlpha(0.4f);
		attachChild(blurSprite);
		
		doneSprite = new Sprite(500, 415, 270, 50,
				mResourceManager.doneButtonRegion, mVbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// The sound is wrapped so that a failure while playing it is only printed and
					// does not stop the screen change that follows.
					try{
						mResourceManager.clickSound.play();
					} catch(Exception e){
						e.printStackTrace();
					}
					if(isGameBeginning){
						isGameBeginning = false;
						SceneManager.getInstance().loadTeamSelectScene(mEngine, OptionsScene.this);
					}else
						SceneManager.getInstance().loadBackMenuScene(mEngine, OptionsScene.this);
				}
				return true;
			}
		};
		
		disclaimerSprite = new Sprite(30, 415, 270, 50,
				mResourceManager.disclaimerButtonRegion, mVbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					try{
						mResourceManager.clickSound.play();
					} catch(Exception e){
						e.printStackTrace();
					}
					
					showDisclaimer();
				}
				return true;
			}
		};
		
		attachChild(doneSprite);
		attachChild(disclaimerSprite);
	}
	
	private void showDisclaimer() {
		// The disclaimer is a MenuScene set as this scene's child. Its single item is the Done
		// image, and tapping it closes the overlay.
		final MenuScene disclaimerScene = new MenuScene(mCamera);
		
		Sprite blur = new Sprite(0, 0, 800, 480, mResourceManager.blurBackgroundRegion, mVbom);
		blur.setAlpha(0.6f);
		disclaimerScene.attachChild(blur);
		
		Sprite backgroundImg = new Sprite(50, 30, 700, 420, mResourceManager.dialogBackgroundRegion, mVbom);
		
		disclaimerScene.attachChild(backgroundImg);
		
		IMenuItem contItem = new SpriteMenuItem(111,
				200, 40,
				mResourceManager.doneButtonRegion, mVbom);
		
		disclaimerScene.addMenuItem(contItem);
		disclaimerScene.buildAnimations();
		// The position is set after buildAnimations, which lays out the menu items, so this
		// explicit position is the one that stays.
		contItem.setPosition(500, 380);

		Text txt = new Text(0, 0, mResourceManager.octinSportsFont, disclaimerString, new TextOptions(HorizontalAlign.CENTER), mVbom);
		txt.setScale(0.5f);
		// The text is centred on (400, 205) using its scaled size. For example, a scaled width of
		// 300 gives x = 400 - 150 = 250.
		txt.setPosition(400 - txt.getWidthScaled() / 2, 205 - txt.getHeightScaled() / 2);
		
		disclaimerScene.attachChild(txt);
		
		disclaimerScene.setOnMenuItemClickListener(new MenuScene.IOnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClicked(MenuScene pMenuScene,
					IMenuItem pMenuItem, float pMenuItemLocalX,
					float pMenuItemLocalY) {
				// Closing removes and disposes the overlay, then registers again the eight touch
				// areas that were unregistered when it opened.
				OptionsScene.this.clearChildScene();
				disclaimerScene.dispose();
				registerTouchArea(overDecreaseButton);
				registerTouchArea(overIncreaseButton);
				registerTouchArea(controllerDecreaseButton);
				registerTouchArea(controllerIncreaseButton);
				registerTouchArea(difficultyDecreaseButton);
				registerTouchArea(difficultyIncreaseButton);
				registerTouchArea(doneSprite);
				registerTouchArea(disclaimerSprite);
				try{
					mResourceManager.clickSound.play();
				} catch(Exception e){
					e.printStackTrace();
				}
				return true;
			}
		});
		
		// Buttons underneath stay inactive while the disclaimer is shown
		unregisterTouchArea(overDecreaseButton);
		unregisterTouchArea(overIncreaseButton);
		unregisterTouchArea(controllerDecreaseButton);
		unregisterTouchArea(controllerIncreaseButton);
		unregisterTouchArea(difficultyDecreaseButton);
		unregisterTouchArea(difficultyIncreaseButton);
		unregisterTouchArea(doneSprite);
		unregisterTouchArea(disclaimerSprite);
		// With the child scene's background turned off, the settings screen stays visible behind
		// the blur and dialog.
		disclaimerScene.setBackgroundEnabled(false);
		this.setChildScene(disclaimerScene);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_SETTINGS;
	}

	@Override
	public void disposeScene() {
		// The same eight touch areas that createScene registers are removed before the scene's
		// resources are unloaded and it is disposed.
		unregisterTouchArea(overDecreaseButton);
		unregisterTouchArea(overIncreaseButton);
		unregisterTouchArea(controllerDecreaseButton);
		unregisterTouchArea(controllerIncreaseButton);
		unregisterTouchArea(difficultyDecreaseButton);
		unregisterTouchArea(difficultyIncreaseButton);
		unregisterTouchArea(doneSprite);
		unregisterTouchArea(disclaimerSprite);
		// Touch areas are removed first, then the settings resources are unloaded, and then the
		// scene itself is disposed.
		mResourceManager.unloadSettingsScene();
		super.dispose();
	}

}
