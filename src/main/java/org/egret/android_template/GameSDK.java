/*
 * Connects a game activity to the payment channel and turns each paid product into stored flags
 * and in-game grants. Buy and compensateOrder both go through deliver. deliver always writes the
 * productId+mainClass preference and may add an ad-free or VIP flag. It then grants by the kind of
 * caller: coins for the hub MainActivity, gid purchases for the fortconquere game (GzcbApi), and
 * gold and stones for defender2 (Shouweizhe2Api). The lifecycle methods only log, so the order in
 * which they are called does not matter. Exit tells the channel to exit and, for the hub only,
 * queues the exit dialog.
 */
package org.egret.android_template;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.melverio.defender2.Param;
import com.melverio.defender2.Save;
import com.paychannel.PayChannel;
import com.valvara.comm.api.AppLog;
import com.valvara.comm.api.GzcbApi;
import com.valvara.comm.api.Shouweizhe2Api;
import com.valvara.comm.utils.PreferencesUtil;

import java.util.Arrays;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * Joins a game to the payment channel: purchases, orders paid but not delivered, and the exit.
 * A paid product is recorded in the preferences its game reads (PreferencesUtil) and granted.
 */
public class GameSDK {
    private Activity activity;
    /**
     * The caller's game key, used by compensateOrder and Exit. Buy gets its own key as an argument
     * and does not use this one.
     */
    private String mainClass;

    /** nativeAndroid: the hub's page, or null in a game; the channel needs neither. */
    public GameSDK(Activity activity, EgretNativeAndroid nativeAndroid, String mainClass) {
        this.activity = activity;
        this.mainClass = mainClass;
    }

    public void onCreate() {
        AppLog.d("GameSDK onCreate " + mainClass);
    }

    public void onPause() {
        AppLog.d("GameSDK onPause");
    }

    public void onResume() {
        AppLog.d("GameSDK onResume");
    }

    public void onDestroy() {
        AppLog.d("GameSDK onDestroy");
    }

    /** price in fen; the product is granted only when the channel answers paid. */
    public void Buy(int price, String name, String productId, String mainClass) {
        // When the channel refuses, nothing is written and the player only sees a toast naming the
        // product.
        if (!PayChannel.pay(mainClass, productId, price)) {
            Toast.makeText(activity, "支付未完成，未能获得" + name, Toast.LENGTH_SHORT).show();
            return;
        }
        deliver(productId, mainClass);
    }

    /** Delivers the orders the channel reports paid and not yet delivered. */
    public void compensateOrder() {
        // A product is marked delivered only after deliver returns. If the app dies in between,
        // the order is still reported as undelivered next time and is delivered again.
        for (String productId : PayChannel.undelivered(mainClass)) {
            deliver(productId, mainClass);
            PayChannel.delivered(mainClass, productId);
        }
    }

    public void Exit() {
        PayChannel.exit(mainClass);
        if (activity instanceof MainActivity) {
            // The hub asks the player with its exit dialog first. The dialog's quit path calls
            // Exit() and then finishes, so by the time this runs the hub is closing: no new dialog.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        ((MainActivity) activity).showExitDialog();
                    }
                }
            });
        }
    }

    /**
     * Every product sets a flag keyed by the product id followed by the game key. For example,
     * coin_0 bought in a game keyed G sets "coin_0G" and ISPAY+"G".
     */
    private void deliver(String productId, String mainClass) {
        AppLog.d("deliver " + productId + mainClass);
        // the flags the games read: owned products, ad-free, fortconquere VIP
        PreferencesUtil.putBoolean(activity, productId + mainClass, true);
        if ("coin_0".equals(productId)) {
            PreferencesUtil.putBoolean(activity, PreferencesUtil.ISPAY + mainClass, true);
        } else if ("Gzcb_VIP".equals(productId)) {
            PreferencesUtil.putBoolean(activity, "vip" + mainClass, true);
        }
        if (activity instanceof MainActivity) {
            // the hub's coin products name their amount: coin_1000 grants 1000 coins
            MainActivity hub = (MainActivity) activity;
            // Products outside the coin_ family give an amount of 0. coin_0 also gives 0, so it
            // grants only the ad-free flag and no coins.
            int amount = productId.startsWith("coin_") ? Integer.parseInt(productId.substring(5)) : 0;
            if (amount > 0) {
                MainActivity.gameConfig.error(0, amount);
            }
            // tips and productIds are parallel arrays: the toast shows the tip at the same index
            // as the product id.
            Toast.makeText(activity, hub.tips[Arrays.asList(hub.productIds).indexOf(productId)], Toast.LENGTH_SHORT).show();
        } else if (GzcbApi.mainClass.equals(mainClass)) {
            // fortconquere: GzcbApi.pay(gid) grants gid 1..4 for Coin_1..4 and 5..8 for Crystal_1..4
            int k = productId.charAt(productId.length() - 1) - '0';
            if (productId.startsWith("Coin_")) {
                GzcbApi.getInstance().pay(k);
            } else if (productId.startsWith("Crystal_")) {
                GzcbApi.getInstance().pay(4 + k);
            }
        } else if (Shouweizhe2Api.mainClass.equals(mainClass)) {
            // defender2: the gold and stones of the product's row in Shouweizhe2Api.goods
            Shouweizhe2Api swz2 = Shouweizhe2Api.getAppConfig();
            // goods is indexed like productIds. Column 0 of a row is gold and column 1 is magic
            // stones.
            int[] goods = swz2.goods[Arrays.asList(swz2.productIds).indexOf(productId)];
            if (goods[0] > 0) {
                Param.gold += goods[0];
                // Both the live Param value and the saved total are raised, so the running battle
                // and the next load agree.
                Save.saveData("gold", Save.loadData("gold") + goods[0]);
            }
            if (goods[1] > 0) {
                Param.stone += goods[1];
                Save.saveData("magicStone", Save.loadData("magicStone") + goods[1]);
            }
        }
    }
}
