// Stand-in for the AndEngine engine: a bitmap source (its pixels are never read, as nothing is rendered).
package org.andengine.opengl.texture.atlas.bitmap.source;

import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public interface IBitmapTextureAtlasSource extends ITextureAtlasSource {
}
