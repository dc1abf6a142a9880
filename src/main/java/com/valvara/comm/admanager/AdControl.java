/*
 * Holds ad settings: a master switch, per-type show percentages and per-type frequency values. It
 * decides at random whether each ad type should be shown. Every show check returns false while
 * platSwitch is off, and otherwise draws against that type's percentage. With the default of 100,
 * every check passes while the switch is on. The log, moreGame, adSwitch and frequency fields are
 * not read by this class's methods.
 */
package com.valvara.comm.admanager;

/**
 * 控制开关
 */
public class AdControl {
    /**
     * 广告分发器
     */
    public String qd;
    /**
     * 应用版本
     */
    public String version;

    /**
     * 广告模式
     */
    public int grade;

    /**
     * 平台id
     */
    public int platformId;


    public boolean log = true;

    /*更多小游戏*/
    public boolean moreGame = true;

    public boolean adSwitch = true;
    /**
     * 总开关
     */
    public boolean platSwitch = true;



    /**
     * 开屏概率
     */
    public int splashRate = 100;

    /**
     * 信息流概率
     */
    public int nativeRate = 100;

    /**
     * 激励视频概率
     */
    public int videoRate = 100;

    /**
     * 横幅概率
     */
    public int bannerRate = 100;
    /**
     * 插屏概率
     */
    public int interstRate = 100;


    /**
     * 开屏广告出屏率
     */
    public int splashFrequency = 2;


    /**
     * 信息流广告出屏率
     */
    public int nativeFrequency = 5;


    /**
     * 视频广告出屏率
     */
    public int videoFrequency = 5;

    /**
     * banner广告出屏率
     */
    public int bannerFrequency = 2;


    /**
     * 插屏广告出屏率
     */
    public int interstFrequency = 5;


    /**
     * 模拟广告展示概率
     */
    private boolean judgeRate(int rate){
        Double d = Math.random()*100;
        // Math.random()*100 lies in [0, 100), so r runs from 0 to 99 and rate acts as a
        // percentage. For example, rate 30 passes for r from 0 to 29, any rate of 100 or more
        // always passes, and 0 or less never does.
        int r = (int)(double)d;
        return r < rate;
    }


    /**
     * Despite its name, this returns the show decision for splash ads, not the rate.
     */
    public boolean getSplashRate(){
        if(platSwitch){
            return judgeRate(splashRate);
        }
        return false;
    }

    public boolean isShowNative(){
        if(platSwitch){
            return judgeRate(nativeRate);
        }
        return false;
    }

    public boolean isShowRewardVideo(){
        if(platSwitch){
            return judgeRate(videoRate);
        }
        return false;
    }

    public boolean isShowBanner(){
        if(platSwitch){
            return judgeRate(bannerRate);
        }
        return false;
    }

    public boolean isShowInterst(){
        if(platSwitch){
            return judgeRate(interstRate);
        }
        return false;
    }
}
