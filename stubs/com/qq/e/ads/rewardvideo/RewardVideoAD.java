// Stand-in for the GDT rewarded video: loads and caches at once; showing plays a placeholder, rewards, then closes.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import adstandin.Placeholder;

public class RewardVideoAD {
    private final Activity activity;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    /**
     * The placement id and the volume flag are ignored here, while the real ad requests that slot
     * and plays with sound as asked.
     */
    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
                listener.onADLoad();
                listener.onVideoCached();
            }
        }, 0);
    }

    public void showAD() {
        shown = true;
        Placeholder.dialog(activity, "激励视频", Placeholder.VIDEO, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onReward(new HashMap<String, Object>());
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClose();
            }
        });
        listener.onADShow();
        listener.onADExpose();
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map getExts() {
        return new HashMap();
    }
}
