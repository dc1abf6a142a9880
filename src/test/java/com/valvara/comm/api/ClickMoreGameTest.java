/*
 * Follows the hub's more-games buttons from MainActivity through the launch-mode splash into each
 * game, and exercises the idle game's loader: it downloads from a local file server, unpacks,
 * resumes a partial download, and shows the network error on a corrupt archive or with no network.
 * follow drives every chain: it pumps real and looper time until an activity starts something,
 * then builds and sets up that activity so the next link can be followed. tapMoreGame fakes the
 * page's message for button n and checks that the splash was started in launch mode.
 */
package com.valvara.comm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.aldevik.dreampet.AppActivity;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.engine.Engine;
import org.egret.android_template.MainActivity;
import org.egret.android_template.R;
import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import plainservers.PlainServers;

/** The hub's more-games buttons (rightGroup0..3) lead through a launch-mode ad splash into a game. */
@RunWith(RobolectricTestRunner.class)
public class ClickMoreGameTest {

    /** Waits (real and looper time) until from starts an activity, then starts that one. */
    static Activity follow(Activity from) throws InterruptedException {
        Intent next = null;
        // Up to 200 rounds of a 20 ms real sleep plus 500 ms of looper time, about 4 s real and
        // 100 s of looper time, so that worker threads and delayed posts both get to run.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        try {
            // The class is loaded from the intent's component name and built with that same
            // intent, so its extras reach the next activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A player taps the hub's more-games button n; answers the splash it opens. */
    static Activity tapMoreGame(int n) throws InterruptedException {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sends the message the hub's page would send for button n, named "rightGroup" plus n.
        EgretNativeAndroid.current.fromPage("sendToNative2", "rightGroup" + n);
        // peek leaves the intent queued, so follow can still take it.
        Intent splash = shadowOf(hub).peekNextStartedActivity();
        assertTrue(splash.getBooleanExtra("isLaunch", false));
        return follow(hub);
    }

    @Test
    public void theIdleGameDownloadsUnpacksAndStartsUnity() throws Exception {
        PlainServers.startFileServer();
        // Button 0 leads through the splash to IdleLoadingActivity, which in turn starts Unity.
        Activity loader = follow(tapMoreGame(0));
        assertEquals(IdleLoadingActivity.class, loader.getClass());
        Activity unity = follow(loader);
        assertEquals(UnityPlayerActivity.class, unity.getClass());
        // The progress dialog must read 100% by the time Unity starts.
        assertEquals("100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress)).getText().toString());
        File dir = new File(loader.getFilesDir(), "_idleGoleMiner");
        assertTrue(new File(dir, "libunity.so").isFile());
        // After unpacking, the library is in place and the archive has been deleted.
        assertFalse(new File(dir, "idlegoldminer.zip").exists());
        // unpacked once, the game starts at once
        Activity again = Robolectric.buildActivity(IdleLoadingActivity.class).setup().get();
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Leaves the first length bytes of zip where the idle game's loader keeps its download. */
    private static File leaveZip(byte[] zip, int length) throws Exception {
        // Same directory and file name as the loader's download, so the loader finds the partial
        // archive there.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "_idleGoleMiner");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "idlegoldminer.zip"))) {
            out.write(zip, 0, length);
        }
        return dir;
    }

    private static byte[] servedZip() throws Exception {
        PlainServers.startFileServer();
        // Fetches the whole archive from the server just started, so tests can cut or damage a
        // copy of it.
        try (InputStream in = new URL("http://files.example:8081" + PlainServers.ZIP_PATH).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void anInterruptedDownloadResumesWhereItStopped() throws Exception {
        byte[] zip = servedZip();
        // Half the archive is left on disk; the loader must fetch the rest and still unpack a 256
        // KiB library.
        File dir = leaveZip(zip, zip.length / 2);
        Activity loader = Robolectric.buildActivity(IdleLoadingActivity.class).setup().get();
        assertEquals(UnityPlayerActivity.class, follow(loader).getClass());
        assertEquals(256 * 1024, new File(dir, "libunity.so").length());
    }

    @Test
    public void aDownloadThatWillNotUnpackShowsTheNetworkError() throws Exception {
        byte[] zip = servedZip();
        // Zeroes the second quarter, so the archive has its full length but cannot be unpacked.
        Arrays.fill(zip, zip.length / 4, zip.length / 2, (byte) 0);
        leaveZip(zip, zip.length);
        Activity loader = Robolectric.buildActivity(IdleLoadingActivity.class).setup().get();
        // Polls the way follow does until the error dialog's OK view appears; clicking it must
        // finish the loader.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().findViewById(com.valvara.comm.R.id.iv_neterror_ok) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        ShadowDialog.getLatestDialog().findViewById(com.valvara.comm.R.id.iv_neterror_ok).performClick();
        assertTrue(loader.isFinishing());
    }

    @Test
    public void withNoNetworkTheIdleGameShowsTheNetworkError() throws Exception {
        Activity splash = tapMoreGame(0);
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info is cleared before the loader starts, so it sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity loader = follow(splash);
        Dialog error = ShadowDialog.getLatestDialog();
        error.findViewById(com.valvara.comm.R.id.iv_neterror_ok).performClick();
        assertTrue(loader.isFinishing());
        assertFalse(error.isShowing());
    }

    @Test
    public void theFortconquereAndDefender2ButtonsStartTheirGames() throws Exception {
        // The fortconquere game is built with the engine's static update-thread switch off, and
        // the switch is turned back on before the defender2 game.
        Engine.setUpdateThreadEnabled(false);
        assertEquals(com.melvotec.fortconquere.GameActivity.class, follow(tapMoreGame(1)).getClass());
        Engine.setUpdateThreadEnabled(true);
        assertEquals(com.melverio.defender2.GameActivity.class, follow(tapMoreGame(2)).getClass());
    }

    @Test
    public void theXxlzcwlmLoaderReachesTheCocosGame() throws Exception {
        // Button 3 leads to LoadingActivity, which then starts AppActivity.
        Activity loader = follow(tapMoreGame(3));
        assertEquals(LoadingActivity.class, loader.getClass());
        assertEquals(AppActivity.class, follow(loader).getClass());
    }
}
