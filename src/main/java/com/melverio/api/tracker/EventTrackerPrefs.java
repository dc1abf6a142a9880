/*
 * Keeps one referrer string in a private SharedPreferences file, opened on first use and cached in
 * a static field; each accessor holds the class lock, so opening and use happen together.
 */
package com.melverio.api.tracker;

import android.content.Context;
import android.content.SharedPreferences;

public class EventTrackerPrefs {
    protected static final String DATA_FILE_NAME = "et_data";
    protected static final String DATA_REFERRER_STRING_KEY = "ref";
    
    private static SharedPreferences _eventTrackerPrefs;

	private static void ensureInit(Context context) {
		if (_eventTrackerPrefs == null) {
			_eventTrackerPrefs = context.getSharedPreferences(DATA_FILE_NAME,
					Context.MODE_PRIVATE);
		}
	}

	public static String getReferrerString(Context context) {
		synchronized (EventTrackerPrefs.class) {
			ensureInit(context);

			// Returns an empty string until a referrer has been saved.
			return _eventTrackerPrefs.getString(DATA_REFERRER_STRING_KEY, "");
		}
	}

	protected static void saveReferrerString(Context context, String referrer) {
		synchronized (EventTrackerPrefs.class) {
			ensureInit(context);
			SharedPreferences.Editor editor = _eventTrackerPrefs.edit();
			editor.putString(DATA_REFERRER_STRING_KEY, referrer);
			// commit writes synchronously, so the value is stored before the lock is released.
			editor.commit();
		}
	}

}
