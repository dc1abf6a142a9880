// AndEngine stand-in: setCenter moves the camera there at a limited speed on each update.
package org.anddev.andengine.engine.camera;

public class SmoothCamera extends Camera {
	private final float mMaxVelocityX, mMaxVelocityY;
	private float mTargetCenterX, mTargetCenterY;

	/** The zoom change limit is kept by the real engine; this camera does not zoom. */
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight,
			final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	/** Jumps straight to the centre. */
	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		super.setCenter(step(getCenterX(), mTargetCenterX, mMaxVelocityX * pSecondsElapsed),
				step(getCenterY(), mTargetCenterY, mMaxVelocityY * pSecondsElapsed));
	}

	private static float step(final float pFrom, final float pTo, final float pMax) {
		final float d = pTo - pFrom;
		if (Math.abs(d) <= pMax) {
			return pTo;
		}
		return pFrom + Math.signum(d) * pMax;
	}
}
