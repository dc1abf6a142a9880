// AndEngine stand-in: the scene-tree node; updates modifiers and children, draws nothing.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private static final IEntity[] NO_ENTITIES = new IEntity[0];
	private static final IEntityModifier[] NO_MODIFIERS = new IEntityModifier[0];

	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	private IEntity mParent;

	protected float mX, mY;
	protected float mRotation;
	protected float mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1;
	protected float mScaleCenterX, mScaleCenterY;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;

	// Lists are locked for changes and copied for iteration: scenes are built on worker threads.
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		// fields are set directly: subclasses override setPosition and are not built yet
		mX = pX;
		mY = pY;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	@Override
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		mParent = pEntity;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public float getScaleX() {
		return mScaleX;
	}

	@Override
	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	@Override
	public void setScaleX(final float pScaleX) {
		mScaleX = pScaleX;
	}

	@Override
	public void setScaleY(final float pScaleY) {
		mScaleY = pScaleY;
	}

	@Override
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	// ----- children -----

	@Override
	public int getChildCount() {
		synchronized (mChildren) {
			return mChildren.size();
		}
	}

	@Override
	public IEntity getChild(final int pIndex) {
		synchronized (mChildren) {
			return mChildren.get(pIndex);
		}
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		attachChild(pEntity, -1);
	}

	/**
	 * An entity that still has a parent is taken off it first (pooled sprites are reused while
	 * attached).
	 */
	@Override
	public void attachChild(final IEntity pEntity, final int pIndex) {
		// Null and the entity itself are ignored here, and an entity that has a parent is moved,
		// while AndEngine's Entity throws IllegalStateException for an entity that already has a
		// parent.
		if (pEntity == null || pEntity == this) {
			return;
		}
		if (pEntity.hasParent()) {
			pEntity.detachSelf();
		}
		synchronized (mChildren) {
			if (pIndex < 0 || pIndex > mChildren.size()) {
				mChildren.add(pEntity);
			} else {
				mChildren.add(pIndex, pEntity);
			}
		}
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		final boolean removed;
		synchronized (mChildren) {
			removed = mChildren.remove(pEntity);
		}
		if (removed) {
			pEntity.setParent(null);
			pEntity.onDetached();
		}
		return removed;
	}

	@Override
	public void detachChildren() {
		final IEntity[] children;
		synchronized (mChildren) {
			children = mChildren.toArray(NO_ENTITIES);
			mChildren.clear();
		}
		for (IEntity child : children) {
			child.setParent(null);
			child.onDetached();
		}
	}

	@Override
	public boolean detachSelf() {
		final IEntity parent = mParent;
		if (parent != null) {
			return parent.detachChild(this);
		}
		return false;
	}

	/** A copy of the children, front last. */
	protected IEntity[] getChildrenSnapshot() {
		synchronized (mChildren) {
			return mChildren.toArray(NO_ENTITIES);
		}
	}

	// ----- coordinates -----

	/** Parent coordinates of a local point: scale about the scale centre, rotate, translate. */
	public float[] convertLocalToParentCoordinates(final float pX, final float pY) {
		float x = mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
		float y = mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		return new float[] { x + mX, y + mY };
	}

	public float[] convertParentToLocalCoordinates(final float pX, final float pY) {
		float x = pX - mX;
		float y = pY - mY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		x = mScaleX == 0 ? Float.NaN : mScaleCenterX + (x - mScaleCenterX) / mScaleX;
		y = mScaleY == 0 ? Float.NaN : mScaleCenterY + (y - mScaleCenterY) / mScaleY;
		return new float[] { x, y };
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		float[] p = convertLocalToParentCoordinates(pX, pY);
		final IEntity parent = mParent;
		if (parent != null) {
			p = parent.convertLocalToSceneCoordinates(p[0], p[1]);
		}
		return p;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final IEntity parent = mParent;
		if (parent != null) {
			final float[] p = parent.convertSceneToLocalCoordinates(pX, pY);
			return convertParentToLocalCoordinates(p[0], p[1]);
		}
		return convertParentToLocalCoordinates(pX, pY);
	}

	// ----- modifiers -----

	/** The game registers no update handler, so there is none to clear. */
	@Override
	public void clearUpdateHandlers() {
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		if (pEntityModifier == null) {
			return;
		}
		synchronized (mEntityModifiers) {
			mEntityModifiers.add(pEntityModifier);
		}
	}

	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		synchronized (mEntityModifiers) {
			// Every registration of the instance is removed here, while AndEngine's modifier list,
			// an ArrayList, drops only the first match.
			boolean removed = false;
			// the same instance may have been registered more than once
			while (mEntityModifiers.remove(pEntityModifier)) {
				removed = true;
			}
			return removed;
		}
	}

	@Override
	public void clearEntityModifiers() {
		synchronized (mEntityModifiers) {
			mEntityModifiers.clear();
		}
	}

	@Override
	public void onAttached() {
	}

	@Override
	public void onDetached() {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		final IEntityModifier[] modifiers;
		synchronized (mEntityModifiers) {
			modifiers = mEntityModifiers.isEmpty() ? NO_MODIFIERS : mEntityModifiers.toArray(NO_MODIFIERS);
		}
		for (IEntityModifier modifier : modifiers) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished() && modifier.isRemoveWhenFinished()) {
				synchronized (mEntityModifiers) {
					mEntityModifiers.remove(modifier);
				}
			}
		}

		for (IEntity child : getChildrenSnapshot()) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
