// AndEngine stand-in: a scene background.
package org.anddev.andengine.entity.scene.background;

public interface IBackground {
	void setColor(float pRed, float pGreen, float pBlue);
}
