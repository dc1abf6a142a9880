/*
 * Stores two integers in a private preferences file, the announced more-games version and the
 * version the player visited; the new flag compares them.
 */
package com.melverio.api.promptclient.prompt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the more-games list version the server announced and the one the player last saw.
 */
public class RecommendPrefs {

    private static final String FILE = "r_prefs";
    private static final String MORE_VERSION = "more_code";
    private static final String MORE_VISITED = "more_visited";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * True while the announced list is newer than the one last visited.
     */
    public static boolean isMoreFlagNew(Context context) {
        SharedPreferences p = prefs(context);
        // Both default to 0, so the flag is false before any announcement; an announced 3 with a
        // visited 2 gives true.
        return p.getInt(MORE_VERSION, 0) > p.getInt(MORE_VISITED, 0);
    }

    public static void setMoreVisited(Context context) {
        SharedPreferences p = prefs(context);
        // Copies the announced version into visited, which clears the flag until a higher version
        // is set; commit writes synchronously.
        p.edit().putInt(MORE_VISITED, p.getInt(MORE_VERSION, 0)).commit();
    }

    public static void setMoreVersion(Context context, int version) {
        prefs(context).edit().putInt(MORE_VERSION, version).commit();
    }
}
