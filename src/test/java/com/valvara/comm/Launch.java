/*
 * Lets tests wait for work that other threads post to the Robolectric main looper, as the splash
 * and reward flows do.
 */
package com.valvara.comm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Test support: waiting on the splash threads. */
public final class Launch {

    /** While the main looper has nothing at all, waits (up to 2 s) for a worker thread to post; then runs it ms on. */
    public static void settle(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Polls every 50 ms, at most 40 times (2 s), while the looper is idle with no scheduled
        // task, and stops at the first posted task or on interrupt.
        for (int i = 0; i < 40 && main.isIdle() && main.getNextScheduledTaskTime().isZero(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        // Then advances looper time by ms and runs whatever falls due; settle(0) only runs what is
        // due now.
        main.idleFor(Duration.ofMillis(ms));
    }
}
