/*
 * Creates regions in a buildable atlas, where a source's final position is unknown until the atlas
 * is built and packs its sources. Each method sizes the region from the source minus the padding
 * on every side, registers the source with a callback and returns the region at once at a
 * placeholder position of (0, 0). The callback runs when the atlas places the source and shifts
 * the region inward by the padding, so the region's position is valid only after the build.
 */
package com.brirovo.cricketworldcup.andengineextension;

import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.BuildableTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.BuildableTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.call.Callback;

public class BuildableTextureAtlasTextureRegionFactoryExtension extends BuildableTextureAtlasTextureRegionFactory {

	public static <T extends ITextureAtlasSource, A extends ITextureAtlas<T>> TextureRegion createFromSource(
			final BuildableTextureAtlas<T, A> pBuildableTextureAtlas, final T pTextureAtlasSource, final int padding, final boolean pRotated) {
		// A 104 by 54 source with padding 2 gives a 100 by 50 region; if the atlas later places
		// the source at (30, 40), the callback moves the region to (32, 42).
		final TextureRegion textureRegion = new TextureRegion(pBuildableTextureAtlas, 0, 0, pTextureAtlasSource.getTextureWidth() - padding * 2, pTextureAtlasSource.getTextureHeight() - padding * 2, pRotated);

		pBuildableTextureAtlas.addTextureAtlasSource(pTextureAtlasSource, new Callback<T>() {
			@Override
			public void onCallback(final T pCallbackValue) {
				textureRegion.setTexturePosition(pCallbackValue.getTextureX() + padding, pCallbackValue.getTextureY() + padding);
			}
		});

		return textureRegion;
	}

	public static <T extends ITextureAtlasSource, A extends ITextureAtlas<T>> TiledTextureRegion createTiledFromSource(final BuildableTextureAtlas<T, A> pBuildableTextureAtlas, final T pTextureAtlasSource, final int pTileColumns, final int pTileRows,
			final int padding) {
		final TiledTextureRegion tiledTextureRegion = TiledTextureRegion.create(pBuildableTextureAtlas, 0, 0, pTextureAtlasSource.getTextureWidth() - padding * 2, pTextureAtlasSource.getTextureHeight() - padding * 2, pTileColumns, pTileRows);

		pBuildableTextureAtlas.addTextureAtlasSource(pTextureAtlasSource, new Callback<T>() {
			@Override
			public void onCallback(final T pCallbackValue) {
				// Tiles share the inner area evenly, and integer division drops any remainder; for
				// example, an inner width of 203 over 4 columns gives 50-pixel tiles and leaves 3
				// pixels unused.
				final int tileWidth = ((pTextureAtlasSource.getTextureWidth() - (padding * 2)) / pTileColumns);
				final int tileHeight = ((pTextureAtlasSource.getTextureHeight() - (padding * 2)) / pTileRows);

				for (int tileColumn = 0; tileColumn < pTileColumns; tileColumn++) {
					for (int tileRow = 0; tileRow < pTileRows; tileRow++) {
						// Tiles are numbered row by row. With 4 columns and 50-pixel tiles, column
						// 1 of row 1 is index 5, at x equal to the source's atlas X plus padding
						// plus 50.
						final int tileIndex = (pTileColumns * tileRow) + tileColumn;
						final int x = pCallbackValue.getTextureX() + padding + (tileColumn * tileWidth);
						final int y = pCallbackValue.getTextureY() + padding + (tileRow * tileHeight);
						tiledTextureRegion.setTexturePosition(tileIndex, x, y);
					}
				}
			}
		});

		return tiledTextureRegion;
	}
}
