/*
 * Turns level-progress calls into generic logEvent calls. Each helper passes a category naming the
 * event, the level number as text for the action, a fixed label and an integer value.
 */
package com.melverio.api.tracker;

import android.content.Context;

public class StandardEventTracker implements EventTracker {
	
	private Context _context;
	private String _account;
	private String _packageName;

	StandardEventTracker(Context context, String account) {
	}

	public void start() {
	}

	public void start(int version) {
	}
	
	private void trackStart(){
		StringBuilder sb = new StringBuilder();
		
		
	}

	@Override
	public void logEvent(String category, String action, String label, int value) {

	}

	public void commit() {
	}

	public void stop() {
		
	}

	@Override
	public void logLevelEnter(int level) {
		// Enter and retry reuse the level as the value; level 3 gives logEvent("level_enter", "3",
		// "enter", 3).
		logEvent("level_enter", String.valueOf(level), "enter", level);	
	}

	@Override
	public void logLevelPass(int level, int timeSpan) {
		// The value carries the time span, not the level.
		logEvent("level_pass", String.valueOf(level), "pass", timeSpan);	
	}

	@Override
	public void logLevelFailed(int level, int reason) {
		// Failed and skip send the reason code as the value.
		logEvent("level_failed", String.valueOf(level), "failed", reason);	
	}
	
	@Override
	public void logLevelSkip(int level, int reason) {
		logEvent("level_skip", String.valueOf(level), "skip", reason);	
	}

	@Override
	public void logLevelRetry(int level) {
		logEvent("level_retry", String.valueOf(level), "retry", level);	
	}

}
