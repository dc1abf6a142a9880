// AndEngine stand-in: a font that measures text with an android Paint and draws nothing.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.ITexture;

public class Font {
	private final Paint mPaint = new Paint();
	private final float mSize;

	public Font(final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		mSize = pSize;
		mPaint.setTypeface(pTypeface != null ? pTypeface : Typeface.DEFAULT);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	public int getLineHeight() {
		final Paint.FontMetrics m;
		synchronized (mPaint) {
			m = mPaint.getFontMetrics();
		}
		final int h = (int) Math.ceil(m.descent - m.ascent);
		return h > 0 ? h : (int) Math.ceil(mSize);
	}

	public int getStringWidth(final String pText) {
		if (pText == null || pText.length() == 0) {
			return 0;
		}
		final float w;
		synchronized (mPaint) {
			w = mPaint.measureText(pText);
		}
		// a paint without font data measures nothing; fall back to half the size per character
		return w > 0 ? (int) Math.ceil(w) : (int) Math.ceil(pText.length() * mSize * 0.5f);
	}
}
