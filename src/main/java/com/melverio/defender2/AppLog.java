/*
 * Wraps android.util.Log with one fixed tag and a global on/off switch, so setting isLog to false
 * silences every message sent through it. Each method forwards only when isLog is true and the
 * message is not null. A null message is dropped even when a Throwable is supplied.
 */
package com.melverio.defender2;

import android.util.Log;

public class AppLog {
    /**
     * Shared by every level, so filtering logcat on this tag shows exactly this wrapper's output.
     */
    private static String TAG = "paymsg";
    /**
     * Public and mutable, and read on each call, so a change applies from the next message on.
     */
    public static boolean isLog = true;

    public static void v(String msg) {
        if (isLog && msg != null) {
            Log.v(TAG, msg);
        }
    }

    public static void v(String msg, Throwable tr) {
        if (isLog && msg != null) {
            Log.v(TAG, msg, tr);
        }
    }


    public static void d(String msg) {
        if (isLog && msg != null) {
            Log.d(TAG, msg);
        }
    }


    public static void d(String msg, Throwable tr) {
        if (isLog && msg != null) {
            Log.d(TAG, msg, tr);
        }
    }

    public static void i(String msg) {
        if (isLog && msg != null) {
            Log.i(TAG, msg);
        }
    }


    public static void i(String msg, Throwable tr) {
        if (isLog && msg != null) {
            Log.i(TAG, msg, tr);
        }
    }

    public static void w(String msg) {
        if (isLog && msg != null) {
            Log.w(TAG, msg);
        }
    }

    public static void w(String msg, Throwable tr) {
        if (isLog && msg != null) {
            Log.w(TAG, msg, tr);
        }
    }

    public static void e(String msg) {
        if (isLog && msg != null) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (isLog && msg != null) {
            Log.e(TAG, msg, tr);
        }
    }

}
