// Stand-in for the AndEngine engine: a texture that holds sources at given positions.
package org.andengine.opengl.texture.atlas;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public interface ITextureAtlas<T extends ITextureAtlasSource> extends ITexture {

	/**
	 * Places the source with its top-left corner at the given position.
	 * @throws IllegalArgumentException when the source does not lie inside the atlas.
	 */
	void addTextureAtlasSource(T pTextureAtlasSource, int pTextureX, int pTextureY);
}
