/*
 * Walks at most eight screens: each one is built from the intent the previous one started and then
 * gets up to twenty settle rounds to start the next. During those rounds it prints the screen
 * once, replays the menu messages on the hub, agrees once to each new policy dialog, and answers a
 * permission request by granting everything asked, so the activity sees an ordinary grant. The
 * walk ends when a screen starts nothing within its rounds or the limit is reached.
 */
package org.egret.android_template;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvara.comm.utils.UtilsApplication;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import plainservers.PlainServers;

/**
 * Starts the program as a user does, from the launcher activity, answers the policy dialog and the
 * permission request, and prints each screen it reaches (README): MyAppLication, the launcher, the
 * ad splash, the hub. -Dstart.game=0..3 then taps that more-games button and follows it through the
 * splash into the game. -Dstart.png=true also saves a PNG of each screen under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {
    /**
     * Boolean.getBoolean reads the system property, so PNGs are written only when it equals
     * "true", ignoring case.
     */
    private final boolean png = Boolean.getBoolean("start.png");
    /**
     * Counts saved PNGs, so file names sort in the order the screens were reached.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println(app.getClass().getName() + ": main " + UtilsApplication.appMainClass.getName()
                + ", ad splash " + UtilsApplication.adType);
        // -1 when the property is absent, which means no game is tapped.
        int game = Integer.getInteger("start.game", -1);
        if (game == 0) {
            PlainServers.startFileServer(); // files.example, the idle game's download
        }
        // Dialogs already printed; a dialog that stays latest over later rounds is printed and
        // answered only once.
        List<Dialog> seen = new ArrayList<>();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 0; next != null && screen < 8; screen++) {
            Activity a = Robolectric.buildActivity(activityClass(next), next).setup().get();
            ShadowActivity sa = shadowOf(a);
            // Cleared, so the inner loop runs until this screen starts another.
            next = null;
            for (int second = 0; second < 20 && next == null; second++) {
                settle();
                if (second == 0) {
                    // Printed after the first settle, once the screen has had a second of looper
                    // time.
                    print(a.getClass().getName(), a.getWindow().getDecorView());
                }
                if (a instanceof MainActivity && second < 2) {
                    // the page enters its menu; then, with -Dstart.game=N, the player taps game N
                    String tap = second == 0 ? "enter_menuscene" : game >= 0 ? "rightGroup" + game : null;
                    if (tap != null) {
                        System.out.println("  -> " + tap);
                        EgretNativeAndroid.current.fromPage(second == 0 ? "sendToNative" : "sendToNative2", tap);
                    }
                }
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing() && !seen.contains(d)) {
                    seen.add(d);
                    print("  dialog " + d.getClass().getSimpleName(), d.getWindow().getDecorView());
                    // The agree button comes from the library's R; dialogs without it are printed
                    // but left open.
                    View ok = d.findViewById(com.valvara.comm.utils.R.id.hfzsy_realname_protocol_okBtn);
                    if (ok != null) {
                        System.out.println("  -> 同意");
                        ok.performClick();
                    }
                }
                next = sa.getNextStartedActivity();
                // Robolectric records a permission request as a started activity with this action;
                // it is answered here rather than built as a screen.
                if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    ShadowActivity.PermissionsRequest req = sa.getLastRequestedPermission();
                    System.out.println("  -> 允许 " + String.join(", ", req.requestedPermissions));
                    shadowOf(app).grantPermissions(req.requestedPermissions);
                    // Every requested permission is reported as granted, with one result per
                    // request entry.
                    int[] granted = new int[req.requestedPermissions.length];
                    Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                    a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, granted);
                    // Read again, because the grant may make the activity start its next screen at
                    // once.
                    next = sa.getNextStartedActivity();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The intent must name its component explicitly.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Lets the screen's worker threads post, then runs the main looper one second on. */
    private static void settle() throws InterruptedException {
        Thread.sleep(200);
        // 200 ms of real time and then one second of looper time, so twenty rounds give each
        // screen twenty looper seconds.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void print(String title, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(title + ": " + String.join(" | ", texts));
        // Views not yet laid out have zero size and get no PNG.
        if (png && root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // For example, the third shot titled "  dialog Dialog" is trimmed and its non-word
            // runs become "_", giving target/start/3-dialog_Dialog.png.
            File file = new File("target/start/" + (++shot) + "-" + title.trim().replaceAll("\\W+", "_") + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collect(View v, List<String> texts) {
        // Hidden views are skipped together with their children.
        if (!v.isShown()) {
            return;
        }
        // Text takes precedence; a view with empty text falls back to its content description.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String t = ((TextView) v).getText().toString().replace('\n', ' ');
            // Text longer than 60 characters is cut to 60 and followed by an ellipsis.
            texts.add(t.length() > 60 ? t.substring(0, 60) + "…" : t);
        } else if (v.getContentDescription() != null) {
            texts.add("[" + v.getContentDescription() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
