// Stand-in for the AndEngine engine: changes a particle as it ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.shape.RectangularShape;

public interface IParticleModifier<T extends RectangularShape> {

	void onUpdateParticle(Particle<T> pParticle);
}
