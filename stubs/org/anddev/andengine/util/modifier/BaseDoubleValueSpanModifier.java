// AndEngine stand-in: moves two values together, ending exactly on the end values.
package org.anddev.andengine.util.modifier;

public abstract class BaseDoubleValueSpanModifier<T> extends BaseDurationModifier<T> {
	protected final float mFromA, mToA, mFromB, mToB;

	public BaseDoubleValueSpanModifier(final float pDuration, final float pFromA, final float pToA,
			final float pFromB, final float pToB) {
		super(pDuration);
		mFromA = pFromA;
		mToA = pToA;
		mFromB = pFromB;
		mToB = pToB;
	}

	protected BaseDoubleValueSpanModifier(final BaseDoubleValueSpanModifier<T> pOther) {
		super(pOther);
		mFromA = pOther.mFromA;
		mToA = pOther.mToA;
		mFromB = pOther.mFromB;
		mToB = pOther.mToB;
	}

	protected abstract void onSetValues(T pItem, float pValueA, float pValueB);

	@Override
	protected void onManagedInitialize(final T pItem) {
		onSetValues(pItem, mFromA, mFromB);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		final float p = getPercentage();
		onSetValues(pItem, BaseSingleValueSpanModifier.span(mFromA, mToA, p),
				BaseSingleValueSpanModifier.span(mFromB, mToB, p));
	}
}
