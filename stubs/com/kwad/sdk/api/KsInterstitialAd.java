// Stand-in for the Kuaishou interstitial: shows a placeholder that plays a while, then closes.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;

import adstandin.Placeholder;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        final Dialog dialog = Placeholder.dialog(activity, "插屏广告", Placeholder.INTERSTITIAL, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
        listener.onAdShow();
        listener.onVideoPlayStart();
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    listener.onVideoPlayEnd();
                    dialog.dismiss();
                }
            }
        }, Placeholder.SHOW_MS);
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
