package com.brirovo.cricketworldcup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brirovo.cricketworldcup.managers.DataManager;
import com.brirovo.cricketworldcup.managers.SceneManager;
import com.brirovo.cricketworldcup.scenes.BaseScene;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts GameActivity as Android does and plays it as a person would: taps on the game's view at
 * camera coordinates (800x480), the back key, and game time passing on the main looper.
 */
public abstract class GameTestBase {

	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	/**
	 * The start's parsing task runs in place (Robolectric runs it on a real thread, which a test
	 * would race), and DataManager, which keeps the first preferences it got in a static, takes
	 * this test's fresh ones.
	 */
	@Before
	public void freshProcessState() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ReflectionHelpers.setStaticField(DataManager.class, "sharedPreferences", null);
	}

	/** Launches the game and waits past the splash for the main menu. */
	protected void startGame() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		pass(4);
	}

	/** Lets game time pass. */
	protected void pass(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected View gameView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Touches the game's view at a camera point with the given action. */
	protected void touch(int action, float x, float y) {
		View view = gameView();
		float width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
		float height = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * width / GameActivity.SCREEN_WIDTH,
				y * height / GameActivity.SCREEN_HEIGHT, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Taps at a camera point, then lets a little time pass. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		pass(0.1f);
	}

	/** Taps, then waits for the loading scene to give way to the next scene. */
	protected void tapAndLoad(float x, float y) {
		tap(x, y);
		pass(1);
	}

	protected void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pass(1);
	}

	/** Every text on screen: the current scene and its child scenes. */
	protected List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (Scene scene = scene(); scene != null; scene = scene.getChildScene()) {
			collectTexts(scene, texts);
		}
		return texts;
	}

	private static void collectTexts(IEntity entity, List<String> texts) {
		if (entity instanceof Text) {
			texts.add(((Text) entity).getText().toString());
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collectTexts(entity.getChildByIndex(i), texts);
		}
	}
}
