package com.melvotec.fortconquere.units;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvotec.fortconquere.GameActivity;
import com.valvara.comm.admanager.AdHelper;

import java.util.concurrent.Callable;

import org.anddev.andengine.engine.Engine;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** GameActivity started as the program starts it, its engine stepped by the test. */
final class GameRun {
	static final float FRAME = 1 / 30f;

	final ActivityController<GameActivity> controller;
	final GameActivity activity;
	final Engine engine;

	/** Starts the game and waits (the init thread runs in real time) for the start menu. */
	GameRun() {
		Engine.setUpdateThreadEnabled(false);
		AdHelper.onCreate(RuntimeEnvironment.getApplication());
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		engine = activity.getEngine();
		until(() -> GameActivity.sCurrentScene != null && GameActivity.sCurrentScene == GameActivity.mStartMenuScene, 30);
	}

	void finish() {
		controller.pause().stop().destroy();
		Engine.setUpdateThreadEnabled(true);
	}

	void step(float seconds) {
		for (float t = 0; t < seconds; t += FRAME) {
			engine.onUpdate(FRAME);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs r on the update thread, in the next frame. */
	void onUpdateThread(Runnable r) {
		activity.runOnUpdateThread(r);
		step(FRAME);
	}

	/** Steps until the condition holds, for at most maxSeconds of game time and of real time. */
	void until(Callable<Boolean> condition, float maxSeconds) {
		long end = System.currentTimeMillis() + (long) (maxSeconds * 1000);
		for (float t = 0; t < maxSeconds || System.currentTimeMillis() < end; t += FRAME) {
			try {
				if (condition.call()) {
					return;
				}
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			if (t >= maxSeconds) {
				sleep(20);
			}
			step(FRAME);
		}
		assertTrue("not reached in " + maxSeconds + " s", false);
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
