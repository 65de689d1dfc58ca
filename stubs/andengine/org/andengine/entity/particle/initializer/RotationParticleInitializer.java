// Stand-in for the AndEngine engine: turns each particle by a random angle within bounds, in degrees.
package org.andengine.entity.particle.initializer;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.shape.RectangularShape;

public class RotationParticleInitializer<T extends RectangularShape> implements IParticleInitializer<T> {

	private final Random mRandom = new Random();
	private final float mMinRotation;
	private final float mMaxRotation;

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		this.mMinRotation = pMinRotation;
		this.mMaxRotation = pMaxRotation;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setRotation(this.mMinRotation + this.mRandom.nextFloat() * (this.mMaxRotation - this.mMinRotation));
	}
}
