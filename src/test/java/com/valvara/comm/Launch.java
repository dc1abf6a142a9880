package com.valvara.comm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valvara.comm.utils.UtilsApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

    /** While the main looper has nothing at all, waits (up to 2 s) for a worker thread to post; then runs it ms on. */
    public static void settle(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 40 && main.isIdle() && main.getNextScheduledTaskTime().isZero(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        main.idleFor(Duration.ofMillis(ms));
    }
}
