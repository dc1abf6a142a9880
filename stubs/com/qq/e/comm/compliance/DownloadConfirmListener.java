// Stand-in for the GDT ad SDK's app-download confirmation hook.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, String appName, Runnable confirm);
}
