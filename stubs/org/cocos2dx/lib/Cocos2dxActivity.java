// Stand-in for cocos2d-x's activity: no GL engine; its view is a plain layout and the GL thread
// is the main looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private final Handler glThread = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    /** Queues r on the engine's thread. */
    public void runOnGLThread(Runnable r) {
        // cocos2d-x queues r on its GL surface view's render thread; this stub posts r to the main
        // looper, so r runs later on the UI thread.
        glThread.post(r);
    }
}
