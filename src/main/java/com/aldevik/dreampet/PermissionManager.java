/*
 * Singleton that requests runtime permissions on API 23 and later. requestPermissions stores the
 * activity, filters a fixed list down to the permissions not yet granted, and requests those with
 * code 1001. Below API 23 every permission counts as granted.
 */
package com.aldevik.dreampet;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class PermissionManager {
	private static final int PERMISSION_START = 1001;

	private Activity _activity;
	private String[] _permissionsNeeded = new String[] {
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE
	};

	private static class PermissionManagerHolder {
		/**
		 * The holder class delays creating the instance until getInstance is first called.
		 */
		public final static PermissionManager INSTANCE = new PermissionManager();
	}

	public static PermissionManager getInstance() {
		return PermissionManagerHolder.INSTANCE;
	}

	public boolean permissionGranted(String permission) {
		if (Build.VERSION.SDK_INT < 23) {
			return true;
		}
		// Uses the activity stored by requestPermissions, so on API 23 and later that call must
		// come first.
		return _activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	private String[] checkPermissionsNotGranted(String[] permissions) {
		ArrayList<String> notGrantedList = new ArrayList<String>();
		for (int i = 0; i < permissions.length; i++) {
			if (!permissionGranted(permissions[i])) {
				notGrantedList.add(permissions[i]);
			}
		}
		
		return notGrantedList.toArray(new String[notGrantedList.size()]);
	}

	public void requestPermissions(Activity activity) {
		_activity = activity;
		if (Build.VERSION.SDK_INT >= 23) {
			String[] permissionsNeeded = checkPermissionsNotGranted(_permissionsNeeded);
			// No request dialog is shown when every listed permission is already granted.
			if (permissionsNeeded.length > 0) {
				activity.requestPermissions(permissionsNeeded, PERMISSION_START);
			}
		}
	}
	
	public void onRequsetPermissiosResult(int requestCode,
			String[] permissions, int[] grantResults) {
	}
}
