/*
 * Keeps idle objects in a list; every method locks the pool, and each pool registers itself in a
 * shared list when constructed.
 */
package com.melvotec.fortconquere.kits;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool of reusable objects. get() hands out an idle object or makes a new one; put() takes it
 * back. Objects handed out belong to the caller until put back: reset() only drops the idle ones,
 * so it never hands out an object still in use.
 */
public class ObjectPool<T> {
	/** Every pool made since the last clear; GreedPool.resetAll walks it. */
	public static final List<ObjectPool<?>> _pools = new ArrayList<ObjectPool<?>>();

	protected final ObjectGenerator<T> mGenerator;
	protected final ArrayList<T> mIdle = new ArrayList<T>();

	public ObjectPool(ObjectGenerator<T> generator) {
		mGenerator = generator;
		synchronized (_pools) {
			// Construction and GreedPool.resetAll both lock _pools.
			_pools.add(this);
		}
	}

	public synchronized T get() {
		int size = mIdle.size();
		if (size > 0) {
			// Taking from the end returns the most recently put object and avoids shifting the
			// list.
			return mIdle.remove(size - 1);
		}
		return mGenerator.newObject();
	}

	/** Putting the same object twice keeps one entry. */
	public synchronized void put(T object) {
		// null is ignored; the contains check walks the whole idle list.
		if (object != null && !mIdle.contains(object)) {
			mIdle.add(object);
		}
	}

	public synchronized void reset() {
		mIdle.clear();
	}
}
