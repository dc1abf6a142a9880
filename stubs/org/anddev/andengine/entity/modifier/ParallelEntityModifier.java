// AndEngine stand-in: runs its modifiers side by side; finishes when the longest one does.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifierGroup {
	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public ParallelEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		super(pListener, longest(notEmpty(pModifiers)), pModifiers);
	}

	protected ParallelEntityModifier(final ParallelEntityModifier pOther) {
		super(pOther);
	}

	private static float longest(final IEntityModifier[] pModifiers) {
		float duration = 0;
		for (IEntityModifier m : pModifiers) {
			duration = Math.max(duration, m.getDuration());
		}
		return duration;
	}

	@Override
	public ParallelEntityModifier deepCopy() {
		return new ParallelEntityModifier(this);
	}

	@Override
	protected float onUpdateModifiers(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		boolean all = true;
		for (IEntityModifier m : mModifiers) {
			if (!m.isFinished()) {
				used = Math.max(used, m.onUpdate(pSecondsElapsed, pItem));
			}
			all &= m.isFinished();
		}
		mFinished = all;
		return used;
	}
}
