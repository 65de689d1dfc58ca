// Stand-in for the AndEngine engine: gives each particle a random velocity within bounds, in units a second.
package org.andengine.entity.particle.initializer;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.shape.RectangularShape;

public class VelocityParticleInitializer<T extends RectangularShape> implements IParticleInitializer<T> {

	private final Random mRandom = new Random();
	private final float mMinVelocityX;
	private final float mMaxVelocityX;
	private final float mMinVelocityY;
	private final float mMaxVelocityY;

	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		this.mMinVelocityX = pMinVelocityX;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMinVelocityY = pMinVelocityY;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setVelocity(this.mMinVelocityX + this.mRandom.nextFloat() * (this.mMaxVelocityX - this.mMinVelocityX),
				this.mMinVelocityY + this.mRandom.nextFloat() * (this.mMaxVelocityY - this.mMinVelocityY));
	}
}
