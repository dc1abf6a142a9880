// Stand-in for the GDT splash ad: shows a placeholder in the container, counts down, then dismisses.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import adstandin.Placeholder;

public class SplashAD {
    private final Activity activity;
    private final SplashADListener listener;

    /**
     * The skip container, placement id and fetch delay are ignored, and onNoAD is never called,
     * while the real splash uses the fetch delay as its wait limit and reports onNoAD on failure.
     */
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
                View ad = Placeholder.view(activity, "开屏广告", Placeholder.SPLASH);
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                listener.onADExposure();
                tick(Placeholder.SHOW_MS);
            }
        }, 0);
    }

    private void tick(final long left) {
        if (left <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(left);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                tick(left - 1000);
            }
        }, 1000);
    }

    public Map<String, ?> getExt() {
        return null;
    }
}
