package com.valvara.comm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
	/**
	 * Set to each new instance in onCreate and not cleared in this class, so it holds the most
	 * recently created splash activity even after that activity finishes.
	 */
	public static Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;

		setContentView(R.layout.utils_activity_splash);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

		ImageView iconIV = (ImageView) findViewById(R.id.utils_splash_icon);
		iconIV.setImageResource(UtilsApplication.SplashIconResID);
		TextView lableTV = (TextView) findViewById(R.id.utils_splash_lable);
		lableTV.setText(UtilsApplication.SplashLableResID);

		TextView app_copyRight = (TextView) findViewById(R.id.utils_copy_right);
		app_copyRight.setText("版权所有 © 2016-" + Utils.getYear(System.currentTimeMillis()) + "Example Studio");
		AppLog.w("LauncherClasses.size:" + UtilsApplication.SplashClasses.length);
		for (String SplashClass : UtilsApplication.SplashClasses) {
			Log.w("paymsg", "BaseUtils UtilsApplication SplashClass=" + SplashClass);
		}
		AppLog.w("appMainClass:" + UtilsApplication.appMainClass);
		AppLog.w("SplashIconResID:" + UtilsApplication.SplashIconResID);
		AppLog.w("SplashLableResID:" + UtilsApplication.SplashLableResID);

		//是否同意隐私政策
		boolean isAgreePolicy = PreferencesUtil.getBoolean(this, PreferencesUtil.PREFER_NAME_POLICY_NAME, false);
		// A missing flag reads as false, so a first launch always shows the dialog.
		if (!isAgreePolicy) {
			showProtocolDialog();
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Channel matching trims and ignores case, so " QQ " also counts. A null channel
				// would throw NullPointerException here.
				if(AppContants.channel.trim().equalsIgnoreCase("qq")){
					// 距上次请求权限超过48小时才再次请求，否则直接进行广告跳转
					long time = System.currentTimeMillis() - PreferencesUtil.getLong(this, "RequestPermissionTime");
					// 172800000 ms is 48 × 3600 × 1000, that is 48 hours. With no saved time,
					// getLong returns 0, so the difference is the full current epoch time and the
					// first check always requests.
					if (time >= 172800000) {
						checkAndRequestPermission();
					} else {
						gotoADSplashActivity();
					}
				}else{
					checkAndRequestPermission();
				}
			} else {
				this.gotoADSplashActivity();
			}
		}
		// Runs right after the branch because the dialog and the permission request are
		// asynchronous and do not block onCreate.
		Utils.setBarScreen(this);
	}

	private void showProtocolDialog() {
		final ProtocolDialog protocolDialog = new ProtocolDialog(this);
		protocolDialog.setOkListener(new ProtocolOkListener() {
			@Override
			public void ok() {
				protocolDialog.cancel();
				PreferencesUtil.putBoolean(SplashActivity.this, PreferencesUtil.PREFER_NAME_POLICY_NAME, true);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if(AppContants.channel.trim().equalsIgnoreCase("qq")){
						// 距上次请求权限超过48小时才再次请求，否则直接进行广告跳转
						long time = System.currentTimeMillis() - PreferencesUtil.getLong(SplashActivity.this, "RequestPermissionTime");
						if (time >= 172800000) {
							checkAndRequestPermission();
						} else {
							gotoADSplashActivity();
						}
					}else{
						checkAndRequestPermission();
					}
				} else {
					gotoADSplashActivity();
				}

				// Analytics initialisation happens only after confirmation, and after the next
				// screen has already been started.
				UMConfigure.init(SplashActivity.this, AppContants.umengid, AppContants.channel, UMConfigure.DEVICE_TYPE_PHONE, null);
				MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

			}
		});
		protocolDialog.setCancelListener(new ProtocolCancelListener() {
			@Override
			public void cancel() {
				protocolDialog.cancel();
				// Declining does not save the flag, so the dialog appears again on the next
				// launch. On the qq channel the activity just closes; on other channels a toast
				// appears and start-up continues.
				if(AppContants.channel.trim().equalsIgnoreCase("qq")){
					SplashActivity.this.finish();
				}else {
					Utils.showToast(SplashActivity.this, "拒绝权限将影响程序稳定运行");
					gotoADSplashActivity();
				}
			}
		});
		protocolDialog.show();
	}

	private void gotoADSplashActivity() {
		// adType is 1-based: adType 2 gives index 1 and picks SplashClasses[1]. adType 0 gives -1,
		// and values beyond the array length also fall through to the main class.
		int adIndex = UtilsApplication.adType - 1;
		if (adIndex >= 0 && adIndex < UtilsApplication.SplashClasses.length) {
			try {
				startActivity(new Intent(SplashActivity.this, this.getActivitiesClass(this, UtilsApplication.SplashClasses[adIndex], UtilsApplication.appMainClass)));
				finish();
			} catch (Exception e) {
				startActivity(new Intent(SplashActivity.this, UtilsApplication.appMainClass));
				finish();
			}

		} else {
			startActivity(new Intent(SplashActivity.this, UtilsApplication.appMainClass));
			finish();
		}
	}

	/**
	 * Description: 检测并请求必要的权限.
	 */
	private void checkAndRequestPermission() {
		List<String> lackedPermission = new ArrayList<String>();
		if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
		}
		if (!(checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.ACCESS_NETWORK_STATE);
		}

		if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		// The timestamp is saved on every check, even when nothing is missing, so the qq 48-hour
		// wait counts from this call.
		PreferencesUtil.put(this, "RequestPermissionTime", System.currentTimeMillis());
		// 权限都已经有了，那么直接进入
		if (lackedPermission.size() == 0) {
			this.gotoADSplashActivity();
		} else {
			// 请求所缺少的权限，结果在onRequestPermissionsResult中处理
			String[] requestPermissions = new String[lackedPermission.size()];
			AppLog.d(lackedPermission.toString());
			lackedPermission.toArray(requestPermissions);
			// Request code 1024 is what onRequestPermissionsResult compares against.
			requestPermissions(requestPermissions, 1024);
		}
	}

	/**
	 * Description: 判断是否所有的权限都已经授予了
	 */
	private boolean hasAllPermissionsGranted(int[] grantResults) {
		// An empty array, as delivered when a request is interrupted, counts as all granted.
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Both branches continue to gotoADSplashActivity, so a denial never stops start-up.
		if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
			this.gotoADSplashActivity();
		} else {
			this.gotoADSplashActivity();
		}
	}

	/**
	 * Description: 寻找到正确启动的Activity类，找不到时返回defClass.
	 */
	private Class getActivitiesClass(Context cxt, String activityClass, Class defClass) {
		try {
			PackageInfo packageInfo = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (packageInfo.activities != null) {
				AppLog.d("Found " + packageInfo.activities.length + " activity in the AndrodiManifest.xml");
				for (ActivityInfo info : packageInfo.activities) {
					try {
						if (activityClass.equals(info.name)) {
							return Class.forName(info.name);
						}
					} catch (ClassNotFoundException ex) {
						AppLog.d("Class Not Found:" + info.name);
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return defClass;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// HOME is consumed by returning true, while BACK keeps the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return keyCode == KeyEvent.KEYCODE_BACK ? super.onKeyDown(keyCode, event) : true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		AppLog.d("onNewIntent");
		super.onNewIntent(intent);
	}
}
