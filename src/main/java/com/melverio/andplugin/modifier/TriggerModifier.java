/*
 * A timed wait that polls a TriggerCondition on every update before time advances. Once the
 * condition holds, the task runs and the remaining time is fed to super, so the modifier ends at
 * once.
 */
package com.melverio.andplugin.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DurationEntityModifier;

/**
 * Waits up to the timeout for the condition; when it holds, runs the task and finishes. At the
 * timeout it finishes without the task, so a never-true condition makes a plain wait.
 */
public class TriggerModifier extends DurationEntityModifier {
	private final TriggerCondition mCondition;
	private final Runnable mTask;

	public TriggerModifier(float timeoutSeconds, TriggerCondition condition, Runnable task) {
		super(timeoutSeconds);
		mCondition = condition;
		mTask = task;
	}

	protected TriggerModifier(TriggerModifier other) {
		super(other);
		mCondition = other.mCondition;
		mTask = other.mTask;
	}

	@Override
	public TriggerModifier deepCopy() {
		return new TriggerModifier(this);
	}

	@Override
	public float onUpdate(float secondsElapsed, IEntity item) {
		// Polled only while unfinished, so the task runs at most once per run.
		if (!isFinished() && mCondition.satisfied()) {
			// Example: with a 5 s timeout and 2 s gone, the task runs and super then receives the
			// remaining 3 s.
			mTask.run();
			// the rest of the wait is skipped: it finishes now and uses none of this update's time
			super.onUpdate(getDuration() - getSecondsElapsed(), item);
			return 0;
		}
		return super.onUpdate(secondsElapsed, item);
	}

	/**
	 * Left empty: all the work is in onUpdate, so reaching the timeout does nothing.
	 */
	@Override
	protected void onManagedUpdate(float secondsElapsed, IEntity item) {
	}
}
