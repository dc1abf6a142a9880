/*
 * Reads and writes boolean and int values in one private SharedPreferences file named by
 * PreferName, returning the caller's default when a key is missing.
 */
package com.melvotec.fortconquere;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
    public static final String ISPAY = "ispay";
    private static final String PreferName = "hfzsy";
    
    private static SharedPreferences getSharedPreferences(Context context){
        return context.getSharedPreferences(PreferName, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def){
        return getSharedPreferences(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value){
        SharedPreferences.Editor curDefaultEditor = getSharedPreferences(context).edit();
        curDefaultEditor.putBoolean(key, value);
        // commit() writes to storage synchronously on the calling thread before returning; putInt
        // does the same.
        curDefaultEditor.commit();
    }

    public static int getInt(Context context, String key, int def){
        return getSharedPreferences(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value){
        SharedPreferences.Editor curDefaultEditor = getSharedPreferences(context).edit();
        curDefaultEditor.putInt(key, value);
        curDefaultEditor.commit();
    }
}
