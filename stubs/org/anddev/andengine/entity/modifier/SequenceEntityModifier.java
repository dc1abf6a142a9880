// AndEngine stand-in: runs its modifiers one after another, carrying left-over time on.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifierGroup {
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		super(pListener, total(notEmpty(pModifiers)), pModifiers);
	}

	protected SequenceEntityModifier(final SequenceEntityModifier pOther) {
		super(pOther);
	}

	private static float total(final IEntityModifier[] pModifiers) {
		float duration = 0;
		for (IEntityModifier m : pModifiers) {
			duration += m.getDuration();
		}
		return duration;
	}

	@Override
	public SequenceEntityModifier deepCopy() {
		return new SequenceEntityModifier(this);
	}

	@Override
	protected float onUpdateModifiers(final float pSecondsElapsed, final IEntity pItem) {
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
		return pSecondsElapsed - Math.max(0, left);
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentIndex = 0;
	}
}
