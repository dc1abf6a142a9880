// AndEngine stand-in: an entity with a size that can be touched (Card implements it).
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {
	@Override
	boolean contains(float pX, float pY);

	boolean collidesWith(IShape pOtherShape);

	float getBaseWidth();

	float getBaseHeight();

	float getWidth();

	float getHeight();

	float getWidthScaled();

	float getHeightScaled();

	boolean isCullingEnabled();

	void setCullingEnabled(boolean pCullingEnabled);

	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);
}
