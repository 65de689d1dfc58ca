// Stand-in for the AndEngine engine: scales particles between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.shape.RectangularShape;

public class ScaleParticleModifier<T extends RectangularShape> extends BaseTimeSpanParticleModifier<T> {

	private final float mFromScale;
	private final float mToScale;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		super(pFromTime, pToTime);
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	protected void onSetProgress(final T pEntity, final float pProgress) {
		pEntity.setScale(interpolate(this.mFromScale, this.mToScale, pProgress));
	}
}
