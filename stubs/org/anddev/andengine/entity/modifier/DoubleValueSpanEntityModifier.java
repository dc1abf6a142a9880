// AndEngine stand-in: base of entity modifiers moving two values.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseDoubleValueSpanModifier;

public abstract class DoubleValueSpanEntityModifier extends BaseDoubleValueSpanModifier<IEntity> implements IEntityModifier {
	public DoubleValueSpanEntityModifier(final float pDuration, final float pFromA, final float pToA,
			final float pFromB, final float pToB) {
		super(pDuration, pFromA, pToA, pFromB, pToB);
	}

	protected DoubleValueSpanEntityModifier(final DoubleValueSpanEntityModifier pOther) {
		super(pOther);
	}

	@Override
	public abstract IEntityModifier deepCopy();
}
