/*
 * Holds process-wide ad settings in one shared mutable instance: a master switch, per-network
 * switches, percentage rates for each network and placement, plus channel, version, log and
 * more-game values. isShowThePost combines these into a yes or no for one network and placement,
 * and KSSplashActivity asks it about the QT_AD splash before loading an ad. The fields are public
 * and non-final, so whatever code fills them decides later answers.
 */
package com.valvara.comm.utils;

public class ControlInfo {

    /**
     * Callers read the shared settings through this field; it is not final and can be replaced.
     */
    public static ControlInfo instance = new ControlInfo();

    /**
     * Network codes for the AD argument of isShowThePost; any other value yields false.
     */
    public static final int GDT_AD = 1; //腾讯
    public static final int CSJ_AD = 2; //穿山甲
    public static final int QT_AD = 3; //其他

    /**
     * Placement codes for the post argument; a code outside 1 to 5 matches no branch and yields
     * false.
     */
    public static final int Splash_POST = 1;
    public static final int Video_POST = 2;
    public static final int Banner_POST = 3;
    public static final int Native_POST = 4;
    public static final int Interst_POST = 5;



    //整体控制
    public String qd; //渠道
    /**
     * Master switch: when false, isShowThePost returns false for every network and placement.
     */
    public boolean adSwitch = true; // 广告是否开启
    public boolean gdtSwitch = true; //广点通是否开启
    public boolean csjSwitch = true; //穿山甲是否开启
    public boolean qtSwitch = true; // 其他渠道是否开启
    public String version;
    public boolean log = true;    //是否开户打印日志
    public boolean moreGame = true;    //是否开启更多游戏

    /**
     * Each rate is compared with a draw from 0 to 99, so 100 always shows, 0 never shows, and
     * values in between show in roughly that share of calls.
     */
    public int gdtVideoRate = 100; //广告展示概率（百分比）
    public int gdtSplashRate = 100;
    public int gdtBannerRate = 100;
    public int gdtNativeRate = 100;
    public int gdtInterstRate = 100;

    public int csjVideoRate = 100;
    public int csjSplashRate = 100;
    public int csjBannerRate = 100;
    public int csjNativeRate = 100;
    public int csjInterstRate = 100;

    public int qtVideoRate = 100;
    public int qtSplashRate = 100;
    public int qtBannerRate = 100;
    public int qtNativeRate = 100;
    public int qtInterstRate = 100;

    @Override
    public String toString() {
        // Lists every field by name and value.
        return "ControlInfo{" +
                "qd='" + qd + '\'' +
                ", adSwitch=" + adSwitch +
                ", gdtSwitch=" + gdtSwitch +
                ", csjSwitch=" + csjSwitch +
                ", qtSwitch=" + qtSwitch +
                ", version='" + version + '\'' +
                ", log=" + log +
                ", moreGame=" + moreGame +
                ", gdtVideoRate=" + gdtVideoRate +
                ", gdtSplashRate=" + gdtSplashRate +
                ", gdtBannerRate=" + gdtBannerRate +
                ", gdtNativeRate=" + gdtNativeRate +
                ", gdtInterstRate=" + gdtInterstRate +
                ", csjVideoRate=" + csjVideoRate +
                ", csjSplashRate=" + csjSplashRate +
                ", csjBannerRate=" + csjBannerRate +
                ", csjNativeRate=" + csjNativeRate +
                ", csjInterstRate=" + csjInterstRate +
                ", qtVideoRate=" + qtVideoRate +
                ", qtSplashRate=" + qtSplashRate +
                ", qtBannerRate=" + qtBannerRate +
                ", qtNativeRate=" + qtNativeRate +
                ", qtInterstRate=" + qtInterstRate +
                '}';
    }

    // 通过条件控制广告是否展示
    public boolean isShowThePost(int AD, int post) {
        if (adSwitch) {
            // Math.random() lies in [0,1), so after scaling and truncation show is an int from 0
            // to 99; for example, 0.734 gives 73, which passes a rate of 80 but not 70. Each call
            // makes a fresh draw, so repeated calls can disagree.
            int show = (int) (Math.random() * 100);
            // A network whose own switch is off matches none of the branches and ends at the final
            // return false.
            if (AD == GDT_AD && gdtSwitch) {
                if (post == Splash_POST) {
                    return show < gdtSplashRate;
                } else if (post == Video_POST) {
                    return show < gdtVideoRate;
                } else if (post == Banner_POST) {
                    return show < gdtBannerRate;
                } else if (post == Native_POST) {
                    return show < gdtNativeRate;
                } else if (post == Interst_POST) {
                    return show < gdtInterstRate;
                }

            } else if (AD == CSJ_AD && csjSwitch) {
                if (post == Splash_POST) {
                    return show < csjSplashRate;
                } else if (post == Video_POST) {
                    return show < csjVideoRate;
                } else if (post == Banner_POST) {
                    return show < csjBannerRate;
                } else if (post == Native_POST) {
                    return show < csjNativeRate;
                } else if (post == Interst_POST) {
                    return show < csjInterstRate;
                }

            } else if (AD == QT_AD && qtSwitch) {
                if (post == Splash_POST) {
                    return show < qtSplashRate;
                } else if (post == Video_POST) {
                    return show < qtVideoRate;
                } else if (post == Banner_POST) {
                    return show < qtBannerRate;
                } else if (post == Native_POST) {
                    return show < qtNativeRate;
                } else if (post == Interst_POST) {
                    return show < qtInterstRate;
                }

            }
        }
        // Reached when adSwitch is off, the network is off or unknown, or the post code matches no
        // placement.
        return false;
    }
}
