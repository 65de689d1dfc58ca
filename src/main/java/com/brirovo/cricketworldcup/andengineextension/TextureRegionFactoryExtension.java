/*
 * Places a padded source at a fixed spot in an atlas and returns a region that covers only its
 * inner area.
 */
package com.brirovo.cricketworldcup.andengineextension;

import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;

public class TextureRegionFactoryExtension extends TextureRegionFactory {

	public static <T extends ITextureAtlasSource> TextureRegion createFromSourcePadded(final ITextureAtlas<T> pTextureAtlas, final T pTextureAtlasSource, final int pTexturePositionX, final int pTexturePositionY, final int padding) {
		final TextureRegion textureRegion = new TextureRegion(pTextureAtlas, pTexturePositionX + padding, pTexturePositionY + padding, pTextureAtlasSource.getTextureWidth() - padding * 2, pTextureAtlasSource.getTextureHeight() - padding * 2);

		// Subtracting the padding again writes the source at the caller's position; for example,
		// position (0, 0) with padding 2 gives a region at (2, 2) over a source written at (0, 0).
		pTextureAtlas.addTextureAtlasSource(pTextureAtlasSource, (int) textureRegion.getTextureX() - padding, (int) textureRegion.getTextureY() - padding);

		return textureRegion;
	}
}
