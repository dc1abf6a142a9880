package com.valvara.comm.gdt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvara.comm.R;
import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.AppLog;
import com.valvara.comm.utils.ControlInfo;
import com.valvara.comm.utils.PreferencesUtil;
import com.valvara.comm.utils.Utils;
import com.valvara.comm.utils.UtilsApplication;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Splash screen that waits for the ad switches, checks the skip conditions, then either shows the
 * splash ad or opens the main class and finishes.
 */
public class GDTSplashActivity extends Activity {

	private ViewGroup container;
	private TextView skipView;

	private SplashAD splashAD;
	public boolean canJump = false;
	private static final String SKIP_TEXT = "点击跳过 %d";
	private int minSplashTimeWhenNoAD = 2000;
	private long fetchSplashADTime = 0;
	private Handler handler = new Handler(Looper.getMainLooper());

	private boolean isLaunch = false;
	private String mainClass;
	private int iconResID;// 图标资源ID
	private int lableResID;// 标签文字
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdt_activity_splash);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Utils.setBarScreen(this);
		
		AppLog.w("广点通-appMainClass:" + UtilsApplication.appMainClass);
		AppLog.w("广点通-SplashIconResID:" + UtilsApplication.SplashIconResID);
		AppLog.w("广点通-SplashLableResID:" + UtilsApplication.SplashLableResID);
		if (UtilsApplication.appMainClass == null || UtilsApplication.SplashIconResID == 0) {
			Utils.showToast(this, "基础项目未初始化");
			finish();
			return;
		}

		// With isLaunch, the extras choose the target activity, icon and label. Missing icon or
		// label extras fall back to the UtilsApplication defaults.
		if (getIntent() != null) {
			isLaunch = getIntent().getBooleanExtra("isLaunch", false);
			if (isLaunch) {
				mainClass = getIntent().getStringExtra("mainClass");
				iconResID = getIntent().getIntExtra("iconResID", UtilsApplication.SplashIconResID);
				lableResID = getIntent().getIntExtra("lableResID", UtilsApplication.SplashLableResID);
			}
		}
		ImageView iconImage = (ImageView) findViewById(R.id.gdt_splash_icon);
		TextView splashLable = (TextView) findViewById(R.id.gdt_splash_lable);
		if (!isLaunch) {
			iconImage.setImageResource(UtilsApplication.SplashIconResID);
			splashLable.setText(UtilsApplication.SplashLableResID);
		} else {
			iconImage.setBackgroundResource(iconResID);
			splashLable.setText(lableResID);
		}
		delayedShowAD();
	}

	/**
	 * 延时展示广告
	 */
	private void delayedShowAD() {
		// Polls switchFinish up to 11 times (num 0..10) at 100 ms, so it waits at most about 1.1
		// s. An interrupt ends the wait early. Message 0 is sent whether or not the switches
		// finished.
		new Thread(new Runnable() {
			@Override
			public void run() {
				int num = 0;
				while (num <= 10) {
					AppLog.i("广点通-闪屏-getSwitchFinish:" + UtilsApplication.switchFinish);
					if (UtilsApplication.switchFinish) {
						break;
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						break;
					}
					num++;
				}
				mHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * 等待开关就绪后，决定是否展示闪屏广告
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every early exit below opens the main class and finishes, so the user never stays on
			// this screen without an ad.
			if (AppContants.GDT_SplashPostID == null || AppContants.GDT_SplashPostID.equals("0") || AppContants.GDT_SplashPostID.isEmpty()) {
				Utils.showToast(GDTSplashActivity.this, "广点通-闪屏 ID is null");
				startActivity(new Intent(GDTSplashActivity.this, getMainClass()));
				finish();
				return;
			}
			if (!ControlInfo.instance.isShowThePost(1, 1)) {
				AppLog.d("广点通-闪屏 开关控制，不展示");
				startActivity(new Intent(GDTSplashActivity.this, getMainClass()));
				finish();
				return;
			}
			// Three pay flags are checked: one keyed by plugPck, a global one, and in launch mode
			// one keyed by mainClass.
			if (PreferencesUtil.getBoolean(GDTSplashActivity.this, "ispay" + UtilsApplication.plugPck)) {
				AppLog.d("广点通-闪屏 已支付");
				startActivity(new Intent(GDTSplashActivity.this, getMainClass()));
				finish();
				return;
			}
			if (PreferencesUtil.getBoolean(GDTSplashActivity.this, "ispay")) {
				AppLog.d("广点通-闪屏 付费用户不展示闪屏");
				startActivity(new Intent(GDTSplashActivity.this, getMainClass()));
				finish();
				return;
			}
			if (isLaunch && PreferencesUtil.getBoolean(GDTSplashActivity.this, "ispay" + mainClass)) {
				AppLog.d("广点通-闪屏 付费用户不展示闪屏");
				startActivity(new Intent(GDTSplashActivity.this, getMainClass()));
				finish();
				return;
			}
			
			((TextView)findViewById(R.id.gdt_copy_right)).setText("版权所有 © 2016-" + Utils.getYear(System.currentTimeMillis()) + "示例工作室");
			container = (ViewGroup) findViewById(R.id.gdt_splash_container);
			// skipView stays null unless custom_skip_btn is set. In that case onADTick skips
			// updating the countdown text.
			if (getIntent().getBooleanExtra("custom_skip_btn", false)) {
				skipView = (TextView) findViewById(R.id.gdt_skip_view);
				skipView.setVisibility(View.VISIBLE);
				skipView.setEnabled(false);
				skipView.setClickable(false);
				skipView.setVisibility(View.GONE);
			}

			if (!getIntent().getBooleanExtra("need_logo", true)) {
				findViewById(R.id.gdt_app_logo).setVisibility(View.GONE);
			}

			if (!ControlInfo.instance.isShowThePost(1, 1)) {
				startActivity(new Intent(GDTSplashActivity.this, getMainClass()));
				finish();
				return;
			} else {
				fetchSplashAD(GDTSplashActivity.this, container, skipView, AppContants.GDT_SplashPostID,
						new SplashADListener() {
							@Override
							public void onADPresent() {
								AppLog.i("广点通-闪屏 onADPresent");
							}

							@Override
							public void onADClicked() {
								AppLog.i("广点通-闪屏 onADClicked clickUrl: " + (splashAD.getExt() != null ? splashAD.getExt().get("clickUrl") : ""));
							}

							@Override
							public void onADTick(long millisUntilFinished) {
								AppLog.i("广点通-闪屏 onADTick " + millisUntilFinished + "ms");
								if (skipView != null) {
									// Rounds to whole seconds. For example, 4500 ms shows 5 and
									// 4400 ms shows 4.
									skipView.setText(
											String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
								}
							}

							@Override
							public void onADExposure() {
								AppLog.i("广点通-闪屏 onADExposure");
							}

							@Override
							public void onADLoaded(long expireTimestamp) {
								AppLog.i("广点通-闪屏 onADLoaded expireTimestamp:" + expireTimestamp);

							}

							@Override
							public void onADDismissed() {
								AppLog.i("广点通-闪屏 onADDismissed");
								next();
							}

							@Override
							public void onNoAD(AdError error) {
								final String str = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
										error.getErrorCode(), error.getErrorMsg());
								AppLog.i("广点通-闪屏 " + str);
								// The toast is posted to the main-looper handler, so it runs on
								// the UI thread.
								GDTSplashActivity.this.handler.post(new Runnable() {
									@Override
									public void run() {
										Utils.showToast(GDTSplashActivity.this, "" + str);
									}
								});
								// Keeps the splash up for at least 2000 ms after the fetch starts.
								// A failure after 600 ms waits another 1400 ms, and one after 2500
								// ms leaves at once.
								long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;// 从拉广告开始到onNoAD已经消耗了多少时间
								long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0
										: minSplashTimeWhenNoAD - alreadyDelayMills;// 保证开屏最少展示的时长
								handler.postDelayed(new Runnable() {
									public void run() {
										startActivity(new Intent(GDTSplashActivity.this, getMainClass()));
										finish();
									}
								}, shouldDelayMills);
							}
						}, 0);
			}
		}
	};

	/**
	 * 展示闪屏广告
	 * 
	 * @param activity 展示广告的Activity
	 * @param adContainer 展示广告的大容器
	 * @param skipContainer 自定义的跳过按钮
	 * @param posId 广告位ID
	 * @param adListener 广告状态监听器
	 * @param fetchDelay 拉取广告的超时时长
	 */
	private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String posId,
			SplashADListener adListener, int fetchDelay) {
		fetchSplashADTime = System.currentTimeMillis();
		splashAD = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
		splashAD.fetchAndShowIn(adContainer);
	}

	/**
	 * Two-step gate: the first call only arms canJump and the second one navigates. A dismiss that
	 * arrives while paused is therefore completed in onResume.
	 */
	private void next() {
		if (canJump) {
			startActivity(new Intent(this, getMainClass()));
			finish();
		} else {
			canJump = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the flag keeps a dismiss that happens in the background from starting the main
		// class until the screen is visible again.
		canJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (canJump) {
			next();
		}
		// From here on, a dismiss navigates immediately through next().
		canJump = true;
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Drops the pending delayed navigation and toast posted on handler, so they do not run
		// after the activity is gone.
		this.handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home is consumed here. Back takes the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return super.onKeyDown(keyCode, event);
			} else {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		AppLog.d("intent");
		super.onNewIntent(intent);
	}
	
	/**
	 * In launch mode the target is resolved from the mainClass name through Utils. Otherwise it is
	 * the registered appMainClass.
	 */
	private Class getMainClass() {
		if (isLaunch) {
			return Utils.getActivitiesClass(this, mainClass, null);
		} else {
			return UtilsApplication.appMainClass;
		}
	}
}
