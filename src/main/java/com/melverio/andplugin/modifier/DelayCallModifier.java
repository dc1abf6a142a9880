/*
 * A DurationEntityModifier that does nothing until its duration is used up, then runs the Runnable
 * within the update that reaches the end.
 */
package com.melverio.andplugin.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DurationEntityModifier;

/**
 * Runs the task once the delay has passed, then finishes.
 */
public class DelayCallModifier extends DurationEntityModifier {
	private final Runnable mTask;

	public DelayCallModifier(float seconds, Runnable task) {
		super(seconds);
		mTask = task;
	}

	protected DelayCallModifier(DelayCallModifier other) {
		super(other);
		// Copies share the Runnable, so every copy runs the same task.
		mTask = other.mTask;
	}

	@Override
	public DelayCallModifier deepCopy() {
		return new DelayCallModifier(this);
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed, IEntity item) {
		if (isAtEnd()) {
			mTask.run();
		}
	}
}
