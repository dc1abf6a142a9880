// AndEngine stand-in: base of the timed entity modifiers.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseDurationModifier;

public abstract class DurationEntityModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	public DurationEntityModifier(final float pDuration) {
		super(pDuration);
	}

	public DurationEntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
	}

	protected DurationEntityModifier(final DurationEntityModifier pOther) {
		super(pOther);
	}

	@Override
	public abstract IEntityModifier deepCopy();
}
