/*
 * Loads one Kuaishou feed ad into a container the caller supplies and reports the outcome to a
 * Handler as a message with what 2 and arg1 set to 1 for success or 0 for failure. showAD runs a
 * chain of gates in this order: remote switch, configured position ID, paid flag keyed by postTag,
 * container, failure cooldown, show-count cap and minimum interval. It sends a failure message at
 * the first gate that blocks. Passing every gate stamps the show time, and the SDK callback then
 * fills the container and raises the stored show count. The container reference is shared by
 * showAD, the dislike callback and closeAD, and isFrequency and removeFrequency work on the same
 * stored count.
 */
package com.valvara.comm.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.AppLog;
import com.valvara.comm.utils.ControlInfo;
import com.valvara.comm.utils.PreferencesUtil;

import java.util.List;

public class KSNativeFeedAd {
    /**
     * Platform and ad-type codes written into the result bundles; the rewarded video class uses
     * platform 4 with ad type 5.
     */
    private final int adPlatform = 4;
    private final int adType = 2;

    // 是否展示成功
    private final int success = 1;

    /**
     * Value put in arg1 for every blocked or failed attempt, against 1 for success.
     */
    private final int fail = 0;
    /**
     * Set at the start of every showAD call, even one that is then blocked, and nulled by closeAD.
     * The async callbacks read this field rather than the argument, so a closeAD before the load
     * returns makes onFeedAdLoad report failure.
     */
    private ViewGroup adContent;
    // 两次展示之间的间隔时间
    private static long intervalMS = 1 * 60 * 1000;
    /**
     * In-memory time of the last attempt that passed every gate, checked together with the stored
     * prefNameShow value.
     */
    private long lastShowMS = 0;
    // 保存的展示次数
    private final String prefNameShowTimes = "ks_native_show_times";
    // 请求失败后的冷却时间
    private final long noAdInterval = 3 * 60 * 1000;
    // 请求失败时的时间戳
    private final String prefNameNoad = "ks_native_noad";
    // 保存展示时间
    private final String prefNameShow = "ks_native_show";
    private final String logPrefix = "快手-原生 ";

    /**
     * Results come back only through mHandler. A checkSwitch of false always blocks, because the
     * first gate needs both checkSwitch and the remote adSwitch.
     */
    public void showAD(Activity activity, Handler mHandler, boolean checkSwitch, ViewGroup viewGroup, int showTimes, String postTag) {
        adContent = viewGroup;
        // 开关控制
        if (checkSwitch && ControlInfo.instance.adSwitch) {
        } else {
            AppLog.i(logPrefix + "开关控制，不展示");
            Message message = new Message();
            message.obj = activity;
            message.what = 2;
            message.arg1 = fail;
            mHandler.sendMessage(message);
            return;
        }
        // A position ID of 0 means none is configured.
        if (AppContants.KS_NativePostID == 0) {
            AppLog.i(logPrefix + "ID is null");
            Message message = new Message();
            message.obj = activity;
            message.what = 2;
            message.arg1 = fail;
            mHandler.sendMessage(message);
            return;
        }
        // 付费用户不展示
        if (PreferencesUtil.getBoolean(activity, "ispay" + postTag)) {
            AppLog.i(logPrefix + "付费用户不展示");
            Message message = new Message();
            message.obj = activity;
            message.what = 2;
            message.arg1 = fail;
            mHandler.sendMessage(message);
            return;
        }
        if (adContent == null) {
            AppLog.i(logPrefix + "广告容器为空");
            Message message = new Message();
            message.obj = activity;
            message.what = 2;
            message.arg1 = fail;
            mHandler.sendMessage(message);
            return;
        }

        // 冷却时间内不展示
        if (System.currentTimeMillis() - PreferencesUtil.getLong(activity, prefNameNoad) < noAdInterval) {
            AppLog.i(logPrefix + "失败防控时间未倒");
            Message message = new Message();
            message.what = 2;
            message.arg1 = fail;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }
        // 展示频次
        if (PreferencesUtil.getInt(activity, prefNameShowTimes) >= showTimes) {
            AppLog.i(logPrefix + "达到展示频次");
            Message message = new Message();
            message.what = 2;
            message.arg1 = fail;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }
        // 开始展示广告
        // 代码中的间隔逻辑
        if (System.currentTimeMillis() - lastShowMS < intervalMS || System.currentTimeMillis() - PreferencesUtil.getLong(activity, prefNameShow) < intervalMS) {
            AppLog.i(logPrefix + "间隔时间太短");
            Message message = new Message();
            message.what = 2;
            message.arg1 = fail;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }
        // Stamped before the request is sent, so an attempt that later fails still starts the
        // interval.
        lastShowMS = System.currentTimeMillis();
        PreferencesUtil.put(activity, prefNameShow, lastShowMS);
        // 信息流广告位，宽度取广告容器的宽度
        KsScene scene = new KsScene.Builder(AppContants.KS_NativePostID) // 此页面中广告位的posId
                .width(adContent.getWidth())
                .adNum(1)
                .build();
        //开始加载信息流广告，请求广告
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLog.i(logPrefix + "广告数据请求失败" + code + msg);

                Message message = new Message();
                message.obj = activity;
                message.what = 2;
                message.arg1 = fail;
                Bundle bundle = new Bundle();
                bundle.putInt("adPlatform",adPlatform);
                bundle.putInt("adtype",adType);
                bundle.putInt("adEffect",code);
                mHandler.sendMessage(message);

                // Recording the failure time starts the three-minute cooldown checked near the top
                // of showAD.
                PreferencesUtil.put(activity, prefNameNoad, System.currentTimeMillis());
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // Only the first ad is used, matching the adNum(1) request.
                KsFeedAd feedAd = (list == null || list.isEmpty()) ? null : list.get(0);
                // 此处进行播放
                if (list == null || list.isEmpty() || feedAd == null || adContent == null) {
                    AppLog.i(logPrefix + "广告数据为空");
                    Message message = new Message();
                    message.obj = activity;
                    message.what = 2;
                    message.arg1 = fail;
                    Bundle bundle = new Bundle();
                    bundle.putInt("adPlatform",adPlatform);
                    bundle.putInt("adtype",adType);
                    bundle.putInt("adEffect",fail);
                    mHandler.sendMessage(message);
                    return;
                }
                // Made visible again because closeAD and the dislike callback set the container to
                // GONE.
                adContent.setVisibility(View.VISIBLE);

                //注册视频、应用状态等回调
                //可点击的广告设置点击回调，点击区域及类型由广告位指定；不可点击的广告设置后不会发生回调；
                feedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(false)
                        .dataFlowAutoStart(true)
                        .build());
                feedAd.setVideoSoundEnable(false);//声音播放开关
                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLog.i(logPrefix + "广告点击回调");
                    }

                    @Override
                    public void onAdShow() {
                        AppLog.i(logPrefix + "广告曝光回调");
                    }

                    @Override
                    public void onDislikeClicked() {
                        AppLog.i(logPrefix + "广告不喜欢回调");
                        // Hides the container but keeps the reference, so the field is still set
                        // for later use.
                        if (adContent != null) {
                            adContent.removeAllViews();
                            adContent.setVisibility(View.GONE);
                        }
                    }
                });

                // 播放视频等
                View bannerView = feedAd.getFeedView(activity);
                // A view that already has a parent is not added again, since addView would throw
                // for it. The success message below is sent in either case.
                if (bannerView != null && bannerView.getParent() == null) {
                    adContent.removeAllViews();
                    adContent.addView(bannerView);
                }
                Message message = new Message();
                message.obj = activity;
                message.what = 2;
                message.arg1 = success;
                Bundle bundle = new Bundle();
                bundle.putInt("adPlatform",adPlatform);
                bundle.putInt("adtype",adType);
                bundle.putInt("adEffect",success);
                mHandler.sendMessage(message);

                // The count goes up only after a successful load.
                PreferencesUtil.put(activity, prefNameShowTimes, PreferencesUtil.getInt(activity, prefNameShowTimes) + 1);
            }
        });
    }

    /**
     * Can be called more than once. After it runs, a pending load callback sees a null container
     * and reports failure.
     */
    public void closeAD() {
        AppLog.i(logPrefix + "closeAD");
        if (adContent != null) {
            adContent.removeAllViews();
        }
        if (adContent != null) {
            adContent.setVisibility(View.GONE);
        }
        adContent = null;
    }

    /**
     * True once the stored count reaches showTimes, the same test as the frequency gate in showAD.
     */
    public boolean isFrequency(final Context context, int showTimes) {
        return PreferencesUtil.getInt(context, prefNameShowTimes) >= showTimes;
    }

    /**
     * Clears the stored count that both showAD and isFrequency read.
     */
    public void removeFrequency(Context context) {
        PreferencesUtil.removeKey(context, prefNameShowTimes);
    }
}
