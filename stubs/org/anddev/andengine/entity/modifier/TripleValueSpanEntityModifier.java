// AndEngine stand-in: base of entity modifiers moving three values.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseTripleValueSpanModifier;

public abstract class TripleValueSpanEntityModifier extends BaseTripleValueSpanModifier<IEntity> implements IEntityModifier {
	public TripleValueSpanEntityModifier(final float pDuration, final float pFromA, final float pToA,
			final float pFromB, final float pToB, final float pFromC, final float pToC) {
		super(pDuration, pFromA, pToA, pFromB, pToB, pFromC, pToC);
	}

	protected TripleValueSpanEntityModifier(final TripleValueSpanEntityModifier pOther) {
		super(pOther);
	}

	@Override
	public abstract IEntityModifier deepCopy();
}
