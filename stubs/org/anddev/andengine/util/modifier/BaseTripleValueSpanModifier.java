// AndEngine stand-in: moves three values together, ending exactly on the end values.
package org.anddev.andengine.util.modifier;

public abstract class BaseTripleValueSpanModifier<T> extends BaseDurationModifier<T> {
	protected final float mFromA, mToA, mFromB, mToB, mFromC, mToC;

	public BaseTripleValueSpanModifier(final float pDuration, final float pFromA, final float pToA,
			final float pFromB, final float pToB, final float pFromC, final float pToC) {
		super(pDuration);
		mFromA = pFromA;
		mToA = pToA;
		mFromB = pFromB;
		mToB = pToB;
		mFromC = pFromC;
		mToC = pToC;
	}

	protected BaseTripleValueSpanModifier(final BaseTripleValueSpanModifier<T> pOther) {
		super(pOther);
		mFromA = pOther.mFromA;
		mToA = pOther.mToA;
		mFromB = pOther.mFromB;
		mToB = pOther.mToB;
		mFromC = pOther.mFromC;
		mToC = pOther.mToC;
	}

	protected abstract void onSetValues(T pItem, float pValueA, float pValueB, float pValueC);

	@Override
	protected void onManagedInitialize(final T pItem) {
		onSetValues(pItem, mFromA, mFromB, mFromC);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		final float p = getPercentage();
		onSetValues(pItem, BaseSingleValueSpanModifier.span(mFromA, mToA, p),
				BaseSingleValueSpanModifier.span(mFromB, mToB, p), BaseSingleValueSpanModifier.span(mFromC, mToC, p));
	}
}
