// AndEngine stand-in: turns an entity from one angle (degrees) to another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationModifier extends ValueSpanEntityModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration, null, pFromRotation, pToRotation);
	}

	protected RotationModifier(final RotationModifier pOther) {
		super(pOther);
	}

	@Override
	public RotationModifier deepCopy() {
		return new RotationModifier(this);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float[] pValues) {
		pItem.setRotation(pValues[0]);
	}
}
