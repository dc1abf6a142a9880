// AndEngine stand-in: a plain view (no GL) that hands its touches and size to the engine.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
		setFocusable(true);
	}

	/**
	 * Only stores the engine; AndEngine's version also creates a GL renderer.
	 */
	public void setRenderer(final Engine pEngine) {
		mEngine = pEngine;
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mEngine != null) {
			mEngine.setSurfaceSize(w, h);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		return mEngine != null ? mEngine.onTouch(this, pEvent) : super.onTouchEvent(pEvent);
	}
}
