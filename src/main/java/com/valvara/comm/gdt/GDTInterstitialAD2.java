/*
 * Decides whether to load and show a popup interstitial ad from the UnifiedInterstitialAD SDK, and
 * reports the outcome to the caller's Handler as a message with what 4, arg1 1 or 0 and the
 * activity as obj. showAD runs a chain of gates: an on/off switch plus a server-side check, an ad
 * id, a paid flag, a cool-down after no fill, a show count limit and a one-minute gap. Each gate
 * that rejects sends a fail message at once, and a load that passes them reports later from the
 * listener. SharedPreferences keys hold the last no-fill time, last attempt time and show count,
 * so limits outlive this instance. isFrequency and removeFrequency read and clear that same count.
 */
package com.valvara.comm.gdt;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.AppLog;
import com.valvara.comm.utils.ControlInfo;
import com.valvara.comm.utils.PreferencesUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

/***
 * @Description: 广告，插屏2
 */
public class GDTInterstitialAD2 {

    /**
     * Passed, together with the fixed value 5, to ControlInfo.isShowThePost as part of the first
     * gate in showAD.
     */
    private final int adPlatform = 1;
    private final int adType = 4;
    /**
     * Preference key for the time of the last onNoAD, written by the listener and read by the
     * cool-down gate.
     */
    private final String prefNameNoad = "gdt_inter_noad";
    /**
     * Preference key for the time of the last load attempt, so the one-minute gap also holds
     * across new instances whose lastShowMS starts at 0.
     */
    private final String prefNameShow = "gdt_inter_show";
    /**
     * Preference key for the number of ads shown, incremented in onADReceive and removed only by
     * removeFrequency here.
     */
    private final String prefNameShowTimes = "gdt_inter_show_times";
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private final long noAdInterval = 5*60*1000L;  //无广告后，禁止重试的时间间隔,毫秒
    /**
     * 60000 ms minimum gap between load attempts.
     */
    private final long intervalMS = 1*60*1000L;  //1分钟
    //记录上一次展现，界面刚创建时为0。仅展现本类使用
    private long lastShowMS = 0L;
    /**
     * success and fail are carried in arg1 of the what-4 message.
     */
    private final int success = 1;
    private final int fail = 0;


    /**
     * Held in a field so the listener callbacks can reach the ad object; each showAD that passes
     * the gates replaces it.
     */
    private UnifiedInterstitialAD iad; //必须单独变量，匿名方法中使用
    private String logPrefix = "广点通-插屏 ";

    public GDTInterstitialAD2() {

    }



    /**
     * @param activity
     * @param mHandler
     * @param isOpen   开关控制，是否展示
     * @param everday  每人每日进行几次
     * @param tag
     * <p>
     * @Title: showAD
     */
    public void showAD(Activity activity, Handler mHandler, boolean isOpen, int everday, String tag) {
        AppLog.i(logPrefix + "流程开始");
        // Fails when the caller's switch is off or when ControlInfo refuses this platform and
        // slot.
        if (!isOpen || !ControlInfo.instance.isShowThePost(adPlatform, 5)) {
            AppLog.i(logPrefix + "开关控制，不展示");
            Message msg1 = new Message();
            msg1.what = 4;
            msg1.arg1 = fail;
            msg1.obj = activity;
            mHandler.sendMessage(msg1);
            return;
        }

        // The null test comes first so that equals and isEmpty are never called on null; "0" is
        // treated as an unset id.
        if (AppContants.GDT_InsterPostID == null || AppContants.GDT_InsterPostID.equals("0") || AppContants.GDT_InsterPostID.isEmpty()) {
            AppLog.i(logPrefix + "ID is null");
            Message msg2 = new Message();
            msg2.what = 4;
            msg2.arg1 = fail;
            msg2.obj = activity;
            mHandler.sendMessage(msg2);
            return;
        }

        // The paid flag is stored per tag, so a tag of "main" reads the key "ispaymain".
        boolean ispay = PreferencesUtil.getBoolean(activity,"ispay" + tag);
        if (ispay) {
            AppLog.i(logPrefix + "付费用户，不展示");
            Message msgGDTInter = new Message();
            msgGDTInter.what = 4;
            msgGDTInter.arg1 = fail;
            msgGDTInter.obj = activity;
            mHandler.sendMessage(msgGDTInter);
            return;
        }

        // Example: a no-fill stored at time T, checked at T + 120000, gives 120000 < 300000, so
        // the load is skipped until T + 300000.
        long noadTimeMs = System.currentTimeMillis() - PreferencesUtil.getLong(activity, prefNameNoad);
        if (noadTimeMs < noAdInterval) {
            AppLog.i(logPrefix + "失败防控时间未倒");
            Message msgGDTInter1 = new Message();
            msgGDTInter1.what = 4;
            msgGDTInter1.arg1 = fail;
            msgGDTInter1.obj = activity;
            mHandler.sendMessage(msgGDTInter1);
            return;
        }

        // With everday set to 3 and 3 shows stored, 3 >= 3 blocks; everday of 0 or less blocks
        // every call.
        int showTimes = PreferencesUtil.getInt(activity, prefNameShowTimes); //今日展现次数
        if (showTimes >= everday) {
            AppLog.i(logPrefix + "达到展示频次");
            Message msg4 = new Message();
            msg4.what = 4;
            msg4.arg1 = fail;
            msg4.obj = activity;
            mHandler.sendMessage(msg4);
            return;
        }

        //用于测试
        AppLog.d("b:" + (System.currentTimeMillis() - lastShowMS < intervalMS) + "," + (System.currentTimeMillis() - PreferencesUtil.getLong(activity, prefNameShow) < intervalMS));
        //距离上一次展现不足1分钟，则不展现
        if (System.currentTimeMillis() - lastShowMS < intervalMS || System.currentTimeMillis() - PreferencesUtil.getLong(activity, prefNameShow) < intervalMS) {
            // Either the in-memory time or the stored time being under 60000 ms ago is enough to
            // skip.
            AppLog.i(logPrefix + "间隔时间太短");
            Message msgGDTInter1 = new Message();
            msgGDTInter1.what = 4;
            msgGDTInter1.arg1 = fail;
            msgGDTInter1.obj = activity;
            mHandler.sendMessage(msgGDTInter1);
            return;
        }
        // Recorded before loading, so an attempt that ends in no fill still starts a new
        // one-minute gap.
        lastShowMS = System.currentTimeMillis();
        PreferencesUtil.put(activity, prefNameShow, lastShowMS);

        // The previous ad is closed and destroyed before a new one is created, so only one
        // instance is held.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }

        // The listener captures activity and mHandler, so the result message goes to the Handler
        // of the call that created this ad.
        iad = new UnifiedInterstitialAD(activity, AppContants.GDT_InsterPostID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                //视频类型的广告，设置媒体监听
                if (iad.getAdPatternType() == 2) {
                    // Installed only when the ad pattern type is 2, and its callbacks only log.
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            AppLog.i(logPrefix + "onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            AppLog.i(logPrefix + "onVideoLoading");
                        }

                        @Override
                        public void onVideoReady(long l) {
                            AppLog.i(logPrefix + "onVideoReady, duration = " + l);
                        }

                        @Override
                        public void onVideoStart() {
                            AppLog.i(logPrefix + "onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            AppLog.i(logPrefix + "onVideoPause");
                        }

                        @Override
                        public void onVideoComplete() {
                            AppLog.i(logPrefix + "onVideoComplete");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            AppLog.i(logPrefix + "onVideoError, code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
                        }

                        @Override
                        public void onVideoPageOpen() {
                            AppLog.i(logPrefix + "onVideoPageOpen");
                        }

                        @Override
                        public void onVideoPageClose() {
                            AppLog.i(logPrefix + "onVideoPageClose");
                        }
                    });
                }
                // Reads iad rather than a parameter, which is why the field must already hold this
                // ad when the callback fires.
                AppLog.i(logPrefix + "onADReceive eCPMLevel = " + iad.getECPMLevel());

                //调用展现广告
                iad.showAsPopupWindow();
                // Success is reported right after showAsPopupWindow is called, not after the
                // exposure or render callbacks.
                Message msgGDTreward = new Message();
                msgGDTreward.what = 4;
                msgGDTreward.arg1 = success;
                msgGDTreward.obj = activity;
                mHandler.sendMessage(msgGDTreward);
                // Read-then-write increment of the stored show count; it is counted only here, so
                // a no-fill adds nothing to the count.
                PreferencesUtil.put(activity, prefNameShowTimes, PreferencesUtil.getInt(activity, prefNameShowTimes) + 1);
            }

            @Override
            public void onVideoCached() {
                AppLog.i(logPrefix + "onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                // Formats with the default locale only for logging.
                String error = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
                AppLog.i(logPrefix + error);
                // Fail is sent before the no-fill time is stored.
                Message msg5 = new Message();
                msg5.what = 4;
                msg5.arg1 = fail;
                msg5.obj = activity;
                mHandler.sendMessage(msg5);

                //记忆失败防控时间
                PreferencesUtil.put(activity, prefNameNoad, System.currentTimeMillis());
            }

            @Override
            public void onADOpened() {
                //广告打开
                AppLog.i(logPrefix + "onADOpened");
            }

            @Override
            public void onADExposure() {
                //广告曝光
                AppLog.i(logPrefix + "onADExposure");
            }

            // The click URL is logged only when getExt returns a map; otherwise an empty string is
            // logged.
            @Override
            public void onADClicked() {
                //广告点击
                AppLog.i(logPrefix + "onADClicked : " + (iad.getExt() != null ? iad.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                //广告点击离开应用
                AppLog.i(logPrefix + "onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                //广告关闭
                AppLog.i(logPrefix + "onADClosed");
            }

            @Override
            public void onRenderSuccess() {
                //广告视图渲染成功
                AppLog.i(logPrefix + "onRenderSuccess");
            }

            @Override
            public void onRenderFail() {
                //广告视图渲染失败
                AppLog.i(logPrefix + "onRenderFail");
            }
        });

        // Auto-play policy 0 is passed on, so getVideoPlayPolicy picks the real policy from the
        // WiFi state.
        VideoOption option = new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).setDetailPageMuted(false).build();

        iad.setVideoOption(option);
        // The SDK gets 1 or 2 from the mapping below, never the raw 0.
        iad.setVideoPlayPolicy(getVideoPlayPolicy(option.getAutoPlayPolicy(), activity));

        // The outcome arrives later through onADReceive or onNoAD, not as a return value.
        iad.loadAD();
    }

    /**
     * @param autoPlayPolicy
     * @param context
     * @return int
     * <p>
     * @Title: getVideoPlayPolicy
     * @Description: 获取VideoPlayPolicy，策略0时按是否连接WiFi决定
     */
    private int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        // Mapping: 1 gives 1, 2 gives 2, 0 gives 1 on a connected WiFi network and 2 otherwise,
        // and any other value gives 0.
        if (autoPlayPolicy == 1) {
            return 1;
        } else if (autoPlayPolicy == 0) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A device with no WiFi network info is handled like a disconnected one and gets 2.
            return networkInfo != null && networkInfo.isConnected() ? 1 : 2;
        } else if (autoPlayPolicy == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * @return boolean
     * <p>
     * @Title: isFrequency
     * @Description: 是否达到频率
     */
    public boolean isFrequency(Context context, int everday) {
        // Uses the same >= test as showAD, so true here means showAD would block on the count
        // gate.
        int showTimes = PreferencesUtil.getInt(context, prefNameShowTimes); //今日展现次数
        if (showTimes >= everday) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param context
     * <p>
     * @Title: removeFrequency
     * @Description: 不再受频率限制
     */
    public void removeFrequency(Context context) {
        // Removing the key resets the shown count that showAD and isFrequency compare with
        // everday.
        PreferencesUtil.removeKey(context, prefNameShowTimes);
    }
}
