// AndEngine stand-in: alpha 0 to 1.
package org.anddev.andengine.entity.modifier;

public class FadeInModifier extends AlphaModifier {
	public FadeInModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, 0, 1, pListener);
	}

	protected FadeInModifier(final FadeInModifier pOther) {
		super(pOther);
	}

	@Override
	public FadeInModifier deepCopy() {
		return new FadeInModifier(this);
	}
}
