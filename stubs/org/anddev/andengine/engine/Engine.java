// AndEngine stand-in: the update loop (runOnUpdateThread queue, handlers, scene, camera/HUD) and touch dispatch; no rendering.
package org.anddev.andengine.engine;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	/**
	 * When false, start() runs no update thread and time moves only through onUpdate(seconds), so a
	 * test or a scripted run steps the game itself. Default from -Dandengine.updatethread (true).
	 */
	private static volatile boolean sUpdateThreadEnabled = !"false".equals(System.getProperty("andengine.updatethread"));

	private static final long TICK_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private volatile Scene mScene;

	private final Object mUpdateLock = new Object();
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();
	private final ArrayList<MotionEvent> mTouchEvents = new ArrayList<MotionEvent>();

	private volatile boolean mRunning;
	private Thread mUpdateThread;
	private int mSurfaceWidth, mSurfaceHeight;

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
	}

	public static void setUpdateThreadEnabled(final boolean pEnabled) {
		sUpdateThreadEnabled = pEnabled;
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void onLoadComplete(final Scene pScene) {
		setScene(pScene);
	}

	/** Runs the runnable at the start of the next update, on the thread that updates. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (mRunnables) {
			mRunnables.add(pRunnable);
		}
	}

	public synchronized void start() {
		if (mRunning) {
			return;
		}
		mRunning = true;
		if (sUpdateThreadEnabled && mUpdateThread == null) {
			mUpdateThread = new UpdateThread();
			mUpdateThread.start();
		}
	}

	public synchronized void stop() {
		mRunning = false;
	}

	public synchronized void interruptUpdateThread() {
		mRunning = false;
		if (mUpdateThread != null) {
			mUpdateThread.interrupt();
			mUpdateThread = null;
		}
	}

	/**
	 * One frame: queued runnables, queued touches, the scene, then the camera
	 * (which ticks the HUD). Public so that runs and tests can step time themselves.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		// This stub has no engine update handlers, while AndEngine's Engine also runs its
		// registered update handlers on each frame besides the scene and the camera.
		synchronized (mUpdateLock) {
			final Runnable[] runnables;
			synchronized (mRunnables) {
				runnables = mRunnables.toArray(new Runnable[mRunnables.size()]);
				mRunnables.clear();
			}
			for (Runnable r : runnables) {
				r.run();
			}

			final MotionEvent[] touches;
			synchronized (mTouchEvents) {
				touches = mTouchEvents.toArray(new MotionEvent[mTouchEvents.size()]);
				mTouchEvents.clear();
			}
			for (MotionEvent e : touches) {
				onTouchEvent(e);
				e.recycle();
			}

			final Scene scene = mScene;
			if (scene != null) {
				scene.onUpdate(pSecondsElapsed);
			}
			mCamera.onUpdate(pSecondsElapsed);
		}
	}

	public void setSurfaceSize(final int pSurfaceWidth, final int pSurfaceHeight) {
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
	}

	/** From the view: queued for the next update when touch runs on the update thread. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			synchronized (mTouchEvents) {
				mTouchEvents.add(MotionEvent.obtain(pMotionEvent));
			}
		} else {
			synchronized (mUpdateLock) {
				onTouchEvent(pMotionEvent);
			}
		}
		return true;
	}

	/** The HUD gets the touch first, in camera coordinates; then the scene, in scene coordinates. */
	protected boolean onTouchEvent(final MotionEvent pMotionEvent) {
		final float w = mSurfaceWidth > 0 ? mSurfaceWidth : mCamera.getWidth();
		final float h = mSurfaceHeight > 0 ? mSurfaceHeight : mCamera.getHeight();
		final float cameraX = pMotionEvent.getX() / w * mCamera.getWidth();
		final float cameraY = pMotionEvent.getY() / h * mCamera.getHeight();
		final int action = pMotionEvent.getActionMasked();

		final HUD hud = mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(cameraX, cameraY, action, pMotionEvent))) {
			return true;
		}
		final Scene scene = mScene;
		if (scene != null) {
			return scene.onSceneTouchEvent(new TouchEvent(mCamera.getMinX() + cameraX, mCamera.getMinY() + cameraY,
					action, pMotionEvent));
		}
		return false;
	}

	private class UpdateThread extends Thread {
		UpdateThread() {
			super("UpdateThread");
			setDaemon(true);
		}

		@Override
		public void run() {
			long last = System.nanoTime();
			try {
				while (!isInterrupted()) {
					final long now = System.nanoTime();
					if (mRunning) {
						onUpdate((now - last) / 1e9f);
					}
					last = now;
					Thread.sleep(TICK_MILLIS);
				}
			} catch (InterruptedException e) {
				// stopped
			} catch (RuntimeException e) {
				Log.e("AndEngine", "Update thread failed", e);
				throw e;
			}
		}
	}
}
