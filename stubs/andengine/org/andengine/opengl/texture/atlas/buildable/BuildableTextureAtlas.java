// Stand-in for the AndEngine engine: an atlas whose sources are placed by an atlas builder on build().
package org.andengine.opengl.texture.atlas.buildable;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;
import org.andengine.util.call.Callback;

public class BuildableTextureAtlas<T extends ITextureAtlasSource, A extends ITextureAtlas<T>> implements ITexture {

	private final A mTextureAtlas;
	private final List<T> mTextureAtlasSources = new ArrayList<T>();
	private final List<Callback<T>> mCallbacks = new ArrayList<Callback<T>>();

	public BuildableTextureAtlas(final A pTextureAtlas) {
		this.mTextureAtlas = pTextureAtlas;
	}

	/**
	 * Records the source; build() places it and then calls the callback with it.
	 */
	public void addTextureAtlasSource(final T pTextureAtlasSource, final Callback<T> pCallback) {
		this.mTextureAtlasSources.add(pTextureAtlasSource);
		this.mCallbacks.add(pCallback);
	}

	/**
	 * Places every source added so far inside the atlas, then calls each source's callback.
	 */
	public BuildableTextureAtlas<T, A> build(final ITextureAtlasBuilder<T, A> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		pTextureAtlasBuilder.build(this.mTextureAtlas, this.mTextureAtlasSources);
		for (int i = 0; i < this.mTextureAtlasSources.size(); i++) {
			this.mCallbacks.get(i).onCallback(this.mTextureAtlasSources.get(i));
		}
		return this;
	}

	@Override
	public int getWidth() {
		return this.mTextureAtlas.getWidth();
	}

	@Override
	public int getHeight() {
		return this.mTextureAtlas.getHeight();
	}

	@Override
	public TextureOptions getTextureOptions() {
		return this.mTextureAtlas.getTextureOptions();
	}

	@Override
	public void load() {
		this.mTextureAtlas.load();
	}

	@Override
	public void unload() {
		this.mTextureAtlas.unload();
	}
}
