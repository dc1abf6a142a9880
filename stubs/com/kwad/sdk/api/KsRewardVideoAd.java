// Stand-in for the Kuaishou rewarded video: plays a placeholder, verifies the reward at its end, then closes.
package com.kwad.sdk.api;

import android.app.Activity;

import adstandin.Placeholder;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the play config and never reports onVideoPlayError or onAdClicked, both of which the
     * real ad can report.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        Placeholder.dialog(activity, "激励视频", Placeholder.VIDEO, new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onPageDismiss();
            }
        });
        listener.onVideoPlayStart();
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
