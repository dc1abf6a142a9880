// Stand-in for Umeng's page statistics: nothing is collected or sent.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    /**
     * Ignores the mode, which the real agent applies to its page tracking.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
