/*
 * Shows a single feed ad from KsAdSDK as a banner, after a chain of gate checks. The checks are: a
 * configured slot ID, the control switch, a paid flag, a three-minute back-off after a failed
 * load, a cap on shown ads, and a one-minute spacing kept both in memory and in preferences. Each
 * refusal or load result goes to the caller's Handler as a message with what 3, obj the activity,
 * and arg1 1 when an ad filled or 0 otherwise. If no container is passed, it builds its own
 * FrameLayout sized from the screen and the position array and adds it to the activity content.
 * closeAD, isFrequency and removeFrequency act on the same container and the same stored count.
 */
package com.valvara.comm.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public class KSBannerFeedAd {
    private final int adPlatform = 4;
    private final int adType = 3;
    private final int success = 1;
    private final int fail = 0;
    private String logPrefix = "快手-Banner ";
    ViewGroup bannerContainer;  //广告位
    /**
     * Container this class built itself; kept so a later showAD can detach it before creating a
     * new one, so built banners do not pile up in the content view.
     */
    private ViewGroup ownContainer;

    /**
     * These preference keys keep the last failed-load time, the last show time and the shown count
     * beyond the life of one instance.
     */
    private final String prefNameNoad = "ks_banner_noad";
    private final String prefNameShow = "ks_banner_show";
    private final String prefNameShowTimes = "ks_banner_show_times";

    private final long noAdInterval = 3 * 60 * 1000;   //广告位加载间隔：3分钟
    private final long intervalMS = 1 * 60 * 1000;   //广告展示间隔：1分钟
    /**
     * In-memory show time for this instance; checked alongside the stored one, so either can block
     * a show.
     */
    private long lastShowMS = 0;

    /**
     * postition is read by index: [0] gravity bits, [1] landscape width in fifteenths, [2] and [4]
     * landscape left and right margins, [3] and [5] portrait top and bottom margins. Margins are
     * given on a 1080 scale. frequency caps the stored show count, and channel is appended to the
     * paid-flag key.
     */
    public void showAD(Activity activity, ViewGroup bannerContainer,
                       Handler mHandler, boolean isUseControl, int frequency,
                       boolean isPortrait, int[] postition, String channel) {
        if (AppContants.KS_Banner2PostID == 0) {
            AppLog.i(logPrefix + "ID is null");

            Message message = new Message();
            message.what = 3;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }
        // Goes on only when the caller opts into control and the global switch is on; if either is
        // false, the ad is refused.
        if (!isUseControl || !ControlInfo.instance.adSwitch) {
            AppLog.i(logPrefix + "开关控制，不展示");

            Message message = new Message();
            message.what = 3;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }

        if (PreferencesUtil.getBoolean(activity, "ispay" + channel)) {
            AppLog.i(logPrefix + "付费用户，不展示");

            Message message = new Message();
            message.what = 3;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }

        long nowTime = System.currentTimeMillis();
        // A failed or empty load stored its time under prefNameNoad. Example: a failure at t and a
        // call at t plus 2 minutes gives 120000 < 180000, so the call is refused.
        if (nowTime - PreferencesUtil.getLong(activity, prefNameNoad) < noAdInterval) {
            AppLog.i(logPrefix + "失败防控时间未倒");

            Message message = new Message();
            message.what = 3;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }

        // Even when refusing, the stored count is raised, so it keeps growing past frequency until
        // removeFrequency deletes it.
        if (PreferencesUtil.getInt(activity, prefNameShowTimes) >= frequency) {
            AppLog.i(logPrefix + "达到展示频次");

            Message message = new Message();
            message.what = 3;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);

            PreferencesUtil.put(activity, prefNameShowTimes, PreferencesUtil.getInt(activity, prefNameShowTimes) + 1);
            return;
        }

        // Both the field and the stored time must be a minute old. The field catches repeat calls
        // on this object; the preference catches calls from other instances.
        if (System.currentTimeMillis() - lastShowMS < intervalMS) {
            AppLog.i(logPrefix + "间隔时间太短");

            Message message = new Message();
            message.what = 3;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }

        if (System.currentTimeMillis() - PreferencesUtil.getLong(activity, prefNameShow) < intervalMS) {
            AppLog.i(logPrefix + "间隔时间太短");

            Message message = new Message();
            message.what = 3;
            message.arg1 = 0;
            message.obj = activity;
            mHandler.sendMessage(message);
            return;
        }

        // The show time is stamped before the request, so the one-minute spacing holds even if the
        // load then fails.
        PreferencesUtil.put(activity, prefNameShow, lastShowMS = System.currentTimeMillis());

        if (bannerContainer == null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);


            //放置广告位
            int width, height;
            int lay_padleft = 0, lay_padright = 0, lay_padtop = 0, lay_padbottom = 0;
            // Portrait takes the short edge as width. Landscape takes the long edge and keeps
            // postition[1] fifteenths of it, e.g. 2400 / 15 * 6 = 960.
            if (isPortrait) {

                width = Math.min(dm.widthPixels, dm.heightPixels);
                height = Math.max(dm.widthPixels, dm.heightPixels);
            } else {
                width = Math.max(dm.widthPixels, dm.heightPixels);
                height = Math.min(dm.widthPixels, dm.heightPixels);
                width = width / 15 * postition[1];
            }

            // Height is width / 5.5; for example, 960 gives 174.55, rounded to 175.
            float ad_height = width / 5.5f;
            FrameLayout.LayoutParams lay = new FrameLayout.LayoutParams(
                    width, Math.round(ad_height));
            // The caller's gravity bits in postition[0] are OR'd with CENTER.
            lay.gravity = Gravity.CENTER | postition[0];

            float pixelsRate;
            if (isPortrait) {
                // Margins scale from 1080 to the long edge: on a 2160-pixel edge the rate is 2.0,
                // so postition[3] = 50 becomes 100 pixels.
                pixelsRate = height / 1080.0F;
                lay_padleft = 0;
                lay_padright = 0;
                lay_padtop = (int) (pixelsRate * postition[3]);
                lay_padbottom = (int) (pixelsRate * postition[5]);
            } else {
                // 横屏时按屏幕长边换算，而非缩放后的广告宽度
                pixelsRate = Math.max(dm.widthPixels, dm.heightPixels) / 1080.0F;
                lay_padleft = (int) (pixelsRate * postition[2]);
                lay_padright = (int) (pixelsRate * postition[4]);
                lay_padtop = 0;
                lay_padbottom = 0;
            }

            lay.setMargins(lay_padleft, lay_padtop, lay_padright, lay_padbottom);
            if (ownContainer != null && ownContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) ownContainer.getParent()).removeView(ownContainer);
            }
            // Both fields point at the new container, so closeAD and the dislike handler act on
            // it.
            this.bannerContainer = ownContainer = new FrameLayout(activity);

            activity.addContentView(this.bannerContainer, lay);
        } else {
            this.bannerContainer = bannerContainer;
        }


        // The requested width is the container's width at the moment of the request.
        KsScene scene = new KsScene.Builder(AppContants.KS_Banner2PostID)
                .width(this.bannerContainer.getWidth()) // feed期望视频宽高，不一定完全符合程序化返回结果
                .adNum(1).build(); // 请求1条广告
//加载广告
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            // A load error reports arg1 0 and starts the three-minute back-off.
            @Override
            public void onError(int code, String msg) {
                AppLog.d(logPrefix + "广告数据请求失败" + code + msg);

                Message message = new Message();
                message.obj = activity;
                message.what = 3;
                message.arg1 = 0;
                mHandler.sendMessage(message);

                PreferencesUtil.put(activity, prefNameNoad, System.currentTimeMillis());
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // Only the first ad is used; a null or empty list is handled like an error, with
                // the same report and back-off.
                KsFeedAd ksFeedAd = (adList == null || adList.isEmpty()) ? null : adList.get(0);
                if (adList == null || adList.isEmpty() || ksFeedAd == null) {
                    AppLog.d(logPrefix + "广告数据为空");

                    Message message = new Message();
                    message.obj = activity;
                    message.what = 3;
                    message.arg1 = 0;
                    mHandler.sendMessage(message);

                    PreferencesUtil.put(activity, prefNameNoad, System.currentTimeMillis());
                    return;
                }

                //广告填充量；
                Message message = new Message();
                // A filled ad reports arg1 1 and adds one to the show count here, before its view
                // is attached.
                message.obj = activity;
                message.what = 3;
                message.arg1 = 1;
                mHandler.sendMessage(message);

                PreferencesUtil.put(activity, prefNameShowTimes, PreferencesUtil.getInt(activity, prefNameShowTimes) + 1);

                KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(false)   //设置声音开关
                        .dataFlowAutoStart(true)  //设置当前非WiFi环境下是否自动播放，false表示需要弹出弹窗
                        .build();
                ksFeedAd.setVideoPlayConfig(videoPlayConfig);  //设置视频播放配置
                ksFeedAd.setVideoSoundEnable(false);  //设置视频播放声音

                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLog.d(logPrefix + "广告点击回调");
                        // A click closes the banner at once through closeAD.
                        closeAD();
                    }

                    @Override
                    public void onAdShow() {
                        AppLog.d(logPrefix + "广告曝光回调");
                    }

                    @Override
                    public void onDislikeClicked() {
                        AppLog.d(logPrefix + "广告不喜欢回调");
                        // Dislike empties and hides the container, as closeAD does.
                        KSBannerFeedAd.this.bannerContainer.removeAllViews();
                        KSBannerFeedAd.this.bannerContainer.setVisibility(View.GONE);
                    }
                });  //设置广告互动监听器

                View mFeedView = ksFeedAd.getFeedView(activity);
                // The view is added only if it exists and has no parent, since Android refuses to
                // add a view that already has a parent.
                if (mFeedView != null && mFeedView.getParent() == null) {
                    //先确认广告是否消耗
                    KSBannerFeedAd.this.bannerContainer.addView(mFeedView);
                    //广告消耗
                }
            }
        });
    }

    /**
     * The container is emptied and hidden but not detached; a later showAD with no container
     * passed detaches the built one and replaces it.
     */
    public void closeAD() {
        AppLog.i(logPrefix + "closeAD");
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same >= test as the cap in showAD.
     */
    public boolean isFrequency(Context context, int frequency) {
        if (PreferencesUtil.getInt(context, prefNameShowTimes) >= frequency) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deleting the key resets the shown count, which reopens the frequency cap.
     */
    public void removeFrequency(Context context) {
        PreferencesUtil.removeKey(context, prefNameShowTimes);
    }

}
