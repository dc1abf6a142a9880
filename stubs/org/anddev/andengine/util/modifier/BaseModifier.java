// AndEngine stand-in: listener, start, finish and time bookkeeping shared by all modifiers.
package org.anddev.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	private boolean mStarted;
	protected float mDuration;
	protected float mSecondsElapsed;
	private boolean mRemoveWhenFinished = true;
	private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>(2);

	public BaseModifier() {
	}

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		addModifierListener(pModifierListener);
	}

	/** Copies the listeners of another modifier (used by deepCopy). */
	protected void copyListenersFrom(final BaseModifier<T> pOther) {
		synchronized (pOther.mModifierListeners) {
			for (IModifierListener<T> l : pOther.mModifierListeners) {
				addModifierListener(l);
			}
		}
		mRemoveWhenFinished = pOther.mRemoveWhenFinished;
	}

	/** Called once, on the first update after construction or reset, before the start is told. */
	protected void onManagedInitialize(final T pItem) {
	}

	/** Runs for up to pSecondsElapsed, sets mFinished when done, returns the seconds used. */
	protected abstract float onManagedUpdateTime(float pSecondsElapsed, T pItem);

	/** Tells the listeners of the start on the first update and of the finish when it comes. */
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
		final float used = onManagedUpdateTime(pSecondsElapsed, pItem);
		if (mFinished) {
			onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		mFinished = false;
		mStarted = false;
		mSecondsElapsed = 0;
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
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public boolean isRemoveWhenFinished() {
		return mRemoveWhenFinished;
	}

	@Override
	public void setRemoveWhenFinished(final boolean pRemoveWhenFinished) {
		mRemoveWhenFinished = pRemoveWhenFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		if (pModifierListener != null) {
			synchronized (mModifierListeners) {
				mModifierListeners.add(pModifierListener);
			}
		}
	}

	@Override
	public boolean removeModifierListener(final IModifierListener<T> pModifierListener) {
		synchronized (mModifierListeners) {
			return mModifierListeners.remove(pModifierListener);
		}
	}

	@SuppressWarnings("unchecked")
	private IModifierListener<T>[] listeners() {
		synchronized (mModifierListeners) {
			return mModifierListeners.toArray(new IModifierListener[mModifierListeners.size()]);
		}
	}

	protected void onModifierStarted(final T pItem) {
		for (IModifierListener<T> l : listeners()) {
			l.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		for (IModifierListener<T> l : listeners()) {
			l.onModifierFinished(this, pItem);
		}
	}

	@Override
	public abstract IModifier<T> deepCopy() throws DeepCopyNotSupportedException;
}
