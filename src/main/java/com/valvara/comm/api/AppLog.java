/*
 * Static wrappers over android.util.Log that write every message under one fixed tag, and only
 * when the public isLog switch is on and the message is not null. Each level has a plain form and
 * a form that adds a Throwable, so setting isLog to false silences all output at once.
 */
package com.valvara.comm.api;

import android.util.Log;

/**
 *	log控制器 isLog为false时不打印log日志
 */
@SuppressWarnings("unused")
public class AppLog {

	private static String TAG = "paymsg-api";
	/**
	 * Public and mutable, so any caller can change it at runtime; every method reads it on each
	 * call.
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
