/*
 * Runs each ad splash activity to its end: right after setup its label must show, after one second
 * its ad view must be in the container with nothing started yet, and after three more seconds the
 * splash must be finishing and must have started MainActivity. run carries this shared sequence,
 * and check compares the started class name.
 */
package com.valvara.comm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvara.comm.gdt.GDTSplashActivity;
import com.valvara.comm.kuaishou.KSSplashActivity;

import org.egret.android_template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    /** Runs a splash until it moves on; checks it showed the ad and the label; returns where it went. */
    private static Intent run(Class<? extends Activity> splash, int container, int label) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), splash);
        Activity a = Robolectric.buildActivity(splash, intent).setup().get();
        // The label text is the same for both splashes.
        assertEquals("游戏盒子", ((TextView) a.findViewById(label)).getText().toString());
        Launch.settle(1000);
        // The container's single child is the ad that was shown.
        assertEquals(1, ((ViewGroup) a.findViewById(container)).getChildCount());
        // At one second the splash must still be waiting, not moving on.
        assertNull(shadowOf(a).getNextStartedActivity());
        Launch.settle(3000);
        assertTrue(a.isFinishing());
        // The intent is read only after the splash has finished.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void check(Class<? extends Activity> splash, int container, int label) {
        assertEquals(MainActivity.class.getName(), run(splash, container, label).getComponent().getClassName());
    }

    @Test
    public void gdtSplashShowsAdThenMovesOnToMain() {
        check(GDTSplashActivity.class, R.id.gdt_splash_container, R.id.gdt_splash_lable);
    }

    @Test
    public void ksSplashShowsAdThenMovesOnToMain() {
        check(KSSplashActivity.class, R.id.ks_splash_ad_container, R.id.ks_splash_lable);
    }
}
