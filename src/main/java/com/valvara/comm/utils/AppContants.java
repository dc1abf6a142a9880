/*
 * Holds app identity, channel and version strings and the app and placement ids for each ad
 * network as public static, non-final fields, so code elsewhere can overwrite them before they are
 * read. KSSplashActivity reads KS_SplashPostID when it builds its splash scene.
 */
package com.valvara.comm.utils;

public class AppContants {

    public static String appid = "1";
    public static String channel = "";
    public static String plugver = "1";
    public static String umengid = "";
    public static String adswitchVersion = "3";

    public static String GDT_AppID = "YOUR_GDT_APP_ID";
    public static String GDT_SplashPostID = "YOUR_GDT_SPLASH_POST_ID";
    public static String GDT_VideosPostID = "YOUR_GDT_VIDEOS_POST_ID";
    public static String GDT_NativePostID = "YOUR_GDT_NATIVE_POST_ID";
    public static String GDT_Banner2PostID = "YOUR_GDT_BANNER2_POST_ID";
    public static String GDT_InsterPostID = "YOUR_GDT_INSTER_POST_ID";

    public static String CSJ_AppID = "YOUR_CSJ_APP_ID";
    public static String CSJ_SplashPostID = "YOUR_CSJ_SPLASH_POST_ID";
    public static String CSJ_VideosPostID = "YOUR_CSJ_VIDEOS_POST_ID";
    public static String CSJ_NativePostID = "0";
    public static String CSJ_Banner2PostID = "0";
    public static String CSJ_InsterPostID = "YOUR_CSJ_INSTER_POST_ID";

    /**
     * The KS block mixes a String app id with long placement ids, where the other blocks keep
     * every id as a String; KS_SplashPostID goes unchanged into KsScene.Builder.
     */
    public static String KS_AppID = "YOUR_KS_APP_ID";
    public static long KS_SplashPostID = 0L;
    public static long KS_VideosPostID = 0L;
    public static long KS_NativePostID = 0L;
    public static long KS_Banner2PostID = 0L;
    public static long KS_InsterPostID = 0L;

    public static String QT_AppID = "0";
    public static String QT_SplashPostID = "0";
    public static String QT_VideosPostID = "0";
    public static String QT_NativePostID = "0";
    public static String QT_Banner2PostID = "0";
    public static String QT_InsterPostID = "0";

    public static String BD_AppID = "0";
    public static String BD_SplashPostID = "0";
    public static String BD_VideosPostID = "0";
    public static String BD_NativePostID = "0";
    public static String BD_Banner2PostID = "0";
    public static String BD_InsterPostID = "0";


}
