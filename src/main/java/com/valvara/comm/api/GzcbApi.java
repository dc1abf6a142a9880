/*
 * Connects GameActivity to a GameSDK, an AdHelper and the game's shop, VIP and exit dialogs, all
 * through one lazily created shared instance. onCreate must run first: it stores the activity and
 * builds gameSDK and adHelper, which almost every other method uses, and onDestroy clears the
 * shared instance. Paid items go to gameSDK.Buy, which takes its values from the parallel
 * productIds, names and prices tables. Reward videos and interstitials are posted to mHandler,
 * which calls adHelper and also credits currency for reward messages. pay credits coins or
 * crystals for a package number and plays a coin sound.
 */
package com.valvara.comm.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.units.Player;
import com.valvara.comm.R;
import com.valvara.comm.admanager.AdHelper;
import com.valvara.comm.utils.PreferencesUtil;
import com.valvara.comm.utils.Utils;

import org.egret.android_template.GameSDK;

public class GzcbApi implements View.OnClickListener {
    /**
     * Returned by getInstance and set back to null by onDestroy, so the next getInstance after a
     * destroy builds a new object.
     */
    private static GzcbApi api;

    /**
     * Set only by onCreate and null before it; used as the Context for dialogs, sounds and ads,
     * and showShopDialog and mHandler check it for null.
     */
    private GameActivity activity;

    /**
     * A new instance has no gameSDK, adHelper or activity until onCreate is called on it.
     */
    public static GzcbApi getInstance() {
        if (null != api) {
            return api;
        }
        api = new GzcbApi();
        return api;
    }

    private GameSDK gameSDK;

    /**
     * Passed to GameSDK, AdHelper and every Buy call, and appended to "vip" to form the
     * preferences key read by startGame and showVipGiftDialog.
     */
    public static final String mainClass = "com.melvotec.fortconquere.GameActivity";//主类

    public void onCreate(GameActivity activity) {
        AppLog.d("onCreate");
        this.activity = activity;
        // gameSDK and adHelper stay null until these lines run, and startGame, onClick and the
        // exit and VIP dialogs use gameSDK without a null check.
        gameSDK = new GameSDK(activity, null, mainClass);
        gameSDK.onCreate();
        adHelper = new AdHelper(mainClass, false, false, false, true, true);
    }

    public void onDestroy() {
        AppLog.d("onDestroy");
        gameSDK.onDestroy();
        // After this the old object is no longer returned, so onCreate has to be called again on
        // the new instance before it is used.
        api = null;
    }

    public void onPause() {
        AppLog.d("onPause");
        gameSDK.onPause();
    }

    public void onResume() {
        AppLog.d("onResume");
        gameSDK.onResume();
    }

    public void onStart() {
        AppLog.d("onStart");

    }

    public void onStop() {
        AppLog.d("onStop");
    }

    public void myOrder() {
        AppLog.d("myOrder");
    }

    public void rewardVideo(int type) {
        AppLog.d("rewardVideo");
    }

    public void CheckAndHideAD() {

        AppLog.d("CheckAndHideAD");

    }

    public void CheckAndShowAD() {
        AppLog.d("CheckAndShowAD");
    }

    /**
     * Counts startGame calls over this instance's lifetime; only the value 2 triggers anything.
     */
    private int startGameTimes = 0;

    /**
     * Offers VIP when the current scene is StatusScene and the VIP flag is unset, and calls
     * gameSDK.compensateOrder only on the second call: calls 1 and 3 skip it, call 2 runs it.
     */
    public void startGame() {

        // Scenes are matched by fully qualified class name as a string, so a moved or renamed
        // scene class no longer matches either test.
        if (!GameActivity.sCurrentScene.getClass().getName().equals("com.melvotec.fortconquere.scenes.GameScene")) {
            if (GameActivity.sCurrentScene.getClass().getName().equals("com.melvotec.fortconquere.scenes.StatusScene")) {

                //未购买vip就弹出vip对话框
                if (!PreferencesUtil.getBoolean(activity, "vip" + mainClass, false)) {
                    showVipGiftDialog();
                }

            }
        }

        //第二次调用时，尝试补偿订单
        startGameTimes++;
        if (startGameTimes == 2) {
            gameSDK.compensateOrder();
        }

    }

    public void createAds() {
        AppLog.d("createAds");
    }

    public void onLoadComplete() {
        AppLog.d("onLoadComplete");

    }

    public void onLoadResources() {
        AppLog.d("onLoadResources");
    }

    public void onLoadScene() {
        AppLog.d("onLoadScene");

    }

    private AdHelper adHelper;

    /**
     * 插屏广告
     */
    public void openMoreGameInterval() {
        AppLog.d("openMoreGameInterval");
        // Posting what 1 runs the interstitial on mHandler's looper instead of the caller's
        // thread.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * 激励视频广告，随机奖励金币或水晶
     */
    public void openMoreGameScreen() {
        AppLog.d("openMoreGameScreen");
        Message message = new Message();
        message.what = 2;
        // Math.random() is in [0,1), so doubling and truncating gives 0 or 1 with equal odds, e.g.
        // 0.73 gives 1.46 and then 1. arg1 is passed to adHelper.showReward, and mHandler's what 5
        // case reads 0 as 200 coins and 1 as one crystal.
        message.arg1 = (int) (Math.random() * 2);
        mHandler.sendMessage(message);
    }

    public void setADLeftBottom() {

        AppLog.d("setADLeftBottom");

    }

    public void startInitThread() {
        AppLog.d("startInitThread");

    }

    public void storeBuyCoin(String productId, String orderInfo) {
        AppLog.d("storeBuyCoin:" + productId + ";" + orderInfo);
    }

    public static int getInt(int key) {
        AppLog.d("getInt:" + key);
        return 0;
    }

    public static String getString(int key, Object... objects) {
        AppLog.d("getString:" + key);
        return "";
    }

    /**
     * Package numbers 1-4 add 500, 10000, 40000 and 240000 coins, and 5-8 add 2, 50, 200 and 1200
     * crystals, each followed by the coin sound. Any other gid, including 9, changes nothing and
     * plays no sound. These numbers do not follow the productIds indices, where 1-4 are crystal
     * packs and 5-8 coin packs.
     */
    public void pay(int gid) {
        switch (gid) {
            case 1:
                Player.changeCoins(500);
                paySuccess();
                break;
            case 2:
                Player.changeCoins(10000);
                paySuccess();
                break;
            case 3:
                Player.changeCoins(40000);
                paySuccess();
                break;

            case 4:
                Player.changeCoins(240000);
                paySuccess();
                break;

            case 5:
                Player.changeCrystals(2);
                paySuccess();
                break;

            case 6:
                Player.changeCrystals(50);
                paySuccess();
                break;

            case 7:
                Player.changeCrystals(200);
                paySuccess();
                break;

            case 8:
                Player.changeCrystals(1200);
                paySuccess();
                break;

        }
    }

    /**
     * Plays mfx/6coin.ogg from the packaged assets with a new MediaPlayer, using
     * AppContext.getActivity() rather than the stored activity. Any error while opening or
     * preparing is printed and swallowed, so the currency already granted in pay is kept.
     */
    private void paySuccess() {

        try {
            AssetManager am = AppContext.getActivity().getAssets();
            AssetFileDescriptor afd = am.openFd("mfx/6coin.ogg");
            MediaPlayer mediaPlayer = new MediaPlayer();
            // The offset and length are needed because openFd returns a region inside the packaged
            // assets, not a standalone file.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the last dialog built by showShopDialog; onClick dismisses it before acting, and it is
     * null until the shop has been opened once.
     */
    AlertDialog shopDialog;

    public void openRateScreen() {
        try {
            // The market URI comes from Utils.getMarketUri; if no app can handle the intent,
            // startActivity throws, and the error is only printed.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Utils.getMarketUri(activity)));
            activity.startActivity(intent);
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }


    public void showShop() {
        showShopDialog();
    }

    public void showShopDialog() {
        AppLog.d("showShopDialog");

        // Before onCreate there is no activity, so the shop request is dropped without any
        // message.
        if (null == this.activity) {
            return;
        }

        // The dialog is built on the UI thread, so shopDialog is only assigned when this runnable
        // runs, not when showShopDialog returns.
        this.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Utils.loadAndPlaySound(activity, "mfx/3button.ogg");

                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BaseDialogStyle);
                shopDialog=builder.create();

                View view = View.inflate(activity, org.egret.android_template.R.layout.zsy_base_dialog_gzcb_shop, null);
                shopDialog.setView(view);
                shopDialog.setCancelable(false);
                shopDialog.setCanceledOnTouchOutside(false);
                shopDialog.show();
                // Sized after show, in dp converted to pixels, 498 by 248.
                shopDialog.getWindow().setLayout(Utils.dp2px(activity, 498), Utils.dp2px(activity, 248));

                ImageView iv_close = (ImageView) view.findViewById(org.egret.android_template.R.id.iv_close);
                // Every price tile goes to this object's onClick, which tells them apart by view
                // id.
                view.findViewById(org.egret.android_template.R.id.stone_0).setOnClickListener(GzcbApi.this);
                view.findViewById(org.egret.android_template.R.id.stone_1).setOnClickListener(GzcbApi.this);
                view.findViewById(org.egret.android_template.R.id.stone_2).setOnClickListener(GzcbApi.this);
                view.findViewById(org.egret.android_template.R.id.stone_3).setOnClickListener(GzcbApi.this);
                view.findViewById(org.egret.android_template.R.id.stone_4).setOnClickListener(GzcbApi.this);
                view.findViewById(org.egret.android_template.R.id.coin_0).setOnClickListener(GzcbApi.this);
                view.findViewById(org.egret.android_template.R.id.coin_1).setOnClickListener(GzcbApi.this);
                view.findViewById(org.egret.android_template.R.id.coin_2).setOnClickListener(GzcbApi.this);
                view.findViewById(org.egret.android_template.R.id.coin_3).setOnClickListener(GzcbApi.this);
                view.findViewById(org.egret.android_template.R.id.coin_4).setOnClickListener(GzcbApi.this);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.loadAndPlaySound(activity, "mfx/dlg_cancel.ogg");
                        shopDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 商品信息
     */
    private static String[] productIds = {"", "Crystal_1", "Crystal_2", "Crystal_3", "Crystal_4", "Coin_1",
            "Coin_2", "Coin_3", "Coin_4", "Gzcb_VIP", "", "", "", "", "", "", ""};
    /**
     * Indexed in parallel with productIds and prices: index i is one product. 1-4 are the crystal
     * packs, 5-8 the coin packs and 9 VIP; index 0 and indices 10-16 are empty and are never
     * passed to Buy.
     */
    private static String[] names = {"", "2水晶", "50水晶", "200水晶", "1200水晶", "500金币", "1万金币", "4万金币", "24万金币", "VIP会员", "", "", "", "", "", "", ""};
    /**
     * For example, index 3 pairs Crystal_3, 200 crystals and 6000 in the single Buy call made for
     * stone_3.
     */
    private static int[] prices = {0, 100, 1800, 6000, 30000, 100, 1800, 6000, 30000, 3800, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Plays the confirm sound and closes the shop before acting on the tile. stone_0 and coin_0
     * send a what 2 reward-video message, with arg1 1 for crystals and arg1 0 for coins. stone_1-4
     * buy table entries 1-4, and coin_1-4 buy entries 5-8. An unmatched id only closes the dialog,
     * and the prepared message is sent only for the two free tiles.
     */
    @Override
    public void onClick(View v) {
        Utils.loadAndPlaySound(activity, "mfx/dlg_ok.ogg");
        if (null != shopDialog) {
            shopDialog.dismiss();
        }
        Message message = new Message();
        message.what = 2;
        switch (v.getId()) {
            case org.egret.android_template.R.id.stone_0:
                message.arg1 = 1;
                mHandler.sendMessage(message);
                break;
            case org.egret.android_template.R.id.stone_1:
                gameSDK.Buy(prices[1], names[1], productIds[1], mainClass);
                break;
            case org.egret.android_template.R.id.stone_2:
                gameSDK.Buy(prices[2], names[2], productIds[2], mainClass);
                break;
            case org.egret.android_template.R.id.stone_3:
                gameSDK.Buy(prices[3], names[3], productIds[3], mainClass);
                break;
            case org.egret.android_template.R.id.stone_4:
                gameSDK.Buy(prices[4], names[4], productIds[4], mainClass);
                break;
            case org.egret.android_template.R.id.coin_0:
                message.arg1 = 0;
                mHandler.sendMessage(message);
                break;
            case org.egret.android_template.R.id.coin_1:
                gameSDK.Buy(prices[5], names[5], productIds[5], mainClass);
                break;
            case org.egret.android_template.R.id.coin_2:
                gameSDK.Buy(prices[6], names[6], productIds[6], mainClass);
                break;
            case org.egret.android_template.R.id.coin_3:
                gameSDK.Buy(prices[7], names[7], productIds[7], mainClass);
                break;

            case org.egret.android_template.R.id.coin_4:
                gameSDK.Buy(prices[8], names[8], productIds[8], mainClass);
                break;

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.i("onActivityResult requestCode=" + requestCode);
    }

    public void openSetting() {
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
    }

    /**
     * Unlike the shop and VIP dialogs, this one is built directly on the calling thread without
     * runOnUiThread, so callers must already be on the UI thread.
     */
    public void showExitDialog() {
        AppLog.d("showExitDialog");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BaseDialogStyle);

        final AlertDialog exitDialog = builder.create();

        View view = View.inflate(activity, org.egret.android_template.R.layout.zsy_base_dialog_exit, null);
        exitDialog.setView(view);
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();
        exitDialog.getWindow().setLayout(Utils.dp2px(activity, 276), Utils.dp2px(activity, 158));

        ImageView iv_close = (ImageView) view.findViewById(org.egret.android_template.R.id.iv_close);
        ImageView zsy_base_dialog_ok = (ImageView) view.findViewById(org.egret.android_template.R.id.zsy_base_dialog_ok);
        ImageView zsy_base_dialog_cancle = (ImageView) view.findViewById(org.egret.android_template.R.id.zsy_base_dialog_cancle);
        zsy_base_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.cancel();
            }
        });
        // This button, not the one with the ok id, is the one that quits: it closes the dialog,
        // calls gameSDK.Exit and then finishes the activity.
        zsy_base_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.cancel();
                gameSDK.Exit();
                activity.finish();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.cancel();
            }
        });
    }

    /**
     * The sound plays on the caller's thread, and the toast shows at most once every 2000 ms.
     * showTime starts at 0, so the first call always shows it; calls at 10000 ms and 11500 ms show
     * the toast only once.
     */
    public void showVipDialog() {
        Utils.loadAndPlaySound(activity, "mfx/3button.ogg");
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (System.currentTimeMillis() - showTime > 2000) {
                    Toast.makeText(activity, "尊享VIP特权，免广告打搅", Toast.LENGTH_SHORT).show();
                    showTime = System.currentTimeMillis();
                }
            }
        });

    }

    private long showTime = 0;

    /**
     * The VIP flag is checked again inside the runnable, so a flag set after the call but before
     * the UI post shows the already-bought toast instead of the offer.
     */
    public void showVipGiftDialog() {

        Utils.loadAndPlaySound(activity, "mfx/3button.ogg");

        this.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (PreferencesUtil.getBoolean(activity, "vip" + mainClass, false)) {
                    Toast.makeText(activity, "您已经购买过VIP产品，不能再次购买", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BaseDialogStyle);
                final AlertDialog vipDialog = builder.create();

                View view = View.inflate(activity, org.egret.android_template.R.layout.zsy_base_dialog_gzcb_vip, null);
                vipDialog.setView(view);
                vipDialog.setCancelable(false);
                vipDialog.setCanceledOnTouchOutside(false);
                vipDialog.show();
                vipDialog.getWindow().setLayout(Utils.dp2px(activity, 400), Utils.dp2px(activity, 267));

                ImageView iv_close = (ImageView) view.findViewById(org.egret.android_template.R.id.iv_close);
                ImageView iv_buy = (ImageView) view.findViewById(org.egret.android_template.R.id.iv_buy);
                iv_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vipDialog.cancel();
                        // Buys table entry 9, the VIP product, after closing the offer dialog.
                        gameSDK.Buy(prices[9], names[9], productIds[9], mainClass);
                    }
                });
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.loadAndPlaySound(activity, "mfx/dlg_ok.ogg");
                        vipDialog.cancel();
                    }
                });
            }
        });
    }

    /**
     * Takes the same path as the shop's stone_0 tile: a what 2 message with arg1 1, which selects
     * the crystal reward.
     */
    public void showmFreeCryctal() {
        Utils.loadAndPlaySound(activity, "mfx/3button.ogg");
        Message message = new Message();
        message.what = 2;
        message.arg1 = 1;
        mHandler.sendMessage(message);
    }

    /**
     * Matches the coin_0 tile: arg1 0 selects the coin reward.
     */
    public void showFreeCoin() {
        Utils.loadAndPlaySound(activity, "mfx/3button.ogg");
        Message message = new Message();
        message.what = 2;
        message.arg1 = 0;
        mHandler.sendMessage(message);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that first
     * creates this instance through getInstance. what 1 shows an interstitial and what 2 a reward
     * video, which is handed this handler. what 5 credits currency only when arg2 is 1: arg1 0
     * gives 200 coins, arg1 1 gives one crystal, and any other arg1 only plays the sound.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 5:
                    if (msg.arg2 == 1) {
                        Utils.loadAndPlaySound(activity, "mfx/6coin.ogg");
                        if (msg.arg1 == 0) {
                            //奖励200金币
                            Player.changeCoins(200);
                        } else if (msg.arg1 == 1) {
                            //奖励1水晶
                            Player.changeCrystals(1);
                        }
                    }
                    break;
                case 1:
                    //插屏广告
                    if (null != adHelper && activity != null) {
                        adHelper.showInter(activity, true, false);
                    }
                    break;
                case 2:
                    //激励视频广告

                    if (null != adHelper && activity != null) {
                        adHelper.showReward(activity, this, msg.arg1, true, false, true);
                    }
                    break;
            }
        }
    };
}
