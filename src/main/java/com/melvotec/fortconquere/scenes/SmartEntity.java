/*
 * Both default answers are false, so registering an instance as it is changes nothing in touch
 * handling. A false from onAreaTouched lets the scene go on to check its other areas.
 */
package com.melvotec.fortconquere.scenes;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * An entity that can also be registered as a touch area. By default it contains no point and
 * takes no touch; subclasses that want touches override both methods.
 */
public class SmartEntity extends Entity implements Scene.ITouchArea {

	public SmartEntity() {
		super();
	}

	public SmartEntity(float pX, float pY) {
		super(pX, pY);
	}

	@Override
	public boolean contains(float pX, float pY) {
		return false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
