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
		super(0);
		mToX = toX;
		mToY = toY;
		mSpeed = speed;
	}

	protected ReuseMoveModifier(ReuseMoveModifier other) {
		super(other);
		mToX = other.mToX;
		mToY = other.mToY;
		mSpeed = other.mSpeed;
	}

	@Override
	public ReuseMoveModifier deepCopy() {
		return new ReuseMoveModifier(this);
	}

	/** The duration comes from the distance left when the move starts. */
	@Override
	protected void onManagedInitialize(IEntity item) {
		mFromX = item.getX();
		mFromY = item.getY();
		float dx = mToX - mFromX, dy = mToY - mFromY;
		mDuration = mSpeed > 0 ? (float) Math.sqrt(dx * dx + dy * dy) / mSpeed : 0;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed, IEntity item) {
		if (isAtEnd()) {
			item.setPosition(mToX, mToY);
		} else {
			float p = getSecondsElapsed() / getDuration();
			item.setPosition(mFromX + (mToX - mFromX) * p, mFromY + (mToY - mFromY) * p);
		}
	}
}
