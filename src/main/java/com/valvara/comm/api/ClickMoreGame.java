/*
 * Launches one of four bundled games by opening a randomly chosen splash activity and passing it,
 * through Intent extras, the entry activity's class name plus its icon and label resource ids. The
 * splash class comes from UtilsApplication.SplashClasses, indexed by a random number drawn from
 * the size of AdHelper.adControls.
 */
package com.valvara.comm.api;

import android.app.Activity;
import android.content.Intent;

import com.melverio.defender2.GameActivity;
import com.valvara.comm.admanager.AdHelper;
import com.valvara.comm.utils.UtilsApplication;

import org.egret.android_template.R;

public class ClickMoreGame {
	public void startGame(Activity act, int gameId) {
		// Math.random() is below 1, so with three entries the index is 0, 1 or 2, and it is 0
		// whenever the list has one entry.
		int ran = (int) (Math.random() * AdHelper.adControls.size());

		Class<?> cSplas = com.valvara.comm.utils.Utils.getActivitiesClass(act,
				UtilsApplication.SplashClasses[ran], null);
		Intent intent = new Intent(act, cSplas);
		boolean isLaunch = true;
		intent.putExtra("isLaunch", isLaunch);
		// A gameId outside 0 to 3 matches no case, so nothing is started.
		switch (gameId) {
		case 0:
			intent.putExtra("mainClass", IdleLoadingActivity.class.getName());
			intent.putExtra("iconResID", R.drawable.idle_icon);
			intent.putExtra("lableResID", R.string.idle_name);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			act.startActivity(intent);
			break;
		case 1:
			intent.putExtra("mainClass",
					com.melvotec.fortconquere.GameActivity.class.getName());
			intent.putExtra("iconResID", R.drawable.gzcb_icon);
			intent.putExtra("lableResID", R.string.gzcb_app_name);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			act.startActivity(intent);
			break;
		case 2:
			intent.putExtra("mainClass",
					GameActivity.class.getName());
			intent.putExtra("iconResID", R.drawable.swz2_icon);
			intent.putExtra("lableResID", R.string.swz2_app_name);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			act.startActivity(intent);
			break;
		case 3:
			intent.putExtra("mainClass", LoadingActivity.class.getName());
			intent.putExtra("iconResID", R.drawable.xxlzcwlm_icon);
			intent.putExtra("lableResID", com.aldevik.dreampet.R.string.xxlzcwlm_app_name);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			act.startActivity(intent);
			break;
		}
	}
}
