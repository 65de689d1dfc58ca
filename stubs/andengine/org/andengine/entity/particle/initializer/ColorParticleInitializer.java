// Stand-in for the AndEngine engine: colours each particle.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.shape.RectangularShape;

/**
 * One fixed colour only; AndEngine's also takes ranges, picked at random.
 */
public class ColorParticleInitializer<T extends RectangularShape> implements IParticleInitializer<T> {

	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setColor(this.mRed, this.mGreen, this.mBlue);
	}
}
