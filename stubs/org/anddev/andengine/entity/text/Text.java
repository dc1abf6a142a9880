// AndEngine stand-in: a line (or lines) of text sized by its font's metrics.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends RectangularShape {
	protected final Font mFont;
	protected String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		applyText(pText);
	}

	public String getText() {
		return mText;
	}

	protected void applyText(final String pText) {
		mText = pText == null ? "" : pText;
		final String[] lines = mText.split("\n", -1);
		int w = 0;
		for (String line : lines) {
			w = Math.max(w, mFont.getStringWidth(line));
		}
		final int h = lines.length * mFont.getLineHeight();
		mBaseWidth = w;
		mBaseHeight = h;
		setSize(w, h);
		mRotationCenterX = w * 0.5f;
		mRotationCenterY = h * 0.5f;
		mScaleCenterX = mRotationCenterX;
		mScaleCenterY = mRotationCenterY;
	}
}
