// Stand-in for the GDT banner: loading puts a placeholder banner in this view and reports it received.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import adstandin.Placeholder;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Ignores the interval, so unlike the real banner this one never refreshes itself.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                addView(Placeholder.view(getContext(), "横幅广告", Placeholder.BANNER));
                listener.onADReceive();
                listener.onADExposure();
            }
        }, 0);
    }

    public void destroy() {
        removeAllViews();
    }
}
