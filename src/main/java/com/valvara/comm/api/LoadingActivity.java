/*
 * Shows a full-screen picture, then at once starts AppActivity and finishes itself, so the picture
 * is seen only while the launch takes.
 */
package com.valvara.comm.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.aldevik.dreampet.AppActivity;

import org.egret.android_template.R;

/**
 * Loader of the xxlzcwlm game: like IdleLoadingActivity, a full-screen start picture, then the
 * game's activity. The cocos2d-x game ships with the box, so there is nothing to download.
 */
public class LoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView mLayout = new ImageView(LoadingActivity.this);
        //启动图片
        mLayout.setImageResource(R.drawable.xxlzcwlm_icon);
        setContentView(mLayout);
        startMainActivity();
    }

    private void startMainActivity() {
        Intent intent = new Intent(LoadingActivity.this, AppActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing after the start removes the loader, so going back does not return to it.
        LoadingActivity.this.finish();
    }
}
