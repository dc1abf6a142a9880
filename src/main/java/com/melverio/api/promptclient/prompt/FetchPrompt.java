/*
 * Downloads the recommendation list and its icons. fetch throttles twice: once against a time kept
 * in memory for this process, and once against the last fetch time stored with the saved
 * RecommendData. It then runs fetchImpl, which sends the installed and uninstalled app sub-names,
 * parses the JSON reply, downloads each valid entry's icon through fetchIcon and saves the result.
 * fetch and fetchIcon both lock on the FetchPrompt class, so icon downloads started from fetchImpl
 * re-enter that lock and other callers wait. Icons go to external storage when it is mounted,
 * otherwise to the app cache dir.
 */
package com.melverio.api.promptclient.prompt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.melverio.api.promptclient.PublisherType;
import com.melverio.api.promptclient.util.Constants;
import com.melverio.api.promptclient.util.IOUtil;
import com.melverio.api.promptclient.util.ShareFileUtil;
import com.melverio.api.promptclient.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

public class FetchPrompt {
    private static final int BUFFER_LENGTH = 1024;
    public static final String MELVERIO_DIR = "melverio/";
    public static final long HOUR = 1000L * 60L * 60L;
    /**
     * Used directly as both the connect and the read timeout in milliseconds, so 30 seconds;
     * nothing scales it by size.
     */
    public static final int TIMEOUT_PER_KB = 30000;
    /**
     * 12 minutes. RecommendData's default constructor backdates its fetch time by this much less
     * than the 4-hour gap. For example, data created at T stores T+12min-4h, so the global check
     * in fetch stops blocking at T+12min.
     */
    public static final long FETCH_PROMPT_FIRST_INTERVAL = 1000L * 60L * 12L;
    /**
     * 30 minutes between fetch attempts within one process, measured against
     * lastFetchTimeInProgress.
     */
    public static final long FETCH_MIN_GAP_PROGRESS = 1000L * 60L * 30L;
    /**
     * 4 hours since the stored last fetch time, which persists across processes through
     * RecommendSaver.
     */
    public static final long FETCH_MIN_GAP_GLOBAL = HOUR * 4;
    /**
     * Zero until the first fetch in this process. The first gap therefore equals now, far above 30
     * minutes, so the first call is never blocked here.
     */
    private static long lastFetchTimeInProgress;

    public static void fetch(Context context) {
        synchronized (FetchPrompt.class) {
            long now = System.currentTimeMillis();
            long gap = now - lastFetchTimeInProgress;
            // A negative gap, such as after the clock moves back, fails gap > 0 and does not
            // block.
            if (gap > 0 && gap < FETCH_MIN_GAP_PROGRESS) {
                return;
            }
            RecommendData rd = RecommendSaver.retrive(context);
            // The same rule applied to the persisted time; rd comes from RecommendSaver, so this
            // gap is shared by every process that uses it.
            gap = now - rd.getLastFetchTime();
            if (gap > 0 && gap < FETCH_MIN_GAP_GLOBAL) {
                return;
            }
            // Updated after fetchImpl returns whether it succeeded or not, because fetchImpl
            // catches its own errors.
            fetchImpl(context, rd.getId());
            lastFetchTimeInProgress = now;
        }
    }

    /**
     * Downloads the icon named by imgUrl into a .temp file, then renames it over the final file.
     * imgUrl is a relative path under both the remote base and the local dir. If an existing file
     * decodes as a bitmap, the download is skipped.
     */
    public static void fetchIcon(Context context, String imgUrl) {
        synchronized (FetchPrompt.class) {
            boolean sdReady = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            InputStream input = null;
            FileOutputStream fos = null;
            FileLock lock = null;
            try {
                File file;
                File fileTemp;
                File baseDir;
                if (sdReady) {
                    file = new File(Environment.getExternalStorageDirectory(),
                            MELVERIO_DIR + imgUrl);
                    fileTemp = new File(Environment.getExternalStorageDirectory(),
                            MELVERIO_DIR + imgUrl + ".temp");
                    baseDir = new File(Environment.getExternalStorageDirectory(),
                            MELVERIO_DIR);
                } else {
                    file = new File(context.getCacheDir(), imgUrl);
                    fileTemp = new File(context.getCacheDir(), imgUrl + ".temp");
                    baseDir = context.getCacheDir();
                }

                // Canonical paths resolve .. segments. For example, an imgUrl of "../x.png" lands
                // outside baseDir, so the method returns without writing anything.
                if (!isInsideDir(baseDir, file) || !isInsideDir(baseDir, fileTemp)) {
                    return;
                }

                // A file that exists but does not decode (null bitmap) falls through and is
                // downloaded again.
                if (file.exists()) {
                    Bitmap bitmap = getBitmapFromLocalFile(file);
                    if (bitmap != null) {
                        return;
                    }
                } else {
                    // Called only when the target file does not exist yet, with the file's parent
                    // directory.
                    ShareFileUtil.prepareNoMediaDirectory(file.getParentFile());
                }
                // In the cache dir a stale temp file is removed first. On external storage the
                // temp file is left in place and the lock below decides which process writes it.
                if (!sdReady && fileTemp.exists()) {
                    fileTemp.delete();
                }
                fos = new FileOutputStream(fileTemp);

                if (sdReady) {
                    // tryLock returns null when another process holds a lock on this temp file.
                    // This call then gives up and leaves the download to that holder.
                    lock = fos.getChannel().tryLock();
                    if (lock == null) {
                        return;
                    }
                }

                BasicHttpParams params = new BasicHttpParams();
                int timeoutConnection = 10000;
                HttpConnectionParams.setConnectionTimeout(params,
                        timeoutConnection);
                int timeoutSocket = 10000;
                HttpConnectionParams.setSoTimeout(params, timeoutSocket);
                DefaultHttpClient http = new DefaultHttpClient(params);
                HttpGet get = new HttpGet("http://static.games-cdn.example/games/"
                        + imgUrl
                        + "?from=prompt");
                HttpResponse response = http.execute(get);
                int httpResponseCode = response.getStatusLine().getStatusCode();
                // Any status other than 200 returns at once; the finally block still releases the
                // lock and closes the streams.
                if (httpResponseCode == 200) {
                    input = response.getEntity().getContent();
                } else {
                    return;
                }

                byte[] buffer = new byte[BUFFER_LENGTH];
                int length = 0;
                // read returns -1 only at end of stream, so the loop copies the whole body.
                while ((length = input.read(buffer)) >= 0) {
                    fos.write(buffer, 0, length);
                }

                // The rename makes the finished icon appear under its final name in one step, so a
                // reader of that name never sees a half-written file.
                boolean result = fileTemp.renameTo(file);
                System.err.println(result);

            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // The lock is released before the stream closes, since releasing a FileLock needs
                // its channel still open.
                if (lock != null) {
                    try {
                        lock.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                IOUtil.closeQuiet(input);
                IOUtil.closeQuiet(fos);
            }
        }
    }

    /**
     * Runs one request and stores more_code in RecommendPrefs. When parsing yields null or an id
     * below 0, the saved data is reloaded and only its fetch time is refreshed, so the global gap
     * in fetch holds off the next request for another 4 hours.
     */
    private static void fetchImpl(Context context, int promptId) {
        MelverioApps apps = getInstalledMelveRioList(context);

        String fetchUrl = getFetchUrl(context, promptId, apps.installed, apps.uninstalled);
        URL url;
        InputStream stream = null;
        HttpURLConnection connection = null;
        String result = null;
        try {
            url = new URL(fetchUrl);
            connection = (HttpURLConnection) url
                    .openConnection();

            connection.setConnectTimeout(TIMEOUT_PER_KB);
            connection.setReadTimeout(TIMEOUT_PER_KB);

            stream = new DataInputStream(new BufferedInputStream(
                    connection.getInputStream()));

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_LENGTH];
            int length = 0;
            while ((length = stream.read(buffer, 0, BUFFER_LENGTH)) >= 0) {
                output.write(buffer, 0, length);
            }
            result = output.toString("UTF-8");
            JSONObject jobj = new JSONObject(result);
            // getInt throws when more_code is missing. That skips parsing and saving entirely, and
            // the catch below absorbs the exception.
            int moreCode = jobj.getInt("more_code");
            RecommendPrefs.setMoreVersion(context, moreCode);
            RecommendData rd = RecommendData.parse(jobj);
            if (rd != null && rd.getId() >= 0) {
                int total = rd.getEntryCount();
                for (int i = 0; i < total; i++) {
                    RecommendEntry re = rd.getEntry(i);
                    // Icons are fetched synchronously here, and only for valid entries. The
                    // notification check runs for every entry, valid or not.
                    if (re.isValid()) {
                        fetchIcon(context, re.getIconURL());
                    }
                    if (re.isNeedNotify()) {
                        // Queues the notification task on PromptService's single-thread executor.
                        // When this fetch is itself running on that executor, the notification
                        // runs only after the fetch finishes.
                        PromptService.notifyNewGame();
                    }
                }
            } else {
                rd = RecommendSaver.retrive(context);
                rd.setLastFetchTime(System.currentTimeMillis());
            }
            RecommendSaver.save(context, rd);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Cleanup sits after the catch, so it runs on both success and failure.
        IOUtil.closeQuiet(stream);
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * The trailing separator stops a sibling from matching. For example, base /sd/melverio becomes
     * /sd/melverio/, which /sd/melverio2/a does not start with. An IOException from
     * getCanonicalPath reaches fetchIcon's catch.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Returns null when file is null, absent or undecodable; decodeStream yields null on bad data,
     * and other errors are caught.
     */
    public static Bitmap getBitmapFromLocalFile(File file) {
        Bitmap result = null;
        if (file != null && file.exists()) {
            InputStream stream = null;
            try {
                stream = new FileInputStream(file);
                result = BitmapFactory.decodeStream(stream);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                IOUtil.closeQuiet(stream);
            }
        }
        return result;
    }

    /**
     * Returns the index i of the first matching prefix in Constants.PACKAGE_PREFIX followed by the
     * rest of the name. For example, if prefix 1 were "a.b.", then "a.b.game" gives "1game". Array
     * order decides which prefix wins, and null means no prefix matched.
     */
    public static String getMelverioSubName(String packageName) {        
        for (int i = 0; i < Constants.PACKAGE_PREFIX.length; i++) {
            if (packageName.startsWith(Constants.PACKAGE_PREFIX[i])) {
                packageName = packageName
                        .substring(Constants.PACKAGE_PREFIX[i].length());
                return i + packageName;
            }
        }
        return null;
    }

    /**
     * Values are appended without URL encoding. installed and uninstalled are ';'-joined
     * sub-names. from is this app's own sub-name, and becomes the text "null" when its package
     * matches no prefix.
     */
    private static String getFetchUrl(Context ctx, int promptId,
            String installed, String uninstalled) {
        StringBuilder sb = new StringBuilder()
                .append(PublisherType.CURRENT.getPromptUrl()).append("?id=")
                .append(promptId)
                .append("&package=").append(installed)
                .append("&unins=").append(uninstalled)
                .append("&from=")
                .append(getMelverioSubName(ctx.getPackageName()))
                .append("&sdk=").append(Build.VERSION.SDK_INT)
                .append("&version=").append("2")
                .append("&uid=").append(getUid(ctx));
        return sb.toString();
    }

    /**
     * The two ';'-joined sub-name lists that getInstalledMelveRioList hands to getFetchUrl.
     */
    private static class MelverioApps {
        String installed;
        String uninstalled;
    }

    /**
     * Each installed package with a known prefix is added to installed and removed from the marks
     * list. The names left in the marks were recorded once but are no longer installed, and they
     * become the uninstalled list.
     */
    private static MelverioApps getInstalledMelveRioList(Context context) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> list = manager.getInstalledPackages(0);
        ArrayList<String> installed = new ArrayList<String>(10);
        MelverioMarks deletedMelverioList = new MelverioMarks();
        for (int i = 0; i < list.size(); i++) {
            PackageInfo info = list.get(i);
            String name = getMelverioSubName(info.packageName);
            if (name != null) {
                installed.add(name);
                deletedMelverioList.remove(name);
            }
        }
        MelverioApps apps = new MelverioApps();
        apps.installed = StringUtil.joinString(";", installed);
        apps.uninstalled = StringUtil.joinString(";", deletedMelverioList
                .getDeletedApps());
        return apps;
    }

    /**
     * Returns the saved uid if there is one. Otherwise it tries the telephony device id, falls
     * back to a random UUID with a fixed prefix, and saves the result so later calls return the
     * same value.
     */
    private static String getUid(Context context) {
        String uid = RecommendSaver.getUid(context);
        if (uid != null) {
            return uid;
        }
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE));
            uid = telephonyManager.getDeviceId();
        } catch (Throwable e) {
        }
        if (uid == null) {
            uid = "android_id-"
                    + UUID.randomUUID().toString();
        }
        RecommendSaver.saveUid(context, uid);
        return uid;
    }
}
