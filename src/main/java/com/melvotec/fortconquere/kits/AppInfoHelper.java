/*
 * Caches the package name and version name once init has run; before that both getters return
 * empty strings.
 */
package com.melvotec.fortconquere.kits;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's package name and version, read once for the statistics.
 */
public final class AppInfoHelper {
	private static String sPackageName = "";
	private static String sVersionName = "";

	public static void init(Context ctx) {
		sPackageName = ctx.getPackageName();
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(sPackageName, 0);
			// A missing versionName, or any failure of the lookup, leaves the version as an empty
			// string.
			sVersionName = info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			sVersionName = "";
		}
	}

	public static String getPackageName() {
		return sPackageName;
	}

	public static String getVersionName() {
		return sVersionName;
	}

	private AppInfoHelper() {
	}
}
