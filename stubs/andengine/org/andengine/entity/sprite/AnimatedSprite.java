// Stand-in for the AndEngine engine: a sprite that steps through the tiles of its region over game time.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private boolean mLoop;
	private float mFrameSeconds;
	private float mFrameSecondsElapsed;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	/**
	 * Loops through all tiles from the first, each shown for pFrameDurationEach milliseconds.
	 */
	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	/**
	 * @param pLoop if false, the animation stops on the last tile.
	 */
	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.mFrameSeconds = pFrameDurationEach / 1000f;
		this.mLoop = pLoop;
		this.mCurrentTileIndex = 0;
		this.mFrameSecondsElapsed = 0;
		this.mAnimationRunning = this.mFrameSeconds > 0;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mFrameSecondsElapsed += pSecondsElapsed;
			while (this.mAnimationRunning && this.mFrameSecondsElapsed >= this.mFrameSeconds) {
				this.mFrameSecondsElapsed -= this.mFrameSeconds;
				if (this.mCurrentTileIndex + 1 < this.mTileCount) {
					this.mCurrentTileIndex++;
				} else if (this.mLoop) {
					this.mCurrentTileIndex = 0;
				} else {
					this.mAnimationRunning = false;
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
