/*
 * Called by a pool whenever it needs a new object.
 */
package com.melvotec.fortconquere.kits;

/**
 * Makes the objects of a pool.
 */
public interface ObjectGenerator<T> {
	T newObject();
}
