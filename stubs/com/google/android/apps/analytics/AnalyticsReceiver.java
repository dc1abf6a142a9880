// Stand-in for Google Analytics' install-referrer receiver; there is no analytics service here.
package com.google.android.apps.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AnalyticsReceiver extends BroadcastReceiver {
    /**
     * The referrer in the intent is ignored here, unlike the real receiver.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
