// Stand-in for the AndEngine engine: each particle dies at a given age.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.shape.RectangularShape;

public class ExpireParticleInitializer<T extends RectangularShape> implements IParticleInitializer<T> {

	private final float mLifeTime;

	/**
	 * @param pLifeTime in seconds.
	 */
	public ExpireParticleInitializer(final float pLifeTime) {
		this.mLifeTime = pLifeTime;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setExpireTime(this.mLifeTime);
	}
}
