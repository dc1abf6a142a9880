/*
 * Checks that the in-game shops of both games grant goods only when PayChannel reports payment.
 * With the channel unpaid, a purchase only toasts and changes nothing; once paid, coins, crystals,
 * gold, stones, VIP and gift bags are granted, and repeat buys are refused. Purchases are driven
 * by clicking views of the latest dialog and then idling the main looper. Ownership is read from
 * the "hfzsy" preferences under the key plus the API's mainClass. The paid flag is static, so the
 * @After resets it after every test.
 */
package com.valvara.comm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.melverio.defender2.Param;
import com.melverio.defender2.Save;
import com.melvotec.fortconquere.units.Player;
import com.paychannel.PayChannel;

import org.anddev.andengine.engine.Engine;
import org.egret.android_template.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Purchases in the games through GameSDK: nothing without the channel's paid answer. */
@RunWith(RobolectricTestRunner.class)
public class GamePurchasesTest {

    @After
    public void channelUnpaid() {
        PayChannel.setPaid(false);
    }

    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idling lets the posted purchase result run before the asserts.
        ShadowLooper.idleMainLooper();
    }

    private static boolean owned(Activity game, String key) {
        // Looks the key up with Shouweizhe2Api.mainClass appended, the form the purchases store it
        // in.
        return game.getSharedPreferences("hfzsy", 0).getBoolean(key + Shouweizhe2Api.mainClass, false);
    }

    @Test
    public void fortconquereShopAndVipGrantOnlyWhenPaid() {
        // The game is built with the engine's update thread off, and the thread is switched back
        // on at the end.
        Engine.setUpdateThreadEnabled(false);
        Activity game = Robolectric.buildActivity(com.melvotec.fortconquere.GameActivity.class).setup().get();
        GzcbApi gzcb = GzcbApi.getInstance();
        // The counts are read first, so the asserts compare gains rather than absolute amounts.
        int coins = Player.getCoins(), crystals = Player.getCrystals();
        gzcb.showShop();
        click(R.id.coin_1);
        assertEquals("支付未完成，未能获得500金币", ShadowToast.getTextOfLatestToast());
        // Unpaid, the VIP buy must leave both the coins and the vip flag untouched.
        gzcb.showVipGiftDialog();
        click(R.id.iv_buy);
        assertEquals(coins, Player.getCoins());
        assertFalse(game.getSharedPreferences("hfzsy", 0).getBoolean("vip" + GzcbApi.mainClass, false));

        PayChannel.setPaid(true);
        // Paid, coin_1 grants 500 coins and stone_2 grants 50 crystals, with the shop reopened
        // between the two.
        gzcb.showShop();
        click(R.id.coin_1);
        gzcb.showShop();
        click(R.id.stone_2);
        assertEquals(coins + 500, Player.getCoins());
        assertEquals(crystals + 50, Player.getCrystals());
        gzcb.showVipGiftDialog();
        click(R.id.iv_buy);
        assertTrue(game.getSharedPreferences("hfzsy", 0).getBoolean("vip" + GzcbApi.mainClass, false));
        // A second VIP purchase is refused with a toast.
        gzcb.showVipGiftDialog();
        assertEquals("您已经购买过VIP产品，不能再次购买", ShadowToast.getTextOfLatestToast());
        Engine.setUpdateThreadEnabled(true);
    }

    @Test
    public void defender2ShopGrantsGoldAndStonesOnlyWhenPaid() {
        Activity game = Robolectric.buildActivity(com.melverio.defender2.GameActivity.class).setup().get();
        Shouweizhe2Api swz2 = Shouweizhe2Api.getAppConfig();
        // Param holds the live values and Save the persisted gold; both are checked after buying.
        int gold = Param.gold, savedGold = Save.loadData("gold"), stone = Param.stone;
        swz2.buyItem("shop");
        click(R.id.coin_1);
        assertEquals("支付未完成，未能获得1500金币", ShadowToast.getTextOfLatestToast());
        assertEquals(gold, Param.gold);
        assertFalse(owned(game, "swz2_1"));

        PayChannel.setPaid(true);
        // The same shop dialog is still the latest one, so coin_1 is clicked again without
        // reopening it.
        click(R.id.coin_1);
        assertEquals(gold + 1500, Param.gold);
        assertEquals(savedGold + 1500, Save.loadData("gold"));
        click(R.id.stone_4);
        assertEquals(stone + 270, Param.stone);
        // magicStone is expected in the save at exactly 270, not at a baseline plus 270.
        assertEquals(270, Save.loadData("magicStone"));
    }

    @Test
    public void aBoughtDefender2GiftBagGrantsItsGoodsAndShowsBought() {
        Activity game = Robolectric.buildActivity(com.melverio.defender2.GameActivity.class).setup().get();
        Shouweizhe2Api swz2 = Shouweizhe2Api.getAppConfig();
        int gold = Param.gold, stone = Param.stone;
        PayChannel.setPaid(true);
        // Item "21" opens a gift bag dialog; package 1 grants 8000 gold and 25 stones and marks
        // swz2_juhui1 as owned.
        swz2.buyItem("21");
        click(R.id.iv_select_package1);
        assertTrue(owned(game, "swz2_juhui1"));
        assertEquals(gold + 8000, Param.gold);
        assertEquals(stone + 25, Param.stone);
        swz2.buyItem("21");
        ImageView bag = ShadowDialog.getLatestDialog().findViewById(R.id.iv_select_package1);
        // Reopened, the bag shows the bought-finished drawable; a second click only toasts and
        // leaves the gold as it was.
        assertEquals(R.drawable.zsy_base_dialog_buyfinished, shadowOf(bag.getDrawable()).getCreatedFromResId());
        click(R.id.iv_select_package1);
        assertEquals("您已经购买过该商品，请看看其它的吧", ShadowToast.getTextOfLatestToast());
        assertEquals(gold + 8000, Param.gold);
    }
}
