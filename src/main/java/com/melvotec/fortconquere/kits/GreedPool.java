/*
 * Extends ObjectPool so the idle list is topped up to the initial size at construction and after
 * every reset.
 */
package com.melvotec.fortconquere.kits;

/**
 * A pool that makes its first objects up front, so the first get() calls in a battle don't build
 * anything.
 */
public class GreedPool<T> extends ObjectPool<T> {
	private final int mInitialSize;

	public GreedPool(ObjectGenerator<T> generator, int initialSize) {
		super(generator);
		mInitialSize = initialSize;
		// Runs after the superclass constructor has registered this pool in _pools.
		fill();
	}

	private synchronized void fill() {
		while (mIdle.size() < mInitialSize) {
			mIdle.add(mGenerator.newObject());
		}
	}

	/** Drops the idle objects (their state may be stale after a pause) and makes fresh ones. */
	@Override
	public synchronized void reset() {
		super.reset();
		fill();
	}

	/** Resets every registered pool. Objects in use stay with their holders. */
	public static void resetAll() {
		// A plain ObjectPool in the list only clears; a GreedPool also refills.
		synchronized (_pools) {
			for (ObjectPool<?> pool : _pools) {
				pool.reset();
			}
		}
	}
}
