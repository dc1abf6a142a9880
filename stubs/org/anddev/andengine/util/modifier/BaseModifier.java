// AndEngine stand-in: listener and finish bookkeeping shared by all modifiers.
package org.anddev.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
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
