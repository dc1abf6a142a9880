/*
 * Lazily builds one shared StandardEventTracker under a class-level lock, so get and init return
 * the same object; once it exists, the context and account passed later are ignored.
 */
package com.melverio.api.tracker;

import android.content.Context;

public class EventTrackerGenerator {
	
    private static EventTracker _instance;
	
	public static EventTracker get(Context context, String account){
		synchronized (EventTrackerGenerator.class) {
			if(_instance == null){
				init(context, account);
			}
			return _instance;
		}
	}

	public static EventTracker init(Context context, String account) {
		synchronized (EventTrackerGenerator.class) {
			if (_instance == null) {
					_instance = new StandardEventTracker(context, account);
			}
			return _instance;
		}
	}

	

}
