/*
 * Decides whether a native express ad may be requested, then loads one through the ad SDK's
 * NativeExpressAD and shows it inside a view group. showAD runs a chain of gates, and each refusal
 * sends the caller's Handler a Message with what = 2 and arg1 = 0. Load and render callbacks send
 * the same kind of message, with a Bundle of platform, type and result code; arg1 is 1 only on a
 * successful render. Preferences keep the last no-ad time, the last request time and the rendered
 * count, and a static field keeps the last request time for the process. Video ads are preloaded
 * and only attached and rendered when onVideoCached fires, while other ads are attached and
 * rendered straight from onADLoaded.
 */
package com.valvara.comm.gdt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.AppLog;
import com.valvara.comm.utils.PreferencesUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GDTNativeAD2 {
    /**
     * Intent extra keys that getVideoOption reads from the hosting Activity's intent; when
     * NONE_OPTION is true, no VideoOption is built at all.
     */
    private static final String NONE_OPTION = "none_option";
    private static final String PLAY_NETWORK = "network";
    private static final String PLAY_MUTE = "mute";
    private static final String DETAIL_PAGE_MUTED = "detail_page_muted";

    /**
     * The loader is created anew on each showAD call that passes every gate.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * The ad view currently held: onADLoaded destroys the previous one before replacing it,
     * closeAD destroys it, and onVideoCached attaches it.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * This is either the container passed to showAD or one it built itself; the listener callbacks
     * and closeAD all work on this field.
     */
    private ViewGroup nativeContainer;
    /**
     * Only set when showAD has to build its own container.
     */
    private FrameLayout.LayoutParams containerLayoutParams;
    // 视频的预加载逻辑处理
    private boolean isPreloadVideo;

    //广告平台类型
    private final int adPlatform = 1;
    //广告类型
    private final int adType = 2;
    //广告展示结果
    private final int success = 1;
    //广告展示结果
    private final int fail = 0;
    //失败防控时间
    private final long noAdInterval = 1800000;

    /**
     * Holds the time of the last onNoAD; showAD refuses requests for noAdInterval after it, which
     * is 1,800,000 ms or 30 minutes.
     */
    private final String prefNameNoad = "gdt_native_noad";
    /**
     * Holds the time of the last request that passed every gate; it is checked against intervalMS.
     */
    private final String prefNameShow = "gdt_native_show";
    /**
     * Count compared with the times limit; onRenderSuccess raises it, and removeFrequency clears
     * it.
     */
    private final String prefNameShowTimes = "gdt_native_show_times";

    private final String logPrefix = "广点通-原生 ";
    /**
     * Static, so it is shared by every instance in the process; the preference copy under
     * prefNameShow is checked as well.
     */
    private static long lastShowMS = 0;//上次展示时间
    /**
     * 60,000 ms, so requests must be at least one minute apart.
     */
    private static long intervalMS = 60000;//间隔时间

    /**
     * Gates run in this order: switch, ad id, paid user, no-ad cooldown, show count, in-process
     * interval, then stored interval. The first gate that fails sends a fail message and returns.
     * Only after all of them pass are both request timestamps stamped, so a refused call does not
     * restart the interval. The real result arrives later through the listener callbacks.
     */
    public void showAD(Activity context, final Handler mHandler, boolean isShow, ViewGroup nativeContainer, int times, String usertag) {
        if (!isShow) {
            AppLog.i(logPrefix + "开关控制，不展示");
            Message msg = new Message();
            msg.obj = context;
            msg.what = 2;
            msg.arg1 = fail;
            mHandler.sendMessage(msg);
            return;
        }
        // Null is tested first so equals and isEmpty are never called on null; an id of "0" counts
        // as no id.
        if (AppContants.GDT_NativePostID == null || AppContants.GDT_NativePostID.equals("0") || AppContants.GDT_NativePostID.isEmpty()) {
            AppLog.i(logPrefix + "ID is null");
            Message msg = new Message();
            msg.obj = context;
            msg.what = 2;
            msg.arg1 = fail;
            mHandler.sendMessage(msg);
            return;
        }
        // 判断是否付费
        boolean ispay = PreferencesUtil.getBoolean(context, "ispay" + usertag);
        // The paid flag is keyed per user by appending usertag, so usertag "42" reads the key
        // "ispay42".
        if (ispay) {
            AppLog.i(logPrefix + "付费用户不展示");
            Message msg = new Message();
            msg.obj = context;
            msg.what = 2;
            msg.arg1 = fail;
            mHandler.sendMessage(msg);
            return;
        }
        // 判断失败是否达到防控时间
        if (System.currentTimeMillis() - PreferencesUtil.getLong(context, prefNameNoad) < noAdInterval) {
            // Example: if onNoAD stored time T, a call at T + 600,000 gives a gap under 1,800,000
            // and is refused, while a call at T + 1,800,000 passes.
            AppLog.i(logPrefix + "失败防控时间未倒");
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = fail;
            msg.obj = context;

            mHandler.sendMessage(msg);
            return;
        }
        // 判断展示频次
        if (PreferencesUtil.getInt(context, prefNameShowTimes) >= times) {
            // Each call refused here still raises the stored count, so the count keeps growing
            // past times until removeFrequency clears it.
            AppLog.i(logPrefix + "达到展示频次");
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = fail;
            msg.obj = context;

            mHandler.sendMessage(msg);
            PreferencesUtil.put(context, prefNameShowTimes, PreferencesUtil.getInt(context, prefNameShowTimes) + 1);
            return;
        }
        // lastShowMS starts at 0, so the first call in a process passes this check, since the
        // current time is far above 60,000.
        if (System.currentTimeMillis() - lastShowMS < intervalMS ) {
            AppLog.i(logPrefix + "间隔时间太短");
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = fail;
            msg.obj = context;

            mHandler.sendMessage(msg);
            return;
        }
        // Same one-minute rule, but it reads the stored time, which still holds after the static
        // field resets with a new process.
        if (System.currentTimeMillis() - PreferencesUtil.getLong(context, prefNameShow) < intervalMS) {
            AppLog.i(logPrefix + "间隔时间太短");
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = fail;
            msg.obj = context;

            mHandler.sendMessage(msg);
            return;
        }
        // Both stamps are set before loading, so even a request that then fails blocks the next
        // minute.
        PreferencesUtil.put(context, prefNameShow, System.currentTimeMillis());
        lastShowMS = System.currentTimeMillis();
        // 强烈建议在加载广告前设置广告是否需要预加载视频
        isPreloadVideo = true;
        // With no container given, a centered FrameLayout is added to the Activity at 90% of the
        // shorter screen side; for example, 1080 by 2340 gives round(1080 × 0.9) = 972 px.
        if (nativeContainer == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = Math.min(metrics.widthPixels, metrics.heightPixels);
            AppLog.d("size=" + width);
            width = Math.round(width * 0.9f);
            containerLayoutParams = new FrameLayout.LayoutParams(width,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            containerLayoutParams.gravity = Gravity.CENTER;
            nativeContainer = new FrameLayout(context);
            nativeContainer.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            context.addContentView(nativeContainer, containerLayoutParams);
        }

        // Stores the given or built container so the callbacks and closeAD reach it.
        this.nativeContainer = nativeContainer;
        try {
            // FULL_WIDTH and AUTO_HEIGHT let the ad template take the container's width and size
            // its own height.
            nativeExpressAD = new NativeExpressAD(context, new ADSize(
                    ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), AppContants.GDT_NativePostID, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {

                    // Reports failure with the SDK error code as adEffect, then stamps
                    // prefNameNoad, which starts the 30-minute cooldown.
                    AppLog.i(String.format(logPrefix + "onNoAD, error code: %d, error msg: %s",
                            adError.getErrorCode(), adError.getErrorMsg()));
                    Message msg = new Message();
                    msg.obj = context;
                    msg.what = 2;
                    msg.arg1 = fail;
                    Bundle bundle = new Bundle();
                    bundle.putInt("adPlatform", adPlatform);
                    bundle.putInt("adtype", adType);
                    bundle.putInt("adEffect", adError.getErrorCode());
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);

                    PreferencesUtil.put(context, prefNameNoad, System.currentTimeMillis());
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    // loadAD asks for 1 ad, so only the first element is used. An empty list makes
                    // get(0) throw, the catch takes it, and the container is still made visible.
                    AppLog.i(logPrefix + "onADLoaded: " + adList.size());
                    if (nativeExpressADView != null) {
                        nativeExpressADView.destroy();
                    }
                    try {
                        nativeExpressADView = adList.get(0);
                        AppLog.i(logPrefix + "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
                        // 2 为视频广告
                        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                            // For pattern type 2 the view is preloaded and left unattached;
                            // onVideoCached later adds and renders it.
                            nativeExpressADView.setMediaListener(mediaListener); // 注册视频回调
                            if (isPreloadVideo) {
                                nativeExpressADView.preloadVideo();
                                isPreloadVideo = true;
                            }
                        } else { // 非视频广告
                            // For non-video ads the flag is cleared so the block below attaches
                            // and renders the view at once.
                            isPreloadVideo = false;
                        }
                        // showAD always sets isPreloadVideo to true before loading, so only the
                        // non-video branch reaches this block.
                        if (!isPreloadVideo) {
                            GDTNativeAD2.this.nativeContainer.addView(nativeExpressADView);
                            nativeExpressADView.render();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GDTNativeAD2.this.nativeContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    // Reports failure with adEffect -1; unlike onNoAD, it stores no cooldown time.
                    AppLog.i(logPrefix + "onRenderFail");
                    Message msg = new Message();
                    msg.obj = context;
                    msg.what = 2;
                    msg.arg1 = fail;
                    Bundle bundle = new Bundle();
                    bundle.putInt("adPlatform", adPlatform);
                    bundle.putInt("adtype", adType);
                    bundle.putInt("adEffect", -1);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                    // The only success report, with arg1 and adEffect both 1; the stored count is
                    // raised after the message is sent.
                    AppLog.i(logPrefix + "onRenderSuccess");
                    Message msg = new Message();
                    msg.obj = context;
                    msg.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putInt("adPlatform", adPlatform);
                    bundle.putInt("adtype", adType);
                    bundle.putInt("adEffect", success);
                    msg.setData(bundle);
                    msg.arg1 = success;
                    mHandler.sendMessage(msg);

                    int showtimes = PreferencesUtil.getInt(context, prefNameShowTimes);
                    PreferencesUtil.put(context, prefNameShowTimes, showtimes + 1);
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                    AppLog.i(logPrefix + "onADExposure");
                }

                @Override
                public void onADClicked(NativeExpressADView adView) {
                    // Logs the click URL taken from the ad view's ext map.
                    AppLog.i(logPrefix + "onADClicked " + adView.ext.get("clickUrl"));
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    AppLog.i(logPrefix + "onADClosed");
                    // 当广告模板中的关闭按钮被点击时，广告将不会再展示。通知容器主动移除广告removeAllViews。
                    if (GDTNativeAD2.this.nativeContainer != null && GDTNativeAD2.this.nativeContainer.getChildCount() > 0) {
                        // GONE hides the emptied container; the next onADLoaded sets it VISIBLE
                        // again.
                        GDTNativeAD2.this.nativeContainer.removeAllViews();
                        GDTNativeAD2.this.nativeContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                    AppLog.i(logPrefix + "onADLeftApplication");

                }

                @Override
                public void onADOpenOverlay(NativeExpressADView adView) {
                    AppLog.i(logPrefix + "onADOpenOverlay");

                }

                @Override
                public void onADCloseOverlay(NativeExpressADView adView) {
                    AppLog.i(logPrefix + "onADCloseOverlay");
                }
            });

            // Options come from the hosting Activity's intent; a null result keeps the SDK
            // defaults.
            VideoOption videoOption = getVideoOption(context.getIntent());
            if (videoOption != null) {
                nativeExpressAD.setVideoOption(videoOption);
            }
            // The policy argument is fixed at 1, which maps to AUTO, whatever the intent's
            // PLAY_NETWORK value is.
            nativeExpressAD.setVideoPlayPolicy(getVideoPlayPolicy(1, context));
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
            AppLog.i(logPrefix + "ad size invalid.");
        }
    }

    // 视频回调
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            AppLog.i(logPrefix + "onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            AppLog.i(logPrefix + "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            AppLog.i(logPrefix + "onVideoCached");
            // Renders only in the preload flow, and only while both an ad view and a container
            // exist. Removing old children first leaves exactly one ad view in the container.
            if (!isPreloadVideo || GDTNativeAD2.this.nativeExpressADView == null || nativeContainer == null)
                return;
            if (nativeContainer.getChildCount() > 0) {
                nativeContainer.removeAllViews();
            }
            nativeContainer.addView(GDTNativeAD2.this.nativeExpressADView);
            GDTNativeAD2.this.nativeExpressADView.render();
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            AppLog.i(logPrefix + "nVideoReady");

        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            AppLog.i(logPrefix + "onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            AppLog.i(logPrefix + "onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            AppLog.i(logPrefix + "onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            AppLog.i(logPrefix + "onVideoError");

        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            AppLog.i(logPrefix + "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            AppLog.i(logPrefix + "onVideoPageClose");
        }
    };

    /**
     * Clears the container, then destroys the held ad view; the field keeps its reference.
     */
    public void closeAD() {
        AppLog.i(logPrefix + "closeAD");
        if (nativeContainer != null) {
            nativeContainer.removeAllViews();
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    /**
     * Defaults when extras are absent: play policy 1, muted autoplay, and a detail page that is
     * not muted.
     */
    private VideoOption getVideoOption(Intent data) {
        if (data == null) {
            return null;
        }
        boolean noneOption = data.getBooleanExtra(NONE_OPTION, false);
        if (!noneOption) {
            VideoOption.Builder builder = new VideoOption.Builder();
            int autoPlayPolicy = data.getIntExtra(PLAY_NETWORK, 1);
            builder.setAutoPlayPolicy(autoPlayPolicy);
            boolean autoPlayMuted = data.getBooleanExtra(PLAY_MUTE, true);
            builder.setAutoPlayMuted(autoPlayMuted);
            boolean detailPageMuted = data.getBooleanExtra(DETAIL_PAGE_MUTED, false);
            builder.setDetailPageMuted(detailPageMuted);
            return builder.build();
        }
        return null;
    }

    /**
     * Builds a log line of title, description and pattern type, with video state added for type 2.
     * It also logs the eCPM level and video duration, and returns null when no data is bound.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            // 2 为视频广告
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ").append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            AppLog.d("eCPMLevel = " + adData.getECPMLevel() + " , videoDuration = " + adData.getVideoDuration());
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Formats the player as "{state:…,duration:…,position:…}", or returns null when there is no
     * video player.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            StringBuilder videoInfoBuilder = new StringBuilder();
            videoInfoBuilder.append("{");
            videoInfoBuilder.append("state:").append(videoPlayer.getVideoState()).append(",");
            videoInfoBuilder.append("duration:").append(videoPlayer.getDuration()).append(",");
            videoInfoBuilder.append("position:").append(videoPlayer.getCurrentPosition());
            videoInfoBuilder.append("}");
            return videoInfoBuilder.toString();
        }
        return null;
    }

    /**
     * Maps 1 to AUTO, 2 to MANUAL, and any other value to UNKNOWN. For 0 it returns AUTO only
     * while Wi-Fi is connected, so mobile data gives MANUAL.
     */
    private int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        if (autoPlayPolicy == 1) { // always
            return VideoOption.VideoPlayPolicy.AUTO;
        } else if (autoPlayPolicy == 0) { // wifi
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isWifi = wifiNetworkInfo == null ? false : wifiNetworkInfo.isConnected();
            return isWifi ? VideoOption.VideoPlayPolicy.AUTO : VideoOption.VideoPlayPolicy.MANUAL;
        } else if (autoPlayPolicy == 2) { // never
            return VideoOption.VideoPlayPolicy.MANUAL;
        }
        return VideoOption.VideoPlayPolicy.UNKNOWN;
    }

    //判断广告投放频次
    public boolean isFrequency(Context context, int times) {
        // Same test as showAD's count gate, but this one does not raise the count.
        int showtimes = PreferencesUtil.getInt(context, prefNameShowTimes);
        return showtimes >= times ? true : false;
    }

    public void removeFrequency(Context context) {
        // Removing the key lets showAD's count gate pass again.
        PreferencesUtil.removeKey(context, prefNameShowTimes);
    }
}
