/*
 * Queries the package manager to check whether a named package is installed and to list installed
 * packages not marked as system apps.
 */
package com.aldevik.dreampet;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PackageUtil {

	// 根据包名判定应用是否安装：
	public static boolean isInstalled(Context context, String packageName) {
		PackageManager pManager = context.getPackageManager();
		try {
			// Flags 0 request no extra detail; only whether the lookup throws matters.
			pManager.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}
	
	public static List<String> getInstalledAppList(Context context) {
		List<String> packageList = new ArrayList<String>();
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packages = packageManager.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			boolean isSystemPackage = isSystemPackage(packageInfo);
			// Packages with FLAG_SYSTEM set are skipped, so the list holds only the rest.
			if (!isSystemPackage) {
				String packageName = packageInfo.packageName;
				packageList.add(packageName);
			}
		}
		return packageList;
	}

	private static boolean isSystemPackage(PackageInfo pkgInfo) {
		// FLAG_SYSTEM has the bit value 1, so the masked result equals 1 exactly when the flag is
		// set.
		return ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1);
	}
}
