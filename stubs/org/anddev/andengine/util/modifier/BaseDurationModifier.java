// AndEngine stand-in: a modifier that runs for a fixed time, starting on its first update.
package org.anddev.andengine.util.modifier;

public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
	private float mSecondsElapsed;
	protected float mDuration;
	private boolean mStarted;

	public BaseDurationModifier(final float pDuration) {
		mDuration = pDuration;
	}

	public BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		mDuration = pDuration;
	}

	protected BaseDurationModifier(final BaseDurationModifier<T> pOther) {
		mDuration = pOther.mDuration;
		copyListenersFrom(pOther);
	}

	@Override
	public float getSecondsElapsed() {
		return mSecondsElapsed;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	/** Called once, on the first update after construction or reset. */
	protected void onManagedInitialize(final T pItem) {
	}

	/** Called on each update with the time used; getSecondsElapsed() already includes it. */
	protected abstract void onManagedUpdate(float pSecondsElapsed, T pItem);

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onManagedInitialize(pItem);
			onModifierStarted(pItem);
		}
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
		if (ends) {
			mFinished = true;
			onModifierFinished(pItem);
		}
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

	@Override
	public void reset() {
		mFinished = false;
		mStarted = false;
		mSecondsElapsed = 0;
	}
}
