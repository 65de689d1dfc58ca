// Stand-in for the AndEngine engine: a texture known by its size and options; load/unload register it with the TextureManager.
package org.andengine.opengl.texture;

public interface ITexture {

	int getWidth();

	int getHeight();

	TextureOptions getTextureOptions();

	void load();

	void unload();
}
