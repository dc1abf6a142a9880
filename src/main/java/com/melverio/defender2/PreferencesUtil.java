/*
 * Opens the private preferences file named by NAME on every call and returns the boolean stored
 * under key, or defValue when the key is absent.
 */
package com.melverio.defender2;

import android.content.Context;

/**
 * Reads the shared "hfzsy" preferences where the platform keeps purchase flags.
 */
public class PreferencesUtil {

	private static final String NAME = "hfzsy";

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
	}
}
