// AndEngine stand-in: alpha 1 to 0.
package org.anddev.andengine.entity.modifier;

public class FadeOutModifier extends AlphaModifier {
	public FadeOutModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, 1, 0, pListener);
	}

	protected FadeOutModifier(final FadeOutModifier pOther) {
		super(pOther);
	}

	@Override
	public FadeOutModifier deepCopy() {
		return new FadeOutModifier(this);
	}
}
