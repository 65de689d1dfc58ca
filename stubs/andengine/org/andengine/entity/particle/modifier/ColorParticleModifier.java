// Stand-in for the AndEngine engine: changes the colour of particles between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.shape.RectangularShape;

/**
 * Linear only; AndEngine's colour modifier also takes an ease function.
 */
public class ColorParticleModifier<T extends RectangularShape> extends BaseTimeSpanParticleModifier<T> {

	private final float mFromRed;
	private final float mToRed;
	private final float mFromGreen;
	private final float mToGreen;
	private final float mFromBlue;
	private final float mToBlue;

	public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
		super(pFromTime, pToTime);
		this.mFromRed = pFromRed;
		this.mToRed = pToRed;
		this.mFromGreen = pFromGreen;
		this.mToGreen = pToGreen;
		this.mFromBlue = pFromBlue;
		this.mToBlue = pToBlue;
	}

	@Override
	protected void onSetProgress(final T pEntity, final float pProgress) {
		pEntity.setColor(interpolate(this.mFromRed, this.mToRed, pProgress), interpolate(this.mFromGreen, this.mToGreen, pProgress), interpolate(this.mFromBlue, this.mToBlue, pProgress));
	}
}
