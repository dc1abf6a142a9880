/*
 * Routes analytics calls to an EventTrackerGenerator tracker tied to one fixed tracking id. init
 * registers that id with a Context and must run before the other calls. The other calls fetch the
 * tracker through GameActivity.getContext() each time.
 */
package com.melverio.game.util;

import android.content.Context;

import com.melverio.api.tracker.EventTrackerGenerator;
import com.melverio.defender2.GameActivity;

public class EventUtil {
    private static final String GA_ID = "UA-00000000-0";

    public static void init(Context context){
    	EventTrackerGenerator.init(context, GA_ID);
    }
	/**
	 * Each event carries the fixed string "com.melverio.defender2" as its first argument, ahead of
	 * the caller's values.
	 */
	public static void logEvent(String userGuide, String label, int number) {
		EventTrackerGenerator.get(GameActivity.getContext(), GA_ID).logEvent("com.melverio.defender2", userGuide, label, number);
	}
    public static void logExit() {
        EventTrackerGenerator.get(GameActivity.getContext(), GA_ID).stop();
    }
    public static void logStart() {
        EventTrackerGenerator.get(GameActivity.getContext(), GA_ID).start();
	}
	public static void dispatch() {
		EventTrackerGenerator.get(GameActivity.getContext(), GA_ID).commit();
	}
}
