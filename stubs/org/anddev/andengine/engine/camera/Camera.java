// AndEngine stand-in: the visible w x h window of the scene, with its HUD.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;

public class Camera {
	// the centre is kept as given, so a camera moved to (x, y) reports exactly (x, y)
	protected float mCenterX, mCenterY;
	protected final float mWidth, mHeight;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth * 0.5f;
		mCenterY = pY + pHeight * 0.5f;
	}

	public float getMinX() {
		return mCenterX - mWidth * 0.5f;
	}

	public float getMinY() {
		return mCenterY - mHeight * 0.5f;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
	}

	/** Ticks the HUD. */
	public void onUpdate(final float pSecondsElapsed) {
		// AndEngine's Camera also moves to its chase entity here; this stub has no chase entity.
		final HUD hud = mHUD;
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}
}
