// AndEngine stand-in: runs its modifiers side by side; finishes when the longest one does.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;

public class ParallelEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public ParallelEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		super(pListener);
		if (pModifiers == null || pModifiers.length == 0) {
			throw new IllegalArgumentException("pModifiers must not be empty!");
		}
		mModifiers = pModifiers;
		float duration = 0;
		for (IEntityModifier m : pModifiers) {
			duration = Math.max(duration, m.getDuration());
		}
		mDuration = duration;
	}

	protected ParallelEntityModifier(final ParallelEntityModifier pOther) {
		mModifiers = new IEntityModifier[pOther.mModifiers.length];
		for (int i = 0; i < mModifiers.length; i++) {
			mModifiers[i] = pOther.mModifiers[i].deepCopy();
		}
		mDuration = pOther.mDuration;
		copyListenersFrom(pOther);
	}

	@Override
	public ParallelEntityModifier deepCopy() {
		return new ParallelEntityModifier(this);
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
		float used = 0;
		boolean all = true;
		for (IEntityModifier m : mModifiers) {
			if (!m.isFinished()) {
				used = Math.max(used, m.onUpdate(pSecondsElapsed, pItem));
			}
			all &= m.isFinished();
		}
		mSecondsElapsed += used;
		if (all) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		mFinished = false;
		mStarted = false;
		mSecondsElapsed = 0;
		for (IEntityModifier m : mModifiers) {
			m.reset();
		}
	}
}
