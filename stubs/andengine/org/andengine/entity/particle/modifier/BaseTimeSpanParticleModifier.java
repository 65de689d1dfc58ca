// Stand-in for the AndEngine engine: a particle change that runs linearly between two ages of the particle.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.shape.RectangularShape;

public abstract class BaseTimeSpanParticleModifier<T extends RectangularShape> implements IParticleModifier<T> {

	private final float mFromTime;
	private final float mToTime;

	/**
	 * @param pFromTime the particle's age, in seconds, at which the change starts.
	 * @param pToTime the age at which it is complete.
	 */
	public BaseTimeSpanParticleModifier(final float pFromTime, final float pToTime) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
	}

	/**
	 * Before pFromTime the particle is left as it is; after pToTime it keeps the end values.
	 */
	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if (lifeTime >= this.mFromTime) {
			final float span = this.mToTime - this.mFromTime;
			this.onSetProgress(pParticle.getEntity(), span <= 0 ? 1 : Math.min(1, (lifeTime - this.mFromTime) / span));
		}
	}

	/**
	 * @param pProgress 0 at the start of the span to 1 at its end.
	 */
	protected abstract void onSetProgress(T pEntity, float pProgress);

	protected static float interpolate(final float pFrom, final float pTo, final float pProgress) {
		return pFrom + (pTo - pFrom) * pProgress;
	}
}
