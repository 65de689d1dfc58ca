// Stand-in for the AndEngine engine: an on-screen stick, a knob on a base, shown as a scene above the game.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseOnScreenControl extends Scene {

	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private final IOnScreenControlListener mOnScreenControlListener;
	private boolean mGrabbed;
	private float mValueX;
	private float mValueY;

	/**
	 * @param pTimeBetweenUpdates seconds between the reports to the listener while the stick is held.
	 */
	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager, final IOnScreenControlListener pOnScreenControlListener) {
		this.mOnScreenControlListener = pOnScreenControlListener;
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		this.attachChild(this.mControlBase);
		this.attachChild(this.mControlKnob);
		this.setKnob(0, 0);
		this.registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (BaseOnScreenControl.this.mGrabbed) {
					BaseOnScreenControl.this.mOnScreenControlListener.onControlChange(BaseOnScreenControl.this, BaseOnScreenControl.this.mValueX, BaseOnScreenControl.this.mValueY);
				}
			}
		}));
	}

	/**
	 * A finger that goes down on the base grabs the stick: the knob follows it, wherever it moves,
	 * until it is lifted; then the knob goes back to the centre and 0, 0 is reported at once. Other
	 * touches go to the child scene and the touch areas as in any scene.
	 */
	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (!this.mGrabbed) {
			if (super.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (!pSceneTouchEvent.isActionDown() || !this.mControlBase.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				return false;
			}
			this.mGrabbed = true;
		}
		if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
			this.mGrabbed = false;
			this.setKnob(0, 0);
			this.mOnScreenControlListener.onControlChange(this, 0, 0);
		} else {
			final float halfWidth = this.mControlBase.getWidth() / 2;
			final float halfHeight = this.mControlBase.getHeight() / 2;
			this.setKnob((pSceneTouchEvent.getX() - this.mControlBase.getX() - halfWidth) / halfWidth, (pSceneTouchEvent.getY() - this.mControlBase.getY() - halfHeight) / halfHeight);
		}
		return true;
	}

	/**
	 * Puts the knob at the given offset from the base's centre, each clamped to -1..1 of half the base.
	 */
	private void setKnob(final float pValueX, final float pValueY) {
		this.mValueX = Math.max(-1, Math.min(1, pValueX));
		this.mValueY = Math.max(-1, Math.min(1, pValueY));
		final float halfWidth = this.mControlBase.getWidth() / 2;
		final float halfHeight = this.mControlBase.getHeight() / 2;
		this.mControlKnob.setPosition(this.mControlBase.getX() + halfWidth * (1 + this.mValueX) - this.mControlKnob.getWidth() / 2,
				this.mControlBase.getY() + halfHeight * (1 + this.mValueY) - this.mControlKnob.getHeight() / 2);
	}

	public interface IOnScreenControlListener {

		/**
		 * @param pValueX -1 (left) to 1 (right); 0 at the centre.
		 * @param pValueY -1 (top) to 1 (bottom); 0 at the centre.
		 */
		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}
}
