/*
 * Sends the menu scene's setup to the game's script side through the native bridge, and relays
 * error reports there. menuSet sends "off" on the "sendtojs_menuscene" channel, then flag strings
 * built by the helper methods, then the icon list. The VIP flag comes from stored preferences and
 * the right-side flags from the shared control settings, so both are read each time menuSet is
 * called.
 */
package org.egret.android_template;

import android.app.Activity;

import com.valvara.comm.api.AppLog;
import com.valvara.comm.utils.ControlInfo;
import com.valvara.comm.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class GameConfig {
	/**
	 * Held so leftGroupShow can read preferences.
	 */
	private Activity activity;
	private EgretNativeAndroid nativeAndroid;

	public GameConfig(Activity activity, EgretNativeAndroid nativeAndroid) {
		this.activity = activity;
		this.nativeAndroid = nativeAndroid;
	}

	protected void menuSet(Activity ctx, boolean isShiming) {
		this.nativeAndroid.callExternalInterface("sendtojs_menuscene", "off");
		// Each message is its name followed directly by its value, with no separator: for example
		// "shiming1" when the user is verified.
		this.nativeAndroid.callExternalInterface("sendtojs_menuscene", "shiming"+getShiming(isShiming));//实名认证：0->否;1->是;
		this.nativeAndroid.callExternalInterface("sendtojs_menuscene", "leftGroupShow"+this.leftGroupShow());//左边按钮组显示
		this.nativeAndroid.callExternalInterface("sendtojs_menuscene", "rightGroupShow"+this.rightGroupShow(ctx));//右边按钮组显示
		this.nativeAndroid.callExternalInterface("sendtojs_menuscene", "bottomGroupShow"+this.showBottomGroup());//导航图标显示
		//图标地址列表，以JSON数组形式发送
		List<String> list = new ArrayList<>();
		list.add("resource/assets/menuhud/menu_game1.png");
		list.add("resource/assets/menuhud/menu_game2.png");
		list.add("resource/assets/menuhud/menu_game3.png");
		list.add("resource/assets/menuhud/menu_game4.png");
		list.add("resource/assets/menuhud/menu_game5.png");
		String s ="";
		for(String str:list){
			// After the loop, s reads "a","b", with a trailing comma. The comma is trimmed below,
			// so the value sent is a JSON array like ["a","b"]; an empty list would give "[]".
			s=s+"\""+str+"\""+",";
		}
		if(s.endsWith(",")){
			s=s.substring(0,s.length()-1);
		}
		AppLog.d("icons:"+s);
		this.nativeAndroid.callExternalInterface("sendtojs_menuscene", "bottomGroupIcon"+"["+s+"]");
	}

	protected String leftGroupShow() {//首位取决于是否为VIP
		// One character per button: a VIP user gets "01100", and any other user gets "11100".
		return (PreferencesUtil.getBoolean(this.activity, "hjkgmxj_vip", false) ? "0" : "1") + "1100";
	}

	protected String rightGroupShow(Activity ctx) {//控制右边按钮组显示：0->隐藏;1->显示;默认->00000
		// With moreGame set, "11110" shows the first four right-side buttons.
		if (ControlInfo.instance.moreGame){
			return "11110";
		}else{
			return "00000";
		}
	}

	protected void activateBottomGroup() {
		this.nativeAndroid.callExternalInterface("sendtojs_menuscene", "activateBottomGroup");
	}

	protected void error(int cur_scene_index, int type) {
		// For example, error(2, 1) sends "error2_1" on the main channel.
		this.nativeAndroid.callExternalInterface("sendtojs_main", "error"+cur_scene_index+"_"+type);
	}

	//实名认证：0->否;1->是;
	protected int getShiming(boolean isShiming){
		return isShiming? 1 : 0;
	}
	//商店图标是否显示
	protected int shopAddIconShow(){
		return 1;
	}

	//导航是否显示
	protected int showBottomGroup(){
		return 0;
	}



}
