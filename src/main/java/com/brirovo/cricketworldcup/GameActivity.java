package com.brirovo.cricketworldcup;

import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brirovo.cricketworldcup.fbshare.HashKeyGenerator;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.managers.SceneManager;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;
import com.brirovo.cricketworldcup.utils.parsers.ScheduleParser;
import com.brirovo.cricketworldcup.utils.parsers.SquadParser;
import com.brirovo.cricketworldcup.utils.parsers.VenueParser;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Extended {@link BaseGameActivity} class.
 * 
 */
public class GameActivity extends BaseGameActivity {

	/** Width of the screen. */
	public static final int SCREEN_WIDTH = 800;

	/** Height of the screen. */
	public static final int SCREEN_HEIGHT = 480;

	/** {@link Camera} object. */
	private Camera mCamera;

	/** Interstitial ad. */
	private static InterstitialAd interstitial;

	/**
	 * This has been overridden to make customized engine and to adjust the
	 * settings according to different screen resolutions.
	 */
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int displayWidth = displayMetrics.widthPixels;
		int displayHeight = displayMetrics.heightPixels;
		Log.i("Display", "W:" + displayWidth + ", H:" + displayHeight);

		// Displays larger than 1100x700 load the "medium" assets with divider 1, and all others
		// load "low" with divider 2. These statics are set here so they exist before
		// onCreateResources initiates the ResourceManager.
		if (displayWidth > 1100 && displayHeight > 700) {
			ResourceManager.rootDir = "medium";
			ResourceManager.divider = 1;
		} else {
			ResourceManager.rootDir = "low";
			ResourceManager.divider = 2;
		}

		/**
		 * We are generating the SHA key.
		 */
		HashKeyGenerator.GetSHA(this, "com.brirovo.cricketworldcup");

		// Updates are capped at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	/**
	 * This has been overridden to inject configurations before the Engine
	 * creation.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The game is laid out for a fixed 800x480 camera. FillResolutionPolicy stretches it over
		// the whole display, whatever the aspect ratio.
		this.mCamera = new Camera(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				this.mCamera);
		// Music and sound are requested here in the options, before the engine is built.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		Log.d("Cricket", "Game is started.");

		return engineOptions;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		ResourceManager.getInstance().initiateResourceManager(this.mEngine,
				this.mCamera, this, this.getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		SceneManager.getInstance().loadSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		// Switch from the splash scene to the menu after 3 seconds.
		this.mEngine.registerUpdateHandler(new TimerHandler(3,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						// Unregistering makes the timer fire once, so the menu scene loads only
						// once.
						GameActivity.this.mEngine
								.unregisterUpdateHandler(pTimerHandler);
						SceneManager.getInstance().loadMenuScene();
					}
				}));

		/**
		 * Let's initiate the first round teams pool.
		 */
		FirstRoundGroup.initiatePools();

		/**
		 * Let's start an AsyncTask to load data for the tournament:<br>
		 * 1. Squads<br>
		 * 2. Venues<br>
		 * 3. Schedule
		 */
		new TournamentDataLoader().execute();

		// Population finishes at once while parsing still runs in the background, so tournament
		// data may not be ready when the menu appears.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * This {@link AsyncTask} loads all the required data for the tournament.
	 */
	private class TournamentDataLoader extends AsyncTask<Void, Void, Void> {

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// These run off the UI thread. There is no onPostExecute, so nothing signals when
			// parsing ends or fails.
			SquadParser.parseSquads(GameActivity.this);
			VenueParser.parseVenues(GameActivity.this);
			ScheduleParser.parseSchedule(GameActivity.this);

			return null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to the current scene. Super is never called, so the Activity's own key
		// handling does not run from here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}

		return false;
	}

	/**
	 * Runs on the UI thread. Each call replaces the shared static interstitial, and any ad that
	 * has not been shown yet is dropped.
	 */
	public void loadInterstitialAd() {
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Create the interstitial.
				interstitial = new InterstitialAd(GameActivity.this);
				interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

				// Create ad request.
				AdRequest adRequest = new AdRequest.Builder().build();

				// Begin loading your interstitial.
				interstitial.loadAd(adRequest);
			}
		});
	}

	/**
	 * Does nothing if no ad was ever requested or the ad has not finished loading.
	 */
	public void showInterstitialAd() {
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (interstitial != null) {
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}
			}
		});
	}

}
