/*
 * Wraps one SharedPreferences file, named by PreferName, behind static typed getters and setters.
 * Every call looks the file up again from the given Context. Writes go through commit(), so they
 * finish synchronously on the calling thread before returning. Each put overload does exactly what
 * the matching putX method does.
 */
package com.valvara.comm.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
    public static final String ISPAY = "ispay";
    public static final String ANDROID_ID = "android_id";
    /**
     * Key under which SplashActivity stores whether the agreement dialog was confirmed. It is
     * public and not final, so any code can reassign it and change which key is read.
     */
    public static String PREFER_NAME_POLICY_NAME = "protocl";
    private static final String PreferName = "hfzsy";
    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app only.
     */
    private static SharedPreferences getSharedPreferences(Context cxt) {
        return cxt.getSharedPreferences(PreferName, 0);
    }

    public static boolean getBoolean(Context cxt, String key, boolean defaultValue) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        return preferences.getBoolean(key, defaultValue);
    }
    /**
     * Missing keys read as false, 0 or the empty string in the single-argument getters. Reading a
     * key stored under a different type throws ClassCastException.
     */
    public static boolean getBoolean(Context cxt, String key) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        return preferences.getBoolean(key, false);
    }
    public static int getInt(Context cxt, String key, int defaultValue) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        return preferences.getInt(key, defaultValue);
    }
    public static int getInt(Context cxt, String key) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        return preferences.getInt(key, 0);
    }
    public static String getString(Context cxt, String key, String defaultValue) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        return preferences.getString(key, defaultValue);
    }
    public static String getString(Context cxt, String key) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        return preferences.getString(key, "");
    }

    /**
     * The Long default is unboxed for the lookup, so passing null throws NullPointerException.
     */
    public static Long getLong(Context cxt, String key, Long defaultValue) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        return preferences.getLong(key, defaultValue);
    }
    /**
     * An absent key returns 0, so SplashActivity's elapsed-time check treats a first launch as a
     * very long gap since the last permission request.
     */
    public static Long getLong(Context cxt, String key) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        return preferences.getLong(key, 0);
    }
    public static void putBoolean(Context cxt, String key, boolean value) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        preferences.edit().putBoolean(key, value).commit();
    }
    public static void put(Context cxt, String key, boolean value) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        preferences.edit().putBoolean(key, value).commit();
    }
    public static void putInt(Context cxt, String key, int value) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        preferences.edit().putInt(key, value).commit();
    }
    public static void put(Context cxt, String key, int value) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        preferences.edit().putInt(key, value).commit();
    }
    public static void putString(Context cxt, String key, String value) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        preferences.edit().putString(key, value).commit();
    }
    public static void put(Context cxt, String key, String value) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        preferences.edit().putString(key, value).commit();
    }
    /**
     * A null value throws NullPointerException when unboxed for putLong.
     */
    public static void putLong(Context cxt, String key, Long value) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        preferences.edit().putLong(key, value).commit();
    }
    public static void put(Context cxt, String key, Long value) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        preferences.edit().putLong(key, value).commit();
    }
    /**
     * Removing an absent key still commits and leaves the stored values unchanged.
     */
    public static void removeKey(Context cxt, String key) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        preferences.edit().remove(key).commit();
    }
    public static boolean hasKey(Context cxt, String key) {
        SharedPreferences preferences = getSharedPreferences(cxt);
        return preferences.contains(key);
    }
}
