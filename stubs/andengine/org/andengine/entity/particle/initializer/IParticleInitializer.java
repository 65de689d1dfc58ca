// Stand-in for the AndEngine engine: sets up a particle when it is spawned.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.shape.RectangularShape;

public interface IParticleInitializer<T extends RectangularShape> {

	void onInitializeParticle(Particle<T> pParticle);
}
