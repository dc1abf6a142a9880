/*
 * Stores one run's text, paint, measured size and line number so the run can later be drawn with
 * the paint it was measured with.
 */
package com.melverio.game.opengl;

import android.graphics.Paint;

/**
 * One laid-out run of text on one line. It keeps its own copy of the paint, since GLText changes
 * its shared paint between runs.
 */
public class GLSingleText {

	public int lineID;
	public float sWidth;
	public float sHeight;

	private String _text;
	private Paint _paint;

	public GLSingleText(Paint paint, String text, float width, float height, int line) {
		reset(paint, text, width, height, line);
	}

	public void reset(Paint paint, String text, float width, float height, int line) {
		// Copying keeps later changes to the caller's paint out of this run; reset lets the same
		// object be reused for new text.
		_paint = new Paint(paint);
		_text = text;
		sWidth = width;
		sHeight = height;
		lineID = line;
	}

	public String getText() {
		return _text;
	}

	public Paint getPaint() {
		return _paint;
	}
}
