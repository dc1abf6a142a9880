/*
 * Checks that a native library file exists in app storage before starting UnityPlayerActivity. If
 * libunity.so is already in the _idleGoleMiner folder, it forwards at once. Otherwise, with a
 * connection, it shows a progress dialog and starts a Download whose listener turns each callback
 * into a handler message: what 0 for percent, 1 for total size and 2 for a result code. A 200
 * result unzips the archive into that folder and forwards; 400, 404 or a failed unzip shows the
 * network error dialog, whose button closes the activity.
 */
package com.valvara.comm.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;
import com.valvara.comm.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;

import org.egret.android_template.MyAppLication;
import org.egret.android_template.R;

public class IdleLoadingActivity extends Activity {

    /**
     * Source of the archive passed to Download; its contents are unpacked into path.
     */
    private String downloadUrl = "http://files.example:8081/e/download/so/idlegoldminer.zip";
    /**
     * These paths are built at construction from MyAppLication.myAppLication, so that static must
     * be set before this activity is created.
     */
    private File path = new File(MyAppLication.myAppLication.getFilesDir(), "_idleGoleMiner");
    /**
     * Only existence as a regular file is checked, not size or content, and this alone decides
     * whether the download is skipped.
     */
    private File libunity = new File(path, "libunity.so");
    private File zipFile = new File(path, "idlegoldminer.zip");
    private AlertDialog dialog_download;
    private ProgressBar progressBar;
    private TextView tv_progress;
    private TextView tv_size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout mLayout = new RelativeLayout(IdleLoadingActivity.this);
        mLayout.setLayoutParams(layoutParams);
        //启动图片
        mLayout.setBackgroundResource(R.drawable.idle_bg);
        setContentView(mLayout);

        if (libunity.exists() && libunity.isFile()) {
            AppLog.d("本地so已经存在");
            startMainActivity();
        } else {
            AppLog.d("本地so不存在");
            if (!Utils.isConnectInternet(IdleLoadingActivity.this)) {
                showNetErrorDialog();
            } else {
                showDownloadDialog();
                // Each callback only posts a message and returns its argument. The dialog views
                // are touched only in mHandler, which was created with the activity on the main
                // thread.
                Download download = new Download(zipFile, downloadUrl, new DownloadListener() {

                    @Override
                    public int fileSize(int size) {
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = size;
                        mHandler.sendMessage(message);
                        return size;
                    }

                    @Override
                    public int downloadPercent(int percent) {
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = percent;
                        mHandler.sendMessage(message);
                        return percent;
                    }

                    @Override
                    public int errorCode(int errorCode) {
                        Message message = new Message();
                        message.what = 2;
                        message.arg1 = errorCode;
                        mHandler.sendMessage(message);
                        return errorCode;
                    }
                });
                download.start();
            }
        }
    }

    /**
     * Back is consumed so the download and error dialogs cannot be left with it; all other keys
     * keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Must run before download.start, since progressBar, tv_progress and tv_size stay null until
     * this inflates the layout, and mHandler uses them directly.
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(IdleLoadingActivity.this, R.style.OutsideTranslucentDialogStyle);
        dialog_download = builder.create();
        View v = View.inflate(IdleLoadingActivity.this, R.layout.zsy_base_dialog_download, null);
        dialog_download.setView(v);
        dialog_download.show();
        dialog_download.setCancelable(false);
        dialog_download.setCanceledOnTouchOutside(false);
        dialog_download.getWindow().setLayout(Utils.dp2px(IdleLoadingActivity.this, 276), Utils.dp2px(IdleLoadingActivity.this, 186));

        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        tv_progress = (TextView) v.findViewById(R.id.tv_progress);
        tv_size = (TextView) v.findViewById(R.id.tv_size);
    }

    /**
     * Closes any download dialog first, so an error replaces it; after that, the ok button, which
     * finishes the activity, is the only way out.
     */
    private void showNetErrorDialog() {

        if (dialog_download != null) {
            dialog_download.cancel();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(IdleLoadingActivity.this, R.style.OutsideTranslucentDialogStyle);
        final AlertDialog dialog2 = builder.create();
        View v2 = View.inflate(IdleLoadingActivity.this, R.layout.zsy_base_dialog_neterror, null);
        dialog2.setView(v2);
        dialog2.show();
        dialog2.setCancelable(false);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.getWindow().setLayout(Utils.dp2px(IdleLoadingActivity.this, 276), Utils.dp2px(IdleLoadingActivity.this, 186));
        ImageView iv_neterror_ok = (ImageView) v2.findViewById(com.valvara.comm.R.id.iv_neterror_ok);
        iv_neterror_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.cancel();
                IdleLoadingActivity.this.finish();
            }
        });
    }

    /**
     * Finishing right after the launch removes this loading screen from the back stack.
     */
    private void startMainActivity() {
        Intent intent = new Intent(IdleLoadingActivity.this, UnityPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        IdleLoadingActivity.this.finish();
    }

    private Handler mHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int progress = msg.arg1;
                    // The animated setProgress overload exists only from API 24, so older devices
                    // use the plain one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(progress, true);
                    } else {
                        progressBar.setProgress(progress);
                    }
                    tv_progress.setText(progress + "%");
                    break;
                case 1:
                    // Converts bytes to megabytes with two decimals: 5242880 bytes shows 5.00M and
                    // 1572864 shows 1.50M.
                    float size = (float) msg.arg1 / 1024 / 1024;
                    DecimalFormat format = new DecimalFormat("##0.00");

                    tv_size.setText(format.format(size) + "M");

                    break;
                case 2:

                    // Only 400, 404 and 200 are acted on; any other code leaves the download
                    // dialog open and nothing more happens.
                    if (msg.arg1 == 400) {
                        showNetErrorDialog();
                    } else if (msg.arg1 == 404) {
                        showNetErrorDialog();
                    } else if (msg.arg1 == 200) {
                        Toast.makeText(IdleLoadingActivity.this, "下载完成，解析中...", Toast.LENGTH_SHORT).show();
                        // Extraction runs on the main thread inside this handler call. On failure
                        // the error dialog ends the activity, and later launches download again as
                        // long as libunity.so is absent.
                        boolean unzip = Utils.unzipFile(zipFile, path.getAbsolutePath());
                        if (unzip) {
                            startMainActivity();
                        } else {
                            Toast.makeText(IdleLoadingActivity.this, "解析失败，需要重新下载", Toast.LENGTH_SHORT).show();
                            showNetErrorDialog();
                        }
                    }

                    break;
            }
        }
    };
}
