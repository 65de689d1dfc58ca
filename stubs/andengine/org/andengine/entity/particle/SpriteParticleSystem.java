// Stand-in for the AndEngine engine: a particle system whose particles are sprites of one texture region.
package org.andengine.entity.particle;

import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Built on a point emitter only, where AndEngine's sprite particle system takes any
 * IParticleEmitter.
 */
public class SpriteParticleSystem extends ParticleSystem<Sprite> {

	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public SpriteParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum);
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	@Override
	protected Sprite onCreateParticleEntity(final float pX, final float pY) {
		return new Sprite(pX - this.mTextureRegion.getWidth() / 2, pY - this.mTextureRegion.getHeight() / 2, this.mTextureRegion, this.mVertexBufferObjectManager);
	}
}
