// AndEngine stand-in: a shape's culling setting (kept, never used for drawing); blending is ignored.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape {
	private boolean mCullingEnabled;

	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	@Override
	public boolean isCullingEnabled() {
		return mCullingEnabled;
	}

	@Override
	public void setCullingEnabled(final boolean pCullingEnabled) {
		mCullingEnabled = pCullingEnabled;
	}

	/** Nothing is drawn, so there is nothing to blend. */
	@Override
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
