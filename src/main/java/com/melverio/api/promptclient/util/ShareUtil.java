/*
 * Declares share and shareForResult overloads taking text, links, messages and request codes, plus
 * internal variants keyed by an ad entry id. Every body is empty, so each call returns immediately
 * with no effect.
 */
package com.melverio.api.promptclient.util;

import android.app.Activity;

public class ShareUtil {
	public static void share(Activity context, String content) {
	}

	public static void share(Activity context, String content, String link) {
	}

	public static void share(Activity context, String content, String link, String msg) {
	}

	/**
	 * shareType is accepted but, like every other argument here, never read.
	 */
	public static void share(Activity context, String content, String link, ShareMsgType shareType, String msg) {
	}

	public static void shareForResult(Activity context, String content, int requestId) {
	}

	public static void shareForResult(Activity context, String content, String link, int requestId) {
	}

	public static void shareForResult(Activity context, String content, String link, String msg, int requestId) {
	}

	public static void shareForResult(Activity context, String content, String link, ShareMsgType shareType, String msg, int requestId) {
	}

	public static void shareInternal(Activity context, String adEntryId, String content) {
	}

	public static void shareInternalForResult(Activity context, String adEntryId, String content, int requestId) {
	}
}
