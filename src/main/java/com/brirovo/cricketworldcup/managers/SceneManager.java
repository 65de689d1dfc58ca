/*
 * Switches the AndEngine display between the game's scenes through one shared instance. Each load
 * method for a later screen first shows the loading scene and disposes the scene being left. It
 * then registers a one-shot timer; when the timer fires, it unregisters itself, asks
 * ResourceManager to load that screen's resources, builds the new scene and shows it. The splash
 * scene goes to AndEngine's create-scene callback. loadMenuScene must run after loadSplashScene,
 * since it creates the loading scene used by every later transition and disposes the splash scene.
 */
package com.brirovo.cricketworldcup.managers;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.scenes.AchievementScene;
import com.brirovo.cricketworldcup.scenes.BaseScene;
import com.brirovo.cricketworldcup.scenes.GameOverScene;
import com.brirovo.cricketworldcup.scenes.GameScene;
import com.brirovo.cricketworldcup.scenes.GroupStandingScene;
import com.brirovo.cricketworldcup.scenes.KnockoutScheduleScene;
import com.brirovo.cricketworldcup.scenes.LoadingScene;
import com.brirovo.cricketworldcup.scenes.MainMenuScene;
import com.brirovo.cricketworldcup.scenes.OptionsScene;
import com.brirovo.cricketworldcup.scenes.ResultScene;
import com.brirovo.cricketworldcup.scenes.ScoreCardScene;
import com.brirovo.cricketworldcup.scenes.SplashScene;
import com.brirovo.cricketworldcup.scenes.SquadSelectionScene;
import com.brirovo.cricketworldcup.scenes.TeamSelectionScene;
import com.brirovo.cricketworldcup.utils.CricketMatch;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager {
	/**
	 * Eagerly created singleton, so every caller of getInstance shares the same scene fields.
	 */
	private static final SceneManager INSTANCE = new SceneManager();

	/**
	 * Written only by setScene, so it stays null while the splash scene is showing.
	 */
	private SceneType currentSceneType;

	private BaseScene currentScene;

	// Scenes
	private BaseScene splashScene;

	private BaseScene menuScene;

	/**
	 * Created once in loadMenuScene and reused by every transition; this class never disposes it.
	 */
	private BaseScene loadingScene;

	private BaseScene teamSelectScene;

	private BaseScene groupStandingScene;

	private BaseScene knockoutScene;

	private BaseScene gameScene;

	private BaseScene matchResultScene;

	private BaseScene gameOverScene;

	private BaseScene squadSelectScene;
	
	
	private BaseScene scoreCardScene;

	private BaseScene settingsScene;

	private BaseScene achievementScene;

	/**
	 * Hands the scene to the engine held by ResourceManager, then records the scene and its type;
	 * pScene must be non-null because its type is read.
	 */
	private void setScene(BaseScene pScene) {
		ResourceManager.getInstance().mEngine.setScene(pScene);
		currentScene = pScene;
		currentSceneType = pScene.getSceneType();
	}

	/**
	 * Bypasses setScene: AndEngine shows the scene through the callback, so only currentScene is
	 * recorded here.
	 */
	public void loadSplashScene(
			IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourceManager.getInstance().loadSplashScene();
		splashScene = new SplashScene();
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	/**
	 * splashScene must already exist, so this only works after loadSplashScene. The loading scene
	 * is built here before switching, because every later transition shows it.
	 */
	public void loadMenuScene() {
		ResourceManager.getInstance().loadMenuScene();
		menuScene = new MainMenuScene();
		loadingScene = new LoadingScene();
		setScene(menuScene);
		currentScene = menuScene;
		splashScene.disposeScene();
	}

	/**
	 * The loading scene is shown and the old scene disposed right away, while the heavier resource
	 * load waits 0.3 seconds on the timer, so the loading scene is on screen in the meantime. A
	 * null from disposes nothing.
	 */
	public void loadTeamSelectScene(final Engine mEngine, BaseScene from) {
		setScene(loadingScene);
		if (from != null)
			from.disposeScene();
		// The timer goes on the engine passed in, while setScene always targets the engine from
		// ResourceManager.
		mEngine.registerUpdateHandler(new TimerHandler(0.3f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Removes the handler first, so it does not stay registered on the engine
						// after its single run.
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourceManager.getInstance().loadTeamSelectScene();
						teamSelectScene = new TeamSelectionScene();
						setScene(teamSelectScene);
						currentScene = teamSelectScene;
					}
				}));
	}

	/**
	 * Same sequence as loadTeamSelectScene, with the group standing resources and scene.
	 */
	public void loadGroupStandingScene(final Engine mEngine, BaseScene from) {
		setScene(loadingScene);
		if (from != null)
			from.disposeScene();
		mEngine.registerUpdateHandler(new TimerHandler(0.3f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourceManager.getInstance().loadGroupStandingScene();
						groupStandingScene = new GroupStandingScene();
						setScene(groupStandingScene);
						currentScene = groupStandingScene;
					}
				}));
	}

	/**
	 * Same sequence as loadTeamSelectScene, with the knockout schedule resources and scene.
	 */
	public void loadKnockoutScheduleScene(final Engine mEngine, BaseScene from) {
		setScene(loadingScene);
		if (from != null)
			from.disposeScene();
		mEngine.registerUpdateHandler(new TimerHandler(0.3f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourceManager.getInstance().loadKnockoutScheduleScene();
						knockoutScene = new KnockoutScheduleScene();
						setScene(knockoutScene);
						currentScene = knockoutScene;
					}
				}));
	}

	/**
	 * Same sequence as loadTeamSelectScene, with the squad selection resources and scene.
	 */
	public void loadSquadSelectionScene(final Engine mEngine, BaseScene from) {
		setScene(loadingScene);
		if (from != null)
			from.disposeScene();
		mEngine.registerUpdateHandler(new TimerHandler(0.3f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourceManager.getInstance().loadSquadSelectionScene();
						squadSelectScene = new SquadSelectionScene();
						setScene(squadSelectScene);
						currentScene = squadSelectScene;
					}
				}));
	}
	
	/**
	 * match is captured and only its matchId is read when the timer fires, 0.3 seconds later, so
	 * match must be non-null then.
	 */
	public void loadScoreCardScene(final Engine mEngine, BaseScene from, final CricketMatch match) {
		setScene(loadingScene);
		if (from != null)
			from.disposeScene();
		mEngine.registerUpdateHandler(new TimerHandler(0.3f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourceManager.getInstance().loadScoreCardScene();
						scoreCardScene = new ScoreCardScene(match.matchId);
						setScene(scoreCardScene);
						currentScene = scoreCardScene;
					}
				}));
	}

	/**
	 * Same sequence as loadTeamSelectScene, with the result resources and scene.
	 */
	public void loadResultScene(final Engine mEngine, BaseScene from) {
		setScene(loadingScene);
		if (from != null)
			from.disposeScene();
		mEngine.registerUpdateHandler(new TimerHandler(0.3f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourceManager.getInstance().loadResultScene();
						matchResultScene = new ResultScene();
						setScene(matchResultScene);
						currentScene = matchResultScene;
					}
				}));
	}

	/**
	 * Same sequence as loadTeamSelectScene, with the game over resources and scene.
	 */
	public void loadGameOverScene(final Engine mEngine, BaseScene from) {
		setScene(loadingScene);
		if (from != null)
			from.disposeScene();
		mEngine.registerUpdateHandler(new TimerHandler(0.3f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourceManager.getInstance().loadGameOverScene();
						gameOverScene = new GameOverScene();
						setScene(gameOverScene);
						currentScene = gameOverScene;
					}
				}));
	}

	/**
	 * Unlike most transitions, from must be non-null because it is disposed without a check, and
	 * the load waits 1.0 second instead of 0.3.
	 */
	public void loadGameScene(final Engine mEngine, BaseScene from) {
		setScene(loadingScene);
		from.disposeScene();
		mEngine.registerUpdateHandler(new TimerHandler(1.0f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourceManager.getInstance().loadGameScene();
						gameScene = new GameScene();
						setScene(gameScene);
						currentScene = gameScene;
					}
				}));
	}

	/**
	 * Same sequence as loadTeamSelectScene, with the settings resources and an OptionsScene.
	 */
	public void loadSettingsScene(final Engine mEngine, BaseScene from) {
		setScene(loadingScene);
		if (from != null)
			from.disposeScene();
		mEngine.registerUpdateHandler(new TimerHandler(0.3f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourceManager.getInstance().loadSettingsScene();
						settingsScene = new OptionsScene();
						setScene(settingsScene);
						currentScene = settingsScene;
					}
				}));
	}

	/**
	 * Same sequence as loadTeamSelectScene, with the achievement resources and scene.
	 */
	public void loadAchievementScene(final Engine mEngine, BaseScene from) {
		setScene(loadingScene);
		if (from != null)
			from.disposeScene();
		mEngine.registerUpdateHandler(new TimerHandler(0.3f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourceManager.getInstance().loadAchievementScene();
						achievementScene = new AchievementScene();
						setScene(achievementScene);
						currentScene = achievementScene;
					}
				}));
	}

	/**
	 * Returns to the menu with a fresh MainMenuScene after 0.1 seconds. fromScene must be
	 * non-null, and loadingScene must already exist from loadMenuScene.
	 */
	public void loadBackMenuScene(final Engine mEngine, BaseScene fromScene) {
		setScene(loadingScene);
		fromScene.disposeScene();
		mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourceManager.getInstance().loadMenuScene();
						menuScene = new MainMenuScene();
						setScene(menuScene);
						currentScene = menuScene;
					}
				}));
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Reads the type from currentScene rather than the currentSceneType field, so it is correct
	 * during the splash scene too. It returns null before any scene is loaded.
	 */
	public SceneType getCurrentSceneType() {
		return currentScene == null ? null : currentScene.getSceneType();
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}
}
