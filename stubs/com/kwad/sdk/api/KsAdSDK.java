// Stand-in for the Kuaishou ad SDK's entry: init needs no service; the load manager serves placeholder ads.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /**
     * The config, app id included, is ignored here.
     */
    public static void init(Context context, SdkConfig sdkConfig) {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
