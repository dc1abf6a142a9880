// AndEngine stand-in: turns an entity from one angle (degrees) to another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationModifier extends SingleValueSpanEntityModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration, pFromRotation, pToRotation, null);
	}

	protected RotationModifier(final RotationModifier pOther) {
		super(pOther);
	}

	@Override
	public RotationModifier deepCopy() {
		return new RotationModifier(this);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pRotation) {
		pItem.setRotation(pRotation);
	}
}
