/*
 * Sets up the whole application. Android calls attachBaseContext before onCreate; it installs
 * multidex and passes plugin and splash settings to a helper. onCreate stores a static instance,
 * starts analytics only if the privacy policy has been accepted, then starts the ad helper.
 */
package org.egret.android_template;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.valvara.comm.admanager.AdHelper;
import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.PreferencesUtil;
import com.valvara.comm.utils.UtilsApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyAppLication extends Application{
    public static MyAppLication myAppLication;
    private String  plugPck="com.gameonfinger.goldminer.aligames";  //插件包包名
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so later code can reach the application through this static field.
        myAppLication=this;
        //已同意隐私政策时才初始化友盟
        if(PreferencesUtil.getBoolean(this, PreferencesUtil.PREFER_NAME_POLICY_NAME, false)){
            UMConfigure.init(this,AppContants.umengid,AppContants.channel, UMConfigure.DEVICE_TYPE_PHONE,null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
        AdHelper.onCreate(this);
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        String[] splashActivityClass = new String[]{"com.valvara.comm.gdt.GDTSplashActivity","com.valvara.comm.kuaishou.KSSplashActivity"};     //插件包的开屏广告
        // The last argument is 1 or 2: random() lies in [0,1), so times 2 plus 1 gives [1,3),
        // which truncates to 1 or 2.
        UtilsApplication.attachBaseContext(base,plugPck,splashActivityClass,MainActivity.class,R.drawable.icon,R.string.app_name,(int)(Math.random()*2+1));
    }
}
