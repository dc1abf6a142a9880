// AndEngine stand-in: a scene fixed to the camera, in camera (screen) coordinates.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		super(null);
		setBackgroundEnabled(false);
	}

	public HUD(final Camera pCamera) {
		super(pCamera);
		setBackgroundEnabled(false);
	}
}
