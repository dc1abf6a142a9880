/*
 * Holds launcher settings in static fields that the Application sets once at start, through
 * attachBaseContext. The launcher and splash screens then read those fields. switchFinish is the
 * signal the splash threads wait on, and it becomes true only after every other field is set.
 */
package com.valvara.comm.utils;

import android.content.Context;

/**
 * Launcher settings handed over by the Application at start, read by the launcher and ad splash
 * screens and by ClickMoreGame.
 */
public class UtilsApplication {
    public static String plugPck;
    /**
     * Ad splash activity names; adType is a 1-based index into them.
     */
    public static String[] SplashClasses = new String[0];
    public static Class appMainClass;
    public static int SplashIconResID;
    public static int SplashLableResID;
    /**
     * With SplashClasses, 1 picks the first name, which is SplashClasses[0].
     */
    public static int adType;
    /**
     * Read by the splash screens' background threads, which wait for it before deciding on an ad.
     */
    public static volatile boolean switchFinish = false;

    /**
     * Must run before any splash screen starts. The splash threads poll switchFinish, so it is set
     * last, after all the fields have their values.
     */
    public static void attachBaseContext(Context base, String plugPck, String[] splashClasses, Class appMainClass,
                                         int iconResID, int lableResID, int adType) {
        UtilsApplication.plugPck = plugPck;
        UtilsApplication.SplashClasses = splashClasses;
        UtilsApplication.appMainClass = appMainClass;
        UtilsApplication.SplashIconResID = iconResID;
        UtilsApplication.SplashLableResID = lableResID;
        UtilsApplication.adType = adType;
        AppLog.d("UtilsApplication plugPck=" + plugPck + " adType=" + adType);
        // The ad switches are the local ControlInfo defaults, so they are ready at once.
        switchFinish = true;
    }
}
