// AndEngine stand-in: steps through its tiles over time; a non-looping run ends with its listener.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private long mAnimationProgress; // ms
	private long mFrameDuration;
	private int mFrameCount;
	private boolean mLoop;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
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
		synchronized (this) {
			mFrameDuration = pFrameDurationEach;
			mFrameCount = Math.max(1, getTextureRegion().getTileCount());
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
			final long duration = mFrameDuration * mFrameCount;
			if (duration <= 0) {
				return;
			}
			if (mLoop) {
				mAnimationProgress %= duration;
			} else if (mAnimationProgress >= duration) {
				mAnimationRunning = false;
				ended = mAnimationListener;
			}
			setCurrentTileIndex(mAnimationRunning ? (int) (mAnimationProgress / mFrameDuration) : mFrameCount - 1);
		}
		if (ended != null) {
			ended.onAnimationEnd(this);
		}
	}

	public static interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
