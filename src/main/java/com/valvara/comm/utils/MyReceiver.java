/*
 * Broadcast receiver whose only work on any broadcast is one info line written through AppLog.
 */
package com.valvara.comm.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.i( "onReceive");

    }

}
