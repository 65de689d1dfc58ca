package com.brirovo.cricketworldcup.andengineextension;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

/**
 * An asset image source whose texture size is the image's size plus the padding on each side, so
 * that a region cut padding pixels inside it matches the image.
 */
public class AssetBitmapTextureAtlasSourceExtension extends AssetBitmapTextureAtlasSource {

	private final int mPadding;

	private AssetBitmapTextureAtlasSourceExtension(final AssetManager pAssetManager, final String pAssetPath, final int padding) {
		super(pAssetManager, pAssetPath);
		this.mPadding = padding;
	}

	public static AssetBitmapTextureAtlasSourceExtension create(final AssetManager pAssetManager, final String pAssetPath, final int padding) {
		return new AssetBitmapTextureAtlasSourceExtension(pAssetManager, pAssetPath, padding);
	}

	@Override
	public int getTextureWidth() {
		return super.getTextureWidth() + this.mPadding * 2;
	}

	@Override
	public int getTextureHeight() {
		return super.getTextureHeight() + this.mPadding * 2;
	}
}
