// AndEngine stand-in: moves one value from a start to an end, ending exactly on the end value.
package org.anddev.andengine.util.modifier;

public abstract class BaseSingleValueSpanModifier<T> extends BaseDurationModifier<T> {
	protected final float mFromValue;
	protected final float mToValue;

	public BaseSingleValueSpanModifier(final float pDuration, final float pFromValue, final float pToValue,
			final IModifierListener<T> pModifierListener) {
		super(pDuration, pModifierListener);
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected BaseSingleValueSpanModifier(final BaseSingleValueSpanModifier<T> pOther) {
		super(pOther);
		mFromValue = pOther.mFromValue;
		mToValue = pOther.mToValue;
	}

	protected abstract void onSetValue(T pItem, float pValue);

	protected static float span(final float pFrom, final float pTo, final float pPercentage) {
		return pPercentage >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	protected void onManagedInitialize(final T pItem) {
		onSetValue(pItem, mFromValue);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		onSetValue(pItem, span(mFromValue, mToValue, getPercentage()));
	}
}
