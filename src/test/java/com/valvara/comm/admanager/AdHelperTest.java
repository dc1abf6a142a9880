/*
 * Checks AdHelper's rewarded-video and interstitial flows against a plain host activity. Results
 * come back as Messages to the caller handler on the main looper, which copies each one into
 * results because Android recycles a Message once handleMessage returns. The tests then read what,
 * arg1 and arg2 from those copies. The GDT video id is a static field that one test overwrites, so
 * tearDown restores the value captured when the test instance was built.
 */
package com.valvara.comm.admanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.valvara.comm.Launch;
import com.valvara.comm.utils.AppContants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private final List<Message> results = new ArrayList<>();
    private final Handler caller = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            results.add(Message.obtain(msg));
        }
    };
    private Activity host;
    private AdHelper ads;
    private final String gdtVideoId = AppContants.GDT_VideosPostID;

    @Before
    public void setUp() {
        host = Robolectric.setupActivity(Activity.class);
        // as the hub and the games build it: interstitial and rewarded video
        ads = new AdHelper("test.Game", false, false, false, true, true);
    }

    @After
    public void tearDown() {
        AppContants.GDT_VideosPostID = gdtVideoId;
    }

    private static String textOf(Dialog d) {
        // The dialog's content root holds one TextView as its first child, whose text names the ad
        // shown.
        android.view.ViewGroup content = d.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void showRewardHandsRewardThenCloseToCaller() {
        // 7 is the request code, which comes back in arg1 of every result.
        ads.showReward(host, caller, 7, true, false, true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        // A progress dialog shows first; settle(0) then waits for the ad dialog to be posted.
        Launch.settle(0);
        assertEquals("激励视频", textOf(ShadowDialog.getLatestDialog()));
        Launch.settle(3000);
        // Two messages, both with what 5: arg2 1 for the reward, then -1 for the close.
        assertEquals(2, results.size());
        assertEquals(5, results.get(0).what);
        assertEquals(7, results.get(0).arg1);
        assertEquals(1, results.get(0).arg2); // reward
        assertEquals(-1, results.get(1).arg2); // closed
        assertFalse(loading.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showRewardFallsToKuaishouAndReportsFailureWhenNoIdServes() {
        // With no id serving on either platform, one failure result is sent with arg2 0 and
        // adPlatform 4, and a toast is shown.
        AppContants.GDT_VideosPostID = "0"; // and every Kuaishou id is 0
        ads.showReward(host, caller, 3, true, false, true);
        Launch.settle(0);
        assertEquals(1, results.size());
        assertEquals(3, results.get(0).arg1);
        assertEquals(0, results.get(0).arg2);
        assertEquals(4, results.get(0).getData().getInt("adPlatform"));
        assertEquals("无法加载视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showInterShowsInterstitialThatCloses() {
        // The interstitial dialog shows after settle(0) and closes by itself within 3 s.
        ads.showInter(host, true, false);
        Launch.settle(0);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("插屏广告", textOf(ad));
        Launch.settle(3000);
        assertFalse(ad.isShowing());
    }
}
