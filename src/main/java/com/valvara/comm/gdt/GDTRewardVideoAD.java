package com.valvara.comm.gdt;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.AppLog;
import com.valvara.comm.utils.ControlInfo;
import com.valvara.comm.utils.Utils;
import com.valvara.comm.utils.UtilsApplication;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Wraps one RewardVideoAD at a time. Results go to the caller's Handler as what=5 with
 * arg1=goodsId; arg2 is 1 for a granted reward and 0 for close or error.
 */
public class GDTRewardVideoAD {
	private RewardVideoAD rewardVideoAD;
	private boolean isOnlyLoad = false; // 是否只预加载
	private boolean videoCached;
	
    private Handler mHandler;
	private int goodsId;
	private long preTime = 20000; // 最小请求间隔（毫秒）
	private long curTime = 0;
	
	/**
	 * 加载并展示视频广告
	 * @param activity
	 * @param isSoundEnabled
	 * @param mHandler
	 * @param goodsId	物品ID
	 */
	public void loadAndShowAD(Activity activity, boolean isSoundEnabled, Handler mHandler, int goodsId) {
		if (UtilsApplication.adType != 1) {
			AppLog.d("广点通-激励视频 宿主控制，不展示");
			return;
		}
		if (AppContants.GDT_VideosPostID == null || AppContants.GDT_VideosPostID.equals("0") || AppContants.GDT_VideosPostID.isEmpty()) {
			AppLog.i("广点通-激励视频 ID is null");
			return;
		}
		if (!ControlInfo.instance.isShowThePost(1, 2)) {
			AppLog.i("广点通-激励视频 开关控制不显示");
			return;
		}
		// curTime starts at 0, so the first call passes. Any later call within 20000 ms of the
		// last accepted one is refused with a toast.
		if ((System.currentTimeMillis() - curTime) < preTime) { // 时间没到，不让加载
			AppLog.i("广点通-激励视频 isLoading");
			Utils.showToast(activity, "过于频繁，请稍后...");
			return;
		}
		curTime = System.currentTimeMillis();
		isOnlyLoad = false;
		videoCached = false;
		this.mHandler = mHandler;
		this.goodsId = goodsId;
		rewardVideoAD = new RewardVideoAD(activity, AppContants.GDT_VideosPostID, rewardVideoADListener, isSoundEnabled);
		rewardVideoAD.loadAD();
	}

	/**
	 * 只加载视频广告
	 * @param activity
	 * @param isSoundEnabled
	 */
	public void loadAD(Activity activity, boolean isSoundEnabled) {
		if (UtilsApplication.adType != 1) {
			AppLog.d("广点通-激励视频 宿主控制，不展示");
			return;
		}
		if (AppContants.GDT_VideosPostID == null || AppContants.GDT_VideosPostID.equals("0") || AppContants.GDT_VideosPostID.isEmpty()) {
			AppLog.i("广点通-激励视频 ID is null");
			return;
		}
		// An ad that is loaded but not yet shown is kept, so repeated preloads do not replace it.
		if (rewardVideoAD != null && !rewardVideoAD.hasShown()) {
			AppLog.i("广点通-激励视频 已存在的视频缓存，本次不在加载");
			return;
		}
		isOnlyLoad = true;
		videoCached = false;
		rewardVideoAD = new RewardVideoAD(activity, AppContants.GDT_VideosPostID, rewardVideoADListener, isSoundEnabled);
		rewardVideoAD.loadAD();
	}

	/**
	 * 展示激励视频广告
	 * @param activity
	 * @param isSoundEnabled
	 * @param mHandler
	 * @param goodsId
	 */
	public void showAD(Activity activity, boolean isSoundEnabled, Handler mHandler, int goodsId) {
		if (UtilsApplication.adType != 1) {
			AppLog.d("广点通-激励视频 宿主控制，不展示");
			return;
		}
		this.mHandler = mHandler;
		this.goodsId = goodsId;
		if (AppContants.GDT_VideosPostID == null || AppContants.GDT_VideosPostID.equals("0") || AppContants.GDT_VideosPostID.isEmpty()) {
			AppLog.i("广点通-激励视频 ID is null");
			return;
		}
		// This falls back to a fresh load-and-show, which is still subject to the 20 s request
		// limit in loadAndShowAD.
		if (rewardVideoAD == null || rewardVideoAD.hasShown() || !videoCached) {
			AppLog.i("广点通-激励视频 此条广告已经展示过，请再次请求广告后进行广告展示！");
			loadAndShowAD(activity, isSoundEnabled, mHandler, goodsId);
		} else {
			// The expiry is on the elapsedRealtime clock. The 1000 ms margin treats an ad within
			// one second of expiry as already expired.
			if (SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
				rewardVideoAD.showAD();
			} else {
				AppLog.i("广点通-激励视频 激励视频广告已过期，请再次请求广告后进行广告展示！");
				loadAndShowAD(activity, isSoundEnabled, mHandler, goodsId);
			}
		}
	}
	
	private RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {

		@Override
		public void onError(AdError adError) {
			AppLog.i("广点通-激励视频 onError, adError=" + String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
			// 仅预加载时可能还没有设置Handler
			if (mHandler == null) {
				return;
			}
			Message msg = new Message();
			msg.what = 5;
			msg.arg1 = goodsId;
			msg.arg2 = 0;
            mHandler.sendMessage(msg);
		}

		@Override
		public void onADShow() {
			AppLog.i("广点通-激励视频 onADShow");
		}

		@Override
		public void onADLoad() {
			long expireTimestamp = rewardVideoAD.getExpireTimestamp();
			// Converts the expiry from the elapsedRealtime clock to wall time as now + (expire −
			// elapsed). For example, with elapsed 50,000 and expire 1,850,000, the expiry is
			// 1,800,000 ms (30 min) from now.
			String mExpireTime = new Date(System.currentTimeMillis() + expireTimestamp - SystemClock.elapsedRealtime()).toString();
			AppLog.d("广点通-激励视频 eCPMLevel = " + rewardVideoAD.getECPMLevel());
		}

		@Override
		public void onADExpose() {
			AppLog.i("广点通-激励视频 onADExpose");
		}

		@Override
		public void onADClose() {
			AppLog.i("广点通-激励视频 onADClose");
			// 奖励视频关闭事件
			Message msg = new Message();
			msg.what = 5;
			msg.arg1 = goodsId;
			msg.arg2 = 0;
            mHandler.sendMessage(msg);
		}

		@Override
		public void onVideoCached() {
			videoCached = true;
			AppLog.i("广点通-激励视频 onVideoCached");
			//这里直接播放，立即播放
			if (!isOnlyLoad) {
				rewardVideoAD.showAD();
			}
		}

		@Override
		public void onVideoComplete() {
			AppLog.i("广点通-激励视频 onVideoComplete");
			
		}

		@Override
		public void onADClick() {
			Map map = rewardVideoAD.getExts();
			AppLog.i("广点通-激励视频 onADClick clickUrl: " + (String) map.get("clickUrl"));
		}

		/**
		 * 发放激励
		 */
		@Override
		public void onReward(Map<String, Object> arg0) {
			AppLog.i("广点通-激励视频 onReward");
			Message msg = new Message();
			msg.what = 5;
			msg.arg1 = goodsId;
			msg.arg2 = 1;
            mHandler.sendMessage(msg);
		}
		
	};
}
