/*
 * Runs an Egret native game inside an Android activity and connects it to native ads, purchases,
 * dialogs and a seven-day sign-in calendar. onCreate configures and initializes the runtime,
 * registers two JS-to-native message channels, and then creates GameConfig, GameSDK and AdHelper.
 * Scene messages from JS update layerName and post numeric codes to mHandler, which shows ads or
 * the sign-in dialog on the main thread. Native code answers JS through callExternalInterface.
 * Purchases go through gameSDK.Buy using parallel arrays indexed by product slot, and VIP and
 * sign-in state is stored in PreferencesUtil under keys suffixed with mainClass.
 */
package org.egret.android_template;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvara.comm.admanager.AdHelper;
import com.valvara.comm.api.AppLog;
import com.valvara.comm.api.ClickMoreGame;
import com.valvara.comm.utils.PreferencesUtil;
import com.valvara.comm.utils.Utils;
import com.valvara.comm.utils.AgreementActivity;
import com.valvara.comm.utils.ControlInfo;

import java.util.ArrayList;
import java.util.Random;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer.INativeInterface;

/**
 * Implements OnClickListener so the shop dialog's eight buy buttons and its order-record button
 * all route to the single onClick at the end of the class, which dispatches by view id.
 */
public class MainActivity extends Activity implements OnClickListener {

    private static String currentProductID = "";
    /**
     * Static so other classes can reach the bridge as MainActivity.gameConfig. It is assigned only
     * after the runtime initializes successfully, and each such onCreate replaces it.
     */
    public static GameConfig gameConfig;
    private EgretNativeAndroid nativeAndroid;
    /**
     * Self-reference set first in onCreate, so the anonymous listeners and the handler can pass
     * the activity without qualifying this.
     */
    private MainActivity activity;
    /**
     * False until the first menu-scene message arrives, which then runs the one-time setup. It
     * lives on this instance only and is not persisted, so a recreated activity runs that setup
     * again.
     */
    private boolean isFrist;


    /**
     * Passed to gameConfig.menuSet every time the menu scene is entered.
     */
    private boolean isRealName = true; //是否需要实名认证

    /**
     * Start page handed to nativeAndroid.initialize.
     */
    private final String gameUrl = "http://local/index.html";
    private AdHelper adHelper;
    /**
     * Last scene reported by JS, starting empty. The back key reads it, and so do the shop and
     * level branches, which use it to decide whether to post message 3.
     */
    private String layerName = "";
    private String gid = "";
    /**
     * Appended to every preference key and passed to GameSDK, AdHelper and Buy, so stored VIP and
     * sign-in state is namespaced by it.
     */
    private String mainClass = "";


    /**
     * Created in a field initializer, so it binds to the thread that constructs the activity,
     * which is the main thread. The background sign-in fetch posts here so that UI work runs on
     * that thread. A code with no matching case is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //增加插屏广告
                    if (adHelper != null)
                        adHelper.showInter(activity, true, false);
                    break;
                case 5:
                    // mHandler is passed to showReward in case 2. A message 5 grants 200 through
                    // gameConfig.error(0, 200) and shows a toast only when arg2 is 1; any other
                    // arg2 grants nothing.
                    if (msg.arg2 == 1) {
                        MainActivity.gameConfig.error(0, 200);
                        Toast.makeText(MainActivity.this, "恭喜！成功获得200金币", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    //增加激励视频
                    if (adHelper != null)
                        adHelper.showReward(activity, mHandler, 0, true, false, true);
                    break;
                case 100:
                    // Posted from the sign-in thread after netMs has been fetched, so the dialog
                    // is built on the handler's thread.
                    showSignDialog();
                    break;
                case 101:
                    // Sends "shiming1" to JS on the sendtojs_menuscene channel.
                    nativeAndroid.callExternalInterface("sendtojs_menuscene", "shiming1");
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // Created before the GL check because checkGlEsVersion is an instance method.
        nativeAndroid = new EgretNativeAndroid(this);

        // On an unsupported device this shows a toast and returns, so no content view is set and
        // gameConfig, gameSDK and adHelper are never created.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.",
                    Toast.LENGTH_LONG).show();
            return;
        }

        /**
         * Set Runtime Config. It must be called before "nativeAndroid.initialize()"
         * 
         * 设置Runtime配置。必须在"nativeAndroid.initialize()"前调用
         */
        nativeAndroid.config.showFPS = false;         //是否显示FPS
        nativeAndroid.config.fpsLogTime = 0;          //间隔fpsLogTime毫秒，在控制台打印FPS等数据

        /**
         * 关闭原生界面的渲染过程。
         */
        nativeAndroid.config.disableNativeRender = false;



        /**
         * 清理WebView的资源缓存，每次加载全新的资源。
         */
        nativeAndroid.config.clearCache = false;

        /**
         * 加载游戏的最大超时时间
         */
        nativeAndroid.config.loadingTimeout = 0;

        nativeAndroid.config.immersiveMode = true;

//        显示全面屏
        nativeAndroid.config.useCutout = true;

        /**
         * !!! Use "nativeAndroid.setExternalInterface" if you want receive message from JS
         * 如果你想从js获取信息，请使用"nativeAndroid.setExternalInterface"
         */
        setExternalInterfaces();

        // A failed initialize also returns early, with the same effect as a failed GL check. The
        // JS callbacks registered above were attached before this call.
        if (!nativeAndroid.initialize(gameUrl)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        // The runtime supplies the root view, and that view becomes the whole screen.
        setContentView(nativeAndroid.getRootFrameLayout());

        // Created only once the runtime is up. The JS callbacks use gameConfig and gameSDK, so
        // those callbacks depend on reaching this point.
        gameConfig = new GameConfig(this, nativeAndroid);
        AppLog.d("onCreate");
        gameSDK = new GameSDK(this, nativeAndroid, mainClass);
        // Each lifecycle callback of this activity is forwarded to gameSDK.
        gameSDK.onCreate();
        adHelper = new AdHelper(mainClass, false, false, false, true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result; it is not forwarded anywhere.
        AppLog.i("onActivityResult requestCode=" + requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.d("onDestroy");
        gameSDK.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.d("onPause");
        // Pauses the runtime before the SDK; onResume resumes them in the same order.
        nativeAndroid.pause();
        gameSDK.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.d("onResume");
        nativeAndroid.resume();
        gameSDK.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed because the method returns true, so the system never
            // finishes the activity on back. gameSDK.Exit runs only when layerName is "menuScene";
            // in the game or shop scene, back does nothing.
            case KeyEvent.KEYCODE_BACK:
                if (layerName == "menuScene")
                    gameSDK.Exit();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Assigned in onCreate, after the runtime initializes.
     */
    private GameSDK gameSDK;


    /**
     * Public exit confirmation. It cannot be cancelled by back or by an outside touch, so only its
     * three buttons close it.
     */
    public void showExitDialog() {
        // 自定义游戏退出界面
        AppLog.d("showExitDialog");
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.BaseDialogStyle).create();
        View mView = View.inflate(activity, R.layout.zsy_base_dialog_exit, null);
        // nextBoolean gives an even split. true means type 1 and the first layout is kept; false
        // means type 2 and the second layout is inflated. Both layouts must define the three ids
        // looked up below, because the same lookups run on either one.
        int type = new Random().nextBoolean() ? 1 : 2;
        if (type == 2) {
            mView = View.inflate(activity, R.layout.zsy_base_dialog_exit2, null);
        }
        dialog.setView(mView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Sized to 276 by 158 dp, converted to pixels, after show().
        dialog.getWindow().setLayout(Utils.dp2px(activity, 276), Utils.dp2px(activity, 158));
        ImageView iv_close = mView.findViewById(R.id.iv_close);
        // The local names go against the ids: the view with id zsy_base_dialog_ok only closes the
        // dialog, and the view with id zsy_base_dialog_cancle quits the game.
        ImageView iv_cancle = mView.findViewById(R.id.zsy_base_dialog_ok);
        ImageView iv_exit = mView.findViewById(R.id.zsy_base_dialog_cancle);
        iv_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        iv_exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit runs in this order: notify the SDK, close the dialog, finish the
                // activity, stop the runtime, and then kill the process so nothing keeps running.
                gameSDK.Exit();
                dialog.cancel();
                MainActivity.this.finish();
                nativeAndroid.exitGame();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });
    }


    /**
     * Registers two JS channels: sendToNative reports scene changes and sendToNative2 reports
     * button presses. Each message is tested against its branches in order, and only the first
     * match runs.
     */
    private void setExternalInterfaces() {

        /**
         * 因为控制台会各种数据，所以这里要做一下区分
         * 并通过从js接受的消息，来切换相应的任务
         */
        nativeAndroid.setExternalInterface("sendToNative", new INativeInterface() {
            @Override
            public void callback(String message) {
                AppLog.i("message : " + message);

                // contains is used, so a message that holds several markers takes the earliest
                // branch listed here.
                if (message.contains(MessageType.ENTER_ENDSCENE)) {
                    AppLog.i("进入了游戏结算界面");
                    layerName = "endScene";
                    // Entering the end scene posts message 1, which shows an interstitial ad;
                    // entering the game scene posts 4 and then 1.
                    mHandler.sendEmptyMessage(1);
                } else if (message.contains(MessageType.ENTER_GAMESCENE)) {
                    AppLog.i("进入了游戏界面");
                    layerName = "gameScene";
                    mHandler.sendEmptyMessage(4);
                    mHandler.sendEmptyMessage(1);

                } else if (message.contains(MessageType.ENTER_LEVELSCENE)) {
                    AppLog.i("进入了选关界面");
                    // Message 3 is posted only when the previous scene was not the shop, and the
                    // shop branch mirrors this. For example, menu to level posts 3, level to shop
                    // posts nothing, and shop back to level posts nothing.
                    if (!layerName.equals("shopScene")) {
                        mHandler.sendEmptyMessage(3);
                    }

                    layerName = "levelScene";
                } else if (message.contains(MessageType.ENTER_MENUSCENE)) {
                    AppLog.i("进入了主菜单界面");
                    layerName = "menuScene";
                    mHandler.sendEmptyMessage(4);

                    gameConfig.menuSet(activity, isRealName);

                    // Runs once per activity instance. It offers VIP only if it is not already
                    // owned, then calls activateBottomGroup and compensateOrder.
                    if (isFrist == false) {
                        isFrist = true;
                        // productIds[8] plus mainClass is the key for the VIP-owned flag.
                        // showVIPDialog, SignInit and showSignDialog read the same key.
                        if (PreferencesUtil.getBoolean(activity, productIds[8] + mainClass, false) == false) {
                            showVIPDialog(false);
                        }

                        gameConfig.activateBottomGroup();

                        gameSDK.compensateOrder();

                    }

                } else if (message.contains(MessageType.ENTER_PAUSESCENE)) {
                    AppLog.i("进入了暂停界面");
                    // The pause scene reuses the "endScene" value for layerName.
                    layerName = "endScene";
                } else if (message.contains(MessageType.ENTER_SHOPSCENE)) {
                    AppLog.i("进入了商店界面");

                    if (!layerName.equals("levelScene")) {
                        mHandler.sendEmptyMessage(3);
                    }

                    layerName = "shopScene";

                    // Sends two messages on sendtojs_shopscene. The first joins "shopAddIconShow"
                    // with the result of gameConfig.shopAddIconShow(); the second is an image
                    // resource path.
                    nativeAndroid.callExternalInterface("sendtojs_shopscene", "shopAddIconShow" + gameConfig.shopAddIconShow());
                    nativeAndroid.callExternalInterface("sendtojs_shopscene", "icon_resource/assets/components/freecoin2.png");
                } else if (message.contains(MessageType.SHOW_SHOPVIDEO_AD)) {
                    AppLog.i("点击商店界面的视频广告");
                    // Grants 200 through the same call that handler case 5 uses.
                    gameConfig.error(0, 200);
                }

            }
        });

        // Commands are either exact strings ("fankui", "guanyu", "shiming", "addicon") or a group
        // prefix followed by a number.
        nativeAndroid.setExternalInterface("sendToNative2", new INativeInterface() {
            @Override
            public void callback(String message) {
                AppLog.i("message : " + message);
                if (message.equals("fankui")) {
                    AppLog.i("点击反馈按钮");
                    try {
                        // Checks whether a specific market app package is installed and, if so,
                        // jumps to it. Any Throwable from the check or the jump is caught and
                        // printed, so the callback itself does not throw.
                        boolean isInstalled = Utils.isInstalled("cn.ninegame.gamemanager", MainActivity.this);
                        if (isInstalled) {
                            Utils.jumpToAppMarket(MainActivity.this, "cn.ninegame.gamemanager");
                        } else {
                            Toast.makeText(MainActivity.this, "您需要通过“九游”才能打开，请安装“九游”后重试", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                } else if (message.equals("guanyu")) {
                    AppLog.i("点击关于按钮");
                    showAboutUsDialog();
                } else if (message.equals("shiming")) {
                    // Only logs; nothing else happens for this command.
                    AppLog.i("点击实名按钮");

                } else if (message.contains("leftGroup")) {
                    // replace strips every occurrence of the prefix, and the rest is parsed as an
                    // int. For example, "leftGroup2" gives 2, which opens sign-in. A suffix that
                    // is not a decimal integer makes parseInt throw a NumberFormatException, which
                    // is not caught here.
                    String id = message.replace("leftGroup", "");
                    int index = Integer.parseInt(id);
                    AppLog.i("点击左侧按钮 " + index);
                    switch (index) {
                        case 0:
                            showVIPDialog(true);
                            break;
                        case 1:
                            showShopDialog();
                            break;
                        case 2:
                            // With no connection, the user gets a toast and no fetch happens.
                            // Otherwise netMs is fetched on a new thread, and message 100 hands
                            // control back to the handler, which builds the sign-in dialog from
                            // that time.
                            if (!Utils.isConnectInternet(activity)) {
                                Toast.makeText(activity, "请求签到数据失败，请检查网络是否畅通", Toast.LENGTH_SHORT).show();
                            } else {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        netMs = Utils.getBaiduWebsiteMs();
                                        mHandler.sendEmptyMessage(100);
                                    }
                                }).start();
                            }
                            break;
                        default:
                            break;
                    }
                } else if (message.contains("rightGroup")) {
                    String id = message.replace("rightGroup", "");
                    int index = Integer.parseInt(id);
                    AppLog.i("点击右侧按钮 " + index);
                    // The parsed index is passed directly to ClickMoreGame.startGame.
                    new ClickMoreGame().startGame(activity, index);

                } else if (message.contains("bottomGroup")) {
                    String id = message.replace("bottomGroup", "");

                    // The index is parsed and logged only.
                    int index = Integer.parseInt(id);
                    AppLog.i("点击底部按钮 " + index);
                } else if (message.equals("addicon")) {

                    AppLog.i("点击商店获取金币按钮");
                    // Opens the same shop dialog as leftGroup1.
                    showShopDialog();

                }
            }


        });
    }

    /**
     * 显示关于我们的对话框
     */
    private void showAboutUsDialog() {
        // Cannot be cancelled, so only the close image dismisses it. It wraps its width and is 247
        // dp high.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.BaseDialogStyle).create();
        View view = View.inflate(this, R.layout.zsy_base_dialog_about, null);
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        int w = LayoutParams.WRAP_CONTENT;
        int h = Utils.dp2px(this, 247);
        dialog.getWindow().setLayout(w, h);
        TextView tv_contact = (TextView) view.findViewById(R.id.about_contact);
        // The contact line becomes visible only when ControlInfo.instance.moreGame is set;
        // otherwise the layout's own visibility stays.
        if (ControlInfo.instance.moreGame) {
            tv_contact.setVisibility(View.VISIBLE);
        }

        TextView tv_copyright = (TextView) view.findViewById(R.id.app_copyright_version);
        tv_copyright.setText("copyright©2016  version:" + Utils.getVersionCode(activity));

        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.loadAndPlaySound(MainActivity.this, "game/resource/assets/audio/click.mp3");
                dialog.dismiss();
            }
        });

        //协议
        view.findViewById(R.id.app_agreement).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both links open AgreementActivity, and the "data" extra selects "agreement" or
                // "privacy".
                Intent intent = new Intent(MainActivity.this, AgreementActivity.class);
                intent.putExtra("data", "agreement");
                startActivity(intent);
            }
        });

//        隐私政策
        view.findViewById(R.id.app_privacy).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AgreementActivity.class);
                intent.putExtra("data", "privacy");
                startActivity(intent);
            }
        });


    }

    /**
     * VIP
     */
    String[] productIds = {"",
            "coin_0", "coin_1000",
            "coin_8000", "coin_15000", "coin_33000", "coin_70000",
            "coin_100000", "hjkgmxj_vip"};
    String[] tips = {"", "成功去广告", "获得1000金币", "获得8000金币", "获得15000金币", "获得33000金币",
            "获得70000金币", "获得100000金币", "获得VIP特权"};
    /**
     * productIds (above), tips, goods and prices are parallel arrays. Index 0 is an empty
     * placeholder, 1 is remove-ads, 2 to 7 are the coin packs, and 8 is VIP. Callers pass one
     * index into all three Buy arguments, so the arrays must stay aligned and each must have nine
     * entries.
     */
    private String[] goods = {"", "去广告", "1000金币", "8000金币", "15000金币", "33000金币",
            "70000金币", "100000金币", "VIP特权"};
    private int[] prices = {0, 100, 200, 600, 1000, 2100, 4000, 5000, 800};

    /**
     * Cannot be cancelled. Its close button plays a click, dismisses the dialog and posts message
     * 1 for an interstitial. The buy button is wired only when VIP is not owned.
     */
    private void showVIPDialog(boolean isCanClose) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.BaseDialogStyle).create();
        View view = View.inflate(this, R.layout.zsy_base_dialog_vip, null);
        dialog.setView(view);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.getWindow().setLayout(Utils.dp2px(this, 408), Utils.dp2px(this, 255));

        ImageView iv_close = (ImageView) view.findViewById(R.id.zsy_base_dialog_vip_close);
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.loadAndPlaySound(MainActivity.this, "game/resource/assets/audio/click.mp3");
                dialog.dismiss();
                mHandler.sendEmptyMessage(1);
            }
        });
        ImageView iv_sure = (ImageView) view.findViewById(R.id.iv_vip_sure);

        // Ownership is read once, when the dialog opens. If VIP is owned, the button shows the
        // finished image and gets no listener, so tapping it does nothing.
        if (PreferencesUtil.getBoolean(activity, productIds[8] + mainClass, false) == true) {
            iv_sure.setImageResource(R.drawable.zsy_base_dialog_buyfinished);
        } else {
            iv_sure.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.loadAndPlaySound(MainActivity.this, "game/resource/assets/audio/click.mp3");
                    dialog.dismiss();

                    // Dismisses the dialog first, then starts the purchase for slot 8.
                    gameSDK.Buy(prices[8], goods[8], productIds[8], mainClass);
                }
            });
        }
    }

    /**
     * 商店
     */
    private void showShopDialog() {
        // Cannot be cancelled. Its purchase buttons are handled by the activity's onClick.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.BaseDialogStyle).create();
        View view = View.inflate(this, R.layout.zsy_base_dialog_shop, null);
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dialog.getWindow().setLayout(Utils.dp2px(this, 408), Utils.dp2px(this, 248));
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        // The remove-ads and free-coin rows are shown only when the moreGame flag is set.
        if (ControlInfo.instance.moreGame) {
            LinearLayout removeAd = (LinearLayout) view.findViewById(R.id.hjgkmxj_shop_removead);
            removeAd.setVisibility(View.VISIBLE);

            LinearLayout getFreeCoin = (LinearLayout) view.findViewById(R.id.getfreecoin);
            getFreeCoin.setVisibility(View.VISIBLE);
        }

        ImageView iv_order_record = (ImageView) view.findViewById(R.id.iv_order_record);
        // Passing this routes these clicks to the activity's onClick, which tells the buttons
        // apart by view id.
        iv_order_record.setOnClickListener(this);

        view.findViewById(R.id.hjgkmxj_shop_buy1).setOnClickListener(this);
        view.findViewById(R.id.hjgkmxj_shop_buy2).setOnClickListener(this);
        view.findViewById(R.id.hjgkmxj_shop_buy3).setOnClickListener(this);
        view.findViewById(R.id.hjgkmxj_shop_buy4).setOnClickListener(this);
        view.findViewById(R.id.hjgkmxj_shop_buy5).setOnClickListener(this);
        view.findViewById(R.id.hjgkmxj_shop_buy6).setOnClickListener(this);
        view.findViewById(R.id.hjgkmxj_shop_buy7).setOnClickListener(this);
        view.findViewById(R.id.hjgkmxj_shop_buy8).setOnClickListener(this);

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.loadAndPlaySound(MainActivity.this, "game/resource/assets/audio/click.mp3");
                dialog.dismiss();
            }
        });


    }


    /**
     * Network time in milliseconds, written by the sign-in thread before message 100 is posted. It
     * stays 0 until a fetch succeeds, and showSignDialog treats any value of 0 or less as a
     * failure.
     */
    private long netMs;

    /**
     * 签到
     */
    private void SignInit() {

        // For a VIP, a missing key for today restarts the window at today: firstDayMs is replaced
        // and days today to today+6 are set to 0. For example, a window starting on day D covers D
        // to D+6, and on D+7 a new window begins.
        if (PreferencesUtil.getBoolean(activity, productIds[8] + mainClass, false)) {

            AppLog.d("today:" + PreferencesUtil.getInt(activity, Utils.getToday(netMs) + mainClass,
                    -2));
            if (PreferencesUtil.getInt(activity, Utils.getToday(netMs) + mainClass, -2) == -2) {

                PreferencesUtil.removeKey(activity,
                        "firstDayMs" + mainClass);
                PreferencesUtil.putLong(activity, "firstDayMs" + mainClass,
                        netMs);
                for (int i = 0; i < 7; i++) {
                    // 86400000 ms is one day. The L suffix keeps i times a day in long arithmetic.
                    final long ms = netMs + i * 86400000L;
                    String today = Utils.getToday(ms);
                    PreferencesUtil.putInt(activity, today + mainClass, 0);// -1
                    // :
                    // 漏签,0:未签,1:已签
                }
            }

        } else {
            // For a non-VIP, the window is written only when today's key is missing and firstDayMs
            // has never been stored. In this path it is therefore created once, and later days can
            // fall outside it.
            if (PreferencesUtil.getInt(activity, Utils.getToday(netMs) + mainClass, -2) == -2 &&
                    // 第一天没签,算第一次打开
                    !PreferencesUtil.hasKey(activity,
                            "firstDayMs" + mainClass)) {
                PreferencesUtil.putLong(activity, "firstDayMs" + mainClass,
                        netMs);
                for (int i = 0; i < 7; i++) {
                    final long ms = netMs + i * 86400000L;
                    String today = Utils.getToday(ms);
                    PreferencesUtil.putInt(activity, today + mainClass, 0);// -1
                    // :
                    // 漏签,0:未签,1:已签
                }

            }
        }


    }

    /**
     * 签到对话框
     */
    private void showSignDialog() {
        if (activity == null) {
            return;
        }
        // Rejects a time of 0 or less, which happens if the fetch never produced a value.
        if (netMs <= 0) {
            Toast.makeText(activity, "请求签到数据失败，请检查网络是否畅通", Toast.LENGTH_SHORT).show();
            return;
        }

        SignInit();
        // If no window start is stored, today is used as the start.
        long firstDay = PreferencesUtil.getLong(activity,
                "firstDayMs" + mainClass, netMs);
        String showDay = Utils.getToday(netMs);

        // Seven date strings starting at firstDay; entry n is calendar day n+1.
        final ArrayList<String> showDays = new ArrayList<String>();
        for (int i = 0; i < 7; i++) {
            final long ms = firstDay + i * 86400000L;
            showDays.add(Utils.getToday(ms));
        }

        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.BaseDialogStyle).create();
        View view = View.inflate(activity, R.layout.zsy_base_dialog_sign_in, null);
        dialog.setView(view);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.getWindow().setLayout(Utils.dp2px(activity, 408), Utils.dp2px(activity, 250));

        final LinearLayout ll_day1 = (LinearLayout) view.findViewById(R.id.ll_day1);
        final LinearLayout ll_day2 = (LinearLayout) view.findViewById(R.id.ll_day2);
        final LinearLayout ll_day3 = (LinearLayout) view.findViewById(R.id.ll_day3);
        final LinearLayout ll_day4 = (LinearLayout) view.findViewById(R.id.ll_day4);
        final LinearLayout ll_day5 = (LinearLayout) view.findViewById(R.id.ll_day5);
        final LinearLayout ll_day6 = (LinearLayout) view.findViewById(R.id.ll_day6);
        final LinearLayout ll_day7 = (LinearLayout) view.findViewById(R.id.ll_day7);

        final ImageView signed_day1 = (ImageView) view.findViewById(R.id.signed_day1);
        final ImageView signed_day2 = (ImageView) view.findViewById(R.id.signed_day2);
        final ImageView signed_day3 = (ImageView) view.findViewById(R.id.signed_day3);
        final ImageView signed_day4 = (ImageView) view.findViewById(R.id.signed_day4);
        final ImageView signed_day5 = (ImageView) view.findViewById(R.id.signed_day5);
        final ImageView signed_day6 = (ImageView) view.findViewById(R.id.signed_day6);
        final ImageView signed_day7 = (ImageView) view.findViewById(R.id.signed_day7);

        // Walks the window from its start and marks each earlier day still at 0 as -1, stopping at
        // today. For example, with firstDay D and today D+2, days D and D+1 become -1 if they were
        // unsigned. If today is not in the window, the loop never breaks and all seven days are
        // examined.
        for (String days : showDays) {
            if (days.equals(showDay)) {
                break;
            } else {
                // 把之前未签的,标记为漏签
                if (PreferencesUtil.getInt(activity, days + mainClass, 0) == 0) {
                    PreferencesUtil.putInt(activity, days + mainClass, -1);
                }
            }
        }

        // Each of the seven blocks shows the resign icon for -1 and the signed icon for 1; a 0
        // leaves the layout's default.
        if (PreferencesUtil.getInt(activity, showDays.get(0) + mainClass, 0) == -1) {
            signed_day1.setImageResource(R.drawable.ic_resign);
            signed_day1.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, showDays.get(0) + mainClass, 0) == 1) {
            signed_day1.setImageResource(R.drawable.ic_signed);
            signed_day1.setVisibility(View.VISIBLE);
        }

        if (PreferencesUtil.getInt(activity, showDays.get(1) + mainClass, 0) == -1) {
            signed_day2.setImageResource(R.drawable.ic_resign);
            signed_day2.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, showDays.get(1) + mainClass, 0) == 1) {
            signed_day2.setImageResource(R.drawable.ic_signed);
            signed_day2.setVisibility(View.VISIBLE);
        }

        if (PreferencesUtil.getInt(activity, showDays.get(2) + mainClass, 0) == -1) {
            signed_day3.setImageResource(R.drawable.ic_resign);
            signed_day3.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, showDays.get(2) + mainClass, 0) == 1) {
            signed_day3.setImageResource(R.drawable.ic_signed);
            signed_day3.setVisibility(View.VISIBLE);
        }

        if (PreferencesUtil.getInt(activity, showDays.get(3) + mainClass, 0) == -1) {
            signed_day4.setImageResource(R.drawable.ic_resign);
            signed_day4.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, showDays.get(3) + mainClass, 0) == 1) {
            signed_day4.setImageResource(R.drawable.ic_signed);
            signed_day4.setVisibility(View.VISIBLE);
        }

        if (PreferencesUtil.getInt(activity, showDays.get(4) + mainClass, 0) == -1) {
            signed_day5.setImageResource(R.drawable.ic_resign);
            signed_day5.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, showDays.get(4) + mainClass, 0) == 1) {
            signed_day5.setImageResource(R.drawable.ic_signed);
            signed_day5.setVisibility(View.VISIBLE);
        }

        if (PreferencesUtil.getInt(activity, showDays.get(5) + mainClass, 0) == -1) {
            signed_day6.setImageResource(R.drawable.ic_resign);
            signed_day6.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, showDays.get(5) + mainClass, 0) == 1) {
            signed_day6.setImageResource(R.drawable.ic_signed);
            signed_day6.setVisibility(View.VISIBLE);
        }

        if (PreferencesUtil.getInt(activity, showDays.get(6) + mainClass, 0) == -1) {
            signed_day7.setImageResource(R.drawable.ic_resign);
            signed_day7.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getInt(activity, showDays.get(6) + mainClass, 0) == 1) {
            signed_day7.setImageResource(R.drawable.ic_signed);
            signed_day7.setVisibility(View.VISIBLE);
        }

        // Read once, when the dialog opens, and used only for doubling. The make-up check in each
        // handler reads the preference again on every tap.
        final boolean isVip = PreferencesUtil.getBoolean(activity, productIds[8] + mainClass, false);

        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.loadAndPlaySound(activity, "game/resource/assets/audio/click.mp3");
                dialog.dismiss();
            }
        });

        // The seven day handlers differ only in the index and the reward. Comparing date strings
        // decides whether a day is past or today versus the future, which relies on getToday
        // strings sorting in date order. A past or current day that is already signed, or missed
        // without VIP, shows a toast; a future day shows a toast; otherwise the reward is granted.
        ll_day1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int isSign = PreferencesUtil.getInt(activity, showDays.get(0) + mainClass, 0);
                if (showDays.get(0).compareTo(showDay) <= 0) {

                    if (isSign == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (isSign == -1 && !PreferencesUtil.getBoolean(activity, productIds[8] + mainClass,
                                false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                } else if (showDays.get(0).compareTo(showDay) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.loadAndPlaySound(activity, "game/resource/assets/audio/click.mp3");

                // Day 1 gives 100 of reward kind 0, doubled only for a VIP signing on that very
                // day. For example, a VIP signing today gets 200, while a VIP making up a missed
                // day gets 100.
                Toast.makeText(activity, "恭喜获得：100金币" + (isVip && showDays.get(0).compareTo(showDay) == 0 ? " X2" : ""), Toast.LENGTH_SHORT).show();
                gameConfig.error(0, 100 * (isVip && showDays.get(0).compareTo(showDay) == 0 ? 2 : 1));
                signed_day1.setImageResource(R.drawable.ic_signed);
                signed_day1.setVisibility(View.VISIBLE);
                // Set to 1 after granting, so a second tap hits the already-signed branch.
                PreferencesUtil.putInt(activity, showDays.get(0) + mainClass, 1);
            }
        });

        ll_day2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int isSign = PreferencesUtil.getInt(activity, showDays.get(1) + mainClass, 0);
                if (showDays.get(1).compareTo(showDay) <= 0) {

                    if (isSign == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (isSign == -1 && !PreferencesUtil.getBoolean(activity, productIds[8] + mainClass,
                                false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                } else if (showDays.get(1).compareTo(showDay) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.loadAndPlaySound(activity, "game/resource/assets/audio/click.mp3");

                Toast.makeText(activity, "恭喜获得：300金币" + (isVip && showDays.get(1).compareTo(showDay) == 0 ? " X2" :
                        ""), Toast.LENGTH_SHORT).show();
                // Day 2 gives 300 of kind 0, or 600 for a VIP signing on the day.
                gameConfig.error(0, 300 * (isVip && showDays.get(1).compareTo(showDay) == 0 ? 2 : 1));
                signed_day2.setImageResource(R.drawable.ic_signed);
                signed_day2.setVisibility(View.VISIBLE);
                PreferencesUtil.putInt(activity, showDays.get(1) + mainClass, 1);
            }
        });

        ll_day3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int isSign = PreferencesUtil.getInt(activity, showDays.get(2) + mainClass, 0);
                if (showDays.get(2).compareTo(showDay) <= 0) {

                    if (isSign == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (isSign == -1 && !PreferencesUtil.getBoolean(activity, productIds[8] + mainClass,
                                false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                } else if (showDays.get(2).compareTo(showDay) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.loadAndPlaySound(activity, "game/resource/assets/audio/click.mp3");

                Toast.makeText(activity, "恭喜获得：500金币" + (isVip && showDays.get(2).compareTo(showDay) == 0 ? " X2" :
                        ""), Toast.LENGTH_SHORT).show();
                // Day 3 gives 500 of kind 0, or 1000 for a VIP signing on the day.
                gameConfig.error(0, 500 * (isVip && showDays.get(2).compareTo(showDay) == 0 ? 2 : 1));
                signed_day3.setImageResource(R.drawable.ic_signed);
                signed_day3.setVisibility(View.VISIBLE);
                PreferencesUtil.putInt(activity, showDays.get(2) + mainClass, 1);
            }
        });

        ll_day4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int isSign = PreferencesUtil.getInt(activity, showDays.get(3) + mainClass, 0);
                if (showDays.get(3).compareTo(showDay) <= 0) {

                    if (isSign == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (isSign == -1 && !PreferencesUtil.getBoolean(activity, productIds[8] + mainClass,
                                false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                } else if (showDays.get(3).compareTo(showDay) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.loadAndPlaySound(activity, "game/resource/assets/audio/click.mp3");

                Toast.makeText(activity, "恭喜获得：炸药" + (isVip && showDays.get(3).compareTo(showDay) == 0 ? " X2" :
                        ""), Toast.LENGTH_SHORT).show();
                // Day 4 gives one of kind 1, the item named in the toast, or two for a VIP on the
                // day.
                gameConfig.error(1, 1 * (isVip && showDays.get(3).compareTo(showDay) == 0 ? 2 : 1));

                signed_day4.setImageResource(R.drawable.ic_signed);
                signed_day4.setVisibility(View.VISIBLE);
                PreferencesUtil.putInt(activity, showDays.get(3) + mainClass, 1);
            }
        });

        ll_day5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int isSign = PreferencesUtil.getInt(activity, showDays.get(4) + mainClass, 0);
                if (showDays.get(4).compareTo(showDay) <= 0) {

                    if (isSign == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (isSign == -1 && !PreferencesUtil.getBoolean(activity, productIds[8] + mainClass,
                                false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                } else if (showDays.get(4).compareTo(showDay) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.loadAndPlaySound(activity, "game/resource/assets/audio/click.mp3");

                Toast.makeText(activity, "恭喜获得：矿灯" + (isVip && showDays.get(4).compareTo(showDay) == 0 ? " X2" :
                        ""), Toast.LENGTH_SHORT).show();
                // Day 5 gives one of kind 2, or two for a VIP on the day.
                gameConfig.error(2, 1 * (isVip && showDays.get(4).compareTo(showDay) == 0 ? 2 : 1));
                signed_day5.setImageResource(R.drawable.ic_signed);
                signed_day5.setVisibility(View.VISIBLE);
                PreferencesUtil.putInt(activity, showDays.get(4) + mainClass, 1);
            }
        });

        ll_day6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int isSign = PreferencesUtil.getInt(activity, showDays.get(5) + mainClass, 0);
                if (showDays.get(5).compareTo(showDay) <= 0) {

                    if (isSign == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (isSign == -1 && !PreferencesUtil.getBoolean(activity, productIds[8] + mainClass,
                                false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                } else if (showDays.get(5).compareTo(showDay) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.loadAndPlaySound(activity, "game/resource/assets/audio/click.mp3");


                Toast.makeText(activity, "恭喜获得：沙漏" + (isVip && showDays.get(5).compareTo(showDay) == 0 ? " X2" :
                        ""), Toast.LENGTH_SHORT).show();
                // Day 6 gives one of kind 3, or two for a VIP on the day.
                gameConfig.error(3, 1 * (isVip && showDays.get(5).compareTo(showDay) == 0 ? 2 : 1));
                signed_day6.setImageResource(R.drawable.ic_signed);
                signed_day6.setVisibility(View.VISIBLE);
                PreferencesUtil.putInt(activity, showDays.get(5) + mainClass, 1);
            }
        });

        ll_day7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int isSign = PreferencesUtil.getInt(activity, showDays.get(6) + mainClass, 0);
                if (showDays.get(6).compareTo(showDay) <= 0) {

                    if (isSign == 1) {
                        Toast.makeText(activity, "您已经签到过了", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (isSign == -1 && !PreferencesUtil.getBoolean(activity, productIds[8] + mainClass,
                                false)) {
                            Toast.makeText(activity, "只有会员才能补签哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                } else if (showDays.get(6).compareTo(showDay) > 0) {
                    Toast.makeText(activity, "未到签到日期哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.loadAndPlaySound(activity, "game/resource/assets/audio/click.mp3");

                Toast.makeText(activity, "恭喜获得：7天大礼包" + (isVip && showDays.get(6).compareTo(showDay) == 0 ?
                        " X2" : ""), Toast.LENGTH_SHORT).show();
                // Day 7 grants 500 of kind 0 plus one each of kinds 1 to 3. A VIP signing on the
                // day gets 1000 and two of each.
                gameConfig.error(0, 500 * (isVip && showDays.get(6).compareTo(showDay) == 0 ? 2 : 1));
                gameConfig.error(1, 1 * (isVip && showDays.get(6).compareTo(showDay) == 0 ? 2 : 1));
                gameConfig.error(2, 1 * (isVip && showDays.get(6).compareTo(showDay) == 0 ? 2 : 1));
                gameConfig.error(3, 1 * (isVip && showDays.get(6).compareTo(showDay) == 0 ? 2 : 1));

                signed_day7.setImageResource(R.drawable.ic_signed);
                signed_day7.setVisibility(View.VISIBLE);
                PreferencesUtil.putInt(activity, showDays.get(6) + mainClass, 1);
            }
        });

    }

    /**
     * Every click here plays the click sound, including order record, which only logs. buy1 to
     * buy6 map to slots 2 to 7 and buy8 to slot 1; for example, buy3 buys with prices[4], goods[4]
     * and productIds[4].
     */
    @Override
    public void onClick(View v) {
        Utils.loadAndPlaySound(this, "game/resource/assets/audio/click.mp3");

        switch (v.getId()) {
            case R.id.iv_order_record:
                AppLog.d("点击订单记录");
                break;
            case R.id.hjgkmxj_shop_buy1:
                //1000
                gameSDK.Buy(prices[2], goods[2], productIds[2], mainClass);
                break;
            case R.id.hjgkmxj_shop_buy2:
                //8000
                gameSDK.Buy(prices[3], goods[3], productIds[3], mainClass);
                break;
            case R.id.hjgkmxj_shop_buy3:
                //15000
                gameSDK.Buy(prices[4], goods[4], productIds[4], mainClass);
                break;
            case R.id.hjgkmxj_shop_buy4:
                //33000
                gameSDK.Buy(prices[5], goods[5], productIds[5], mainClass);
                break;
            case R.id.hjgkmxj_shop_buy5:
                //70000
                gameSDK.Buy(prices[6], goods[6], productIds[6], mainClass);
                break;
            case R.id.hjgkmxj_shop_buy6:
                //100000
                gameSDK.Buy(prices[7], goods[7], productIds[7], mainClass);
                break;
            case R.id.hjgkmxj_shop_buy7:
                // Goes through handler case 2, which shows rewarded video; case 5 holds the 200
                // grant, made when arg2 is 1.
                mHandler.sendEmptyMessage(2);
                break;
            case R.id.hjgkmxj_shop_buy8:
                //去广告
                gameSDK.Buy(prices[1], goods[1], productIds[1], mainClass);
                break;

            default:
                break;
        }
    }


}
