// AndEngine stand-in: base of the timed entity modifiers; starts on its first update.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;

public abstract class DurationEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public DurationEntityModifier(final float pDuration) {
		mDuration = pDuration;
	}

	public DurationEntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pListener);
		mDuration = pDuration;
	}

	protected DurationEntityModifier(final DurationEntityModifier pOther) {
		mDuration = pOther.mDuration;
		copyListenersFrom(pOther);
	}

	@Override
	public abstract IEntityModifier deepCopy();

	/** Called on each update with the time used; getSecondsElapsed() already includes it. */
	protected abstract void onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	@Override
	protected float onManagedUpdateTime(final float pSecondsElapsed, final IEntity pItem) {
		final float used;
		final boolean ends = pSecondsElapsed >= mDuration - mSecondsElapsed;
		if (ends) {
			used = Math.max(0, mDuration - mSecondsElapsed);
			// set exactly, so subclasses see the end and land on their targets
			mSecondsElapsed = mDuration;
		} else {
			used = pSecondsElapsed;
			mSecondsElapsed += pSecondsElapsed;
		}
		onManagedUpdate(used, pItem);
		mFinished = ends;
		return used;
	}

	/** True once the elapsed time has reached the duration. */
	protected boolean isAtEnd() {
		return mSecondsElapsed >= mDuration;
	}

	/** Share of the duration elapsed, exactly 1 at the end. */
	protected float getPercentage() {
		if (mDuration <= 0 || mSecondsElapsed >= mDuration) {
			return 1;
		}
		return mSecondsElapsed / mDuration;
	}
}
