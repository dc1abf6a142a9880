/*
 * Collects static helpers for sound playback, device and package information, date formatting,
 * file and cache handling, toasts, dialogs, app-store intents and request signing. Sound methods
 * share one static SoundPool, so loading returns an ID that later playback calls must pass back.
 * getIMEI falls back to getAndroidID, which in turn falls back to a value made by getTradeNo and
 * persisted through PreferencesUtil, so the identifier stays stable across calls. The dialog
 * helpers take a BaseDialogListener and report taps through clickOk, clickCancel and clickItem.
 * Methods that touch views post to the UI thread only where they call runOnUiThread themselves.
 */
package com.valvara.comm.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Utils {
    /**
     * Package names of app-store clients, meant as the market argument of jumpToAppMarket and
     * jumpToAppMarketForPck, where setPackage limits the view intent to that one store.
     */
    public static final String google = "com.android.vending";
    public static final String pp = "com.pp.assistant";
    public static final String gfan = "com.mappn.gfan";
    public static final String sec = "com.sec.android.app.samsungapps";
    public static final String qq = "com.tencent.android.qqdownloader";
    public static final String baidu = "com.baidu.appsearch";
    public static final String oppo = "com.oppo.market";
    public static final String hiapk = "com.hiapk.marketpho";
    public static final String lenovo = "com.lenovo.leos.appstore";
    public static final String dragon = "com.dragon.android.pandaspace";
    public static final String wandoujia = "com.wandoujia.phoenix2";
    public static final String yingyonghui = "com.yingyonghui.market";
    public static final String coolapk = "com.coolapk.market";
    public static final String meizu = "com.meizu.mstore";
    public static final String gionee = "com.gionee.aora.market";
    public static final String zte = "zte.com.market";
    public static final String goapk = "cn.goapk.market";
    public static final String huawei = "com.huawei.appmarket";
    public static final String coolmart = "com.yulong.android.coolmart";
    public static final String xiaomi = "com.xiaomi.market";
    public static final String vivo = "com.bbk.appstore";
    public static final String sogou = "com.sogou.androidtool";
    public static final String qihoo = "com.qihoo.appstore";
    /**
     * One pool for the whole process with room for a single stream, so a new play can stop the one
     * already sounding; every sound helper below loads into and plays from this pool.
     */
    private static SoundPool mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

    /**
     * Returns the pool's sample ID for a raw resource, or 0 when loading throws; that ID is what
     * playSoundByStreamID expects.
     */
    public static int loadSound(Activity activity, int audio_res_id) {
        int streamID = 0;
        try {
            streamID = mSoundPool.load(activity, audio_res_id, 1);
        } catch (Exception e) {
        }
        return streamID;
    }

    /**
     * Same as the resource variant but opens the named file from the app's assets; a missing asset
     * throws inside openFd and yields 0.
     */
    public static int loadSound(Activity activity, String audio_res_name) {
        int streamID = 0;
        try {
            streamID = mSoundPool.load(activity.getAssets().openFd(audio_res_name), 1);
        } catch (Exception e) {
        }
        return streamID;
    }

    public static void loadAndPlaySound(final Activity activity, int audio_res_id) {
        final int streamID = loadSound(activity, audio_res_id);
        // Loading is asynchronous, so playback waits for the completion callback; setting the
        // listener replaces any earlier one on the shared pool.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Plays the ID captured when the call began, with priority 0, loop 0 for a single
                // play and rate 1 for normal speed.
                mSoundPool.play(streamID, 10, 10, 0, 0, 1);
            }
        });
    }

    public static void loadAndPlaySound(final Activity activity, String audio_res_name) {
        final int streamID = loadSound(activity, audio_res_name);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                mSoundPool.play(streamID, 10, 10, 0, 0, 1);
            }
        });
    }

    /**
     * Plays a sample loaded earlier; the activity argument is not used.
     */
    public static void playSoundByStreamID(Activity activity, int streamID) {
        mSoundPool.play(streamID, 10, 10, 0, 0, 1);
    }

    /**
     * 跳转到本应用的系统详情设置页
     *
     * @param activity
     */
    public static void gotoAppDetailIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI tells the settings screen which app's details page to open.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * 获取当前版本号
     *
     * @param context
     * @return int 当前版本号
     */
    public static int getVersionCode(Context context) {
        // getPackageInfo runs twice here; a null result means the package lookup failed and 0 is
        // returned.
        if (getPackageInfo(context) != null)
            return getPackageInfo(context).versionCode;
        return 0;
    }

    /**
     * 获取当前版本名称
     *
     * @param context
     * @return String 当前版本名称
     */
    public static String getVersionName(Context context) {
        // Returns the string "0" when package info cannot be read.
        if (getPackageInfo(context) != null)
            return getPackageInfo(context).versionName;
        return "0";
    }

    /**
     * 获取设备型号
     *
     * @return String 设备型号
     */
    public static String getBuildBrandModel() {
        return Build.MODEL;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return int 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Unlike the window manager lookups in UiHelper, this has no null check, so context must
        // be non-null.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return int 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Context must be non-null; there is no guard here either.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 获取包名
     *
     * @param context
     * @return String 包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 获取系统版本号
     *
     * @return String 系统版本号
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取系统API版本
     *
     * @return int 系统API版本
     */
    public static int getSystemAPIVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取手机设备软件版本号
     *
     * @param context
     * @return String 手机设备软件版本号可能为null
     */
    public static String getDeviceSoftwareVersion(Context context) {
        // May return null; the cast assumes the telephony service exists on the device.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceSoftwareVersion();
    }

    /**
     * 获取应用名称
     *
     * @param ctx
     * @return String 当前应用名称
     */
    public static String getAppName(Context ctx) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            // labelRes is 0 when the label is not a string resource, and getString then throws,
            // which lands in the catch and returns the fallback "lable".
            int labelRes = packageInfo.applicationInfo.labelRes;
            return ctx.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "lable";
    }

    /**
     * 获取手机IMEI，获取不到时返回Android ID
     *
     * @param context
     * @return String 手机IMEI或Android ID
     */
    public static String getIMEI(Context context) {
        // The permission is checked before any telephony call; without it the method goes straight
        // to the Android ID fallback.
        boolean hasPermission = context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        String imei = null;
        if (hasPermission) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Below API 26 the result of getDeviceId is returned directly, so the Android ID
                // fallback below is not reached on that path.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                    return telephonyManager.getDeviceId();
                }
                imei = telephonyManager.getImei();
                if (!TextUtils.isEmpty(imei))
                    return imei;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when permission is missing, when getImei returns empty or when an exception was
        // caught.
        if (imei == null || imei.isEmpty())
            imei = getAndroidID(context);
        return imei;
    }

    /**
     * 获取Android ID，可替换IMEI使用
     *
     * @param context
     * @return
     */
    public static String getAndroidID(Context context) {
        // First source is the system ANDROID_ID setting; an empty or null value moves on to the
        // stored copy.
        String androidID = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        if (androidID == null || androidID.isEmpty()) {
            // A value saved by an earlier call is reused, so the generated ID stays the same
            // across launches.
            androidID = PreferencesUtil.getString(context, "android_id", null);
            if (androidID == null) {
                // Only when nothing is stored is a fresh trade number generated and persisted, for
                // example a value of the form zsy_ then 14 date digits, an underscore and 11
                // random characters.
                androidID = Utils.getTradeNo();
                PreferencesUtil.putString(context, "android_id", androidID);
            }
        }
        return androidID;
    }

    /***
     * 返回唯一标识
     * @param context
     * @return
     */
    public static String getUUID(Context context) {
        return getAndroidID(context);
    }

    /**
     * 获取应用的PackageInfo对象
     *
     * @param context
     * @return PackageInfo对象 可能返回null
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // GET_CONFIGURATIONS is passed as the flag; versionName and versionCode are read from
            // the returned object by the callers above.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS); // versionName数据与AndroidManifest.xml对应
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null; // 可能返回null，慎用
    }

    /**
     * 将dp长度转换成当前屏幕密度的px值
     *
     * @param context
     * @param pxValue dp值
     * @return px值
     */
    public static int dp2px(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 1.33 gives 13.3 + 0.5 = 13.8, cast to 13; 3 dp at density 1.5 gives 5.
        return (int) (pxValue * scale + 0.5f);
    }

    /**
     * 获取yyyy-MM-dd格式的日期字符串
     *
     * @param time
     * @return
     */
    public static String getToday(long time) {
        // A new formatter is made per call, so these date helpers can be called from several
        // threads; they use the default time zone and locale.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(time));
    }

    public static String getYear(long time) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        return simpleDateFormat.format(new Date(time));
    }

    public static String getTodayss(long time) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(time));
    }

    public static String getTodaymm(long time) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(new Date(time));
    }

    public static String getTodayHH(long time) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * 获取所给时间当天零点的毫秒数，解析失败返回0
     *
     * @param time
     * @return
     */
    public static long getTodayMMS(long time) {
        // Formatting to the day and parsing back drops the time of day, so any time on a given
        // local date maps to that date's midnight in milliseconds.
        String dateStr = getToday(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        long dateNumber = 0;
        try {
            // A parse failure is swallowed and 0 is returned.
            dateNumber = sf.parse(dateStr).getTime();
        } catch (Exception ex) {
        }
        return dateNumber;
    }

    public static String getMarketUri(Activity context) {
        return getMarketUri(context.getPackageName());
    }

    /**
     * androidMarketProtol根据包名转成uri
     */
    public static String getMarketUri(String packageName) {
        // No check is made on packageName; null becomes the text null in the URI.
        return "market://details?id=" + packageName;
    }

    /**
     * 简单的解压函数
     *
     * @param path
     * @param saveDir
     * @return
     */
    public static boolean unzipFile(File path, String saveDir) {
        try {
            // Creates saveDir when missing, then streams each file entry out through a 1 MiB
            // buffer; returns true only if every entry was written without an exception.
            AppLog.e("开始解压的文件：" + path.getAbsolutePath() + ",解压的目标路径：" + saveDir);
            File saveDirFile = new File(saveDir);
            if (!saveDirFile.exists()) {
                saveDirFile.mkdirs();
            }
            FileInputStream fip = new FileInputStream(path);
            ZipInputStream zip = new ZipInputStream(fip);
            ZipEntry entry = zip.getNextEntry();
            byte[] buff = new byte[1024 * 1024];
            while (entry != null) {
                AppLog.e("解压文件 入口 1： " + entry);
                // Directory entries are skipped; their files still arrive as separate entries and
                // are written flat.
                if (!entry.isDirectory()) {
                    String oldName = entry.getName();
                    AppLog.e("解压文件 原来 文件的位置： " + oldName);
                    // Only the part after the last slash is kept, so nested paths are flattened
                    // into saveDir and a later entry with the same file name replaces an earlier
                    // one.
                    String newName = oldName.substring(oldName.lastIndexOf("/") + 1);
                    AppLog.e("解压文件 的名字： " + newName);
                    File file = new File(saveDir + File.separator + newName);
                    file.createNewFile();
                    int len;
                    FileOutputStream out = new FileOutputStream(file);
                    // ZipInputStream.read returns data only for the current entry and then -1, so
                    // this loop stops at the entry boundary.
                    while ((len = zip.read(buff)) > 0) {
                        out.write(buff, 0, len);
                    }
                    out.close();
                }
                entry = zip.getNextEntry();
                AppLog.e("解压文件 入口 2： " + entry);
            }
            zip.close();
            // The source archive is deleted after a successful extraction.
            path.delete();
        } catch (Exception e) {
            AppLog.e("unzipFile Exception", e);
            // The archive is deleted on failure too, so a failed call leaves no source file to
            // retry with.
            path.delete();
            return false;
        }
        return true;
    }

    /**
     * 获取百度网站网络时间
     *
     * @return
     */
    public static long getBaiduWebsiteMs() {
        try {
            URL url = new URL("http://www.baidu.com");
            URLConnection uc = url.openConnection();
            // This is blocking network I/O and must run off the main thread; any exception,
            // including the one thrown on the main thread, makes the method return 0.
            uc.connect();
            // getDate reads the HTTP Date response header as milliseconds since the epoch, or 0
            // when the header is absent.
            long ld = uc.getDate();
            AppLog.d("当前时间：" + ld);
            return ld;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 检查网络是否连接
     *
     * @param context
     * @return
     */
    public static boolean isConnectInternet(Context context) {
        boolean result = false;
        ConnectivityManager mConnManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // With no active network the result stays false; otherwise it is the network's isAvailable
        // flag.
        NetworkInfo mNetInfo = mConnManager.getActiveNetworkInfo();
        if (mNetInfo != null) {
            result = mNetInfo.isAvailable();
        }
        return result;
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // The external cache is cleared only while external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth-first: every child must be removed before the directory itself, since a
     * non-empty directory cannot be deleted; the first failure stops the walk and returns false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Also reached for plain files, which are deleted directly.
        return dir.delete();
    }

    /**
     * 显示提示Dialog
     *
     * @param context         上下文
     * @param tipsContentText 提示内容
     */
    public static void showTipsDialog(Activity context, String tipsContentText, BaseDialogListener listener) {
        if (context == null) {
            return;
        }
        // The dialog is built on the UI thread, so this method may be called from a worker thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog netErrorDialog = new AlertDialog.Builder(context, R.style.utils_base_dialog_style).create();
                View view = View.inflate(context, R.layout.utils_tips_dialog, null);
                netErrorDialog.setView(view);
                netErrorDialog.show();

                // 设置对话框常用属性
                netErrorDialog.setCancelable(false); // 是否可以通过点击Back键取消
                netErrorDialog.setCanceledOnTouchOutside(false); // 是否点击区域外取消

                // The window is sized after show(), once the dialog is attached, to a fixed 300 by
                // 200 dp converted with Utils.dp2px.
                netErrorDialog.getWindow().setLayout(Utils.dp2px(context, 300),
                        Utils.dp2px(context, 200));

                TextView tvTitle = (TextView) view.findViewById(R.id.utils_tips_title);
                TextView tvNetErrorInfo = (TextView) view
                        .findViewById(R.id.utils_tips_content);
                tvNetErrorInfo.setText(tipsContentText);

                ImageView ivOk = (ImageView) view.findViewById(R.id.iv_neterror_ok);
                // 设置按钮监听器
                ivOk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the listener runs; a null listener just
                        // closes it.
                        netErrorDialog.cancel();
                        if (listener != null) {
                            listener.clickOk();
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示消息提示
     *
     * @param activity
     * @param msg
     */
    public static void showToast(final Activity activity, final String msg) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToastLong(final Activity activity, final String msg) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 查看应用是否安装
     *
     * @param appPkg
     * @return
     */
    public static boolean isInstalled(String appPkg, Context ctx) {
        if (appPkg == null || appPkg.isEmpty()) {
            return false;
        }

        PackageInfo packageInfo = null;

        try {
            packageInfo = ctx.getPackageManager().getPackageInfo(appPkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }

        return packageInfo != null;
    }

    /**
     * 跳转指定的应用市场
     *
     * @param activity
     */
    public static void jumpToAppMarket(Activity activity, String market) {
        try {
            //跳转到指定应用商店，market为空时由系统选择
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With market null or empty no package is set and the system picks a handler;
            // otherwise only that store may open it.
            if (!TextUtils.isEmpty(market)) {
                intent.setPackage(market);
            }
            // NEW_TASK lets the intent start even from a non-activity context; a missing store or
            // handler throws and is only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception ex) {
            AppLog.e("跳转指定应用市场失败", ex);
        }
    }

    /**
     * 跳转指定的应用市场
     *
     * @param activity
     */
    public static void jumpToAppMarketForPck(Activity activity, String market, String packageName) {
        try {
            //跳转到指定应用商店
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(market)) {
                intent.setPackage(market);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception ex) {
            AppLog.e("跳转指定应用市场失败", ex);
        }
    }

    public static void showProtocolDialog(Activity context, final BaseDialogListener listener) {
        // Unlike showTipsDialog, this does not post to the UI thread, so it must be called there,
        // and listener must be non-null because every button calls it.
        final AlertDialog hintDialog = new AlertDialog.Builder(context, R.style.utils_base_dialog_style).create();
        View view = View.inflate(context, R.layout.utils_protocol_dialog, null);
        hintDialog.setView(view);

        // 设置对话框常用属性
        hintDialog.setCancelable(false); // 是否可以通过点击Back键取消
        // Back and outside taps are disabled, so the only ways out are the two buttons.
        hintDialog.setCanceledOnTouchOutside(false); // 是否点击区域外取消
        hintDialog.show();
        // Sized after show() to 300 by 425 dp.
        hintDialog.getWindow().setLayout(dp2px(context, 300), dp2px(context, 425));
        TextView tvTitle = (TextView) view.findViewById(R.id.utils_protocol_dialog_center_content);
        tvTitle.setText(Html.fromHtml(context.getString(R.string.utils_protocol_content)));
        tvTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        // LinkMovementMethod replaces the scrolling method set on the line before; it extends
        // ScrollingMovementMethod, so the text both scrolls and follows links.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tvAgreeTip = (TextView) view.findViewById(R.id.utils_protocol_dialog_agree_tip);
        // Taps on the two marked parts of the agreement tip call listener.clickItem with 1 or 2.
        tvAgreeTip.setText(getClickableSpan(context, listener));
        tvAgreeTip.setMovementMethod(LinkMovementMethod.getInstance());

        Button button_cancel = (Button) view.findViewById(R.id.utils_protocol_dialog_cancelBtn);
        Button button_ok = (Button) view.findViewById(R.id.utils_protocol_dialog_okBtn);

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                listener.clickCancel();
            }
        });

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                // Agreement is stored under PREFER_NAME_POLICY_NAME before clickOk runs, so a
                // listener reading the preference sees true; cancelling stores nothing.
                PreferencesUtil.putBoolean(context, PreferencesUtil.PREFER_NAME_POLICY_NAME, true);
                listener.clickOk();
            }
        });
    }

    private static SpannableString getClickableSpan(final Activity context, final BaseDialogListener listener) {
        // Spans are set at fixed character positions 17 to 21 and 29 to 33 of the
        // utils_protocol_tip string, each getting underline, click and red colour; if that text is
        // shorter than 33 characters setSpan throws, so the offsets must follow any change to the
        // string.
        SpannableString spanStr = new SpannableString(context.getString(R.string.utils_protocol_tip));
        //设置下划线文字
        spanStr.setSpan(new UnderlineSpan(), 17, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的单击事件
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.clickItem(1);
            }
        }, 17, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        spanStr.setSpan(new ForegroundColorSpan(Color.RED), 17, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置下划线文字
        spanStr.setSpan(new UnderlineSpan(), 29, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的单击事件
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.clickItem(2);
            }
        }, 29, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        spanStr.setSpan(new ForegroundColorSpan(Color.RED), 29, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Draws each character from a 62-character alphabet of upper-case letters, digits and
     * lower-case letters; a length of 0 or less gives an empty string.
     */
    private static String getRandomString(int length) { //length表示生成字符串的长度
        String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * One shared formatter for getTradeNo, giving 14 digits from year down to second.
     */
    private static SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * 生产日志，订单号，用户唯一标识
     *
     * @return
     */
    public static String getTradeNo() {
        // Result is lower-cased, so the random part draws on 36 distinct symbols; example shape:
        // zsy_ + 14 digits + _ + 11 characters = 30 characters.
        return ("zsy_" + df.format(new Date()) + "_" + getRandomString(11)).toLowerCase();
    }

    /**
     * 获取当前进程对应的进程名
     *
     * @param context
     * @return 进程名
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // A null list yields null; otherwise the entry whose pid equals this process's pid
        // supplies the name.
        List<ActivityManager.RunningAppProcessInfo> runningApps = am
                .getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                if (procInfo.processName != null) {
                    return procInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * 设置沉浸状态栏
     */
    public static void setBarScreen(Activity context) {
        // Content is not fitted to system windows and the status bar is made transparent; init()
        // applies the settings to the activity.
        ImmersionBar immersionBar = ImmersionBar.with(context).fitsSystemWindows(false).transparentStatusBar();
        immersionBar.statusBarDarkFont(true, 0.2f);//状态栏深色字体
        immersionBar.init();
    }


    /**
     * @param secretKey 加密秘钥
     * @param params    参与签名的数据
     * @param charset   utf-8/GBK
     * @return
     */
    public static String getSignMd5(String charset, Map<String, String> params, String secretKey) {
        // 第一步：把字典按Key的字母顺序排序
        List<String> keys = new ArrayList<String>(params.keySet());
        // Keys are sorted with natural String order, so the signature does not depend on the map's
        // iteration order.
        Collections.sort(keys);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            // Each pair is written as key=value followed by &; a null value is written as the text
            // null. For {b=2, a=1} and secret s the text becomes a=1&b=2&key=s.
            sb.append(buildKeyValue(key, params.get(key)));
            sb.append("&");
        }
        //第五步：md5大写加密签名
        AppLog.d("sb:" + sb);
        // The log above runs before this append, so the secret is not written to it; an empty map
        // signs just key= plus the secret.
        sb.append("key=" + secretKey);
        // The digest text from MD5Util is upper-cased, so callers compare against upper-case
        // signatures.
        return MD5Util.MD5Encode(sb.toString(), charset).toUpperCase();
    }

    private static String buildKeyValue(String key, String value) {
        return key + "=" + value;
    }

    /**
     * 获取activity的class对象,通过字符串名称反向查找
     * activity需要在AndroidManifast.xml文件中进行声明
     *
     * @param packageContext Application Context对象
     * @param className      activity的相对名称 例如：.SuperMainActivity
     * @param defaultClass   找不到的时候采用的缺省activity结构
     * @return activity的class对象, 如果没有找到对应的activity, 则返回defaultClass.
     */
    public static Class getActivitiesClass(Context packageContext, String className, Class defaultClass) {
        try {
            // GET_ACTIVITIES makes the returned info list the activities declared in the manifest.
            PackageInfo pi = packageContext.getPackageManager().getPackageInfo(packageContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi.activities != null) {
                AppLog.d("Found " + pi.activities.length + " activity in the AndrodiManifest.xml");
                for (ActivityInfo activity : pi.activities) {
                    String name = activity.name;
                    try {
                        // className is compared with ActivityInfo.name by exact, case-sensitive
                        // equality and must be non-null; a matching name whose class cannot be
                        // loaded is logged and the search goes on.
                        if (className.equals(name))
                            return Class.forName(activity.name);
                    } catch (ClassNotFoundException e) {
                        AppLog.d("Class Not Found:" + activity.name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned when no declared activity matches, when the list is null or when the package
        // lookup fails.
        return defaultClass;
    }
}
