package com.melverio.defender2;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.melverio.game.opengl.GL2DView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import glstandin.NullGL;

/** Test harness: runs GameActivity on an 800x480 screen and steps its frames on the GL stand-in. */
class D2 {
	final ActivityController<GameActivity> controller;
	final GameActivity activity;
	final GL2DView view;
	final GL10 gl = NullGL.create();

	D2() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		view = (GL2DView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		activity.onWindowFocusChanged(true);
		view.onSurfaceCreated(gl, null);
		view.onSurfaceChanged(gl, 800, 480);
	}

	/** Runs frames of 50 ms for ms of game time, delivering the game's messages. */
	D2 step(int ms) {
		for (int t = 0; t < ms; t += 50) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			view.onDrawFrame(gl);
		}
		return this;
	}

	/** Steps until the scene is current and its fade-in is done. */
	D2 until(int scene) {
		for (int i = 0; i < 400 && Game.CurrentScene != scene; i++) {
			step(50);
		}
		if (Game.CurrentScene != scene) {
			throw new AssertionError("scene " + Game.CurrentScene + " instead of " + scene);
		}
		return step(300);
	}

	/** Touches at design point (x, y), y up from the bottom as the game counts. */
	D2 touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, 480 - y, 0);
		activity.onTouchEvent(e);
		e.recycle();
		return this;
	}

	D2 tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		step(50);
		touch(MotionEvent.ACTION_UP, x, y);
		return step(50);
	}

	/** From the start to the cover. */
	D2 toCover() {
		return until(Game.COVER);
	}
}
