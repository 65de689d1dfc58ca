// Stand-in for the AndEngine engine: an image of known size with its place in an atlas.
package org.andengine.opengl.texture.atlas.source;

public interface ITextureAtlasSource {

	int getTextureX();

	int getTextureY();

	void setTextureX(int pTextureX);

	void setTextureY(int pTextureY);

	int getTextureWidth();

	int getTextureHeight();
}
