// AndEngine stand-in: does nothing for a time, then finishes (listeners chain work on it).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
	}

	protected DelayModifier(final DelayModifier pOther) {
		super(pOther);
	}

	@Override
	public DelayModifier deepCopy() {
		return new DelayModifier(this);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
	}
}
