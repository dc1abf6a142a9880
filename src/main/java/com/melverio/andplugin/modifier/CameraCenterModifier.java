/*
 * Reuses ReuseMoveModifier's timing and interpolation but reads and writes the camera centre
 * instead of an entity position, so the duration comes from the camera's distance to the target.
 */
package com.melverio.andplugin.modifier;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.IEntity;

/**
 * Moves the camera centre from where it is when the move starts to (toX, toY) at the given speed
 * (pixels per second), ending exactly there. The entity it is registered on only drives it.
 */
public class CameraCenterModifier extends ReuseMoveModifier {
	private final Camera mCamera;

	public CameraCenterModifier(float speed, Camera camera, float toX, float toY) {
		super(toX, toY, speed);
		mCamera = camera;
	}

	protected CameraCenterModifier(CameraCenterModifier other) {
		super(other);
		// Copies share the same camera.
		mCamera = other.mCamera;
	}

	@Override
	public CameraCenterModifier deepCopy() {
		return new CameraCenterModifier(this);
	}

	@Override
	protected float[] getPosition(IEntity item) {
		// The item is ignored; each start measures from the camera centre at that moment.
		return new float[] { mCamera.getCenterX(), mCamera.getCenterY() };
	}

	@Override
	protected void setPosition(IEntity item, float x, float y) {
		// a smooth camera would trail behind; this modifier sets the pace itself
		if (mCamera instanceof SmoothCamera) {
			((SmoothCamera) mCamera).setCenterDirect(x, y);
		} else {
			mCamera.setCenter(x, y);
		}
	}
}
