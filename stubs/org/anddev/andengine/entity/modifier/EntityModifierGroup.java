// AndEngine stand-in: what the parallel and sequence modifiers share: their modifiers, deep copies, time and reset.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;

abstract class EntityModifierGroup extends BaseModifier<IEntity> implements IEntityModifier {
	protected final IEntityModifier[] mModifiers;

	EntityModifierGroup(final IEntityModifierListener pListener, final float pDuration,
			final IEntityModifier... pModifiers) {
		super(pListener);
		mModifiers = pModifiers;
		mDuration = pDuration;
	}

	/** Every modifier deep-copied, with the same listeners. */
	EntityModifierGroup(final EntityModifierGroup pOther) {
		mModifiers = new IEntityModifier[pOther.mModifiers.length];
		for (int i = 0; i < mModifiers.length; i++) {
			mModifiers[i] = pOther.mModifiers[i].deepCopy();
		}
		mDuration = pOther.mDuration;
		copyListenersFrom(pOther);
	}

	static IEntityModifier[] notEmpty(final IEntityModifier[] pModifiers) {
		if (pModifiers == null || pModifiers.length == 0) {
			throw new IllegalArgumentException("pModifiers must not be empty!");
		}
		return pModifiers;
	}

	/** Runs the modifiers for up to pSecondsElapsed, sets mFinished, returns the seconds used. */
	protected abstract float onUpdateModifiers(float pSecondsElapsed, IEntity pItem);

	@Override
	protected float onManagedUpdateTime(final float pSecondsElapsed, final IEntity pItem) {
		final float used = onUpdateModifiers(pSecondsElapsed, pItem);
		mSecondsElapsed += used;
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier m : mModifiers) {
			m.reset();
		}
	}
}
