/*
 * Drives MainActivity under Robolectric by feeding it page messages through
 * EgretNativeAndroid.current and checking what it answers: messages sent back to the page,
 * dialogs, toasts, started activities and the "hfzsy" preferences. Scene changes go through
 * "sendToNative" and taps through "sendToNative2", and every helper idles the main looper
 * afterwards so that work the hub posted has run before anything is asserted. PayChannel's paid
 * flag decides whether a purchase succeeds, and it is reset after each test. The sign-in tests
 * start the web server from PlainServers and poll, because the hub reads it on a worker thread.
 */
package org.egret.android_template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.paychannel.PayChannel;
import com.valvara.comm.utils.AgreementActivity;
import com.valvara.comm.utils.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import plainservers.PlainServers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to step the sign-in cycle a day at a
     * time.
     */
    private static final long DAY = 86400000L;
    private MainActivity hub;
    private EgretNativeAndroid page;

    @Before
    public void startHub() {
        hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taken after setup each time startHub runs, so tests that rebuild the hub read the value
        // current holds at that point.
        page = EgretNativeAndroid.current;
    }

    @After
    public void channelUnpaid() {
        // Runs after every test, so a test that sets the channel paid cannot make the next test's
        // purchases succeed.
        PayChannel.setPaid(false);
    }

    private void scene(String message) {
        page.fromPage("sendToNative", message);
        // Idling runs what the hub posted to the main looper, so its replies and dialogs exist
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private Dialog tap(String message) {
        page.fromPage("sendToNative2", message);
        ShadowLooper.idleMainLooper();
        // Gives the newest dialog Robolectric has seen, which is an older one if this tap opened
        // none, and null if no dialog was ever opened.
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idles so that whatever the click listener posted has run before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    private SharedPreferences prefs() {
        // The same preferences file the tests seed and inspect; mode 0 is MODE_PRIVATE.
        return hub.getSharedPreferences("hfzsy", 0);
    }

    /** What the hub sent to the page since the last call. */
    private List<String> sent() {
        // Copies before clearing, so the returned list survives the clear and the next call sees
        // only newer messages.
        List<String> copy = Arrays.asList(page.sentToPage.toArray(new String[0]));
        page.sentToPage.clear();
        return copy;
    }

    @Test
    public void theMenuGetsItsGroupsAndANonVipIsOfferedVip() {
        // A non-VIP entering the menu gets these seven messages in this order, and a VIP offer
        // dialog then opens by itself.
        scene("enter_menuscene");
        assertEquals(Arrays.asList("sendtojs_menuscene:off", "sendtojs_menuscene:shiming1",
                "sendtojs_menuscene:leftGroupShow11100", "sendtojs_menuscene:rightGroupShow11110",
                "sendtojs_menuscene:bottomGroupShow0",
                "sendtojs_menuscene:bottomGroupIcon[\"resource/assets/menuhud/menu_game1.png\","
                        + "\"resource/assets/menuhud/menu_game2.png\",\"resource/assets/menuhud/menu_game3.png\","
                        + "\"resource/assets/menuhud/menu_game4.png\",\"resource/assets/menuhud/menu_game5.png\"]",
                "sendtojs_menuscene:activateBottomGroup"), sent());
        Dialog vip = ShadowDialog.getLatestDialog();
        assertNotNull(vip.findViewById(R.id.iv_vip_sure));
        click(vip, R.id.zsy_base_dialog_vip_close);
        assertFalse(vip.isShowing());

        // a VIP's menu hides the VIP button and offers nothing
        prefs().edit().putBoolean("hjkgmxj_vip", true).commit();
        startHub();
        scene("enter_menuscene");
        // Index 2 is the left-group message: for a non-VIP it was 11100, for a VIP the first digit
        // drops to 01100.
        assertEquals("sendtojs_menuscene:leftGroupShow01100", sent().get(2));
        // The latest dialog lacks iv_vip_sure, so no VIP offer was opened this time.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_vip_sure));
    }

    @Test
    public void shopPurchasesGrantOnlyWhenTheChannelAnswersPaid() {
        Dialog shop = tap("leftGroup1");
        // Before any purchase the remove-ads row is visible.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.hjgkmxj_shop_removead).getVisibility());
        click(shop, R.id.hjgkmxj_shop_buy1);
        assertEquals("支付未完成，未能获得1000金币", ShadowToast.getTextOfLatestToast());
        click(shop, R.id.hjgkmxj_shop_buy8);
        assertTrue(sent().isEmpty());
        // Unpaid clicks leave the preferences wholly empty and send nothing to the page.
        assertTrue(prefs().getAll().isEmpty());

        PayChannel.setPaid(true);
        click(shop, R.id.hjgkmxj_shop_buy1);
        assertEquals("获得1000金币", ShadowToast.getTextOfLatestToast());
        click(shop, R.id.hjgkmxj_shop_buy6);
        // buy1 and buy6 each send one message, for 1000 and 100000 coins, in click order.
        assertEquals(Arrays.asList("sendtojs_main:error0_1000", "sendtojs_main:error0_100000"), sent());
        click(shop, R.id.hjgkmxj_shop_buy8);
        assertEquals("成功去广告", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("ispay", false));
        // Removing ads is recorded only as ispay; nothing is sent to the page.
        assertTrue(sent().isEmpty());
        // ad-free: closing the VIP dialog asks for an interstitial, which no longer shows
        Dialog vip = tap("leftGroup0");
        click(vip, R.id.zsy_base_dialog_vip_close);
        // assertSame proves that no newer dialog opened after the close.
        assertSame(vip, ShadowDialog.getLatestDialog());
    }

    @Test
    public void vipIsRecordedOnlyWhenPaidAndTheDialogThenShowsItBought() {
        Dialog vip = tap("leftGroup0");
        click(vip, R.id.iv_vip_sure);
        // Unpaid, the flag is not written at all.
        assertFalse(prefs().getBoolean("hjkgmxj_vip", false));
        assertEquals("支付未完成，未能获得VIP特权", ShadowToast.getTextOfLatestToast());

        PayChannel.setPaid(true);
        click(tap("leftGroup0"), R.id.iv_vip_sure);
        assertTrue(prefs().getBoolean("hjkgmxj_vip", false));
        assertEquals("获得VIP特权", ShadowToast.getTextOfLatestToast());
        ImageView sure = tap("leftGroup0").findViewById(R.id.iv_vip_sure);
        // Once VIP, the confirm image shows the bought drawable and has no click listener, so the
        // VIP cannot be bought a second time.
        assertEquals(R.drawable.zsy_base_dialog_buyfinished, shadowOf(sure.getDrawable()).getCreatedFromResId());
        assertFalse(sure.hasOnClickListeners());
    }

    @Test
    public void aPaidUndeliveredOrderIsDeliveredOnceOnTheFirstMenu() {
        PayChannel.addPaidOrder("", "coin_8000");
        scene("enter_menuscene");
        // An order already paid before the hub checks is delivered as 8000 coins on the first menu
        // entry.
        assertTrue(sent().contains("sendtojs_main:error0_8000"));
        scene("enter_menuscene");
        // Neither a second entry nor a rebuilt hub delivers it again, so delivery survives the
        // activity.
        assertFalse(sent().contains("sendtojs_main:error0_8000"));
        startHub();
        scene("enter_menuscene");
        assertFalse(sent().contains("sendtojs_main:error0_8000"));
    }

    @Test
    public void theBackKeyOnTheMenuAsksBeforeQuitting() {
        // in a game the key is swallowed (an interstitial may show, no exit dialog)
        scene("enter_gamescene");
        // true means the hub consumed the key.
        assertTrue(hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        // The latest dialog lacks zsy_base_dialog_cancle, so no exit dialog was opened.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.zsy_base_dialog_cancle));

        scene("enter_menuscene");
        // A non-VIP's menu opens the VIP offer first; it is closed so that the back key brings up
        // the exit dialog.
        click(ShadowDialog.getLatestDialog(), R.id.zsy_base_dialog_vip_close);
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        Dialog exit = ShadowDialog.getLatestDialog();
        click(exit, R.id.zsy_base_dialog_ok);
        assertFalse(exit.isShowing());
        // zsy_base_dialog_ok only dismisses the exit dialog; the hub keeps running.
        assertFalse(hub.isFinishing());

        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        click(exit, R.id.zsy_base_dialog_cancle);
        // zsy_base_dialog_cancle is the button that finishes the activity, and it also dismisses
        // the dialog.
        assertTrue(hub.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == exit && !exit.isShowing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementAndPrivacy() {
        Dialog about = tap("guanyu");
        assertEquals("copyright©2016  version:1",
                ((android.widget.TextView) about.findViewById(R.id.app_copyright_version)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.about_contact).getVisibility());
        click(about, R.id.app_agreement);
        // getNextStartedActivity removes the intent it returns, so the privacy check below sees
        // only its own intent.
        Intent agreement = shadowOf(hub).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("agreement", agreement.getStringExtra("data"));
        click(about, R.id.app_privacy);
        assertEquals("privacy", shadowOf(hub).getNextStartedActivity().getStringExtra("data"));
        click(about, R.id.iv_close);
        assertFalse(about.isShowing());
    }

    @Test
    public void theShopVideoMessageAndTheFreeCoinVideoGrant200Coins() {
        scene("show_shopvideo_ad");
        // The page message grants right away, within a single idle.
        assertEquals(Arrays.asList("sendtojs_main:error0_200"), sent());
        // the shop's free-coin button plays a rewarded video first
        click(tap("leftGroup1"), R.id.hjgkmxj_shop_buy7);
        // The video runs on looper time, so the clock is moved a second at a time, at most 20
        // seconds, until a message arrives.
        for (int i = 0; i < 20 && page.sentToPage.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(Arrays.asList("sendtojs_main:error0_200"), sent());
        assertEquals("恭喜！成功获得200金币", ShadowToast.getTextOfLatestToast());
    }

    /** leftGroup2 reads the day from the web server on a thread, then opens the sign-in. */
    private Dialog openSignIn() throws Exception {
        // Started before the tap, because the day is read from it.
        PlainServers.startWebServer();
        page.fromPage("sendToNative2", "leftGroup2");
        // Real sleeps let the worker thread finish and idling runs what it posted; after 100 × 50
        // ms, that is five seconds, the latest dialog is returned as it is, possibly null.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void signInRewardsADayOnceAndRefusesOthers() throws Exception {
        Dialog sign = openSignIn();
        // Drains what was sent while opening, so only the sign-in's reply is compared.
        sent();
        click(sign, R.id.ll_day1);
        assertEquals("恭喜获得：100金币", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("sendtojs_main:error0_100"), sent());
        click(sign, R.id.ll_day1);
        assertEquals("您已经签到过了", ShadowToast.getTextOfLatestToast());
        click(sign, R.id.ll_day2);
        assertEquals("未到签到日期哦", ShadowToast.getTextOfLatestToast());
        // Rejected days send nothing to the page.
        assertTrue(sent().isEmpty());
    }

    @Test
    public void aMissedDayIsClaimedOnlyByAVip() throws Exception {
        // the cycle began yesterday, which was not signed
        long yesterday = System.currentTimeMillis() - DAY;
        // With firstDayMs set to yesterday, day1 is yesterday and day2 is today.
        SharedPreferences.Editor cycle = prefs().edit().putLong("firstDayMs", yesterday);
        for (int i = 0; i < 7; i++) {
            // Keys are the strings Utils.getToday gives for each of the seven days; every one is
            // 0, so no day counts as signed.
            cycle.putInt(Utils.getToday(yesterday + i * DAY), 0);
        }
        cycle.commit();
        Dialog sign = openSignIn();
        click(sign, R.id.ll_day1);
        assertEquals("只有会员才能补签哦", ShadowToast.getTextOfLatestToast());
        prefs().edit().putBoolean("hjkgmxj_vip", true).commit();
        sent();
        // The same dialog accepts the missed day once the flag is set, so the VIP check reads the
        // preference at click time; yesterday gives 100 coins and today (day2) gives 300.
        click(sign, R.id.ll_day1);
        assertEquals(Arrays.asList("sendtojs_main:error0_100"), sent());
        click(sign, R.id.ll_day2);
        assertEquals("恭喜获得：300金币", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoNetworkTheSignInToastsItsFailure() {
        ConnectivityManager cm = (ConnectivityManager) hub.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network no dialog is ever opened, so the latest dialog is null, and a
        // failure toast shows instead.
        assertNull(tap("leftGroup2"));
        assertEquals("请求签到数据失败，请检查网络是否畅通", ShadowToast.getTextOfLatestToast());
    }
}
