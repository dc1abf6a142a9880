// AndEngine stand-in: blend and culling settings of a shape (kept, never used for drawing).
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape {
	protected int mSourceBlendFunction = 1; // GL_ONE
	protected int mDestinationBlendFunction = 0x0303; // GL_ONE_MINUS_SRC_ALPHA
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

	@Override
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
