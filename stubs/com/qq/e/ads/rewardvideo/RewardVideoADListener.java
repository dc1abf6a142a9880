// Stand-in for the GDT ad SDK's rewarded video listener.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onError(AdError adError);

    void onADShow();

    void onADLoad();

    void onADExpose();

    void onADClose();

    void onVideoCached();

    void onVideoComplete();

    void onADClick();

    void onReward(Map<String, Object> map);
}
