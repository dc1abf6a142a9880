// Stand-in for the support library's MultiDex: the platform loads every dex itself, so install does nothing.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    /**
     * Unlike the support library, this never loads secondary dex files, even below API 21.
     */
    public static void install(Context context) {
    }
}
