// Stand-in for the GDT interstitial: received at once (a picture ad); as a popup it opens a placeholder that closes itself.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.ads.cfg.VideoOption;

import java.util.Map;

import adstandin.Placeholder;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private Dialog dialog;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Video options, play policy and the media listener are all ignored here, unlike in the real
     * ad, and only picture ads are served, so no video callback ever fires.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void loadAD() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onADReceive();
                    listener.onRenderSuccess();
                }
            }
        }, 0);
    }

    /** 1 is a picture ad, 2 a video ad. */
    public int getAdPatternType() {
        return 1;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map getExt() {
        return null;
    }

    public void showAsPopupWindow() {
        dialog = Placeholder.dialog(activity, "插屏广告", Placeholder.INTERSTITIAL, null, new Runnable() {
            @Override
            public void run() {
                listener.onADClosed();
            }
        });
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
