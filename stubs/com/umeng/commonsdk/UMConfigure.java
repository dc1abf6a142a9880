// Stand-in for the Umeng analytics start: records that analytics was started; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean inited;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        inited = true;
    }
}
