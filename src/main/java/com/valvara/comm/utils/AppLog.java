/*
 * Wraps android.util.Log, writing every message under the fixed tag "paymsg" at five levels, each
 * with and without a Throwable. Output stays off until isLog(true) is called. A null message is
 * dropped at every level rather than passed to Log.
 */
package com.valvara.comm.utils;

import android.util.Log;

public class AppLog {

    /**
     * Shared by all callers and false by default, so nothing is logged until it is enabled.
     */
    private static boolean isLog = false;
    private static String TAG = "paymsg";

    public static void isLog(boolean isLog) {
        AppLog.isLog = isLog;
    }

    public static void v(String msg) {
        if (isLog && msg != null)
            Log.v(TAG, msg);
    }

    public static void v(String msg, Throwable e) {
        if (isLog && msg != null)
            Log.v(TAG, msg, e);
    }

    public static void d(String msg) {
        if (isLog && msg != null)
            Log.d(TAG, msg);
    }

    public static void d(String msg, Throwable e) {
        if (isLog && msg != null)
            Log.d(TAG, msg, e);
    }

    public static void i(String msg) {
        if (isLog && msg != null) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String msg, Throwable e) {
        if (isLog && msg != null)
            Log.i(TAG, msg, e);
    }

    public static void w(String msg) {
        if (isLog && msg != null)
            Log.w(TAG, msg);
    }

    public static void w(String msg, Throwable e) {
        if (isLog && msg != null)
            Log.w(TAG, msg, e);
    }

    public static void e(String msg) {
        if (isLog && msg != null)
            Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        if (isLog && msg != null)
            Log.e(TAG, msg, e);
    }
}
