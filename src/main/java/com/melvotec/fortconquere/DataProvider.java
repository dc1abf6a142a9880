/*
 * Keeps the first-start time in CCPrefs's file under "first_start", stored plainly without a
 * checksum, and caches it in memory for DiscountManager to read.
 */
package com.melvotec.fortconquere;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Data kept across starts that the kits read: the time of the game's first start (the
 * newcomer discount runs from it).
 */
public final class DataProvider {
	private static long sFirstStart;

	/** Records the first start time on the first call ever. */
	public static void init(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(CCPrefs.PREFS_NAME, Context.MODE_PRIVATE);
		sFirstStart = sp.getLong("first_start", 0);
		// A stored 0 counts as never started; getFirstStart returns 0 until init has run.
		if (sFirstStart == 0) {
			sFirstStart = System.currentTimeMillis();
			sp.edit().putLong("first_start", sFirstStart).commit();
		}
	}

	public static long getFirstStart() {
		return sFirstStart;
	}

	private DataProvider() {
	}
}
