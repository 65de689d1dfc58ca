// Stand-in for the AndEngine engine: gives each particle a constant acceleration, in units a second squared.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.shape.RectangularShape;

public class AccelerationParticleInitializer<T extends RectangularShape> implements IParticleInitializer<T> {

	private final float mAccelerationX;
	private final float mAccelerationY;

	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
		this.mAccelerationX = pAccelerationX;
		this.mAccelerationY = pAccelerationY;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setAcceleration(this.mAccelerationX, this.mAccelerationY);
	}
}
