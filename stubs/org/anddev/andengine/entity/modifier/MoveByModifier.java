// AndEngine stand-in: moves an entity by a distance, step by step from wherever it is.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class MoveByModifier extends DurationEntityModifier {
	private final float mX, mY;
	private float mDoneX, mDoneY;

	public MoveByModifier(final float pDuration, final float pX, final float pY) {
		super(pDuration);
		mX = pX;
		mY = pY;
	}

	protected MoveByModifier(final MoveByModifier pOther) {
		super(pOther);
		mX = pOther.mX;
		mY = pOther.mY;
	}

	@Override
	public MoveByModifier deepCopy() {
		return new MoveByModifier(this);
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		mDoneX = 0;
		mDoneY = 0;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float p = getPercentage();
		// the steps add up to the whole distance: each one is what is still due at this point
		final float x = p >= 1 ? mX : mX * p;
		final float y = p >= 1 ? mY : mY * p;
		final float dx = x - mDoneX, dy = y - mDoneY;
		mDoneX = x;
		mDoneY = y;
		onChangeValues(pSecondsElapsed, pItem, dx, dy);
	}

	/** Moves the entity by this step's share (pX, pY). */
	protected void onChangeValues(final float pSecondsElapsed, final IEntity pItem, final float pX, final float pY) {
		pItem.setPosition(pItem.getX() + pX, pItem.getY() + pY);
	}
}
