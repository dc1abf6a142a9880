/*
 * Shows a splash screen with an icon and label, waits briefly on a background thread for a remote
 * switch flag, then on the main thread either loads a full-screen splash ad through the KsAdSDK
 * load manager or goes straight to a main activity. The choice is made in mHandler. A paying user
 * (the "ispay" preference, or for a launch intent its per-class variant), a closed ad switch or a
 * lost random draw in ControlInfo all skip the ad. The exits start the class from getMainClass and
 * finish. gotoMainActivity holds that exit back while the activity is paused, and onResume replays
 * it.
 */
package com.valvara.comm.kuaishou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.AppLog;
import com.valvara.comm.utils.ControlInfo;
import com.valvara.comm.utils.PreferencesUtil;
import com.valvara.comm.utils.Utils;
import com.valvara.comm.utils.UtilsApplication;

public class KSSplashActivity extends Activity {

    /**
     * Placeholder view, visible from onCreate until onAdShowStart hides it; a load error shows it
     * again.
     */
    private ViewGroup mEmptyView;
    /**
     * Host for the ad view, gone until an ad loads; its children are replaced by the single ad
     * view.
     */
    private ViewGroup mSplashAdContainer;
    /**
     * Set in onPause and cleared in onResume, so gotoMainActivity can tell when starting an
     * activity has to wait.
     */
    private boolean mIsPaused;
    /**
     * Pending exit flag, set by a deferred gotoMainActivity or by an ad click and checked in
     * onResume.
     */
    private boolean mGotoMainActivity;
    /**
     * True only when the starting intent carries isLaunch=true; then mainClass, iconResID and
     * lableResID come from the intent, and getMainClass resolves mainClass by name.
     */
    private boolean isLaunch = false;
    private String mainClass;
    private int iconResID;
    private int lableResID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_splash_screen);
        mEmptyView = findViewById(R.id.ks_splash_ad_empty);
        mSplashAdContainer = findViewById(R.id.ks_splash_ad_container);
        // The placeholder shows and the ad container stays gone until an ad has loaded.
        mEmptyView.setVisibility(View.VISIBLE);
        mSplashAdContainer.setVisibility(View.GONE);
        if (getIntent() != null) {
            isLaunch = getIntent().getBooleanExtra("isLaunch", false);
            if (isLaunch) {
                mainClass = getIntent().getStringExtra("mainClass");
                // Missing icon or label extras fall back to the UtilsApplication splash defaults.
                iconResID = getIntent().getIntExtra("iconResID", UtilsApplication.SplashIconResID);
                lableResID = getIntent().getIntExtra("lableResID", UtilsApplication.SplashLableResID);
            }
        }
        TextView ks_copy_right = findViewById(R.id.ks_copy_right);
        // The year range ends at the year Utils.getYear derives from the current time in
        // milliseconds.
        ks_copy_right.setText("版权所有 © 2016-" + Utils.getYear(System.currentTimeMillis()) + "示例工作室");
        ImageView splash_icon = findViewById(R.id.ks_splash_icon);
        TextView splash_lable = findViewById(R.id.ks_splash_lable);
        if (!isLaunch) {
            splash_icon.setBackgroundResource(UtilsApplication.SplashIconResID);
            // setText with an int treats the value as a string resource id, not as a number to
            // display.
            splash_lable.setText(UtilsApplication.SplashLableResID);
        } else {
            splash_icon.setBackgroundResource(iconResID);
            splash_lable.setText(lableResID);
        }
        delayedShowAD();
    }

    // Waits up to about a second for the ad switch config before deciding what to show
    private void delayedShowAD() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // i runs from 0 to 10, so the flag is checked up to 11 times with a 100 ms sleep
                // after each miss, about 1.1 s in the worst case.
                for (int i = 0; i <= 10; i++) {
                    AppLog.i("快手-闪屏 getSwitchFinish:" + UtilsApplication.switchFinish);
                    if (UtilsApplication.switchFinish) {
                        break;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait early but still falls through to the message
                        // below.
                        break;
                    }
                }
                // The message is sent whether or not the flag became true, so a decision is always
                // reached and the view work runs on mHandler's thread.
                mHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Built while the activity is constructed on the main thread with no Looper argument, so it
     * binds to that thread and handleMessage may touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The global paid flag is checked before any ad setting.
            if (PreferencesUtil.getBoolean(KSSplashActivity.this, "ispay")) {
                AppLog.d("快手-闪屏 付费用户不展示闪屏");
                startActivity(new Intent(KSSplashActivity.this, getMainClass()));
                finish();
            } else {
                // isShowThePost checks adSwitch again and makes a random draw against
                // qtSplashRate; for example, a rate of 100 always passes.
                if (ControlInfo.instance.adSwitch && ControlInfo.instance.isShowThePost(ControlInfo.QT_AD, ControlInfo.Splash_POST)) {
                    if (isLaunch) {
                        // The per-target paid key is "ispay" followed by the class name; for
                        // example, mainClass "Game" reads "ispayGame".
                        if (PreferencesUtil.getBoolean(KSSplashActivity.this, "ispay" + mainClass)) {
                            AppLog.d("快手-闪屏 付费用户不展示闪屏");
                            startActivity(new Intent(KSSplashActivity.this, getMainClass()));
                            finish();
                        } else {
                            requestSplashScreenAd();
                        }
                    } else {
                        requestSplashScreenAd();
                    }
                } else {
                    AppLog.d("快手-闪屏 主控开关不展示广告");
                    startActivity(new Intent(KSSplashActivity.this, getMainClass()));
                    finish();
                }
            }
        }
    };

    public void requestSplashScreenAd() {
        // The placement id is read from the mutable AppContants field at call time, so it must be
        // set before this runs.
        KsScene scene = new KsScene.Builder(AppContants.KS_SplashPostID)
                .needShowMiniWindow(true)
                .build();

        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A load failure restores the placeholder and leaves through gotoMainActivity,
                // which waits if the activity is paused.
                mSplashAdContainer.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                AppLog.d("快手-闪屏 广告请求失败" + code + msg);
                gotoMainActivity();
            }

            @Override
            public void onRequestResult(int code) {
                AppLog.d("快手-闪屏 广告广告填充" + code);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                mSplashAdContainer.setVisibility(View.VISIBLE);
                AppLog.d("快手-闪屏 开始数据返回成功");

                View view = splashScreenAd.getView(KSSplashActivity.this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLog.d("快手-闪屏 广告点击");
                        // A click only marks the exit as pending; onResume performs it when the
                        // user comes back to this activity.
                        mGotoMainActivity = true;
                    }

                    @Override
                    public void onAdShowError(int code, String extra) {
                        AppLog.d("快手-闪屏 广告显示错误 " + code + " extra " + extra);
                        gotoMainActivity();
                    }

                    @Override
                    public void onAdShowEnd() {
                        AppLog.d("快手-闪屏 广告显示结束");
                        gotoMainActivity();
                    }

                    @Override
                    public void onAdShowStart() {
                        AppLog.d("快手-闪屏 广告显示开始");
                        // The placeholder is hidden only once the ad really renders, not when it
                        // loads.
                        mEmptyView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSkippedAd() {
                        AppLog.d("快手-闪屏 用户跳过开屏广告");
                        gotoMainActivity();
                    }
                });
                // No view is attached when the activity is already finishing.
                if (!isFinishing()) {
                    ViewGroup root = findViewById(R.id.ks_splash_ad_container);
                    // Clearing first keeps just one ad view in the container.
                    root.removeAllViews();
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    root.addView(view);
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPaused = false;
        // Replays an exit that was deferred while paused or requested by an ad click.
        if (mGotoMainActivity) {
            gotoMainActivity();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void gotoMainActivity() {
        if (mIsPaused) {
            mGotoMainActivity = true;
            return;
        }
        startActivity(new Intent(KSSplashActivity.this, getMainClass()));
        // Zero animation ids switch to the main activity with no transition.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only HOME is consumed; BACK and all other keys get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME)
            return super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode, event);
        else {
            return true;
        }
    }

    private Class getMainClass() {
        if (isLaunch) {
            // Resolves the class named in the launch intent through Utils.getActivitiesClass with
            // a null third argument.
            return Utils.getActivitiesClass(this, mainClass, null);
        } else {
            return UtilsApplication.appMainClass;
        }
    }

}
