// Stand-in for the Kuaishou interstitial: shows a placeholder that plays a while, then closes.
package com.kwad.sdk.api;

import android.app.Activity;

import adstandin.Placeholder;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        Placeholder.dialog(activity, "插屏广告", Placeholder.INTERSTITIAL, new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayEnd();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
        // The config is ignored, and a tap closes the ad without onAdClicked or onSkippedAd.
        listener.onAdShow();
        listener.onVideoPlayStart();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
