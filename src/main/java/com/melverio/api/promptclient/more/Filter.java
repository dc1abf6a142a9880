/*
 * accept returns true for an item to keep and false to drop it.
 */
package com.melverio.api.promptclient.more;

/**
 * Tells whether an item is kept.
 */
public interface Filter<T> {
    boolean accept(T item);
}
