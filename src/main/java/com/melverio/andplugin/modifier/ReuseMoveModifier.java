/*
 * Two hooks, getPosition and setPosition, let subclasses move something other than the entity.
 * Initialization measures the distance from the current point, and each update then interpolates
 * linearly toward the target.
 */
package com.melverio.andplugin.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DurationEntityModifier;

/**
 * Moves the entity from wherever it is when the move starts to (toX, toY) at a constant speed
 * (pixels per second) and ends exactly on the target. After reset() it can fly again from a new
 * start.
 */
public class ReuseMoveModifier extends DurationEntityModifier {
	private final float mToX, mToY;
	private final float mSpeed;
	private float mFromX, mFromY;

	public ReuseMoveModifier(float toX, float toY, float speed) {
		// Zero is only a placeholder; onManagedInitialize sets the real duration.
		super(0);
		mToX = toX;
		mToY = toY;
		mSpeed = speed;
	}

	protected ReuseMoveModifier(ReuseMoveModifier other) {
		super(other);
		mToX = other.mToX;
		// The start point is not copied; it is measured again when the copy begins.
		mToY = other.mToY;
		mSpeed = other.mSpeed;
	}

	@Override
	public ReuseMoveModifier deepCopy() {
		return new ReuseMoveModifier(this);
	}

	/** Where the moved point is: the entity's position. */
	protected float[] getPosition(IEntity item) {
		return new float[] { item.getX(), item.getY() };
	}

	protected void setPosition(IEntity item, float x, float y) {
		item.setPosition(x, y);
	}

	/** The duration comes from the distance left when the move starts. */
	@Override
	protected void onManagedInitialize(IEntity item) {
		float[] from = getPosition(item);
		mFromX = from[0];
		mFromY = from[1];
		float dx = mToX - mFromX, dy = mToY - mFromY;
		// Example: moving from (0,0) to (300,400) at speed 250 gives 500 / 250 = 2 s; a speed of 0
		// or less gives a duration of 0, which is a jump.
		mDuration = mSpeed > 0 ? (float) Math.sqrt(dx * dx + dy * dy) / mSpeed : 0;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed, IEntity item) {
		if (isAtEnd()) {
			setPosition(item, mToX, mToY);
		} else {
			// Linear in time: at 1 s into that 2 s move, p is 0.5, which places the point at
			// (150,200).
			float p = getSecondsElapsed() / getDuration();
			setPosition(item, mFromX + (mToX - mFromX) * p, mFromY + (mToY - mFromY) * p);
		}
	}
}
