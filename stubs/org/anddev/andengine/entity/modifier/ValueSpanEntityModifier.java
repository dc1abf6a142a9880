// AndEngine stand-in: moves one or more values of an entity from their starts to their ends together, ending exactly on the ends.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

abstract class ValueSpanEntityModifier extends DurationEntityModifier {
	private final float[] mFrom, mTo;

	/** fromTo: start and end of each value in turn. */
	ValueSpanEntityModifier(final float pDuration, final IEntityModifierListener pListener, final float... pFromTo) {
		super(pDuration, pListener);
		mFrom = new float[pFromTo.length / 2];
		mTo = new float[mFrom.length];
		for (int i = 0; i < mFrom.length; i++) {
			mFrom[i] = pFromTo[2 * i];
			mTo[i] = pFromTo[2 * i + 1];
		}
	}

	ValueSpanEntityModifier(final ValueSpanEntityModifier pOther) {
		super(pOther);
		mFrom = pOther.mFrom;
		mTo = pOther.mTo;
	}

	/** Puts the values (in the constructor's order) on the entity. */
	protected abstract void onSetValues(IEntity pItem, float[] pValues);

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		onSetValues(pItem, mFrom);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float p = getPercentage();
		final float[] values = new float[mFrom.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = p >= 1 ? mTo[i] : mFrom[i] + (mTo[i] - mFrom[i]) * p;
		}
		onSetValues(pItem, values);
	}
}
