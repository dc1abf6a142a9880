/*
 * Decides whether a banner ad may be shown and, if so, loads it with the SDK's UnifiedBannerView
 * into either a caller-given container or a new one. showAD runs a chain of gates: ad ID set,
 * switch, paid user, ten-minute no-ad backoff, show count and one-minute spacing. Each rejection
 * is reported to the handler as a message with what = adType and arg1 = fail, and load results
 * come back the same way from the listener. Instance fields hold the last show time, cached view
 * and container, while preference keys keep the no-ad time, last show time and show count across
 * instances.
 */
package com.valvara.comm.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.AppLog;
import com.valvara.comm.utils.ControlInfo;
import com.valvara.comm.utils.DemoUtil;
import com.valvara.comm.utils.PreferencesUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

public class GDTBanner2_2 {
    private final int adPlatform = 1;           // 广点通
    private final int adType = 3;               // banner广告的类型
    private final int success = 1;    // 广告展示成功
    private final int fail = 0;        // 广告展示失败
    private String logPrefix = "广点通-Banner ";
    /**
     * These preference keys persist state, so the backoff, spacing and count also apply to a fresh
     * instance of this class.
     */
    private final String prefNameNoad = "gdt_banner_noad";
    private final String prefNameShow = "gdt_banner_show";
    private final String prefNameShowTimes = "gdt_banner_show_times";
    private final long noAdInterval = 10 * 60 * 1000;   // 10分钟
    private final long intervalMS = 60 * 1000;          // 间隔时间
    /**
     * In memory only, so the spacing check also reads the persisted show time.
     */
    private long lastShowMS = 0;                        // 本次时间

    private ViewGroup bannerContainer; // 自己定义的广告容器
    private UnifiedBannerView bv;
    private Activity activity;

    /**
     * position is read only when adContainer is null: index 0 is OR'd into the gravity, index 1
     * sets the landscape width, indexes 3 and 5 give portrait top and bottom margins, and indexes
     * 2 and 4 give landscape left and right margins.
     */
    public void showAD(Activity activity, ViewGroup adContainer, final Handler mHandler,
                       boolean isConsiderCondition, int frequency, boolean isPortrait, int[] position, String userTag) {
        this.activity = activity;
        // An unset or "0" ID fails before any other check.
        if(AppContants.GDT_Banner2PostID.isEmpty() || AppContants.GDT_Banner2PostID.equals("0")) {
            AppLog.i(logPrefix + "ID is null");
            Message msg = new Message();
            msg.what = adType;
            msg.arg1 = fail;
            msg.obj = activity;
            mHandler.sendMessage(msg);
            return;
        }

        // Gates run in order and the first match wins; each sends one fail message and returns.
        if(!isConsiderCondition || !ControlInfo.instance.adSwitch) {
            // 跟开关控制有关的(banner); 检查广告开关，不合规的情况下不展示
            AppLog.i(logPrefix + "开关控制，不展示");
            Message msg = new Message();
            msg.what = adType;
            msg.arg1 = fail;
            msg.obj = activity;
            mHandler.sendMessage(msg);
            return;
        }else if(PreferencesUtil.getBoolean(activity, "ispay" + userTag)) {
            // 检查是否是付费用户，不合规的情况下不展示
            AppLog.i(logPrefix + "付费用户，不展示");
            Message msg = new Message();
            msg.what = adType;
            msg.arg1 = fail;
            msg.obj = activity;
            mHandler.sendMessage(msg);
            return;
        } else if(System.currentTimeMillis() - PreferencesUtil.getLong(activity, prefNameNoad) < noAdInterval) {    // 跟失败防控相关
            AppLog.i(logPrefix + "失败防控时间未倒");
            Message msg = new Message();
            msg.what = adType;
            msg.arg1 = fail;
            msg.obj = activity;
            mHandler.sendMessage(msg);
            return;
        }else if(isConsiderCondition && PreferencesUtil.getInt(activity, prefNameShowTimes) >= frequency) {    // 跟频次控制相关
            AppLog.i(logPrefix + "达到展示频次");
            Message msg = new Message();
            msg.what = adType;
            msg.arg1 = fail;
            msg.obj = activity;
            mHandler.sendMessage(msg);
            return;
        } else if(System.currentTimeMillis() - lastShowMS < intervalMS
                || System.currentTimeMillis() - PreferencesUtil.getLong(activity, prefNameShow) < intervalMS) {
            AppLog.i(logPrefix + "间隔时间太短");
            Message msg = new Message();
            msg.what = adType;
            msg.arg1 = fail;
            msg.obj = activity;
            mHandler.sendMessage(msg);
            return;
        }

        // Stamped before loading, so even a load that ends in onNoAD blocks calls for the next
        // minute.
        lastShowMS = System.currentTimeMillis();
        PreferencesUtil.put(activity, prefNameShow, lastShowMS);

        if(adContainer == null) {
            int left;

            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            // 处理宽高、进行微调
            int width;
            // Example: on a 1080x2340 screen, portrait gives width 1080 and left 2340; landscape
            // gives tw = 2340/15 = 156, so position[1] = 5 gives width 780.
            if(isPortrait) {
                width = Math.min(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
                left = Math.max(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
            }else{
                left = Math.max(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
                int tw = left / 15;
                width = position[1] * tw;
            }
            // Width 1080 gives round(196.36) = 196; width 780 gives 142.
            int height = Math.round(width / 5.5f);

            // 设置广告容器样式
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(width, height);
            fl.gravity = Gravity.CENTER;
            // position[0] is combined with CENTER, so it holds Gravity flags.
            fl.gravity |= position[0];
            int l = 0, t = 0, r = 0, b = 0;
            if(isPortrait) {
                // Margins scale by the long side over 1080, e.g. 2340/1080 ≈ 2.17, so position[3]
                // = 100 gives a top margin of 216 pixels.
                float rate = left / 1080f;
                t = (int)(position[3] * rate);
                b = (int)(position[5] * rate);
            }else{
                float rate = left / 1080f;
                l = (int)(position[2] * rate);
                r = (int)(position[4] * rate);
            }
            fl.setMargins(l, t, r, b);
            bannerContainer = new FrameLayout(activity);
            // Laid over the activity's content; each call with a null container adds another
            // FrameLayout.
            activity.addContentView(bannerContainer, fl);
        }else{
            bannerContainer = adContainer;
        }

        // 展示广告条
        DemoUtil.hideSoftInput(activity);
        // loadAD runs on the cached view when one exists, so a later call reloads the same view.
        getBanner(activity, mHandler, bannerContainer).loadAD();
    }


    /**
     * 创建Banner展示条并展示
     *
     * @param mActivity activity
     * @param mHandler  handler，负责发送消息
     * @param adContainer 广告容器
     * @return 展示条View
     */
    private UnifiedBannerView getBanner(Activity mActivity, Handler mHandler, ViewGroup adContainer) {
        // While bv is cached, the adContainer argument is ignored and the view stays where it was
        // first added.
        if(bv != null) {
            return bv;
        }else{
            bv = new UnifiedBannerView(mActivity, AppContants.GDT_Banner2PostID, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    AppLog.i(String.format(Locale.getDefault(), logPrefix + "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                    Message msg = new Message();
                    msg.obj = mActivity;
                    msg.what = adType;
                    msg.arg1 = fail;
                    mHandler.sendMessage(msg);
                    // Starts the ten-minute backoff checked in showAD.
                    PreferencesUtil.put(mActivity, prefNameNoad, System.currentTimeMillis());
                }

                @Override
                public void onADReceive() {
                    AppLog.i(logPrefix + "onADReceive");
                    Message msg = new Message();
                    msg.obj = mActivity;
                    msg.what = adType;
                    msg.arg1 = success;
                    mHandler.sendMessage(msg);
                    // A read-then-write increment of the count that showAD and isFrequency compare
                    // against frequency.
                    PreferencesUtil.put(mActivity, prefNameShowTimes, PreferencesUtil.getInt(mActivity, prefNameShowTimes) + 1);
                }

                @Override
                public void onADExposure() {
                    AppLog.i(logPrefix + "onADExposure");

                }

                @Override
                public void onADClosed() {
                    AppLog.i(logPrefix + "onADClosed");

                }

                @Override
                public void onADClicked() {
                    AppLog.i(logPrefix + "onADClicked");

                }

                @Override
                public void onADLeftApplication() {
                    AppLog.i(logPrefix + "onADLeftApplication");

                }

                @Override
                public void onADOpenOverlay() {
                    AppLog.i(logPrefix + "onADOpenOverlay");

                }

                @Override
                public void onADCloseOverlay() {
                    AppLog.i(logPrefix + "onADCloseOverlay");

                }
            });
            // 自刷新
            bv.setRefresh(100);
            // The view is attached only when it is created.
            adContainer.addView(bv);
        }

        return bv;
    }

    /**
     * 销毁并关闭广告
     */
    public void closeAD() {
        AppLog.i(logPrefix + "hideBanner");
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
            // The container is hidden and emptied but kept, so a later call with a null container
            // replaces it with a new one.
            bannerContainer.removeAllViews();
        }

        if (bv != null) {
            bv.destroy();
            // Clearing the field makes the next getBanner build and attach a new view.
            bv = null;
        }
    }

    /**
     * 判断当前次数是否超过频次
     */
    public boolean isFrequency(Context context, int frequency) {
        // Same test as the frequency gate in showAD, without the other gates.
        return PreferencesUtil.getInt(context, prefNameShowTimes) >= frequency;
    }

    /**
     * 清除展示频次
     */
    public void removeFrequency(Context context) {
        PreferencesUtil.removeKey(context, prefNameShowTimes);
    }
}
