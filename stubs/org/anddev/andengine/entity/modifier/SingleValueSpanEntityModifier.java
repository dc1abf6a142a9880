// AndEngine stand-in: base of entity modifiers moving one value.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseSingleValueSpanModifier;

public abstract class SingleValueSpanEntityModifier extends BaseSingleValueSpanModifier<IEntity> implements IEntityModifier {
	public SingleValueSpanEntityModifier(final float pDuration, final float pFrom, final float pTo,
			final IEntityModifierListener pListener) {
		super(pDuration, pFrom, pTo, pListener);
	}

	protected SingleValueSpanEntityModifier(final SingleValueSpanEntityModifier pOther) {
		super(pOther);
	}

	@Override
	public abstract IEntityModifier deepCopy();
}
