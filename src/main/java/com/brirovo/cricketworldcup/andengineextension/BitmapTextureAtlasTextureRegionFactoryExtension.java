/*
 * Loads image assets into AndEngine texture atlases as regions that leave out a border of padding
 * pixels around each image. Each public method puts the inherited asset base path in front of the
 * asset path and wraps the asset in a source built with the padding. The fixed-position overload
 * passes that source to TextureRegionFactoryExtension. The buildable-atlas overloads pass it to
 * BuildableTextureAtlasTextureRegionFactoryExtension, whose regions get their real positions only
 * when the atlas is built. Overloads with no padding argument use two pixels.
 */
package com.brirovo.cricketworldcup.andengineextension;

import android.content.Context;
import android.content.res.AssetManager;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactoryExtension extends BitmapTextureAtlasTextureRegionFactory {

	/**
	 * Padding, in pixels per side, for images placed at an explicit position in a plain atlas.
	 */
	private static final int mTexturePadding = 2;

	/**
	 * Places the padded asset with its outer corner at the given atlas position, and the returned
	 * region starts padding pixels further in on both axes; for example, position (10, 20) gives a
	 * region at (12, 22).
	 */
	public static TextureRegion createFromAssetPadded(final BitmapTextureAtlas pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSourceExtension.create(pContext.getAssets(), BitmapTextureAtlasTextureRegionFactoryExtension.getAssetBasePath() + pAssetPath, mTexturePadding);
		return BitmapTextureAtlasTextureRegionFactoryExtension.createFromSourcePadded(pTexture, bitmapTextureAtlasSource, pTexturePositionX, pTexturePositionY, mTexturePadding);
	}

	private static TextureRegion createFromSourcePadded(final BitmapTextureAtlas pBitmapTextureAtlas, final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTextureX, final int pTextureY, final int padding) {
		return TextureRegionFactoryExtension.createFromSourcePadded(pBitmapTextureAtlas, pBitmapTextureAtlasSource, pTextureX, pTextureY, padding);
	}

	/**
	 * Padding per side used by the buildable-atlas overloads that take no padding argument.
	 */
	private static final int mBuildableTexturePadding = 2;

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
		return BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(pBuildableBitmapTextureAtlas, pContext.getAssets(), pAssetPath, mBuildableTexturePadding);
	}

	/**
	 * The same padding goes to both the source and the region factory, so the region's size is the
	 * source size minus twice the padding; the region is created unrotated.
	 */
	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int padding) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSourceExtension.create(pAssetManager, BitmapTextureAtlasTextureRegionFactoryExtension.getAssetBasePath() + pAssetPath, padding);
		return BuildableTextureAtlasTextureRegionFactoryExtension.createFromSource(pBuildableBitmapTextureAtlas, bitmapTextureAtlasSource, padding, false);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		return BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(pBuildableBitmapTextureAtlas, pContext.getAssets(), pAssetPath, pTileColumns, pTileRows, mBuildableTexturePadding);
	}

	/**
	 * Splits the padded image into pTileColumns by pTileRows tiles; both must be nonzero, because
	 * the tile size is divided by them once the atlas is built.
	 */
	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTileColumns, final int pTileRows, final int padding) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSourceExtension.create(pAssetManager, BitmapTextureAtlasTextureRegionFactoryExtension.getAssetBasePath() + pAssetPath, padding);
		return BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromSource(pBuildableBitmapTextureAtlas, bitmapTextureAtlasSource, pTileColumns, pTileRows, padding);
	}

	public static TiledTextureRegion createTiledFromSource(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTileColumns, final int pTileRows, final int padding) {
		return BuildableTextureAtlasTextureRegionFactoryExtension.createTiledFromSource(pBuildableBitmapTextureAtlas, pBitmapTextureAtlasSource, pTileColumns, pTileRows, padding);
	}
}
