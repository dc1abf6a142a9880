// Helper of the GDT and Kuaishou ad stand-ins: plain placeholder ads on the main thread, no network.
package adstandin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class Placeholder {
    /** How long a placeholder splash or video runs. */
    public static final long SHOW_MS = 3000;
    public static final int SPLASH = 0xFF1565C0, VIDEO = 0xFF6A1B9A, INTERSTITIAL = 0xFF00838F, BANNER = 0xFFEF6C00;

    private Placeholder() {
    }

    public static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** One solid colour with a white word on it. */
    public static TextView view(Context context, String word, int color) {
        TextView tv = new TextView(context);
        tv.setText(word);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(20);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(color);
        tv.setMinHeight(120);
        return tv;
    }

    /**
     * A full-screen placeholder ad that plays SHOW_MS: then, if still showing, onPlayed (or null)
     * runs and it closes. A tap closes it early. onClosed runs once it is gone.
     */
    public static Dialog dialog(Activity activity, String word, int color, final Runnable onPlayed, final Runnable onClosed) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = view(activity, word, color);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClosed.run();
            }
        });
        dialog.show();
        post(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    if (onPlayed != null) {
                        onPlayed.run();
                    }
                    dialog.dismiss();
                }
            }
        }, SHOW_MS);
        return dialog;
    }
}
