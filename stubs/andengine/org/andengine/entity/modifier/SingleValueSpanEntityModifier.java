// Stand-in for the AndEngine engine: moves one value of an entity linearly from one value to another over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Moves the value linearly only and reports to no listener, unlike AndEngine's span modifiers,
 * which also take an ease function and a modifier listener.
 */
public abstract class SingleValueSpanEntityModifier implements IEntityModifier {

	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private float mSecondsElapsed;
	private boolean mFinished;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	public float getDuration() {
		return this.mDuration;
	}

	public float getFromValue() {
		return this.mFromValue;
	}

	public float getToValue() {
		return this.mToValue;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		this.mFinished = this.mSecondsElapsed >= this.mDuration;
		final float progress = this.mFinished ? 1 : this.mSecondsElapsed / this.mDuration;
		this.onSetValue(pEntity, this.mFromValue + (this.mToValue - this.mFromValue) * progress);
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}

	protected abstract void onSetValue(IEntity pEntity, float pValue);
}
