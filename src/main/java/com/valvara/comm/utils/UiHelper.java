/*
 * Reads display metrics through the window manager for screen width and dp-to-pixel scaling, and
 * reads orientation from the resource configuration. getScreenWidth and dp2px both go through
 * getDisplayMetrics, so a null context or missing window manager gives an unfilled DisplayMetrics
 * instead of an exception.
 */
package com.valvara.comm.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * UI辅助类，获取屏幕宽度，获取屏幕方向，像素间的转换
 */
public class UiHelper {

    public static final String TAG = "UiHelper";

    /**
     * 获取显示器信息
     *
     * @param context Context实例
     * @return 显示器对象包含屏幕信息
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // With a null context, or no window manager, this new object is returned unfilled, so
        // callers read a width of 0 and a density of 0.
        DisplayMetrics dm = new DisplayMetrics();
        if (context != null) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (wm != null)
                wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context Context实例
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.widthPixels;
    }

    /**
     * 将dp值转换为px值，保证尺寸大小不变
     *
     * @param value   DP值
     * @param context Context
     * @return float类型PX值
     */
    public static float dp2px(Context context, int value) {
        float density = getDisplayMetrics(context).density;
        // No rounding is applied: density 1.5 and 3 dp give 4.5, and an unfilled density gives 0.
        return value * density;
    }

    /**
     * 判断设备是否处于横屏状态，context为null时按横屏处理
     *
     * @param context
     * @return
     */
    public static boolean isLandscape(Context context) {
        if (context == null)
            return true;
        Configuration conf = context.getResources().getConfiguration();
        // Only orientation value 2 counts as landscape; every other value is logged and reported
        // as portrait.
        if (conf.orientation == 2) {
            AppLog.i("landscape");
            return true;
        } else {
            AppLog.i("portrait");
            return false;
        }
    }
}
