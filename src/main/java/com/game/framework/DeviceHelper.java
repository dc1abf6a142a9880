/*
 * Caches the device identifier, the app's package name and its version code in static fields, all
 * filled by init from a Context. The getters return "" or 0 until init has run. The identifier
 * comes from the telephony service, falling back to the ANDROID_ID setting when that call throws
 * or yields null.
 */
package com.game.framework;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceHelper {
	private static String deviceId = "";
	private static String packageName = "";
	private static int versionCode = 0;
	private DeviceHelper(){}
	
	public static String getDeviceId(){
		return deviceId;
	}
	
	public static String getPackageName(){
		return packageName;
	}
	
	public static int getVersionCode(){
		return versionCode;
	}
	
	public static void init(Context ctx){
		String devId;
		try {
			TelephonyManager phoneManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
			devId = phoneManager.getDeviceId();
		} catch (Throwable e) {
			e.printStackTrace();
			devId = null;
		}
		if (devId == null) {
			devId = Settings.System.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// When both sources give null the id becomes "", so getDeviceId never returns null.
		DeviceHelper.deviceId = (devId != null)? devId : "";
		
		packageName = ctx.getPackageName();
		try{
			// If the lookup throws, versionCode keeps its earlier value, which is 0 before any
			// successful init.
			versionCode = ctx.getPackageManager().getPackageInfo(packageName, 0).versionCode;			
		}catch(Exception e){
			e.printStackTrace();
		}

	}
}
