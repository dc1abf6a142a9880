// AndEngine stand-in: setCenter moves the camera there at a limited speed on each update.
package org.anddev.andengine.engine.camera;

public class SmoothCamera extends BoundCamera {
	private float mMaxVelocityX, mMaxVelocityY;
	private float mMaxZoomFactorChange;
	private float mTargetCenterX, mTargetCenterY;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight,
			final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mMaxZoomFactorChange = pMaxZoomFactorChange;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	public void setMaxVelocity(final float pMaxVelocityX, final float pMaxVelocityY) {
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
	}

	public float getMaxZoomFactorChange() {
		return mMaxZoomFactorChange;
	}

	public float getTargetCenterX() {
		return mTargetCenterX;
	}

	public float getTargetCenterY() {
		return mTargetCenterY;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		mTargetCenterX = boundX(pCenterX);
		mTargetCenterY = boundY(pCenterY);
	}

	/** Jumps straight to the centre. */
	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		final float cx = getCenterX(), cy = getCenterY();
		if (cx != mTargetCenterX || cy != mTargetCenterY) {
			final float nx = step(cx, mTargetCenterX, mMaxVelocityX * pSecondsElapsed);
			final float ny = step(cy, mTargetCenterY, mMaxVelocityY * pSecondsElapsed);
			super.setCenter(nx, ny);
		}
	}

	private static float step(final float pFrom, final float pTo, final float pMax) {
		final float d = pTo - pFrom;
		if (Math.abs(d) <= pMax) {
			return pTo;
		}
		return pFrom + Math.signum(d) * pMax;
	}
}
