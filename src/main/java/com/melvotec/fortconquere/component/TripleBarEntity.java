/*
 * Draws three copies of one bar region, back, trail and front in drawing order, with the trail's
 * and front's widths cut to their shares. setPercent jumps one layer to the target at once, and
 * onManagedUpdate moves both toward the target each frame until they meet, then runs and drops
 * onDone.
 */
package com.melvotec.fortconquere.component;

import com.melvotec.fortconquere.scenes.SmartEntity;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A bar of three layers: a dark back, a light trail and the bar itself. A new value moves one
 * layer at once and lets the other follow at the bar's speed (losses leave a trail, gains fill
 * up), then runs the given task.
 */
public class TripleBarEntity extends SmartEntity {
	/** Share of the bar the following layer moves per second at speed scale 1. */
	public static final float SPEED = 0.5f;

	private final Sprite mBack, mTrail, mFront;
	private final float mFullWidth;
	private float mSpeedScale = 1.0f;
	/** Shares (0..1) shown by the front and the trail, and the target. */
	private float mFrontValue = 1, mTrailValue = 1, mTarget = 1;
	/** Share per second when a time was given, else 0. */
	private float mRate;
	private Runnable mOnDone;

	public TripleBarEntity(TextureRegion bar, float x, float y) {
		super(x, y);
		mFullWidth = bar.getWidth();
		mBack = new Sprite(0, 0, bar);
		mBack.setColor(0.2f, 0.2f, 0.2f);
		mTrail = new Sprite(0, 0, bar);
		mTrail.setColor(1.0f, 0.9f, 0.6f);
		mFront = new Sprite(0, 0, bar);
		attachChild(mBack);
		attachChild(mTrail);
		attachChild(mFront);
	}

	public void setSpeedScale(float scale) {
		mSpeedScale = scale;
	}

	/** Moves to percent (0..1) over duration milliseconds, then runs onDone (may be null). */
	public void setPercent(float percent, Runnable onDone, long duration) {
		start(percent, onDone);
		float distance = Math.abs(mFrontValue - mTrailValue);
		// From front 1 and trail 1, setPercent(0.6, r, 800) drops the front to 0.6 and gives the
		// trail 0.4 * 1000 / 800 = 0.5 share per second.
		mRate = duration > 0 ? distance * 1000f / duration : 0;
	}

	/** Moves to percent at the bar's speed, then runs onDone. */
	public void setPercent(float percent, Runnable onDone) {
		start(percent, onDone);
		mRate = 0;
	}

	public void setPercent(float percent) {
		setPercent(percent, null);
	}

	/** Shows percent at once. */
	public void setPercentDirect(float percent) {
		mTarget = mFrontValue = mTrailValue = clamp(percent);
		// A pending onDone is dropped without running.
		mOnDone = null;
		layout();
	}

	private void start(float percent, Runnable onDone) {
		mTarget = clamp(percent);
		// A new call replaces a pending onDone, which then never runs.
		mOnDone = onDone;
		// the layer that jumps: the front on a loss, the trail on a gain
		if (mTarget < mFrontValue) {
			mFrontValue = mTarget;
		} else {
			mTrailValue = mTarget;
		}
		layout();
	}

	private static float clamp(float p) {
		return p < 0 ? 0 : p > 1 ? 1 : p;
	}

	private void layout() {
		mFront.setWidth(mFullWidth * mFrontValue);
		mTrail.setWidth(mFullWidth * mTrailValue);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// approach stops exactly at the target, so this exact float comparison is reached.
		if (mFrontValue == mTarget && mTrailValue == mTarget) {
			if (mOnDone != null) {
				// Cleared before running, so a task that calls setPercent again can set a new
				// onDone.
				Runnable done = mOnDone;
				mOnDone = null;
				done.run();
			}
			return;
		}
		// The layer already at the target stays there; only the other one moves.
		float step = (mRate > 0 ? mRate : SPEED * mSpeedScale) * pSecondsElapsed;
		mTrailValue = approach(mTrailValue, mTarget, step);
		mFrontValue = approach(mFrontValue, mTarget, step);
		layout();
	}

	private static float approach(float value, float target, float step) {
		if (value < target) {
			return Math.min(target, value + step);
		}
		return Math.max(target, value - step);
	}
}
