// Stand-in for Umeng's page statistics: keeps the page collection mode; nothing is sent.
package com.umeng.analytics;

public class MobclickAgent {
    private static PageMode pageMode;

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
