// AndEngine stand-in: steps through its tiles over time; a non-looping run ends with its listener.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private long mAnimationProgress; // ms
	private long[] mFrameDurations;
	private long mAnimationDuration;
	private boolean mLoop;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	/** Loops through all tiles, pFrameDurationEach ms per tile. */
	public AnimatedSprite animate(final long pFrameDurationEach) {
		return animate(pFrameDurationEach, true);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop) {
		return animate(pFrameDurationEach, pLoop, null);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		final long[] durations = new long[Math.max(1, getTextureRegion().getTileCount())];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		return animate(durations, pLoop, pAnimationListener);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		long total = 0;
		for (long d : pFrameDurations) {
			total += d;
		}
		synchronized (this) {
			mFrameDurations = pFrameDurations;
			mAnimationDuration = total;
			mLoop = pLoop;
			mAnimationListener = pAnimationListener;
			mAnimationProgress = 0;
			mAnimationRunning = true;
		}
		setCurrentTileIndex(0);
		return this;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		mAnimationRunning = false;
		setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		IAnimationListener ended = null;
		synchronized (this) {
			if (!mAnimationRunning) {
				return;
			}
			mAnimationProgress += (long) (pSecondsElapsed * 1000 + 0.5f);
			if (mAnimationDuration <= 0) {
				return;
			}
			if (mLoop) {
				mAnimationProgress %= mAnimationDuration;
			} else if (mAnimationProgress >= mAnimationDuration) {
				mAnimationRunning = false;
				setCurrentTileIndex(mFrameDurations.length - 1);
				ended = mAnimationListener;
			}
			if (mAnimationRunning) {
				long t = mAnimationProgress;
				int frame = 0;
				while (frame < mFrameDurations.length - 1 && t >= mFrameDurations[frame]) {
					t -= mFrameDurations[frame];
					frame++;
				}
				setCurrentTileIndex(frame);
			}
		}
		if (ended != null) {
			ended.onAnimationEnd(this);
		}
	}

	public static interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
