// AndEngine stand-in: tints an entity from one colour to another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ColorModifier extends TripleValueSpanEntityModifier {
	public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen,
			final float pToGreen, final float pFromBlue, final float pToBlue) {
		super(pDuration, pFromRed, pToRed, pFromGreen, pToGreen, pFromBlue, pToBlue);
	}

	protected ColorModifier(final ColorModifier pOther) {
		super(pOther);
	}

	@Override
	public ColorModifier deepCopy() {
		return new ColorModifier(this);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pRed, final float pGreen, final float pBlue) {
		pItem.setColor(pRed, pGreen, pBlue);
	}
}
