/*
 * Initialises KsAdSDK in the app's main process only. onCreate compares the current process name
 * with the package name, so any other process of the app skips setup; attachBaseContext does
 * nothing.
 */
package com.valvara.comm.kuaishou;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.AppLog;
import com.valvara.comm.utils.Utils;

public class KSApplication {

    public static void attachBaseContext(Application application) {
    }

    public static void onCreate(Application application) {
        // Only the default main process is named after the package; if no running process matches
        // this pid, the empty name fails this test and the SDK is not initialised.
        if (getCurrentProcessName(application).equals(application.getPackageName())) {
            KsAdSDK.init(application, new SdkConfig.Builder()
                    .appId(AppContants.KS_AppID)
                    .appName(Utils.getAppName(application)) // 应用名称
                    .showNotification(true)
                    .debug(true)
                    .build());
            AppLog.d("快手-初始化完成");
        }
    }

    private static String getCurrentProcessName(Application application) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) application.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // The loop scans every running process without stopping early, so the last entry with a
        // matching pid supplies the name.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (pid == process.pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

}
