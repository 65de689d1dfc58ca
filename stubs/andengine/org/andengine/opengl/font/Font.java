// Stand-in for the AndEngine engine: a typeface at a size, measured with android.graphics.Paint (no glyphs are drawn).
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {

	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final Paint mPaint = new Paint();
	private final float mStrokeWidth;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
		this.mStrokeWidth = pStrokeWidth;
	}

	/**
	 * Loads the glyph texture and registers the font with its FontManager.
	 */
	public void load() {
		this.mTexture.load();
		this.mFontManager.loadFont(this);
	}

	/**
	 * Ascent to descent of the typeface, plus the stroke on both sides. Where the host reports no
	 * font metrics, the text size stands for ascent to descent.
	 */
	public float getLineHeight() {
		final Paint.FontMetrics fontMetrics = this.mPaint.getFontMetrics();
		final float height = fontMetrics.descent - fontMetrics.ascent;
		return (height > 0 ? height : this.mPaint.getTextSize()) + 2 * this.mStrokeWidth;
	}

	/**
	 * @return the pixel width of one line of text, stroke included.
	 */
	public float measureText(final String pText) {
		return this.mPaint.measureText(pText) + (pText.isEmpty() ? 0 : 2 * this.mStrokeWidth);
	}
}
