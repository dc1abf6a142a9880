/*
 * Hosts the cocos2d-x game and ties Java helpers to the activity life cycle. onCreate gives each
 * helper this activity, then asks for permissions. Resume, pause, activity results and destroy go
 * to the FacebookHelper singleton, permission results go to PermissionManager, and destroy also
 * goes to StatisticsUtil.
 */
package com.aldevik.dreampet;

import android.content.Intent;
import android.os.Bundle;

import com.game.framework.DeviceHelper;
import com.game.framework.facebook.FacebookHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The xxlzcwlm game's activity (cocos2d-x): starts the Java helpers its Lua scripts call and
 * passes them the activity's life.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UMHelper.init(this);
		FacebookLuaHelper.init(this);
		NotificationHelper.init(this);
		DeviceHelper.init(this);
		StatisticsUtil.init(this);
		// Runs last, after every helper has its activity; the answer comes back through
		// onRequestPermissionsResult below.
		PermissionManager.getInstance().requestPermissions(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FacebookHelper.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		FacebookHelper.getInstance().onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded after super, so the helper sees every result whatever requestCode it used.
		FacebookHelper.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionManager.getInstance().onRequsetPermissiosResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FacebookHelper.getInstance().onDestroy();
		StatisticsUtil.onDestroy();
	}
}
