package com.melverio.andplugin.modifier;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DurationEntityModifier;

/**
 * Moves the camera centre from where it is when the move starts to (toX, toY) at the given speed
 * (pixels per second), ending exactly there. The entity it is registered on only drives it.
 */
public class CameraCenterModifier extends DurationEntityModifier {
	private final float mSpeed;
	private final Camera mCamera;
	private final float mToX, mToY;
	private float mFromX, mFromY;

	public CameraCenterModifier(float speed, Camera camera, float toX, float toY) {
		super(0);
		mSpeed = speed;
		mCamera = camera;
		mToX = toX;
		mToY = toY;
	}

	protected CameraCenterModifier(CameraCenterModifier other) {
		super(other);
		mSpeed = other.mSpeed;
		mCamera = other.mCamera;
		mToX = other.mToX;
		mToY = other.mToY;
	}

	@Override
	public CameraCenterModifier deepCopy() {
		return new CameraCenterModifier(this);
	}

	@Override
	protected void onManagedInitialize(IEntity item) {
		mFromX = mCamera.getCenterX();
		mFromY = mCamera.getCenterY();
		float dx = mToX - mFromX, dy = mToY - mFromY;
		mDuration = mSpeed > 0 ? (float) Math.sqrt(dx * dx + dy * dy) / mSpeed : 0;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed, IEntity item) {
		if (isAtEnd()) {
			setCenter(mToX, mToY);
		} else {
			float p = getSecondsElapsed() / getDuration();
			setCenter(mFromX + (mToX - mFromX) * p, mFromY + (mToY - mFromY) * p);
		}
	}

	private void setCenter(float x, float y) {
		// a smooth camera would trail behind; this modifier sets the pace itself
		if (mCamera instanceof SmoothCamera) {
			((SmoothCamera) mCamera).setCenterDirect(x, y);
		} else {
			mCamera.setCenter(x, y);
		}
	}
}
