/*
 * The analytics contract: a free-form event with category, action, label and value, plus per-level
 * records for entering, passing, failing, skipping and retrying a level.
 */
package com.melverio.api.tracker;

/**
 * Records the game's analytics events.
 */
public interface EventTracker {

	void start();

	void stop();

	void commit();

	void logEvent(String category, String action, String label, int value);

	void logLevelEnter(int level);

	void logLevelPass(int level, int timeSpan);

	void logLevelFailed(int level, int reason);

	void logLevelSkip(int level, int reason);

	void logLevelRetry(int level);
}
