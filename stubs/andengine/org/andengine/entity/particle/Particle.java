// Stand-in for the AndEngine engine: one particle of a particle system, its entity with its age and motion.
package org.andengine.entity.particle;

import org.andengine.entity.shape.RectangularShape;

public class Particle<T extends RectangularShape> {

	private final T mEntity;
	private float mLifeTime;
	private float mExpireTime = -1;
	private float mVelocityX;
	private float mVelocityY;
	private float mAccelerationX;
	private float mAccelerationY;

	Particle(final T pEntity) {
		this.mEntity = pEntity;
	}

	public T getEntity() {
		return this.mEntity;
	}

	/**
	 * @return the seconds since the particle was spawned.
	 */
	public float getLifeTime() {
		return this.mLifeTime;
	}

	/**
	 * @param pExpireTime the age in seconds at which the particle dies.
	 */
	public void setExpireTime(final float pExpireTime) {
		this.mExpireTime = pExpireTime;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	public void setAcceleration(final float pAccelerationX, final float pAccelerationY) {
		this.mAccelerationX = pAccelerationX;
		this.mAccelerationY = pAccelerationY;
	}

	boolean isExpired() {
		return this.mExpireTime >= 0 && this.mLifeTime >= this.mExpireTime;
	}

	/**
	 * Ages the particle and moves its entity by its velocity, which changes by its acceleration.
	 */
	void onUpdate(final float pSecondsElapsed) {
		this.mLifeTime += pSecondsElapsed;
		this.mVelocityX += this.mAccelerationX * pSecondsElapsed;
		this.mVelocityY += this.mAccelerationY * pSecondsElapsed;
		this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * pSecondsElapsed, this.mEntity.getY() + this.mVelocityY * pSecondsElapsed);
	}
}
