/*
 * Reads and writes every saved value through one private preferences file; flags and strings are
 * stored plainly, while counters go through getSafeInt and setSafeInt, which pair each int with an
 * MD5 of key, value and a fixed salt stored under key + "#chk". Every setter commits at once.
 */
package com.melvotec.fortconquere;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvara.comm.utils.MD5Util;

/**
 * The game's saved state in one private preferences file. "Safe" ints are stored with a checksum;
 * a value whose checksum does not match reads as the default, so an edited save gains nothing.
 */
public final class CCPrefs {
	public static final String PREFS_NAME = "gzcb_prefs";
	private static final String CHECK_SUFFIX = "#chk";
	private static final String SALT = "fortconquere";

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static String checksum(String key, int value) {
		// For key "card_num" and value 5 this hashes "card_num:5:fortconquere".
		return MD5Util.MD5Encode(key + ":" + value + ":" + SALT, "UTF-8");
	}

	public static int getSafeInt(Context ctx, String key) {
		return getSafeInt(ctx, key, 0);
	}

	public static int getSafeInt(Context ctx, String key, int def) {
		SharedPreferences sp = prefs(ctx);
		// A missing key returns def without looking at the checksum.
		if (!sp.contains(key)) {
			return def;
		}
		int value = sp.getInt(key, def);
		// A missing checksum comes back as null and never equals the hash, so an int written
		// outside setSafeInt reads as def.
		if (!checksum(key, value).equals(sp.getString(key + CHECK_SUFFIX, null))) {
			return def;
		}
		return value;
	}

	public static void setSafeInt(Context ctx, String key, int value) {
		// Value and checksum go in one edit, so they are committed together.
		prefs(ctx).edit().putInt(key, value).putString(key + CHECK_SUFFIX, checksum(key, value))
				.commit();
	}

	public static boolean isSoundEnabled(Context ctx) {
		// Sound and music stay on until set otherwise.
		return prefs(ctx).getBoolean("sound", true);
	}

	public static void setSoundEnabled(Context ctx, boolean enabled) {
		prefs(ctx).edit().putBoolean("sound", enabled).commit();
	}

	public static boolean isMusicEnabled(Context ctx) {
		return prefs(ctx).getBoolean("music", true);
	}

	public static void setMusicEnabled(Context ctx, boolean enabled) {
		prefs(ctx).edit().putBoolean("music", enabled).commit();
	}

	/** True once cards have been saved. */
	public static boolean getRecord(Context ctx) {
		// False when never set, before setRecord has run.
		return prefs(ctx).getBoolean("record", false);
	}

	public static void setRecord(Context ctx, boolean record) {
		prefs(ctx).edit().putBoolean("record", record).commit();
	}

	/** Stages passed in a world. */
	public static int getLevelPassed(Context ctx, int world) {
		// World 2 uses the key "level_passed2"; an unset world reads 0.
		return getSafeInt(ctx, "level_passed" + world);
	}

	public static void setLevelPassed(Context ctx, int world, int passed) {
		setSafeInt(ctx, "level_passed" + world, passed);
	}

	public static int getCardNum(Context ctx) {
		return getSafeInt(ctx, "card_num");
	}

	public static void setCardNum(Context ctx, int num) {
		setSafeInt(ctx, "card_num", num);
	}

	public static String getCard(Context ctx, int index) {
		// Cards use keys "card0", "card1" and so on, while goods use "good_0", "good_1".
		return getString(ctx, "card" + index);
	}

	public static void setCard(Context ctx, int index, String card) {
		saveString(ctx, "card" + index, card);
	}

	public static String getGood(Context ctx, int index) {
		return getString(ctx, "good_" + index);
	}

	public static void saveGood(Context ctx, int index, String good) {
		saveString(ctx, "good_" + index, good);
	}

	/** The stored string, or null. */
	public static String getString(Context ctx, String key) {
		return prefs(ctx).getString(key, null);
	}

	/** A null value removes the key. */
	public static void saveString(Context ctx, String key, String value) {
		if (value == null) {
			// Saving null and reading it back with getString gives null, just as for a key never
			// set.
			remove(ctx, key);
		} else {
			prefs(ctx).edit().putString(key, value).commit();
		}
	}

	/**
	 * Stored plainly, with no checksum.
	 */
	public static void saveLong(Context ctx, String key, long value) {
		prefs(ctx).edit().putLong(key, value).commit();
	}

	public static void remove(Context ctx, String key) {
		prefs(ctx).edit().remove(key).commit();
	}

	/** True once the arena values (exp, stamina, name) have been set up. */
	public static boolean getArenaRecord(Context ctx) {
		return prefs(ctx).getBoolean("arena_record", false);
	}

	public static void setArenaRecord(Context ctx, boolean record) {
		prefs(ctx).edit().putBoolean("arena_record", record).commit();
	}

	private CCPrefs() {
	}
}
