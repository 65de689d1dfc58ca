// Stand-in for the AndEngine engine: ticks game time on the main Looper and hands touches to the scene; nothing is drawn.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	private static final float DEFAULT_TICKS_PER_SECOND = 60;

	private final Camera mCamera;
	private final double mTickIntervalMillis;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final GLState mGLState = new GLState();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			Engine.this.onTick();
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;
	private double mNextTickMillis;

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, DEFAULT_TICKS_PER_SECOND);
	}

	protected Engine(final EngineOptions pEngineOptions, final float pTicksPerSecond) {
		this.mCamera = pEngineOptions.getCamera();
		this.mTickIntervalMillis = 1000d / pTicksPerSecond;
		this.mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	/**
	 * @throws IllegalStateException unless the EngineOptions asked for sound before the engine was built.
	 */
	public SoundManager getSoundManager() {
		if (this.mSoundManager == null) {
			throw new IllegalStateException("Sound was not enabled in the EngineOptions' AudioOptions.");
		}
		return this.mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/**
	 * Does nothing for a handler that is not registered, or null.
	 */
	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mNextTickMillis = this.mLastTickMillis;
			this.scheduleTick();
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	/**
	 * Stops the engine for good and releases the sounds.
	 */
	public void onDestroy() {
		this.stop();
		if (this.mSoundManager != null) {
			this.mSoundManager.release();
		}
	}

	private void scheduleTick() {
		this.mNextTickMillis += this.mTickIntervalMillis;
		if (this.mNextTickMillis < SystemClock.uptimeMillis()) {
			this.mNextTickMillis = SystemClock.uptimeMillis() + this.mTickIntervalMillis;
		}
		this.mHandler.postAtTime(this.mTick, (long) Math.ceil(this.mNextTickMillis));
	}

	private void onTick() {
		if (!this.mRunning) {
			return;
		}
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTickMillis) / 1000f;
		this.mLastTickMillis = now;
		this.onUpdate(secondsElapsed);
		if (this.mRunning) {
			this.scheduleTick();
		}
	}

	/**
	 * Runs the update handlers, then the scene, then the scene's draw hooks. A handler that is
	 * unregistered during the tick is not called any more; one registered during it runs from the next.
	 */
	protected void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
			scene.onDraw(this.mGLState, this.mCamera);
		}
	}

	/**
	 * Maps the view's pixels onto the camera, stretched on each axis, and gives the touch to the scene.
	 *
	 * @return true if the scene took the touch.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int action = pMotionEvent.getActionMasked();
		if (this.mScene == null || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)) {
			return false;
		}
		final float viewWidth = pView.getWidth() > 0 ? pView.getWidth() : pView.getResources().getDisplayMetrics().widthPixels;
		final float viewHeight = pView.getHeight() > 0 ? pView.getHeight() : pView.getResources().getDisplayMetrics().heightPixels;
		final float x = this.mCamera.getXMin() + pMotionEvent.getX() * this.mCamera.getWidth() / viewWidth;
		final float y = this.mCamera.getYMin() + pMotionEvent.getY() * this.mCamera.getHeight() / viewHeight;
		return this.mScene.onSceneTouchEvent(new TouchEvent(action, x, y, pMotionEvent));
	}
}
