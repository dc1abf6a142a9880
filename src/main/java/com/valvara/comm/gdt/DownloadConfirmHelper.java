/*
 * Holds a shared listener that, when an ad is about to download an app, shows a dialog naming the
 * app and runs the confirm callback only when the positive button is pressed.
 */
package com.valvara.comm.gdt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before an ad starts downloading an app.
 */
public class DownloadConfirmHelper {
    /**
     * True: the ads use the dialog below instead of the SDK's own.
     */
    public static boolean USE_CUSTOM_DIALOG = true;

    /**
     * The negative button has no listener, so cancelling only closes the dialog and confirm never
     * runs.
     */
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, String appName, final Runnable confirm) {
            new AlertDialog.Builder(activity)
                    .setMessage("即将下载应用“" + appName + "”，是否继续？")
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // confirm runs from the dialog click, on the UI thread.
                            confirm.run();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    };
}
