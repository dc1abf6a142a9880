// Stand-in for the Kuaishou splash ad: its view is a placeholder that starts showing and ends after a while.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstandin.Placeholder;

public class KsSplashScreenAd {

    /**
     * Never reports onAdShowError or onSkippedAd, both of which the real splash can report.
     */
    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = Placeholder.view(context, "开屏广告", Placeholder.SPLASH);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShowStart();
            }
        }, 0);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShowEnd();
            }
        }, Placeholder.SHOW_MS);
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }
}
