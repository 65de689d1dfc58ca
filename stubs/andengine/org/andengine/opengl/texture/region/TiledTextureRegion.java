// Stand-in for the AndEngine engine: equal tiles numbered row by row; its width and height are one tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {

	private final TextureRegion[] mTextureRegions;

	private TiledTextureRegion(final TextureRegion[] pTextureRegions) {
		this.mTextureRegions = pTextureRegions;
	}

	/**
	 * Cuts the pWidth x pHeight rectangle at pTextureX, pTextureY into pTileColumns x pTileRows tiles.
	 */
	public static TiledTextureRegion create(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		final TextureRegion[] textureRegions = new TextureRegion[pTileColumns * pTileRows];
		final int tileWidth = pWidth / pTileColumns;
		final int tileHeight = pHeight / pTileRows;
		for (int tileRow = 0; tileRow < pTileRows; tileRow++) {
			for (int tileColumn = 0; tileColumn < pTileColumns; tileColumn++) {
				final int tileIndex = tileRow * pTileColumns + tileColumn;
				textureRegions[tileIndex] = new TextureRegion(pTexture, pTextureX + tileColumn * tileWidth, pTextureY + tileRow * tileHeight, tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(textureRegions);
	}

	public void setTexturePosition(final int pTileIndex, final float pTextureX, final float pTextureY) {
		this.mTextureRegions[pTileIndex].setTexturePosition(pTextureX, pTextureY);
	}

	@Override
	public int getTileCount() {
		return this.mTextureRegions.length;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex];
	}

	/**
	 * AndEngine answers these getters from the current tile, which callers can change; this stub
	 * has no current tile and always answers from tile 0.
	 */
	@Override
	public float getTextureX() {
		return this.mTextureRegions[0].getTextureX();
	}

	@Override
	public float getTextureY() {
		return this.mTextureRegions[0].getTextureY();
	}

	@Override
	public float getWidth() {
		return this.mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return this.mTextureRegions[0].getHeight();
	}

	@Override
	public ITexture getTexture() {
		return this.mTextureRegions[0].getTexture();
	}
}
