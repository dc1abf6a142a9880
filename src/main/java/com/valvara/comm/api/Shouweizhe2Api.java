/*
 * Connects the game activity to a payment SDK and an ad helper, shows promotional purchase
 * dialogs, and runs a seven-day sign-in calendar. The game reaches it through the singleton from
 * getAppConfig and must call onCreate first, because onCreate sets the static activity and creates
 * gameSDK and adHelper, which later calls use. Purchases go through gameSDK.Buy using parallel
 * product tables indexed 1 to 12, while ads and sign-in results pass as messages through mHandler.
 * Purchase flags and sign-in state live in preferences keys suffixed with mainClass. onDestroy
 * clears the statics, so the next getAppConfig builds a fresh instance.
 */
package com.valvara.comm.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melverio.defender2.Game;
import com.melverio.defender2.GameActivity;
import com.melverio.defender2.Param;
import com.melverio.defender2.Save;
import com.melverio.defender2.Sounds;
import com.valvara.comm.admanager.AdHelper;
import com.valvara.comm.utils.PreferencesUtil;
import com.valvara.comm.utils.Utils;

import java.util.ArrayList;

import org.egret.android_template.GameSDK;
import org.egret.android_template.R;

/**
 * Registered as the click listener for the shop's ten item buttons, so the onClick below
 * dispatches on view id.
 */
public class Shouweizhe2Api implements View.OnClickListener{

    /**
     * Passed to the SDK and the ad helper, and appended to every preferences key this class reads
     * or writes; for example, the VIP flag is stored under "swz2_vip" followed by this string.
     */
    public static final String mainClass = "com.melverio.defender2.GameActivity";

    /**
     * Static so the static showAd path and the handler can reach it; set in onCreate and nulled in
     * onDestroy, which is why the dialog methods check it before building views.
     */
    private static GameActivity activity;
    private static Shouweizhe2Api api;
    /**
     * False until the first showAd call after class load or after onDestroy; that first call
     * triggers gameSDK.compensateOrder and sets the flag.
     */
    private static boolean isfrist;
    private GameSDK gameSDK;
    private AdHelper adHelper;
    /**
     * Last scene pair reported by onKeyDown; isExit decides from these, and both start at 0 until
     * onKeyDown runs.
     */
    private int CurrentScene, TargetScene;
    /**
     * Network time in milliseconds, written by the worker thread in sign(). It anchors every day
     * key of the sign-in calendar, and a value of 0 or less is treated as a failed fetch when
     * message 100 arrives.
     */
    private long netMs;
    private MyDBHelper myDBHelper;
    /**
     * Thirteen rows lined up with productIds by index; row 0 is an empty placeholder, as in the
     * other tables.
     */
    public int[][] goods = {
            {0, 0},
            {1500, 0},
            {8000, 0},
            {25000, 0},
            {60000, 0},
            {0, 5},
            {0, 25},
            {0, 75},
            {0, 270},
            {8888, 0},
            {8000, 25},
            {20000, 38},
            {88888, 266},
    };
    /**
     * Parallel to names and prices: index i in each table describes the same product, and index 0
     * is a placeholder. Indexes 1-4 back the shop's coin buttons, 5-8 its stone buttons, 9 is VIP,
     * 10-11 are the two juhui packages and 12 is the chaozhi package. Each id followed by
     * mainClass is also the preferences key that holds that product's bought flag.
     */
    public String[] productIds = {"",
            "swz2_1",
            "swz2_2",
            "swz2_3",
            "swz2_4",
            "swz2_5",
            "swz2_6",
            "swz2_7",
            "swz2_8",
            "swz2_vip",
            "swz2_juhui1",
            "swz2_juhui2",
            "swz2_chaozhi",
    };
    /**
     * Display names passed to gameSDK.Buy, one for each product index.
     */
    private String[] names = {"",
            "1500金币",
            "8000金币",
            "25000金币",
            "60000金币",
            "5水晶",
            "25水晶",
            "75水晶",
            "270水晶",
            "VIP尊享",
            "钜惠1",
            "钜惠2",
            "超值大礼包",
    };
    /**
     * Amount passed as the first argument of gameSDK.Buy for the product at the same index; for
     * example, index 3 sends 2500 together with "swz2_3".
     */
    private int[] prices = {
            0,
            200,
            1000,
            2500,
            5000,
            200,
            1000,
            2500,
            7000,
            800,
            1800,
            2800,
            6800,
    };


    /**
     * Creates the instance on first call. After onDestroy nulls api, the next call creates a new
     * instance, and onCreate must run again on it before it is used.
     */
    public static Shouweizhe2Api getAppConfig() {
        if (api != null)
            return api;
        api = new Shouweizhe2Api();
        return api;
    }

    public void resetGame() {
        AppLog.d("resetGame");
    }

    /**
     * Must run before any other instance method: it stores the activity statically and creates
     * gameSDK and adHelper, which buyItem, the dialogs and mHandler dereference.
     */
    public void onCreate(GameActivity gameActivity) {
        AppLog.d("onCreate");
        activity = gameActivity;
        myDBHelper = new MyDBHelper(activity);
        gameSDK = new GameSDK(gameActivity, null, mainClass);
        gameSDK.onCreate();

        adHelper = new AdHelper(mainClass, false, false, false, true, true);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.i("onActivityResult requestCode=" + requestCode);
    }

    /**
     * Shuts down the SDK, then clears the statics. A later showAd then compensates orders again,
     * and getAppConfig builds a new instance. gameSDK is only created in onCreate, so this call
     * needs onCreate to have run.
     */
    public void onDestroy() {
        AppLog.d("onDestroy");
        gameSDK.onDestroy();
        isfrist = false;
        activity = null;
        api = null;
    }

    /**
     * Pause and resume are forwarded to the SDK; onStart and onStop only log.
     */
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

    /**
     * Entry point for purchase requests from the game. The string "shop" opens the shop dialog;
     * any other value is parsed with Integer.valueOf, which throws NumberFormatException on
     * non-numeric text. For example, "3" buys product 3 at 2500, and ids outside 1-8 and 20-22 do
     * nothing.
     */
    public void buyItem(String name) {
        AppLog.d("buyItem:" + name);
        if (name.equals("shop")) {
            Game.sound.playSound(Sounds.BUTTON_CLICK);
            showShopDialog();
            return;
        }
        int id = Integer.valueOf(name);
        // Ids 1 to 8 index the product tables directly. Ids 20, 21 and 22 open the VIP, juhui and
        // chaozhi dialogs; the gift dialogs receive false, so closing them opens no follow-up
        // dialog.
        if (id >= 1 && id <= 8) {
            gameSDK.Buy(prices[id], names[id], productIds[id], mainClass);
        } else if (id == 20) {
            showVIPDialog(true);
        } else if (id == 21) {
            showJuHuiGiftBag(false);
        } else if (id == 22) {
            showChaoZhiGiftBag(false);
        }
    }

    /**
     * Besides recording the scenes for isExit, queues an interstitial through message 1 when both
     * values are 1.
     */
    public void onKeyDown(int CurrentScene, int TargetScene) {
        AppLog.d("onKeyDown");
        this.CurrentScene = CurrentScene;
        this.TargetScene = TargetScene;
        //弹出插屏广告
        if (CurrentScene == TargetScene && CurrentScene == 1) {
            mHandler.sendEmptyMessage(1);
        }
    }

    public static void hideAd() {
        AppLog.d("hideAd");
    }

    public static void initAd(Activity activity) {
        AppLog.d("initAd");
    }

    /**
     * Static, so it relies on api existing and on onCreate having set api.gameSDK. Only the first
     * call in a run asks the SDK to compensate orders.
     */
    public static void showAd(int id) {
        AppLog.d("showAd");
        //首次调用时补发未到账的订单
        if (!isfrist) {
            isfrist = true;
            api.gameSDK.compensateOrder();
        } else if (Game.CurrentScene == 1 && Game.TargetScene == 1) {
            boolean isGameOver = Game._mainGame._isGameOver;
        }
    }

    public void loadInterstitial(Activity activity) {
        AppLog.d("loadInterstitial");
    }

    public void showAdInMore(Activity activity, LinearLayout layout) {
        AppLog.d("showAdInMore");
    }

    /**
     * Goes through mHandler, so the ad request runs on the handler's thread wherever this is
     * called from.
     */
    public void showInterstitial() {//展示插屏广告
        AppLog.d("showInterstitial");

        mHandler.sendEmptyMessage(1);
    }

    public void stoplInterstitial() {
        AppLog.d("stoplInterstitial");
    }

    public boolean showMore() {
        AppLog.d("showMore");
        return true;
    }

    public boolean rate() {
        AppLog.d("rate");
        return true;
    }

    public boolean share() {
        AppLog.d("share");
        return true;
    }

    /**
     * When onKeyDown last reported scene 0 for both values, shows the exit dialog on the UI thread
     * and returns false. In every other case it returns true and shows nothing.
     */
    public boolean isExit() {
        AppLog.d("isExit");
        if (CurrentScene == TargetScene && CurrentScene == 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showExitDialog();
                }
            });
            return false;
        } else
            return true;
    }

    /**
     * Builds a fixed-size, non-cancelable dialog. Only the zsy_base_dialog_cancle button leaves
     * the game, by calling gameSDK.Exit and finishing the activity; the ok and close buttons only
     * dismiss the dialog.
     */
    public void showExitDialog() {
        AppLog.d("showExitDialog");
        final AlertDialog exitDialog = new AlertDialog.Builder(activity, com.valvara.comm.R.style.BaseDialogStyle).create();
        View inflate = View.inflate(activity, R.layout.zsy_base_dialog_exit, null);

        ImageView bt_ok = (ImageView) inflate.findViewById(R.id.zsy_base_dialog_ok);
        ImageView bt_cancle = (ImageView) inflate.findViewById(R.id.zsy_base_dialog_cancle);
        ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);


        //与dailog关联起来
        exitDialog.setView(inflate);
        // Back presses and outside taps cannot close the dialog, so its three buttons are the only
        // way out.
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();

        // Sized after show() so the size applies to the window the dialog has just created; the
        // 276 by 158 dp box is converted to pixels for the device density.
        exitDialog.getWindow().setLayout(Utils.dp2px(activity, 276), Utils.dp2px(activity, 158));

        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.cancel();
            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.cancel();
                gameSDK.Exit();
                activity.finish();//完成
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.cancel();
            }
        });
    }

    /**
     * Sign-in takes two steps. This method checks connectivity and fetches network time off the
     * main thread; message 100 then opens the calendar on mHandler. The calendar's days come from
     * that fetched time, not the device clock.
     */
    public void sign() {
        AppLog.d("sign");
        //来到签到界面
        if (!Utils.isConnectInternet(activity)) {
            Toast.makeText(activity, "请求签到数据失败，请检查网络是否畅通", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Network I/O cannot run on the main thread, so the fetch happens here and the
                // result goes back through netMs and message 100.
                netMs = Utils.getBaiduWebsiteMs();
                mHandler.sendEmptyMessage(100);
            }
        }).start();

    }

    /**
     * Does nothing without an activity. The single button plays a click, dismisses the notice and
     * queues an interstitial through message 1.
     */
    private void showNoAdTipDialog(Activity activity) {
        if(activity==null) return;
        final AlertDialog noAdTipDialog = new AlertDialog.Builder(activity,R.style.OutsideTranslucentDialogStyle).create();
        View inflate =  View.inflate(activity, R.layout.zsy_base_dialog_noad, null);
        noAdTipDialog.setView(inflate);

        noAdTipDialog.setCancelable(false);
        noAdTipDialog.setCanceledOnTouchOutside(false);
        noAdTipDialog.show();

        noAdTipDialog.getWindow().setLayout(Utils.dp2px(activity, 276), Utils.dp2px(activity, 158));
        ImageView bt_ok = inflate.findViewById(R.id.zsy_base_dialog_noad_isee_bt);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.loadAndPlaySound(activity,R.raw.swz2_button_click);
                noAdTipDialog.dismiss();
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Offers the two juhui packages, products 10 and 11, side by side. Returns without a dialog
     * when both are bought. Otherwise a bought package shows the finished image, and a click on it
     * only shows a toast. Closing opens the chaozhi dialog when isShowChaozhi is true.
     */
    private void showJuHuiGiftBag(boolean isShowChaozhi) {

        if (activity == null) return;
        {
            // Bought flags are read from the keys productId plus mainClass and default to false;
            // this class only reads them.
            boolean oldFinished = PreferencesUtil.getBoolean(Shouweizhe2Api.activity, productIds[10] + mainClass, false);
            boolean newFinished = PreferencesUtil.getBoolean(Shouweizhe2Api.activity, productIds[11] + mainClass, false);
            if (oldFinished && newFinished)
                return;

            final AlertDialog dialog = new AlertDialog.Builder(Shouweizhe2Api.activity, R.style.OutsideTranslucentDialogStyle).create();
            View inflate = View.inflate(Shouweizhe2Api.activity, R.layout.zsy_base_dialog_gift_juhui, null);
            dialog.setView(inflate);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.getWindow().setLayout(Utils.dp2px(Shouweizhe2Api.activity, 352), Utils.dp2px(Shouweizhe2Api.activity, 252));

            ImageView iv_close = inflate.findViewById(R.id.iv_close);
            ImageView iv_package1 = inflate.findViewById(R.id.iv_select_package1);
            ImageView iv_package2 = inflate.findViewById(R.id.iv_select_package2);

            // Read again after the dialog is shown, to choose which package images switch to the
            // finished drawable.
            oldFinished = PreferencesUtil.getBoolean(Shouweizhe2Api.activity, productIds[10] + mainClass, false);
            newFinished = PreferencesUtil.getBoolean(Shouweizhe2Api.activity, productIds[11] + mainClass, false);
            if (oldFinished) iv_package1.setImageResource(R.drawable.zsy_base_dialog_buyfinished);
            if (newFinished) iv_package2.setImageResource(R.drawable.zsy_base_dialog_buyfinished);

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.loadAndPlaySound(activity,R.raw.swz2_button_click);
                    dialog.dismiss();
                    if (isShowChaozhi) showChaoZhiGiftBag(true);
                }
            });
            iv_package1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.loadAndPlaySound(activity,R.raw.swz2_button_click);
                    dialog.dismiss();
                    // Rechecks the flag at click time instead of reusing the value read when the
                    // dialog opened.
                    if (PreferencesUtil.getBoolean(Shouweizhe2Api.activity, productIds[10] + mainClass, false)) {
                        Toast.makeText(Shouweizhe2Api.activity, "您已经购买过该商品，请看看其它的吧", Toast.LENGTH_SHORT).show();
                    } else {
                        gameSDK.Buy(prices[10], names[10], productIds[10], mainClass);
                    }
                }
            });
            iv_package2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.loadAndPlaySound(activity,R.raw.swz2_button_click);
                    dialog.dismiss();
                    if (PreferencesUtil.getBoolean(Shouweizhe2Api.activity, productIds[11] + mainClass, false)) {
                        Toast.makeText(Shouweizhe2Api.activity, "您已经购买过该商品，请看看其它的吧", Toast.LENGTH_SHORT).show();
                    } else {
                        gameSDK.Buy(prices[11], names[11], productIds[11], mainClass);
                    }
                }
            });
        }
    }

    /**
     * Shows the single chaozhi package, product 12, unless its flag is already set. The select
     * button buys it, and closing opens the VIP dialog when isShowVIP is true.
     */
    private void showChaoZhiGiftBag(boolean isShowVIP) {
        if (activity == null) return;
        {
            if (PreferencesUtil.getBoolean(activity, productIds[12] + mainClass, false)) {
                return;
            }
            // The cancelable flags are set after show() here, which still applies to the dialog
            // that is showing.
            final AlertDialog dialog = new AlertDialog.Builder(Shouweizhe2Api.activity, R.style.OutsideTranslucentDialogStyle).create();
            View inflate = View.inflate(Shouweizhe2Api.activity, R.layout.zsy_base_dialog_gift_chaozhi, null);
            dialog.setView(inflate);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(Utils.dp2px(Shouweizhe2Api.activity, 276), Utils.dp2px(Shouweizhe2Api.activity, 186));

            ImageView iv_close = inflate.findViewById(R.id.iv_close);
            ImageView package2_select = inflate.findViewById(R.id.iv_package2_select);

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.loadAndPlaySound(activity,R.raw.swz2_button_click);
                    dialog.dismiss();
                    if (isShowVIP) showVIPDialog(true);
                }
            });
            package2_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.loadAndPlaySound(activity,R.raw.swz2_button_click);
                    dialog.dismiss();
                    gameSDK.Buy(prices[12], names[12], productIds[12], mainClass);
                }
            });
        }
    }

    /**
     * Shows the VIP offer, product 9, unless VIP is already bought. Closing queues an interstitial
     * through message 1, and the confirm button buys product 9.
     */
    private void showVIPDialog(boolean isShowGift) {
        if (activity == null) return;
        {
            if (PreferencesUtil.getBoolean(Shouweizhe2Api.activity, productIds[9] + mainClass, false)) {
                return;
            }
            final AlertDialog alertDialog = new AlertDialog.Builder(Shouweizhe2Api.activity, com.valvara.comm.R.style.BaseDialogStyle).create();
            View inflate = View.inflate(Shouweizhe2Api.activity, R.layout.zsy_base_dialog_vip, null);
            // The VIP layout gets this game's title, price, backgrounds and three privilege images
            // set in code.
            inflate.findViewById(R.id.zsy_base_dialog_vip_layout).setBackgroundResource(R.drawable.bg_quick_settings);
            ((ImageView) inflate.findViewById(R.id.zsy_base_dialog_vip_title)).setImageResource(R.drawable.swz2_dialog_vip_title);
            ((ImageView) inflate.findViewById(R.id.zsy_base_dialog_vip_price)).setImageResource(R.drawable.swz2_dialog_vip_price);
            inflate.findViewById(R.id.zsy_base_dialog_content_bg).setBackgroundResource(R.drawable.swz2_dialog_vip_content);
            inflate.findViewById(R.id.zsy_base_dialog_vip_privilege_bg1).setBackgroundResource(R.drawable.swz2_dialog_vip_privilege_bg);
            inflate.findViewById(R.id.zsy_base_dialog_vip_privilege_bg2).setBackgroundResource(R.drawable.swz2_dialog_vip_privilege_bg);
            inflate.findViewById(R.id.zsy_base_dialog_vip_privilege_bg3).setBackgroundResource(R.drawable.swz2_dialog_vip_privilege_bg);
            ImageView iv_title1 = ((ImageView) inflate.findViewById(R.id.zsy_base_dialog_vip_privilege_title1));
            ImageView iv_title2 = ((ImageView) inflate.findViewById(R.id.zsy_base_dialog_vip_privilege_title2));
            ImageView iv_title3 = ((ImageView) inflate.findViewById(R.id.zsy_base_dialog_vip_privilege_title3));
            iv_title1.setImageResource(R.drawable.swz2_dialog_vip_privilege1_title);
            iv_title2.setImageResource(R.drawable.swz2_dialog_vip_privilege2_title);
            iv_title3.setImageResource(R.drawable.swz2_dialog_vip_privilege3_title);
            ImageView iv_1 = ((ImageView) inflate.findViewById(R.id.zsy_base_dialog_vip_privilege1));
            ImageView iv_2 = ((ImageView) inflate.findViewById(R.id.zsy_base_dialog_vip_privilege2));
            ImageView iv_3 = ((ImageView) inflate.findViewById(R.id.zsy_base_dialog_vip_privilege3));
            iv_1.setImageResource(R.drawable.swz2_dialog_vip_privilege1);
            iv_2.setImageResource(R.drawable.swz2_dialog_vip_privilege2);
            iv_3.setImageResource(R.drawable.swz2_dialog_vip_privilege3);

            alertDialog.setView(inflate);
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.getWindow().setLayout(Utils.dp2px(Shouweizhe2Api.activity, 408), Utils.dp2px(Shouweizhe2Api.activity, 255));

            ImageView close = inflate.findViewById(R.id.zsy_base_dialog_vip_close);
            close.setImageResource(R.drawable.ic_quick_settings_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.loadAndPlaySound(activity,R.raw.swz2_button_click);
                    alertDialog.dismiss();
                    mHandler.sendEmptyMessage(1);
                }
            });
            inflate.findViewById(R.id.iv_vip_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.loadAndPlaySound(activity,R.raw.swz2_button_click);
                    alertDialog.dismiss();
                    gameSDK.Buy(prices[9], names[9], productIds[9], mainClass);
                }
            });
        }
    }

    /**
     * Prepares the seven-day calendar in preferences. Each day string from Utils.getToday, plus
     * mainClass, maps to a status: a missing key reads as -2, 0 means not yet signed, -1 a missed
     * past day, and 1 signed. For a VIP, a new cycle starts from today whenever today has no
     * entry. A non-VIP gets a cycle only while no firstDayMs key exists, so only once.
     */
    private void SignInit() {
        if (PreferencesUtil.getBoolean(activity, productIds[9] + mainClass, false)) {
            AppLog.d("today:" + PreferencesUtil.getInt(activity, Utils.getToday(netMs) + mainClass, -2));
            if (PreferencesUtil.getInt(activity, Utils.getToday(netMs) + mainClass, -2) == -2) {
                //这天还没有被签到过
                //设置第一次签到天
                PreferencesUtil.removeKey(activity, "firstDayMs" + mainClass);
                // The previous first day is replaced with the current network time, and the next
                // seven day keys are reset to 0.
                PreferencesUtil.putLong(activity, "firstDayMs" + mainClass, netMs);

                // i * 24 * 60 * 60 * 1000 is int arithmetic; at i = 6 it reaches 518,400,000,
                // which fits in an int, before it is added to the long netMs.
                for (int i = 0; i < 7; i++) {
                    String day = Utils.getToday(netMs + i * 24 * 60 * 60 * 1000);
                    PreferencesUtil.putInt(activity, day + mainClass, 0);
                }
            }
        } else {
            // Non-VIP branch: returning when firstDayMs exists means a second cycle never starts,
            // and showSignDialog keeps working from the old first day.
            if (PreferencesUtil.getInt(activity, Utils.getToday(netMs) + mainClass, -2) == -2) {
                //这天还没有被签到过,且之前没有购买过VIP
                if (PreferencesUtil.hasKey(activity, "firstDayMs" + mainClass))
                    return;
                //设置第一次签到天
                PreferencesUtil.putLong(activity, "firstDayMs" + mainClass, netMs);

                for (int i = 0; i < 7; i++) {
                    String day = Utils.getToday(netMs + i * 24 * 60 * 60 * 1000);
                    PreferencesUtil.putInt(activity, day + mainClass, 0);
                }
            }
        }

    }

    /**
     * Runs on the handler after a successful time fetch. It calls SignInit, rebuilds the seven day
     * strings from firstDayMs, marks missed days, sets each day's icon and wires one click handler
     * per day.
     */
    private void showSignDialog() {
        if (activity == null) return;

        SignInit();

        // Falls back to netMs when the key is missing. For example, with firstDayMs two days
        // before netMs, days runs from the day before yesterday to four days ahead, and today
        // equals days.get(2).
        long firstDay = PreferencesUtil.getLong(activity, "firstDayMs" + mainClass, netMs);
        String today = Utils.getToday(netMs);
        ArrayList<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Same int arithmetic as in SignInit, at most 518,400,000 ms at i = 6.
            String day = Utils.getToday(firstDay + i * 24 * 60 * 60 * 1000);
            days.add(day);
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(activity, com.valvara.comm.R.style.BaseDialogStyle).create();
        View signInView = View.inflate(activity, R.layout.zsy_base_dialog_swz2_sign_in, null);
        alertDialog.setView(signInView);
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setLayout(Utils.dp2px(activity, 408), Utils.dp2px(activity, 250));

        LinearLayout ll_day1 = signInView.findViewById(R.id.ll_day1);
        LinearLayout ll_day2 = signInView.findViewById(R.id.ll_day2);
        LinearLayout ll_day3 = signInView.findViewById(R.id.ll_day3);
        LinearLayout ll_day4 = signInView.findViewById(R.id.ll_day4);
        LinearLayout ll_day5 = signInView.findViewById(R.id.ll_day5);
        LinearLayout ll_day6 = signInView.findViewById(R.id.ll_day6);
        LinearLayout ll_day7 = signInView.findViewById(R.id.ll_day7);

        ImageView signed_day1 = signInView.findViewById(R.id.signed_day1);
        ImageView signed_day2 = signInView.findViewById(R.id.signed_day2);
        ImageView signed_day3 = signInView.findViewById(R.id.signed_day3);
        ImageView signed_day4 = signInView.findViewById(R.id.signed_day4);
        ImageView signed_day5 = signInView.findViewById(R.id.signed_day5);
        ImageView signed_day6 = signInView.findViewById(R.id.signed_day6);
        ImageView signed_day7 = signInView.findViewById(R.id.signed_day7);

        AppLog.d(today);
        AppLog.d(days.toString());
        // Every day before today whose status is still 0 becomes -1. The loop stops at today, so
        // if today is not in the list, as after a non-VIP cycle has ended, every unsigned day is
        // marked as missed.
        for (String day : days) {
            if (day.equals(today)) break;
            if (PreferencesUtil.getInt(activity, day + mainClass, 0) == 0) {
                PreferencesUtil.putInt(activity, day + mainClass, -1);//设置过去某天未签到
            }
        }
        // Each of the seven blocks picks the icon from the stored status: -1 shows the re-sign
        // icon, 1 the signed icon, and 0 leaves the icon as the layout defines it.
        if (PreferencesUtil.getInt(activity, days.get(0) + mainClass, 0) == -1) {
            signed_day1.setImageResource(R.drawable.ic_resign);
            signed_day1.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, days.get(0) + mainClass, 0) == 1) {
            signed_day1.setImageResource(R.drawable.ic_signed);
            signed_day1.setVisibility(View.VISIBLE);
        }
        if (PreferencesUtil.getInt(activity, days.get(1) + mainClass, 0) == -1) {
            signed_day2.setImageResource(R.drawable.ic_resign);
            signed_day2.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, days.get(1) + mainClass, 0) == 1) {
            signed_day2.setImageResource(R.drawable.ic_signed);
            signed_day2.setVisibility(View.VISIBLE);
        }
        if (PreferencesUtil.getInt(activity, days.get(2) + mainClass, 0) == -1) {
            signed_day3.setImageResource(R.drawable.ic_resign);
            signed_day3.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, days.get(2) + mainClass, 0) == 1) {
            signed_day3.setImageResource(R.drawable.ic_signed);
            signed_day3.setVisibility(View.VISIBLE);
        }
        if (PreferencesUtil.getInt(activity, days.get(3) + mainClass, 0) == -1) {
            signed_day4.setImageResource(R.drawable.ic_resign);
            signed_day4.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, days.get(3) + mainClass, 0) == 1) {
            signed_day4.setImageResource(R.drawable.ic_signed);
            signed_day4.setVisibility(View.VISIBLE);
        }
        if (PreferencesUtil.getInt(activity, days.get(4) + mainClass, 0) == -1) {
            signed_day5.setImageResource(R.drawable.ic_resign);
            signed_day5.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, days.get(4) + mainClass, 0) == 1) {
            signed_day5.setImageResource(R.drawable.ic_signed);
            signed_day5.setVisibility(View.VISIBLE);
        }
        if (PreferencesUtil.getInt(activity, days.get(5) + mainClass, 0) == -1) {
            signed_day6.setImageResource(R.drawable.ic_resign);
            signed_day6.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, days.get(5) + mainClass, 0) == 1) {
            signed_day6.setImageResource(R.drawable.ic_signed);
            signed_day6.setVisibility(View.VISIBLE);
        }
        if (PreferencesUtil.getInt(activity, days.get(6) + mainClass, 0) == -1) {
            signed_day7.setImageResource(R.drawable.ic_resign);
            signed_day7.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, days.get(6) + mainClass, 0) == 1) {
            signed_day7.setImageResource(R.drawable.ic_signed);
            signed_day7.setVisibility(View.VISIBLE);
        }

        // Read once when the dialog opens and used only to decide the doubled reward; the make-up
        // check in each handler rereads the VIP flag at click time.
        final boolean isVip = PreferencesUtil.getBoolean(activity, productIds[9] + mainClass, false);//vip特权，当天签到奖励X2

        signInView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.loadAndPlaySound(activity,R.raw.swz2_button_click);
                alertDialog.dismiss();
            }
        });

        // All seven day handlers follow one rule. A past or current day with status 1 only shows a
        // toast, a day with status -1 needs the VIP flag, and a future day only shows a toast.
        // Otherwise the reward is granted, doubled only for a VIP signing the current day, so a
        // make-up day always pays the base amount. Day order relies on the Utils.getToday strings
        // sorting in date order under compareTo.
        ll_day1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = PreferencesUtil.getInt(activity, days.get(0) + mainClass, 0);
                if (days.get(0).compareTo(today) <= 0) {
                    if (status == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (status == -1) {
                        if (!PreferencesUtil.getBoolean(activity, productIds[9] + mainClass, false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                } else if (days.get(0).compareTo(today) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.loadAndPlaySound(activity,R.raw.swz2_get_coin);
                Toast.makeText(activity, "恭喜获得：" + "100金币" + ((isVip && days.get(0).compareTo(today) == 0) ? " X2" : ""), Toast.LENGTH_SHORT).show();
                if (isVip && days.get(0).compareTo(today) == 0) {
                    // Both the live Param value and the saved value are raised, so the in-game
                    // balance and the save stay in step.
                    Param.gold += 200;
                    Save.saveData("gold", Save.loadData("gold") + 200);
                } else {
                    Param.gold += 100;
                    Save.saveData("gold", Save.loadData("gold") + 100);
                }
                signed_day1.setImageResource(R.drawable.ic_signed);
                signed_day1.setVisibility(View.VISIBLE);
                // Status 1 is stored last, so a second tap in the same dialog reaches the
                // already-signed toast.
                PreferencesUtil.putInt(activity, days.get(0) + mainClass, 1);
            }
        });
        // Day 2 pays 1 stone, or 2 for a VIP signing on that day.
        ll_day2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = PreferencesUtil.getInt(activity, days.get(1) + mainClass, 0);
                if (days.get(1).compareTo(today) <= 0) {
                    if (status == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (status == -1) {
                        if (!PreferencesUtil.getBoolean(activity, productIds[9] + mainClass, false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else if (days.get(1).compareTo(today) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.loadAndPlaySound(activity,R.raw.swz2_get_coin);
                Toast.makeText(activity, "恭喜获得：" + "1水晶" + ((isVip && days.get(1).compareTo(today) == 0) ? " X2" : ""), Toast.LENGTH_SHORT).show();
                if (isVip && days.get(1).compareTo(today) == 0) {
                    Param.stone += 2;
                    Save.saveData("magicStone", Save.loadData("magicStone") + 2);
                } else {
                    Param.stone += 1;
                    Save.saveData("magicStone", Save.loadData("magicStone") + 1);
                }
                signed_day2.setImageResource(R.drawable.ic_signed);
                signed_day2.setVisibility(View.VISIBLE);
                PreferencesUtil.putInt(activity, days.get(1) + mainClass, 1);
            }
        });
        // Day 3 pays 200 gold, or 400 for a VIP signing on that day.
        ll_day3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = PreferencesUtil.getInt(activity, days.get(2) + mainClass, 0);
                if (days.get(2).compareTo(today) <= 0) {
                    if (status == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (status == -1) {
                        if (!PreferencesUtil.getBoolean(activity, productIds[9] + mainClass, false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else if (days.get(2).compareTo(today) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.loadAndPlaySound(activity,R.raw.swz2_get_coin);
                Toast.makeText(activity, "恭喜获得：" + "200金币" + ((isVip && days.get(2).compareTo(today) == 0) ? " X2" : ""), Toast.LENGTH_SHORT).show();
                if (isVip && days.get(2).compareTo(today) == 0) {
                    Param.gold += 400;
                    Save.saveData("gold", Save.loadData("gold") + 400);
                } else {
                    Param.gold += 200;
                    Save.saveData("gold", Save.loadData("gold") + 200);
                }
                signed_day3.setImageResource(R.drawable.ic_signed);
                signed_day3.setVisibility(View.VISIBLE);
                PreferencesUtil.putInt(activity, days.get(2) + mainClass, 1);
            }
        });
        // Day 4 pays 2 stones, or 4 for a VIP signing on that day.
        ll_day4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = PreferencesUtil.getInt(activity, days.get(3) + mainClass, 0);
                if (days.get(3).compareTo(today) <= 0) {
                    if (status == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (status == -1) {
                        if (!PreferencesUtil.getBoolean(activity, productIds[9] + mainClass, false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else if (days.get(3).compareTo(today) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.loadAndPlaySound(activity,R.raw.swz2_get_coin);
                Toast.makeText(activity, "恭喜获得：" + "2水晶" + ((isVip && days.get(3).compareTo(today) == 0) ? " X2" : ""), Toast.LENGTH_SHORT).show();
                if (isVip && days.get(3).compareTo(today) == 0) {
                    Param.stone += 4;
                    Save.saveData("magicStone", Save.loadData("magicStone") + 4);
                } else {
                    Param.stone += 2;
                    Save.saveData("magicStone", Save.loadData("magicStone") + 2);
                }
                signed_day4.setImageResource(R.drawable.ic_signed);
                signed_day4.setVisibility(View.VISIBLE);
                PreferencesUtil.putInt(activity, days.get(3) + mainClass, 1);
            }
        });
        // Day 5 pays 500 gold, or 1000 for a VIP signing on that day.
        ll_day5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = PreferencesUtil.getInt(activity, days.get(4) + mainClass, 0);
                if (days.get(4).compareTo(today) <= 0) {
                    if (status == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (status == -1) {
                        if (!PreferencesUtil.getBoolean(activity, productIds[9] + mainClass, false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else if (days.get(4).compareTo(today) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "恭喜获得：" + "500金币" + ((isVip && days.get(4).compareTo(today) == 0) ? " X2" : ""), Toast.LENGTH_SHORT).show();
                Utils.loadAndPlaySound(activity,R.raw.swz2_get_coin);
                if (isVip && days.get(4).compareTo(today) == 0) {
                    Param.gold += 1000;
                    Save.saveData("gold", Save.loadData("gold") + 1000);
                } else {
                    Param.gold += 500;
                    Save.saveData("gold", Save.loadData("gold") + 500);
                }
                signed_day5.setImageResource(R.drawable.ic_signed);
                signed_day5.setVisibility(View.VISIBLE);
                PreferencesUtil.putInt(activity, days.get(4) + mainClass, 1);
            }
        });
        // Day 6 pays 5 stones, or 10 for a VIP signing on that day.
        ll_day6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = PreferencesUtil.getInt(activity, days.get(5) + mainClass, 0);
                if (days.get(5).compareTo(today) <= 0) {
                    if (status == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (status == -1) {
                        if (!PreferencesUtil.getBoolean(activity, productIds[9] + mainClass, false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else if (days.get(5).compareTo(today) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.loadAndPlaySound(activity,R.raw.swz2_get_coin);
                Toast.makeText(activity, "恭喜获得：" + "5水晶" + ((isVip && days.get(5).compareTo(today) == 0) ? " X2" : ""), Toast.LENGTH_SHORT).show();
                if (isVip && days.get(5).compareTo(today) == 0) {
                    Param.stone += 10;
                    Save.saveData("magicStone", Save.loadData("magicStone") + 10);
                } else {
                    Param.stone += 5;
                    Save.saveData("magicStone", Save.loadData("magicStone") + 5);
                }
                signed_day6.setImageResource(R.drawable.ic_signed);
                signed_day6.setVisibility(View.VISIBLE);
                PreferencesUtil.putInt(activity, days.get(5) + mainClass, 1);

            }
        });
        // Day 7 pays 1000 gold plus 10 stones, with both doubled for a VIP signing on that day.
        ll_day7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = PreferencesUtil.getInt(activity, days.get(6) + mainClass, 0);
                if (days.get(6).compareTo(today) <= 0) {
                    if (status == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (status == -1) {
                        if (!PreferencesUtil.getBoolean(activity, productIds[9] + mainClass, false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else if (days.get(6).compareTo(today) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.loadAndPlaySound(activity,R.raw.swz2_get_coin);
                Toast.makeText(activity, "恭喜获得：" + "1000金币+10水晶" + ((isVip && days.get(6).compareTo(today) == 0) ? " X2" : ""), Toast.LENGTH_SHORT).show();
                if (isVip && days.get(6).compareTo(today) == 0) {
                    Param.gold += 2000;
                    Save.saveData("gold", Save.loadData("gold") + 2000);
                    Param.stone += 20;
                    Save.saveData("magicStone", Save.loadData("magicStone") + 20);
                } else {
                    Param.gold += 1000;
                    Save.saveData("gold", Save.loadData("gold") + 1000);
                    Param.stone += 10;
                    Save.saveData("magicStone", Save.loadData("magicStone") + 10);
                }
                signed_day7.setImageResource(R.drawable.ic_signed);
                signed_day7.setVisibility(View.VISIBLE);
                PreferencesUtil.putInt(activity, days.get(6) + mainClass, 1);

            }
        });
    }

    /**
     * Opens the shop. The ten item buttons share this object's onClick, so their ids must stay in
     * step with the branches there; only the close button has its own listener.
     */
    private void showShopDialog() {
        if (activity == null) return;
        {
            final AlertDialog dialog = new AlertDialog.Builder(activity, com.valvara.comm.R.style.BaseDialogStyle).create();
            View inflate = View.inflate(activity, R.layout.zsy_base_dialog_swz2_shop, null);
            dialog.setView(inflate);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Converts 498 by 248 dp to pixels after show(), the same way as the other dialogs.
            dialog.getWindow().setLayout(Utils.dp2px(activity, 498), Utils.dp2px(activity, 248));

            ImageView iv_close = inflate.findViewById(R.id.iv_close);
            inflate.findViewById(R.id.stone_0).setOnClickListener(this);
            inflate.findViewById(R.id.stone_1).setOnClickListener(this);
            inflate.findViewById(R.id.stone_2).setOnClickListener(this);
            inflate.findViewById(R.id.stone_3).setOnClickListener(this);
            inflate.findViewById(R.id.stone_4).setOnClickListener(this);
            inflate.findViewById(R.id.coin_0).setOnClickListener(this);
            inflate.findViewById(R.id.coin_1).setOnClickListener(this);
            inflate.findViewById(R.id.coin_2).setOnClickListener(this);
            inflate.findViewById(R.id.coin_3).setOnClickListener(this);
            inflate.findViewById(R.id.coin_4).setOnClickListener(this);

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.loadAndPlaySound(activity,R.raw.swz2_button_click);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Maps each shop button to an action. stone_0 and coin_0 request a rewarded ad through message
     * 2 with arg1 set to 1 or 0, the same codes case 5 uses to grant 1 stone or 500 gold. The
     * other buttons buy products 5-8 for stones and 1-4 for coins, and a click on any other view
     * only plays the sound.
     */
    @Override
    public void onClick(View view) {
        Utils.loadAndPlaySound(activity,R.raw.swz2_button_click);
        // Built on every click but sent only by the two free-reward buttons.
        Message msg = new Message();
        msg.what = 2;

        if (view.getId() == R.id.stone_0) {
            msg.arg1 = 1;
            mHandler.sendMessage(msg);
        }
        else if (view.getId() == R.id.stone_1) {
            gameSDK.Buy(prices[5], names[5], productIds[5], mainClass);
        }
        else if (view.getId() == R.id.stone_2) {
            gameSDK.Buy(prices[6], names[6], productIds[6], mainClass);
        }
        else if (view.getId() == R.id.stone_3) {
            gameSDK.Buy(prices[7], names[7], productIds[7], mainClass);
        }
        else if (view.getId() == R.id.stone_4) {
            gameSDK.Buy(prices[8], names[8], productIds[8], mainClass);
        }
        else if (view.getId() == R.id.coin_0) {
            msg.arg1 = 0;
            mHandler.sendMessage(msg);
        }
        else if (view.getId() == R.id.coin_1) {
            gameSDK.Buy(prices[1], names[1], productIds[1], mainClass);
        }
        else if (view.getId() == R.id.coin_2) {
            gameSDK.Buy(prices[2], names[2], productIds[2], mainClass);
        }
        else if (view.getId() == R.id.coin_3) {
            gameSDK.Buy(prices[3], names[3], productIds[3], mainClass);
        }
        else if (view.getId() == R.id.coin_4) {
            gameSDK.Buy(prices[4], names[4], productIds[4], mainClass);
        }
    }

    /**
     * Handles interstitial, rewarded ad, reward grant and sign-in messages on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        // Message codes: 1 shows an interstitial, 2 a rewarded ad with arg1 as the reward kind, 5
        // delivers a reward result, and 100 means sign-in time is ready. Because new Handler() is
        // given no Looper, it binds to the looper of the thread that constructs this object.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Checking activity turns ad requests into no-ops after onDestroy has nulled
                    // it.
                    if(adHelper!=null && activity!=null)
                        adHelper.showInter(activity,true,false);
                    break;
                case 2:
                    // The handler passes itself and arg1 to showReward. Case 5 is the only case
                    // that grants reward amounts, and this class never sends it.
                    if(adHelper!=null && activity!=null)
                        adHelper.showReward(activity,this,msg.arg1,true,false,true);
                    break;
                case 5:
                    // Grants only when arg2 is 1: arg1 0 gives 500 gold, arg1 1 gives 1 stone, and
                    // any other arg1 grants nothing. Like the sign-in rewards, it updates both
                    // Param and the save.
                    if (msg.arg2 == 1) {
                        Utils.loadAndPlaySound(activity, R.raw.swz2_get_coin);
                        if (msg.arg1 == 0) {
                            //恭喜获得500金币
                            Param.gold += 500;
                            Save.saveData("gold", Save.loadData("gold") + 500);
                        } else if (msg.arg1 == 1) {
                            //恭喜获得1水晶
                            Param.stone += 1;
                            Save.saveData("magicStone", Save.loadData("magicStone") + 1);
                        }
                    }
                    break;
                case 100:
                    // A netMs of zero or less is treated as a failed fetch, so the calendar never
                    // opens without a valid time.
                    if (netMs <= 0) {
                        Toast.makeText(activity, "请求签到数据失败，请检查网络是否畅通", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showSignDialog();
                    break;

            }
        }
    };


}
