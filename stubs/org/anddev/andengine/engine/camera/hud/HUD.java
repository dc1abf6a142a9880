// AndEngine stand-in: a scene fixed to the camera, in camera (screen) coordinates.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
