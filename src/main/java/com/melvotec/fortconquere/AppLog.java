/*
 * Wraps android.util.Log at the verbose, debug, info, warn and error levels, tagging every message
 * with one fixed tag. Each call is dropped when logging is switched off or the message is null.
 */
package com.melvotec.fortconquere;

import android.util.Log;

public class AppLog {
	private static String TAG = "paymsg";
	/**
	 * Public and mutable; setting it to false silences every method here at once, since each one
	 * checks it before logging.
	 */
	public static boolean isLog = true;

	public static void v(final String msg) {
		if(isLog){
			// A null message is skipped rather than passed to Log; in the throwable overloads this
			// drops the throwable too.
			if(msg != null){
				Log.v(TAG, msg);
			}
		}
	}

	public static void v(final String msg, final Throwable tr) {
		if(isLog){
			if(msg != null){
				Log.v(TAG, msg, tr);
			}
		}
	}

	public static void d(final String msg) {
		if(isLog){
			if(msg != null){
				Log.d(TAG, msg);
			}
		}
	}

	public static void d(final String msg, final Throwable tr) {
		if(isLog){
			if(msg != null){
				Log.d(TAG, msg, tr);
			}
		}
	}

	public static void i(final String msg) {
		if(isLog){
			if(msg != null){
				Log.i(TAG, msg);
			}
		}
	}

	public static void i(final String msg, final Throwable tr) {
		if(isLog){
			if(msg != null){
				Log.i(TAG, msg, tr);
			}
		}
	}

	public static void w(final String msg) {
		if(isLog){
			if(msg != null){
				Log.w(TAG, msg);
			}
		}
	}

	public static void w(final String msg, final Throwable tr) {
		if(isLog){
			if(msg != null){
				Log.w(TAG, msg, tr);
			}
		}
	}

	public static void e(final String msg) {
		if(isLog){
			if(msg != null){
				Log.e(TAG, msg);
			}
		}
	}

	public static void e(final String msg, final Throwable tr) {
		if(isLog){
			if(msg != null){
				Log.e(TAG, msg, tr);
			}
		}
	}
}
