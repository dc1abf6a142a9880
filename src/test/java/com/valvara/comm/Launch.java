package com.valvara.comm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valvara.comm.utils.UtilsApplication;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Test support: the launcher settings MyAppLication hands over, and waiting on the splash threads. */
public final class Launch {
    public static final String[] SPLASHES = {"com.valvara.comm.gdt.GDTSplashActivity", "com.valvara.comm.kuaishou.KSSplashActivity"};

    /** Stands for the hub as the main class the chain ends in. */
    public static class Home extends Activity {
    }

    public static void store(int adType) {
        UtilsApplication.attachBaseContext(RuntimeEnvironment.getApplication(), "com.gameonfinger.goldminer.aligames",
                SPLASHES, Home.class, R.drawable.icon, R.string.app_name, adType);
    }

    /** Waits (up to 2 s) for a worker thread to post to the main looper, then runs it for ms of app time. */
    public static void settle(long ms) {
        for (int i = 0; i < 40 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
