// Stand-in for the AndEngine engine: spawns particles at an emitter over game time, initialises them, and changes them as they age.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.shape.RectangularShape;

/**
 * Takes only a point emitter, so every particle starts at one spot, unlike AndEngine, whose
 * particle system takes any IParticleEmitter and an entity factory.
 */
public abstract class ParticleSystem<T extends RectangularShape> extends Entity {

	private final Random mRandom = new Random();
	private final PointParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final ArrayList<IParticleInitializer<T>> mParticleInitializers = new ArrayList<IParticleInitializer<T>>();
	private final ArrayList<IParticleModifier<T>> mParticleModifiers = new ArrayList<IParticleModifier<T>>();
	private final ArrayList<Particle<T>> mParticles = new ArrayList<Particle<T>>();
	private float mParticlesDue;

	/**
	 * @param pRateMinimum the fewest particles spawned a second.
	 * @param pRateMaximum the most particles spawned a second.
	 * @param pParticlesMaximum the most particles alive at once.
	 */
	public ParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
	}

	public void addParticleInitializer(final IParticleInitializer<T> pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<T> pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	public int getParticleCount() {
		return this.mParticles.size();
	}

	/**
	 * @return a new particle entity centred on the point.
	 */
	protected abstract T onCreateParticleEntity(float pX, float pY);

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final Particle<T> particle : new ArrayList<Particle<T>>(this.mParticles)) {
			particle.onUpdate(pSecondsElapsed);
			if (particle.isExpired()) {
				this.mParticles.remove(particle);
				this.detachChild(particle.getEntity());
			} else {
				for (final IParticleModifier<T> particleModifier : this.mParticleModifiers) {
					particleModifier.onUpdateParticle(particle);
				}
			}
		}
		final float rate = this.mRateMinimum + this.mRandom.nextFloat() * (this.mRateMaximum - this.mRateMinimum);
		this.mParticlesDue += rate * pSecondsElapsed;
		while (this.mParticlesDue >= 1 && this.mParticles.size() < this.mParticlesMaximum) {
			this.mParticlesDue--;
			this.spawnParticle();
		}
		this.mParticlesDue = Math.min(this.mParticlesDue, 1);
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void spawnParticle() {
		final Particle<T> particle = new Particle<T>(this.onCreateParticleEntity(this.mParticleEmitter.getCenterX(), this.mParticleEmitter.getCenterY()));
		for (final IParticleInitializer<T> particleInitializer : this.mParticleInitializers) {
			particleInitializer.onInitializeParticle(particle);
		}
		for (final IParticleModifier<T> particleModifier : this.mParticleModifiers) {
			particleModifier.onUpdateParticle(particle);
		}
		this.mParticles.add(particle);
		this.attachChild(particle.getEntity());
	}
}
