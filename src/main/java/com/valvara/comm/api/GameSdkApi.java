/*
 * A singleton created on first use whose login only writes a log line and answers false.
 */
package com.valvara.comm.api;

import android.app.Activity;

/**
 * The channel's account sign-in for the cocos2d-x game. The channel offers no account here, so a
 * login answers not signed in (FacebookHelper then reports onLogin(false)).
 */
public class GameSdkApi {
    private static GameSdkApi api;

    public static GameSdkApi getInstance() {
        if (null != api) {
            return api;
        }
        api = new GameSdkApi();
        return api;
    }

    public boolean login(Activity activity) {
        AppLog.d("login: not signed in");
        // false is the only answer, whatever activity is passed.
        return false;
    }
}
