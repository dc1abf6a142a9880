// AndEngine stand-in: a node of the scene tree (position, scale, rotation, colour, children, modifiers).
package org.anddev.andengine.entity;

import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Unlike AndEngine's IEntity, which extends IDrawable and IUpdateHandler, this stub extends
 * nothing, so it has no onDraw or reset.
 */
public interface IEntity {
	boolean isVisible();

	void setVisible(boolean pVisible);

	void setIgnoreUpdate(boolean pIgnoreUpdate);

	boolean hasParent();

	IEntity getParent();

	void setParent(IEntity pEntity);

	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	void setScaleX(float pScaleX);

	void setScaleY(float pScaleY);

	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	float getAlpha();

	void setAlpha(float pAlpha);

	void setColor(float pRed, float pGreen, float pBlue);

	int getChildCount();

	IEntity getChild(int pIndex);

	void attachChild(IEntity pEntity);

	void attachChild(IEntity pEntity, int pIndex);

	boolean detachChild(IEntity pEntity);

	void detachChildren();

	boolean detachSelf();

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	void clearUpdateHandlers();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	void onAttached();

	void onDetached();

	/** Runs modifiers and children unless updates are ignored. */
	void onUpdate(float pSecondsElapsed);
}
