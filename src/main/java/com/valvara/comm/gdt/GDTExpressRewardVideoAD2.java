/*
 * Wraps one express reward video ad from the qq.e ad library, loading it either for later display
 * or for immediate display, and reports rewards, closes, errors and refusals to a caller-supplied
 * Handler as a Message with what 5, the goods id in arg1 and a result in arg2. Before loading to
 * show, loadAndShow runs a chain of gates (placement id, master switch, five-minute back-off after
 * an error, a load-count cap, a one-minute gap between shows) and answers each refusal with a fail
 * message carrying a negative adEffect code. showAd reuses an ad preloaded by load while it is
 * still valid and otherwise falls back to loadAndShow. The load count and the last show and error
 * times are kept through PreferencesUtil, and isFrequency and removeFrequency read and clear that
 * count.
 */
package com.valvara.comm.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.AppLog;
import com.valvara.comm.utils.ControlInfo;
import com.valvara.comm.utils.PreferencesUtil;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Map;

/**
 * @Description: 广点通激励视频2.0
 */
public class GDTExpressRewardVideoAD2 {
    /**
     * The listener reads this field instead of a captured reference, so a callback acts on
     * whichever ad is current when it fires; load and loadAndShow destroy the previous ad before
     * replacing it.
     */
    private ExpressRewardVideoAD mRewardVideoAD;

    /**
     * Echoed in arg1 of listener messages; only loadAndShow and showAd set it, so callbacks of an
     * ad preloaded by load carry the goods id from the last show call.
     */
    private int goodsId;

    /**
     * Set by onAdLoaded and cleared before each new load; showAd needs it true to reuse the
     * existing ad rather than load again.
     */
    private boolean mIsLoaded;
    private boolean mIsCached;
    /**
     * Stays null until a show method supplies one; while null, listener callbacks send nothing.
     */
    private Handler mHandler;

    /**
     * Values put in each result bundle: adPlatform and adType name this source, and adEffect holds
     * success, an ad library error code or one of the negative refusal codes; fail and close also
     * serve as arg2.
     */
    private final int adPlatform = 1;
    private final int adType = 5;
    private final int success = 1;
    private final int fail = 0;
    private final int close = -1;
    private final int postIDNull = -1000;//不存在广告id
    private final int switchOff = -1001;//开关控制未显示
    private final int timeIsBusy = -1002;//时间间隔未达到
    private final int timesOver = -1003;//次数达到最大显示次数

    private String logPrefix = "广点通-激励视频2.0"+" ";

    /**
     * Keys for state that PreferencesUtil keeps beyond this object, so other instances see the
     * same count and timestamps.
     */
    private final String prefNameNoad = "gdt_video_noad";             // 加载失败时间戳
    private final String prefNameShow = "gdt_video_show";             // 展示时间戳
    private final String prefNameShowTimes = "gdt_video_show_times";  // 展示次数
    /**
     * 5 * 60 * 1000 = 300000 ms, the five minutes after an onError during which loadAndShow
     * refuses with timeIsBusy.
     */
    private final long noAdInterval = 5 * 60 * 1000;         // 失败防控时间
    /**
     * 60 * 1000 = 60000 ms, the minimum gap between shows, checked against both lastShowMS and the
     * stored show time.
     */
    private final long intervalMS = 60 * 1000;         // 时间间隔
    /**
     * Zero until this instance shows or tries to show, so at first only the stored time can block
     * a show.
     */
    private long lastShowMS = 0;

    /**
     * isShow is true only when called from loadAndShow; it makes caching alone trigger showAD,
     * while an ad from load waits for showAd.
     */
    private ExpressRewardVideoAD initRewardVideoAD(Activity activity, boolean isShow) {
        return new ExpressRewardVideoAD(activity, AppContants.GDT_VideosPostID, new ExpressRewardVideoAdListener() {

            @Override
            public void onAdLoaded() {
                mIsLoaded = true;
                AppLog.i(logPrefix+"onAdLoaded: "
                        + "VideoDuration " + mRewardVideoAD.getVideoDuration()
                        + ", ECPMLevel " + mRewardVideoAD.getECPMLevel());
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    mRewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }

                // The count rises when an ad loads, not when it is shown, so a preload from load
                // already uses one unit of the cap that showAd and loadAndShow check.
                int showTimes = PreferencesUtil.getInt(activity, prefNameShowTimes);
                PreferencesUtil.put(activity, prefNameShowTimes, showTimes + 1);
            }

            @Override
            public void onVideoCached() {
                mIsCached = true;
                AppLog.i(logPrefix+"onVideoCached: ");
                if (isShow){
                    mRewardVideoAD.showAD(activity);
                }
            }

            @Override
            public void onShow() {
                AppLog.i("onShow: ");
            }

            @Override
            public void onExpose() {

                AppLog.i("onExpose: ");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The transaction id is only logged; the reward message carries goods id and
                // result alone.
                final Object transId = map.get("transId");
                AppLog.i(logPrefix+"onReward " + transId);
                Message msg = new Message();
                msg.what = 5;
                msg.arg1 = goodsId;
                // The literal 1 equals success, so receivers see the same arg2 as the success
                // code.
                msg.arg2 = 1;
                msg.obj = activity;
                Bundle bundle = new Bundle();
                bundle.putInt("adPlatform", adPlatform);
                bundle.putInt("adtype", adType);
                bundle.putInt("adEffect", success);
                msg.setData(bundle);
                if (mHandler != null){
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onClick() {
                AppLog.i(logPrefix+"onClick: ");
            }

            @Override
            public void onVideoComplete() {
                AppLog.i(logPrefix+"onVideoComplete: ");
            }

            @Override
            public void onClose() {
                AppLog.i(logPrefix+"onClose: ");
                Message msg = new Message();
                msg.what = 5;
                msg.arg1 = goodsId;
                // No bundle is attached here, so receivers must check arg2 before reading
                // adEffect.
                msg.arg2 = close;
                msg.obj = activity;
                if (mHandler != null){
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(AdError adError) {
                AppLog.i(logPrefix+"onError: code = " + adError.getErrorCode() + " msg = " + adError.getErrorMsg());
                Message msg = new Message();
                msg.what = 5;
                msg.arg1 = goodsId;
                msg.arg2 = fail;
                msg.obj = activity;
                Bundle bundle = new Bundle();
                bundle.putInt("adPlatform", adPlatform);
                bundle.putInt("adtype", adType);
                // Unlike the refusal codes, adEffect here is the ad library's own error code.
                bundle.putInt("adEffect", adError.getErrorCode());
                msg.setData(bundle);
                if (mHandler != null){
                    mHandler.sendMessage(msg);
                }
                // Storing the failure time starts the five-minute back-off in loadAndShow; load
                // does not check it.
                PreferencesUtil.put(activity, prefNameNoad, System.currentTimeMillis());
            }
        });
    }

    /**
     * 仅加载
     * @param activity
     * @param mute 是否开启声音
     * @param isAllOn 总开关
     */
    public void load(Activity activity, boolean mute, boolean isAllOn)
    {
        // The null test comes first because equals on a null id would throw.
        if (AppContants.GDT_VideosPostID == null || AppContants.GDT_VideosPostID.equals("0") || AppContants.GDT_VideosPostID.isEmpty()){
            AppLog.i(logPrefix+"ID is null，无法提前加载激励视频!");
            return;
        }

        if (!isAllOn){
            AppLog.i(logPrefix+"开关控制不显示，无法提前加载激励视频!");
            return;
        }
        // Clearing the flags before replacing the ad keeps showAd from treating the destroyed ad
        // as loaded.
        mIsLoaded = false;
        mIsCached = false;
        if (mRewardVideoAD != null){
            mRewardVideoAD.destroy();
        }
        // Caching will not show this ad; showAd must be called later to display it.
        mRewardVideoAD = initRewardVideoAD(activity, false);
        mRewardVideoAD.setVolumeOn(mute);
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData("APP's custom data")
                .setUserId("1234567890")
                .build();
        mRewardVideoAD.setServerSideVerificationOptions(options);
        mRewardVideoAD.loadAD();
    }

    /**
     * 加载并且显示
     * @param mute 是否开启声音
     * @param isDirect 是否直接显示
     * @param isAllOn 总开关
     * @param effectTime 商品id
     * @param intervaltime 最大展示次数
     */
    public void loadAndShow(Activity activity,Handler mHandler, boolean mute, boolean isDirect, boolean isAllOn
            , int effectTime, int intervaltime){
        // Every refusal below sends a fail message to the passed handler with a distinct adEffect
        // and returns without touching the current ad.
        if (AppContants.GDT_VideosPostID == null || AppContants.GDT_VideosPostID.equals("0") || AppContants.GDT_VideosPostID.isEmpty()){
            AppLog.i(logPrefix+"ID is null");
            Message msg = new Message();
            msg.what = 5;
            msg.arg1 = effectTime;
            msg.arg2 = fail;
            msg.obj = activity;
            Bundle bundle = new Bundle();
            bundle.putInt("adPlatform", adPlatform);
            bundle.putInt("adtype", adType);
            bundle.putInt("adEffect", postIDNull);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return;
        }

        if (!isAllOn){
            AppLog.i(logPrefix+"开关控制不显示");
            Message msg = new Message();
            msg.what = 5;
            msg.arg1 = effectTime;
            msg.arg2 = fail;
            msg.obj = activity;
            Bundle bundle = new Bundle();
            bundle.putInt("adPlatform", adPlatform);
            bundle.putInt("adtype", adType);
            bundle.putInt("adEffect", switchOff);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return;
        }

        long noAdTime = PreferencesUtil.getLong(activity, prefNameNoad);
        // Example: an error at time t and a call at t plus four minutes give 240000 < 300000, so
        // the call is refused.
        if (System.currentTimeMillis() - noAdTime < noAdInterval) {
            AppLog.d(logPrefix+"失败防控时间未倒");
            Message msg = new Message();
            msg.what = 5;
            msg.arg1 = effectTime;
            msg.arg2 = fail;
            msg.obj = activity;
            Bundle bundle = new Bundle();
            bundle.putInt("adPlatform", adPlatform);
            bundle.putInt("adtype", adType);
            bundle.putInt("adEffect", timeIsBusy);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return;
        }

        int mainTimes = PreferencesUtil.getInt(activity, prefNameShowTimes);
        // Example: with a cap of 3 and a stored count of 3, 3 >= 3 refuses the call.
        if (mainTimes >= intervaltime)
        {
            AppLog.i(logPrefix+"达到展示频次");
            Message msg = new Message();
            msg.what = 5;
            msg.arg1 = effectTime;
            msg.arg2 = fail;
            msg.obj = activity;
            Bundle bundle = new Bundle();
            bundle.putInt("adPlatform", adPlatform);
            bundle.putInt("adtype", adType);
            bundle.putInt("adEffect", timesOver);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return;
        }

        // The stored time covers shows by other instances, which lastShowMS cannot see.
        if (System.currentTimeMillis() - lastShowMS < intervalMS
                || System.currentTimeMillis() - PreferencesUtil.getLong(activity, prefNameShow) < intervalMS)
        {
            AppLog.i(logPrefix+"时间间隔未达到");
            Message msg = new Message();
            msg.what = 5;
            msg.arg1 = effectTime;
            msg.arg2 = fail;
            msg.obj = activity;
            Bundle bundle = new Bundle();
            bundle.putInt("adPlatform", adPlatform);
            bundle.putInt("adtype", adType);
            bundle.putInt("adEffect", timeIsBusy);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return;
        }

        // The show time is recorded before the ad even loads, so a load that fails still blocks
        // another try for one minute.
        lastShowMS = System.currentTimeMillis();
        PreferencesUtil.put(activity, prefNameShow, lastShowMS);

        // Handler and goods id are stored only after every gate passes, so a refused call leaves
        // callbacks of a running ad pointed at the old values.
        this.mHandler = mHandler;
        this.goodsId = effectTime;

        mIsLoaded = false;
        mIsCached = false;
        if (mRewardVideoAD != null){
            mRewardVideoAD.destroy();
        }
        mRewardVideoAD = initRewardVideoAD(activity, true);
        mRewardVideoAD.setVolumeOn(mute);
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData("APPdata")
                .setUserId("APPserververify")
                .build();
        mRewardVideoAD.setServerSideVerificationOptions(options);
        mRewardVideoAD.loadAD();
    }

    /**
     * 广告显示
     *
     * @param mute     是否开启声音
     * @param isDirect 是否提前加载
     * @param isAllOn  是否总开关
     * @param effectTime 商品id
     * @param intervaltime 最大展示次数
     */
    public void showAd(Activity activity,Handler mHandler, boolean mute, boolean isDirect, boolean isAllOn
            , int effectTime, int intervaltime){
        // Stored before any check, so even a refused call redirects callbacks of a preloaded ad to
        // this handler and goods id.
        this.mHandler = mHandler;
        this.goodsId = effectTime;

        // 判断控制开关，判断渠道
        if (!isAllOn || !ControlInfo.instance.isShowThePost(1,2))
        {
            AppLog.i(logPrefix+"开关控制不显示");
            Message msg = new Message();
            msg.what = 5;
            msg.arg1 = effectTime;
            msg.arg2 = fail;
            msg.obj = activity;
            Bundle bundle = new Bundle();
            bundle.putInt("adPlatform", adPlatform);
            bundle.putInt("adtype", adType);
            bundle.putInt("adEffect", switchOff);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return;
        }
        if (mRewardVideoAD != null && mIsLoaded)
        {
            VideoAdValidity validity = mRewardVideoAD.checkValidity();
            // SHOWED and OVERDUE hand off to loadAndShow, which reruns all its gates and replaces
            // the ad; NONE_CACHE falls through into VALID's log and the ad is shown anyway.
            switch (validity) {
                case SHOWED:
                case OVERDUE:
                    AppLog.d(logPrefix+"onClick: "+validity.getMessage());
                    loadAndShow(activity, this.mHandler, mute,isDirect,isAllOn,effectTime,intervaltime);
                    return;
                case NONE_CACHE:
                    AppLog.d(logPrefix+"广告素材未缓存成功！");
                case VALID:
                    AppLog.d(logPrefix+"onClick: "+validity.getMessage());
                    break;
            }

            int mainTimes = PreferencesUtil.getInt(activity, prefNameShowTimes);
            // The count already includes this preloaded ad, raised when it loaded.
            if (mainTimes > intervaltime)
            {
                AppLog.i(logPrefix+"达到展示频次");
                Message msg = new Message();
                msg.what = 5;
                msg.arg1 = effectTime;
                msg.arg2 = fail;
                msg.obj = activity;
                Bundle bundle = new Bundle();
                bundle.putInt("adPlatform", adPlatform);
                bundle.putInt("adtype", adType);
                bundle.putInt("adEffect", timesOver);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
                return;
            }

            // Here the show time is stored after showAD, while loadAndShow stores it before
            // loading.
            mRewardVideoAD.showAD(activity);
            lastShowMS = System.currentTimeMillis();
            PreferencesUtil.put(activity, prefNameShow, lastShowMS);
        }else {
            AppLog.d(logPrefix+"没有缓存，加载再展示");
            // Any gate in loadAndShow can still refuse, in which case the handler gets its fail
            // message from there.
            loadAndShow(activity, this.mHandler, mute,isDirect,isAllOn,effectTime,intervaltime);
        }
    }

    /**
     * This uses the same comparison as the cap check in loadAndShow.
     */
    public boolean isFrequency(Context activity,int intervaltime){
        // Compared with >=, so a count that only reaches the cap through a finished preload
        // already reports the cap reached.
        int showTimes = PreferencesUtil.getInt(activity, prefNameShowTimes);
        return showTimes >= intervaltime;
    }

    public void removeFrequency(Context activity){
        // Removing the key resets the count seen by both cap checks and by the increment in
        // onAdLoaded.
        PreferencesUtil.removeKey(activity, prefNameShowTimes);
    }
}
