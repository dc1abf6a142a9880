/*
 * Builds a JSON description of the device and the installed app for statistics reporting. init
 * must store a context before getDeviceInfo runs, because getDeviceInfo reads the package manager
 * through it. The channel and the inited flag are static fields read through getters.
 */
package com.aldevik.dreampet;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.game.framework.DeviceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsUtil {
	/**
	 * These upper-case names label the parts of the info string; the lower-case constants below
	 * are JSON field names.
	 */
	private static final String BRAND = "BRAND";
	private static final String MANUFACTURER = "MANUFACTURER";
	private static final String MODEL = "MODEL";
	private static final String SDK_VERSION = "SDKVERSION";
	private static final String PACKAGE_VERSION = "PACKAGEVERSION";
	private static final String PACKAGE_VERSION_COODE = "code";
	private static final String PACKAGE_VERSION_INFO = "info";
	private static final String INST_TIME = "install_time";
	private static final String CHANNEL_VERSION = "channel";
	private static final String VERSION_NAME = "versionName";
	private static final String DEVICE_ID = "deviceid";

	private static Context _context = null;

	private static boolean _inited = false;

	private static String _channel = "";

	public static String getChannel() {
		return StatisticsUtil._channel;
	}

	public static String getDeviceInfo() {
		JSONObject jsonObject = new JSONObject();
		try {
			PackageInfo packageInfo = _context.getPackageManager()
					.getPackageInfo(_context.getPackageName(), 0);
			// The info string joins key=value pairs with commas and no trailing comma, e.g.
			// BRAND=x,MANUFACTURER=y,MODEL=z,SDKVERSION=23,PACKAGEVERSION=1.2.
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append(String.format("%s=%s,", BRAND, Build.BRAND));
			strBuilder.append(String.format("%s=%s,", MANUFACTURER,
					Build.MANUFACTURER));
			strBuilder.append(String.format("%s=%s,", MODEL, Build.MODEL));
			strBuilder.append(String.format("%s=%d,", SDK_VERSION,
					Integer.valueOf(Build.VERSION.SDK_INT)));
			strBuilder.append(String.format("%s=%s", PACKAGE_VERSION,
					packageInfo.versionName));
			jsonObject.put(PACKAGE_VERSION_COODE, packageInfo.versionCode);
			jsonObject.put(PACKAGE_VERSION_INFO, strBuilder.toString());
			jsonObject.put(INST_TIME, packageInfo.firstInstallTime);
			jsonObject.put(CHANNEL_VERSION, getChannel());
			jsonObject.put(DEVICE_ID, DeviceHelper.getDeviceId());
			jsonObject.put(VERSION_NAME, packageInfo.versionName);
		} catch (JSONException jsonException) {
			jsonException.printStackTrace();
		} catch (PackageManager.NameNotFoundException nnfe) {
			// A missing package fails before any put, so the method returns "{}".
			nnfe.printStackTrace();
		}
		return jsonObject.toString();
	}

	public static void init(Context context) {
		_context = context;
	}

	public static boolean isInited() {
		return _inited;
	}

	/**
	 * Clears the flag that isInited reports.
	 */
	public static void onDestroy() {
		_inited = false;
	}
}
