package com.valvara.comm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvara.comm.gdt.GDTSplashActivity;
import com.valvara.comm.kuaishou.KSSplashActivity;
import com.valvara.comm.utils.AgreementActivity;
import com.valvara.comm.utils.UtilsApplication;

import org.egret.android_template.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Before
    public void setUp() {
        UtilsApplication.adType = 1; // MyAppLication draws 1 or 2
    }

    /** Runs a splash until it moves on; checks it showed the ad and the label; returns where it went. */
    private static Intent run(Class<? extends Activity> splash, Intent intent, int container, int label, String labelText) {
        Activity a = Robolectric.buildActivity(splash, intent).setup().get();
        assertEquals(labelText, ((TextView) a.findViewById(label)).getText().toString());
        Launch.settle(1000);
        assertEquals(1, ((ViewGroup) a.findViewById(container)).getChildCount());
        assertNull(shadowOf(a).getNextStartedActivity());
        Launch.settle(3000);
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent launchMode(Class<?> splash) {
        return new Intent(RuntimeEnvironment.getApplication(), splash).putExtra("isLaunch", true)
                .putExtra("mainClass", AgreementActivity.class.getName())
                .putExtra("iconResID", R.drawable.swz2_icon).putExtra("lableResID", R.string.swz2_app_name);
    }

    private static void check(Class<? extends Activity> splash, int container, int label) {
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), splash);
        assertEquals(MainActivity.class.getName(), run(splash, plain, container, label, "游戏盒子").getComponent().getClassName());
        // launch mode: the class named in the extras (it must be in the manifest)
        assertEquals(AgreementActivity.class.getName(),
                run(splash, launchMode(splash), container, label, "守卫者2").getComponent().getClassName());
    }

    @Test
    public void gdtSplashShowsAdThenMovesOnToMainOrLaunchClass() {
        check(GDTSplashActivity.class, R.id.gdt_splash_container, R.id.gdt_splash_lable);
    }

    @Test
    public void ksSplashShowsAdThenMovesOnToMainOrLaunchClass() {
        check(KSSplashActivity.class, R.id.ks_splash_ad_container, R.id.ks_splash_lable);
    }
}
