// AndEngine stand-in: a camera whose centre stays inside given bounds when enabled.
package org.anddev.andengine.engine.camera;

public class BoundCamera extends Camera {
	protected boolean mBoundsEnabled;
	private float mBoundsMinX, mBoundsMaxX, mBoundsMinY, mBoundsMaxY;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundMinX, final float pBoundMaxX, final float pBoundMinY,
			final float pBoundMaxY) {
		mBoundsMinX = pBoundMinX;
		mBoundsMaxX = pBoundMaxX;
		mBoundsMinY = pBoundMinY;
		mBoundsMaxY = pBoundMaxY;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	public boolean isBoundsEnabled() {
		return mBoundsEnabled;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(boundX(pCenterX), boundY(pCenterY));
	}

	protected float boundX(final float pCenterX) {
		if (!mBoundsEnabled) {
			return pCenterX;
		}
		final float half = getWidth() * 0.5f;
		return Math.max(mBoundsMinX + half, Math.min(mBoundsMaxX - half, pCenterX));
	}

	protected float boundY(final float pCenterY) {
		if (!mBoundsEnabled) {
			return pCenterY;
		}
		final float half = getHeight() * 0.5f;
		return Math.max(mBoundsMinY + half, Math.min(mBoundsMaxY - half, pCenterY));
	}
}
