// Stand-in for the Egret runtime (org.egret.egretnativeandroid): no HTML5 engine; it keeps the
// channels, hands messages to them as the page would, and records what is sent to the page.
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer.INativeInterface;

public class EgretNativeAndroid {
    /** The runtime last created (one page per process), so a run can talk to it as the page. */
    public static EgretNativeAndroid current;

    public final Config config = new Config();
    /** Messages sent to the page, as "channel:value", oldest first. */
    public final List<String> sentToPage = new ArrayList<>();
    private final Map<String, INativeInterface> channels = new HashMap<>();
    private final FrameLayout root;
    private final TextView page;

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    public EgretNativeAndroid(Activity activity) {
        root = new FrameLayout(activity);
        page = new TextView(activity);
        root.addView(page);
        current = this;
    }

    public boolean checkGlEsVersion() {
        // Always true, whereas the Egret runtime checks whether the device supports the OpenGL ES
        // version it needs.
        return true;
    }

    public void setExternalInterface(String name, INativeInterface channel) {
        channels.put(name, channel);
    }

    public boolean initialize(String url) {
        // Only shows the URL as text, whereas the Egret runtime loads and runs the game from it.
        page.setText(url);
        return true;
    }

    public View getRootFrameLayout() {
        return root;
    }

    /** The page sends a message on a channel (what its JS does on a tap or a scene change). */
    public void fromPage(String name, String message) {
        channels.get(name).callback(message);
    }

    public void callExternalInterface(String name, String value) {
        sentToPage.add(name + ":" + value);
        page.append("\n" + name + ":" + value);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void exitGame() {
    }
}
