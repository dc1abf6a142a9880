/*
 * A singleton created on first use whose every event method only writes a debug line with its name
 * and arguments joined by spaces. Nothing is sent, counted or kept, so callers can pass any
 * strings.
 */
package com.valvara.comm.api;

import android.app.Activity;

/**
 * Game analytics of the xxlzcwlm (cocos2d-x) game: the events UMHelper forwards from Lua. No
 * analytics service is joined for this game, so each event is logged.
 */
public class XxlzcwlmApi {
    private static XxlzcwlmApi api;

    public static XxlzcwlmApi getInstance() {
        if (null != api) {
            return api;
        }
        api = new XxlzcwlmApi();
        return api;
    }

    public void init(Activity activity) {
        AppLog.d("xxlzcwlm init " + activity.getClass().getName());
    }

    public void bonusCrystal(String amount) {
        // Amounts, counts and prices arrive as strings and are logged as given, with no parsing.
        AppLog.d("xxlzcwlm bonusCrystal " + amount);
    }

    public void bonusItem(String item, String count, String price) {
        AppLog.d("xxlzcwlm bonusItem " + item + " " + count + " " + price);
    }

    public void buy(String item, String count, String price) {
        AppLog.d("xxlzcwlm buy " + item + " " + count + " " + price);
    }

    public void use(String item, String count, String price) {
        AppLog.d("xxlzcwlm use " + item + " " + count + " " + price);
    }

    /**
     * The two pay overloads take either money with coins, or money with an item and count; they
     * differ only in what is logged.
     */
    public void pay(String money, String coins) {
        AppLog.d("xxlzcwlm pay " + money + " " + coins);
    }

    public void pay(String money, String item, String count) {
        AppLog.d("xxlzcwlm pay " + money + " " + item + " " + count);
    }

    public void startLevel(String level) {
        AppLog.d("xxlzcwlm startLevel " + level);
    }

    public void finishLevel(String level) {
        AppLog.d("xxlzcwlm finishLevel " + level);
    }

    public void failLevel(String level) {
        AppLog.d("xxlzcwlm failLevel " + level);
    }

    /**
     * The only event that takes a number; it is joined into the log line like the strings.
     */
    public void setPlayerLevel(int level) {
        AppLog.d("xxlzcwlm setPlayerLevel " + level);
    }

    public void onEvent(String event, String label) {
        AppLog.d("xxlzcwlm onEvent " + event + " " + label);
    }

    /**
     * attributes is one string here and is logged as is, not split into a map.
     */
    public void onEventMap(String event, String attributes) {
        AppLog.d("xxlzcwlm onEventMap " + event + " " + attributes);
    }

    public void onCalcEvent(String event, String attributes, String value) {
        AppLog.d("xxlzcwlm onCalcEvent " + event + " " + attributes + " " + value);
    }
}
