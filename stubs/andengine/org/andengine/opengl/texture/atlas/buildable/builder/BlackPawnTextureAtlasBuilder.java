// Stand-in for the AndEngine engine: packs sources into an atlas with a binary-tree (guillotine) packer.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<T extends ITextureAtlasSource, A extends ITextureAtlas<T>> implements ITextureAtlasBuilder<T, A> {

	private final int mTextureAtlasBorderSpacing;
	private final int mTextureAtlasSourceSpacing;
	private final int mTextureAtlasSourcePadding;

	/**
	 * @param pTextureAtlasBorderSpacing free pixels along the atlas edges.
	 * @param pTextureAtlasSourceSpacing free pixels between neighbouring sources.
	 * @param pTextureAtlasSourcePadding free pixels around each source, on every side.
	 */
	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		this.mTextureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
		this.mTextureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
		this.mTextureAtlasSourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(final A pTextureAtlas, final List<T> pTextureAtlasSources) throws TextureAtlasBuilderException {
		final List<T> sources = new ArrayList<T>(pTextureAtlasSources);
		// Largest first: by longer side, then by shorter side.
		Collections.sort(sources, new Comparator<T>() {
			@Override
			public int compare(final T pA, final T pB) {
				final int longer = Math.max(pB.getTextureWidth(), pB.getTextureHeight()) - Math.max(pA.getTextureWidth(), pA.getTextureHeight());
				return longer != 0 ? longer : Math.min(pB.getTextureWidth(), pB.getTextureHeight()) - Math.min(pA.getTextureWidth(), pA.getTextureHeight());
			}
		});

		// Each source takes its size plus padding plus one spacing; the root gets one spacing
		// more than the inner area, so the last source in a row or column may touch the border.
		final int border = this.mTextureAtlasBorderSpacing;
		final int spacing = this.mTextureAtlasSourceSpacing;
		final int padding = this.mTextureAtlasSourcePadding;
		final Node root = new Node(0, 0, pTextureAtlas.getWidth() - 2 * border + spacing, pTextureAtlas.getHeight() - 2 * border + spacing);
		for (final T source : sources) {
			final Node node = root.insert(source.getTextureWidth() + 2 * padding + spacing, source.getTextureHeight() + 2 * padding + spacing);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not fit " + source + " (" + source.getTextureWidth() + "x" + source.getTextureHeight() + ") into a " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas");
			}
			pTextureAtlas.addTextureAtlasSource(source, border + node.mX + padding, border + node.mY + padding);
		}
	}

	/**
	 * A free rectangle of the atlas; once split, its two children cover it.
	 */
	private static class Node {

		private final int mX;
		private final int mY;
		private final int mWidth;
		private final int mHeight;
		private Node mChildA;
		private Node mChildB;
		private boolean mOccupied;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			this.mX = pX;
			this.mY = pY;
			this.mWidth = pWidth;
			this.mHeight = pHeight;
		}

		/**
		 * @return the node now occupied by a rectangle of the given size, or null when it fits nowhere.
		 */
		Node insert(final int pWidth, final int pHeight) {
			if (this.mChildA != null) {
				final Node node = this.mChildA.insert(pWidth, pHeight);
				return node != null ? node : this.mChildB.insert(pWidth, pHeight);
			}
			if (this.mOccupied || pWidth > this.mWidth || pHeight > this.mHeight) {
				return null;
			}
			if (pWidth == this.mWidth && pHeight == this.mHeight) {
				this.mOccupied = true;
				return this;
			}
			// Cut along the side with more room left, so the larger leftover stays whole.
			final int freeWidth = this.mWidth - pWidth;
			final int freeHeight = this.mHeight - pHeight;
			if (freeWidth > freeHeight) {
				this.mChildA = new Node(this.mX, this.mY, pWidth, this.mHeight);
				this.mChildB = new Node(this.mX + pWidth, this.mY, freeWidth, this.mHeight);
			} else {
				this.mChildA = new Node(this.mX, this.mY, this.mWidth, pHeight);
				this.mChildB = new Node(this.mX, this.mY + pHeight, this.mWidth, freeHeight);
			}
			return this.mChildA.insert(pWidth, pHeight);
		}
	}
}
