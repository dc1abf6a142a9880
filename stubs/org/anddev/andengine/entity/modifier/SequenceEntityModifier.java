// AndEngine stand-in: runs its modifiers one after another, carrying left-over time on.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;

public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private final float mDuration;
	private int mCurrentIndex;
	private float mSecondsElapsed;
	private boolean mStarted;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		super(pListener);
		if (pModifiers == null || pModifiers.length == 0) {
			throw new IllegalArgumentException("pModifiers must not be empty!");
		}
		mModifiers = pModifiers;
		float duration = 0;
		for (IEntityModifier m : pModifiers) {
			duration += m.getDuration();
		}
		mDuration = duration;
	}

	protected SequenceEntityModifier(final SequenceEntityModifier pOther) {
		mModifiers = new IEntityModifier[pOther.mModifiers.length];
		for (int i = 0; i < mModifiers.length; i++) {
			mModifiers[i] = pOther.mModifiers[i].deepCopy();
		}
		mDuration = pOther.mDuration;
		copyListenersFrom(pOther);
	}

	@Override
	public SequenceEntityModifier deepCopy() {
		return new SequenceEntityModifier(this);
	}

	@Override
	public float getSecondsElapsed() {
		return mSecondsElapsed;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pItem);
		}
		float left = pSecondsElapsed;
		while (!mFinished) {
			final IEntityModifier current = mModifiers[mCurrentIndex];
			left -= current.onUpdate(left, pItem);
			if (!current.isFinished()) {
				break;
			}
			mCurrentIndex++;
			if (mCurrentIndex >= mModifiers.length) {
				mFinished = true;
			} else if (left <= 0 && mModifiers[mCurrentIndex].getDuration() > 0) {
				break;
			}
		}
		if (left < 0) {
			left = 0;
		}
		final float used = pSecondsElapsed - left;
		mSecondsElapsed += used;
		if (mFinished) {
			onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		mFinished = false;
		mStarted = false;
		mCurrentIndex = 0;
		mSecondsElapsed = 0;
		for (IEntityModifier m : mModifiers) {
			m.reset();
		}
	}
}
