/*
 * Requests a Kuaishou rewarded video, plays it once it loads, and reports each outcome to a
 * Handler as a message with what 5, arg1 set to the caller's goodsId, and arg2 set to 1 when the
 * reward is earned, 0 on failure or -1 when the ad is closed. showAd checks, in order, the
 * position ID, the remote switch, the failure cooldown, the show-count cap and the minimum
 * interval. For each block it attaches a bundle whose adEffect holds a negative reason code. Once
 * past the gates it stamps the show time and requests the ad. The load callback counts the show,
 * keeps the ad in mRewardVideoAd and passes it to showRewardVideoAd, which registers the playback
 * callbacks and then starts playback.
 */
package com.valvara.comm.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.AppLog;
import com.valvara.comm.utils.ControlInfo;
import com.valvara.comm.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSRewardVideo {
    private final int adPlatform = 4;
    /**
     * Rewarded video uses ad type 5, against type 2 for the feed ad. The negative reason codes
     * below fill adEffect alongside success 1, fail 0, and the raw SDK codes from onError and
     * onVideoPlayError.
     */
    private final int adType = 5;
    // 是否展示成功
    private final int success = 1;
    // 失败
    private final int fail = 0;
    // 关闭奖励视频
    private final int close = -1;
    // 广告ID 为空
    private final int postIDNull = -1000;
    // 开关控制
    private final int switchOff = -1001;
    // 防控错误；
    private final int timeIsBusy = -1002;
    // 展示次数已满
    private final int timesOver = -1003;

    // 请求失败时的时间戳
    private final String prefNameNoad = "ks_video_noad";
    // 保存展示时间
    private final String prefNameShow = "ks_video_show";
    // 保存的展示次数
    private final String prefNameShowTimes = "ks_video_show_times";
    // 请求失败后的冷却时间
    private final long noAdInterval = 3 * 60 * 1000;
    // 两次展示之间的间隔时间
    private final long intervalMS = 1 * 60 * 1000;
    /**
     * In-memory time of the last attempt that passed every gate, checked together with the stored
     * prefNameShow value.
     */
    private long lastShowMS = 0;
    /**
     * Holds the most recently loaded ad and is cleared before each new request.
     */
    private KsRewardVideoAd mRewardVideoAd;
    private String logPrefix = "快手-激励视频 ";
    // 横竖屏
    private int screenOrientation = 0;

    /**
     * 结果通过 mHandler 反馈，arg2  1：完成，0：未完成，-1：关闭
     *
     * @param activity    传入的 Activity
     * @param mHandler    用于反馈结果
     * @param isAuto      未使用
     * @param isVertical  true:竖屏  false:横屏
     * @param checkSwitch 是否使用开关控制
     * @param goodsId     回传给 mHandler 的标识
     * @param showTimes   展示次数上限
     */
    public void showAd(final Activity activity, final Handler mHandler, boolean isAuto, final boolean isVertical, boolean checkSwitch, final int goodsId, final int showTimes) {
        // Here the ID is checked before the switch, so a missing ID reports postIDNull even when
        // the switch is off.
        if (AppContants.KS_VideosPostID == 0) {
            AppLog.i(logPrefix + "ID is null");
            //隐藏或者修改文字
            Message message = new Message();
            message.what = 5;
            message.arg1 = goodsId;
            message.arg2 = fail;
            message.obj = activity;
            Bundle bundle = new Bundle();
            bundle.putInt("adPlatform",adPlatform);
            bundle.putInt("adtype",adType);
            bundle.putInt("adEffect",postIDNull);
            message.setData(bundle);
            mHandler.sendMessage(message);
            return;
        }
        // 开关控制
        if (checkSwitch && ControlInfo.instance.isShowThePost(3,2)) {
        } else {
            //隐藏或者修改文字
            AppLog.i(logPrefix + "开关控制不显示");
            Message message = new Message();
            message.what = 5;
            message.arg1 = goodsId;
            message.arg2 = fail;
            message.obj = activity;
            Bundle bundle = new Bundle();
            bundle.putInt("adPlatform",adPlatform);
            bundle.putInt("adtype",adType);
            bundle.putInt("adEffect",switchOff);
            message.setData(bundle);
            mHandler.sendMessage(message);
            return;
        }
        // 防控控制
        if (System.currentTimeMillis() - PreferencesUtil.getLong(activity, prefNameNoad) < noAdInterval) {
            AppLog.i(logPrefix + "失败防控时间未倒");
            //隐藏或者修改文字
            Message message = new Message();
            message.what = 5;
            message.arg1 = goodsId;
            message.arg2 = fail;
            message.obj = activity;
            Bundle bundle = new Bundle();
            bundle.putInt("adPlatform",adPlatform);
            bundle.putInt("adtype",adType);
            bundle.putInt("adEffect",timeIsBusy);
            message.setData(bundle);
            mHandler.sendMessage(message);
            return;
        }

        // 展示频次
        if (PreferencesUtil.getInt(activity, prefNameShowTimes) >= showTimes) {
            AppLog.i(logPrefix + "达到展示频次");
            //隐藏或者修改文字
            Message message = new Message();
            message.what = 5;
            message.arg1 = goodsId;
            message.arg2 = fail;
            message.obj = activity;
            Bundle bundle = new Bundle();
            bundle.putInt("adPlatform",adPlatform);
            bundle.putInt("adtype",adType);
            bundle.putInt("adEffect",timesOver);
            message.setData(bundle);
            mHandler.sendMessage(message);
            return;
        }
        // 间隔验证
        if (System.currentTimeMillis() - lastShowMS < intervalMS || System.currentTimeMillis() - PreferencesUtil.getLong(activity, prefNameShow) < intervalMS) {
            AppLog.i(logPrefix + "时间间隔未达到");
            Message message = new Message();
            message.what = 5;
            message.arg1 = goodsId;
            message.arg2 = fail;
            message.obj = activity;
            Bundle bundle = new Bundle();
            bundle.putInt("adPlatform",adPlatform);
            bundle.putInt("adtype",adType);
            bundle.putInt("adEffect",timeIsBusy);
            message.setData(bundle);
            mHandler.sendMessage(message);
            return;
        }
        // Stamped before the request is sent, so a failed request still starts the 60000 ms
        // interval.
        lastShowMS = System.currentTimeMillis();
        PreferencesUtil.put(activity, prefNameShow, lastShowMS);

        // Clearing the field first means showRewardVideoAd only finds an ad set by this request's
        // load callback or by a later one.
        mRewardVideoAd = null;

        // screenOrientation stays 0 in this class; landscape is chosen at play time through
        // KsVideoPlayConfig instead.
        KsScene.Builder builder = new KsScene.Builder(AppContants.KS_VideosPostID)
                .screenOrientation(screenOrientation);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("thirdUserId", "test-uerid-jia");//用户id（非必传字段）
        paramMap.put("extraData", "testExtraData");//透传字段
        builder.rewardCallbackExtraData(paramMap);
        KsScene scene = builder.build();

        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLog.i(logPrefix + "广告请求失败" + code + msg);
                // Recording the failure time starts the three-minute cooldown checked near the top
                // of showAd.
                PreferencesUtil.put(activity, prefNameNoad, System.currentTimeMillis());
                //隐藏或者修改文字
                Message message = new Message();
                message.what = 5;
                message.arg1 = goodsId;
                message.arg2 = fail;
                message.obj = activity;
                Bundle bundle = new Bundle();
                bundle.putInt("adPlatform",adPlatform);
                bundle.putInt("adtype",adType);
                bundle.putInt("adEffect",code);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            @Override
            public void onRequestResult(int i) {
                // Only logs; the result is reported through onError or onRewardVideoAdLoad.
                AppLog.i(logPrefix + "广告请求结果返回 " + i);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // A null or empty list sends no message, so the handler receives nothing for that
                // attempt.
                if (list != null && list.size() > 0) {
                    PreferencesUtil.put(activity, prefNameShowTimes, PreferencesUtil.getInt(activity, prefNameShowTimes) + 1);
                    mRewardVideoAd = list.get(0);
                    AppLog.i(logPrefix + "广告请求成功");
                    // Portrait passes a null config and leaves the SDK defaults; landscape builds
                    // a config with showLandscape set to true.
                    if (isVertical) {
                        showRewardVideoAd(activity, null, mHandler, goodsId);
                    } else {
                        KsVideoPlayConfig videoPlayConfig = (new KsVideoPlayConfig.Builder())
                                .showLandscape(!isVertical)
                                .build();
                        showRewardVideoAd(activity, videoPlayConfig, mHandler, goodsId);
                    }
                }
            }
        });
    }

    /**
     * @param mHandler 用于反馈结果
     * @param goodsId  回传给 mHandler 的标识
     */
    private void showRewardVideoAd(final Activity activity, final KsVideoPlayConfig playConfig, final Handler mHandler, final int goodsId) {
        // When the ad is missing or not enabled, this method only logs and sends the handler no
        // message.
        if (null != mRewardVideoAd && mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AppLog.i(logPrefix + "广告点击");
                }

                @Override
                public void onPageDismiss() {
                    AppLog.i(logPrefix + "广告关闭");
                    Message message = new Message();
                    message.what = 5;
                    message.arg1 = goodsId;
                    message.arg2 = close;
                    message.obj = activity;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    AppLog.i(logPrefix + "广告播放出错");
                    Message message = new Message();
                    message.what = 5;
                    message.arg1 = goodsId;
                    message.arg2 = fail;
                    message.obj = activity;
                    Bundle bundle = new Bundle();
                    bundle.putInt("adPlatform",adPlatform);
                    bundle.putInt("adtype",adType);
                    bundle.putInt("adEffect",code);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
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
                public void onRewardVerify() {
                    AppLog.i(logPrefix + "广告获取激励");
                    Message message = new Message();
                    message.what = 5;
                    message.arg1 = goodsId;
                    message.arg2 = success;
                    message.obj = activity;
                    Bundle bundle = new Bundle();
                    bundle.putInt("adPlatform",adPlatform);
                    bundle.putInt("adtype",adType);
                    bundle.putInt("adEffect",success);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            });

            // The listener is set before playback starts, so callbacks from the very start of play
            // are delivered to it.
            mRewardVideoAd.showRewardVideoAd(activity, playConfig);
        } else {
            AppLog.i(logPrefix + "暂无可用激励视频广告，请等待缓存加载或者重新刷新");
        }
    }

    /**
     * True once the stored count reaches showTimes, the same test as the frequency gate in showAd.
     */
    public boolean isFrequency(final Context context, int showTimes) {
        return PreferencesUtil.getInt(context, prefNameShowTimes) >= showTimes;
    }

    /**
     * Clears the stored count that both showAd and isFrequency read.
     */
    public void removeFrequency(Context context) {
        PreferencesUtil.removeKey(context, prefNameShowTimes);
    }
}
