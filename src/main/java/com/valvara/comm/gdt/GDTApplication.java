/*
 * Initializes the ad SDK with the app id from AppContants, and only in the process named after the
 * package; any other process of the app skips the SDK.
 */
package com.valvara.comm.gdt;

import android.app.Application;

import com.qq.e.comm.managers.GDTAdSdk;
import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.AppLog;
import com.valvara.comm.utils.Utils;

public class GDTApplication {

    /**
     * Initializes the GDT SDK only in the main process, whose name equals the package name.
     */
    public static void onCreate(Application application) {
        if (application.getPackageName().equals(Utils.getProcessName(application))) {
            GDTAdSdk.init(application, AppContants.GDT_AppID);
            AppLog.d("广点通-初始化完成");
        }
    }
}
