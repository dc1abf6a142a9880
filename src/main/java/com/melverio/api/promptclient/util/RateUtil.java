package com.melverio.api.promptclient.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class RateUtil {
	public static void Rate(Activity context) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getMarketUri(context))));

		} catch (Throwable e) {
			// Catching Throwable means a missing store app or bad URI only prints a stack trace;
			// the caller gets no signal that nothing opened.
			e.printStackTrace();
		}
	}

	public static void Rate(Activity context, String targetPackage) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getMarketUri(targetPackage))));

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void download(Activity context, String link) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private static String getMarketUri(Activity context) {
		return getMarketUri(context.getPackageName());
	}

	private static String getMarketUri(String packageName) {
		return "market://details?id=" + packageName;
	}
}
