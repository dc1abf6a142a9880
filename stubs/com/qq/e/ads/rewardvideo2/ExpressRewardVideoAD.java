// Stand-in for the GDT rewarded video 2.0: loads and caches at once; showing plays a placeholder, rewards, then closes.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;
import java.util.Map;

import adstandin.Placeholder;

public class ExpressRewardVideoAD {
    private final ExpressRewardVideoAdListener listener;
    private boolean cached, shown, destroyed;
    private long expireAt;
    private int transId;

    public ExpressRewardVideoAD(Activity activity, String posId, ExpressRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                expireAt = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
                listener.onAdLoaded();
                cached = true;
                listener.onVideoCached();
            }
        }, 0);
    }

    public void showAD(Activity activity) {
        shown = true;
        Placeholder.dialog(activity, "激励视频", Placeholder.VIDEO, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                Map<String, Object> map = new HashMap<>();
                map.put("transId", "standin-" + (++transId));
                listener.onReward(map);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
        listener.onShow();
        listener.onExpose();
    }

    public VideoAdValidity checkValidity() {
        if (shown) {
            return VideoAdValidity.SHOWED;
        }
        if (SystemClock.elapsedRealtime() > expireAt) {
            return VideoAdValidity.OVERDUE;
        }
        return cached ? VideoAdValidity.VALID : VideoAdValidity.NONE_CACHE;
    }

    public int getVideoDuration() {
        return (int) Placeholder.SHOW_MS;
    }

    public String getECPMLevel() {
        return "";
    }

    /**
     * Volume, server-side verification options and the download confirmation hook are all ignored
     * here, while the real ad applies each of them.
     */
    public void setVolumeOn(boolean volumeOn) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void destroy() {
        destroyed = true;
    }
}
