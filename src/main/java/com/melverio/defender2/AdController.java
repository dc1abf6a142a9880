/*
 * Forwards each ad operation to the configuration object from Shouweizhe2Api.getAppConfig(),
 * fetched again on every call. Banner calls are static, while interstitial and more-screen calls
 * go through the shared INSTANCE, which also lets the class serve as an AdInMore.
 */
package com.melverio.defender2;

import android.app.Activity;
import android.widget.LinearLayout;

import com.melverio.api.promptclient.more.AdInMore;
import com.valvara.comm.api.Shouweizhe2Api;

public class AdController  implements AdInMore {
	public static final AdController INSTANCE = new AdController();
	public static final int DOWN_MID=0;
	public static final int DOWN_LEFT=1;
	public static final int HIDE=2;
	public static final int SHOW=3;
	public static final int TOP_MID=4;
	private static final long serialVersionUID = 1;
	
	
	public static void initAd(Activity activity) {
		Shouweizhe2Api.getAppConfig().initAd(activity);
	}

	public static void showAd(int index){
		Shouweizhe2Api.getAppConfig().showAd(index);
	}
	
	public static void hideAd(){
		Shouweizhe2Api.getAppConfig().hideAd();
	}

	public void loadInterstitial(Activity activity) {
		Shouweizhe2Api.getAppConfig().loadInterstitial(activity);

	}

	public void showInterstitial() {
		Shouweizhe2Api.getAppConfig().showInterstitial();

	}

	public void stoplInterstitial() {
		Shouweizhe2Api.getAppConfig().stoplInterstitial();		
	}

	@Override
	public void showAdInMore(Activity activity, LinearLayout view) {
		Shouweizhe2Api.getAppConfig().showAdInMore(activity,view);		
	}

}
