// Stand-in for the payment channel behind GameSDK: it answers UNPAID to every purchase; only a
// test's own call (setPaid, addPaidOrder) makes it answer paid. No network, no money.
package com.paychannel;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PayChannel {
    private static boolean paid;
    /** Orders paid but not yet delivered, as game + "|" + productId. */
    private static final List<String> undelivered = new ArrayList<>();

    /** Test only: the channel answers paid (true) or unpaid (false) from now on. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Test only: an order the channel took payment for while the game could not deliver it. */
    public static void addPaidOrder(String game, String productId) {
        undelivered.add(game + "|" + productId);
    }

    /** Asks the player to pay price (fen) for productId; answers whether it was paid. */
    public static boolean pay(String game, String productId, int price) {
        Log.d("PayChannel", "pay " + game + " " + productId + " " + price + " -> " + (paid ? "paid" : "unpaid"));
        return paid;
    }

    /** Product ids of the game's paid orders not yet delivered. */
    public static List<String> undelivered(String game) {
        List<String> ids = new ArrayList<>();
        for (String order : undelivered) {
            if (order.startsWith(game + "|")) {
                ids.add(order.substring(game.length() + 1));
            }
        }
        return ids;
    }

    /** The game reports an order delivered; the channel drops it. */
    public static void delivered(String game, String productId) {
        undelivered.remove(game + "|" + productId);
    }

    /** The game tells the channel that it ends. */
    public static void exit(String game) {
        Log.d("PayChannel", "exit " + game);
    }
}
