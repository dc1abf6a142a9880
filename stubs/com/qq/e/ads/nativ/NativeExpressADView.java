// Stand-in for the GDT native express ad view: a picture ad that renders a placeholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

import adstandin.Placeholder;

public class NativeExpressADView extends FrameLayout {
    public Map<String, Object> ext = new HashMap<>();
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Gives a fixed picture ad (pattern 1) with no property, description or video duration, while
     * the real view's data comes from the served ad.
     */
    public AdData getBoundData() {
        return new AdData() {
            public int getAdPatternType() {
                return 1;
            }

            public <T> T getProperty(Class<T> type) {
                return null;
            }

            public String getTitle() {
                return "原生广告";
            }

            public String getDesc() {
                return "";
            }

            public int getECPMLevel() {
                return 0;
            }

            public int getVideoDuration() {
                return 0;
            }
        };
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void preloadVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoCached(this);
        }
    }

    public void render() {
        removeAllViews();
        addView(Placeholder.view(getContext(), "原生广告", Placeholder.BANNER));
        listener.onRenderSuccess(this);
        listener.onADExposure(this);
    }

    public void destroy() {
        removeAllViews();
    }
}
