// Stand-in for the AndEngine engine: fades particles between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.shape.RectangularShape;

/**
 * Linear only; AndEngine's alpha modifier also takes an ease function.
 */
public class AlphaParticleModifier<T extends RectangularShape> extends BaseTimeSpanParticleModifier<T> {

	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		super(pFromTime, pToTime);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetProgress(final T pEntity, final float pProgress) {
		pEntity.setAlpha(interpolate(this.mFromAlpha, this.mToAlpha, pProgress));
	}
}
