// AndEngine stand-in: tints an entity from one colour to another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ColorModifier extends ValueSpanEntityModifier {
	public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen,
			final float pToGreen, final float pFromBlue, final float pToBlue) {
		super(pDuration, null, pFromRed, pToRed, pFromGreen, pToGreen, pFromBlue, pToBlue);
	}

	protected ColorModifier(final ColorModifier pOther) {
		super(pOther);
	}

	@Override
	public ColorModifier deepCopy() {
		return new ColorModifier(this);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float[] pValues) {
		pItem.setColor(pValues[0], pValues[1], pValues[2]);
	}
}
