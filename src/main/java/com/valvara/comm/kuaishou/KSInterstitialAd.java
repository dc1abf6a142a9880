package com.valvara.comm.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.AppLog;
import com.valvara.comm.utils.ControlInfo;
import com.valvara.comm.utils.PreferencesUtil;

import java.util.List;

/**
 * Loads a Kuaishou interstitial and shows it as soon as it arrives. Outcomes go to the Handler as
 * what=4 with obj set to the activity; arg1 is 1 on fill and 0 on a skip or request error.
 */
public class KSInterstitialAd {
    private final int adPlatform = 4;
    private final int adType = 4;
    private final int success = 1;
    private final int fail = 0;
    private final String prefNameNoad = "ks_inter_noad";
    private final String prefNameShow = "ks_inter_show";
    private final String prefNameShowTimes = "ks_inter_show_times";

    private final long noAdInterval = 3 * 60 * 1000;   //广告位加载间隔：3分钟
    private final long intervalMS = 1 * 60 * 1000;   //广告展示间隔：1分钟
    private String logPrefix = "快手-插屏 ";
    private long lastShowMS = 0;

    //广告展示，isUseControl：是否使用控制文件；frequency：展示频次上限
    public void showAD(Activity activity, Handler mHandler, boolean isUseControl, int frequency, String channel) {
        AppLog.i(logPrefix + "流程开始");
        // Unlike the banner, the switch is checked here before the ID.
        if (!isUseControl || !ControlInfo.instance.isShowThePost(3, 5)) {
            AppLog.i(logPrefix + "开关控制，不展示");

            Message message = new Message();
            message.what = 4;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }

        if (AppContants.KS_InsterPostID == 0) {
            AppLog.i(logPrefix + "ID is null");

            Message message = new Message();
            message.what = 4;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }

        if (PreferencesUtil.getBoolean(activity, "ispay" + channel)) {
            AppLog.i(logPrefix + "付费用户，不展示");

            Message message = new Message();
            message.what = 4;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }

        long nowTime = System.currentTimeMillis();
        // Three-minute cooldown after a request error. It is stored in preferences, so it outlasts
        // this instance.
        if (nowTime - PreferencesUtil.getLong(activity, prefNameNoad) < noAdInterval) {
            AppLog.i(logPrefix + "失败防控时间未倒");

            Message message = new Message();
            message.what = 4;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }

        if (PreferencesUtil.getInt(activity, prefNameShowTimes) >= frequency) {
            AppLog.i(logPrefix + "达到展示频次");

            Message message = new Message();
            message.what = 4;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }

        // In-memory interval for this instance. The stored stamp below also covers new instances
        // and restarts.
        if (System.currentTimeMillis() - lastShowMS < intervalMS) {
            AppLog.i(logPrefix + "间隔时间太短");

            Message message = new Message();
            message.what = 4;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }

        if (System.currentTimeMillis() - PreferencesUtil.getLong(activity, prefNameShow) < intervalMS) {
            AppLog.i(logPrefix + "间隔时间太短");

            Message message = new Message();
            message.what = 4;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }
        // Stamped before loading, so a failed request still consumes the one-minute interval.
        PreferencesUtil.put(activity, prefNameShow, lastShowMS = System.currentTimeMillis());

        // Cleared before each request, so the field holds no ad from an earlier request while this
        // one loads.
        mKsInterstitialAd = null;
        KsScene scene = new KsScene.Builder(AppContants.KS_InsterPostID).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLog.i(logPrefix + "广告请求失败" + i + s);
                Message message = new Message();
                message.what = 4;
                message.arg1 = 0;
                message.obj = activity;
                mHandler.sendMessage(message);

                PreferencesUtil.put(activity, prefNameNoad, System.currentTimeMillis());
            }

            @Override
            public void onRequestResult(int i) {
                AppLog.i(logPrefix + "广告请求填充个数 " + i);
            }

            //广告数据加载成功时的回调
            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                if (adList != null && adList.size() > 0) {
                    // Only the first ad in the list is used.
                    KsInterstitialAd mKsInterstitialAd = adList.get(0);
                    KSInterstitialAd.this.mKsInterstitialAd = mKsInterstitialAd;
                    AppLog.i(logPrefix + "插屏广告请求成功");
                    // Interstitial video plays with sound, unlike the muted banner feed ad.
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();   //设置声音开关
                    // The ad is shown before fill is reported and before the show count is
                    // incremented.
                    showInterstitialAd(activity, config); //展示插屏广告

                    //广告填充量；保留
                    Message message = new Message();
                    message.what = 4;
                    message.arg1 = 1;
                    message.obj = activity;
                    mHandler.sendMessage(message);

                    PreferencesUtil.put(activity, prefNameShowTimes, PreferencesUtil.getInt(activity, prefNameShowTimes) + 1);
                }
            }
        });
    }

    /**
     * Set only in onInterstitialAdLoad and read by showInterstitialAd.
     */
    private KsInterstitialAd mKsInterstitialAd;

    //展示广告
    private void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // Null here means no ad has loaded since the last request started.
        if (mKsInterstitialAd != null) {
            mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AppLog.i(logPrefix + "广告点击");
                }

                @Override
                public void onAdShow() {
                    AppLog.i(logPrefix + "广告曝光");
                }

                @Override
                public void onAdClosed() {
                    AppLog.i(logPrefix + "用户点击插屏关闭按钮");
                }

                @Override
                public void onPageDismiss() {
                    AppLog.i(logPrefix + "插屏广告关闭");
                }

                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    AppLog.i(logPrefix + "广告播放出错");
                }

                @Override
                public void onVideoPlayEnd() {
                    AppLog.i(logPrefix + "广告播放完成");
                }

                @Override
                public void onVideoPlayStart() {
                    AppLog.i(logPrefix + "广告播放开始");
                }

                @Override
                public void onSkippedAd() {
                    AppLog.i(logPrefix + "广告播放跳过");
                }
            });

            mKsInterstitialAd.showInterstitialAd(activity, config);

        } else {
            AppLog.i(logPrefix + "暂无可用广告，请等待缓存加载或者重新刷新");
        }
    }

    /**
     * Returns true once the stored show count reaches frequency. removeFrequency resets the count.
     */
    public boolean isFrequency(Context context, int frequency) {
        if (PreferencesUtil.getInt(context, prefNameShowTimes) >= frequency) {
            return true;
        } else {
            return false;
        }
    }

    public void removeFrequency(Context context) {
        PreferencesUtil.removeKey(context, prefNameShowTimes);
    }
}
