/*
 * Runs the real GameActivity under Robolectric while the test drives its engine frame by frame,
 * with the update thread turned off. The constructor builds the activity through its lifecycle;
 * finish ends it and turns the update thread back on for later code. step advances the engine in
 * 1/30 s frames and runs the main looper's due work after each, and until repeats single frames
 * until a condition holds, also waiting in real time for threads the test does not step. Input
 * goes through the content view: touch scales 800x480 camera coordinates to the view's size, and
 * tap, pickCard, ok and back build on it. texts gathers the Text entities of the current scene and
 * of its child scene, so tests can read what is shown.
 */
package com.melvotec.fortconquere.scenes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melvotec.fortconquere.GameActivity;
import com.valvara.comm.admanager.AdHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The game as the program starts it: GameActivity through its lifecycle, its engine stepped by
 * the test (no update thread), touches given to its view in camera coordinates. The battle rules
 * test of the units package drives it too.
 */
public final class FortGame {
	/**
	 * One frame's time; every stepped update uses it.
	 */
	public static final float FRAME = 1 / 30f;

	final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	final Engine engine;

	FortGame() {
		// Turned off before the activity is built, so the engine advances only when step calls
		// onUpdate.
		Engine.setUpdateThreadEnabled(false);
		// AdHelper is set up before the activity starts.
		AdHelper.onCreate(RuntimeEnvironment.getApplication());
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		engine = activity.getEngine();
	}

	/** Starts the game and waits (the init thread runs in real time) for the start menu. */
	public static FortGame toMenu() {
		FortGame g = new FortGame();
		g.until(() -> GameActivity.mStartMenuScene != null && GameActivity.sCurrentScene == GameActivity.mStartMenuScene, 20);
		return g;
	}

	public void finish() {
		// Turns the update thread back on because the setting is static and would carry over into
		// other code.
		controller.pause().stop().destroy();
		Engine.setUpdateThreadEnabled(true);
	}

	/** Frames of 1/30 s, the UI thread's due work after each. */
	public void step(float seconds) {
		// Float sums may run one frame over: step(2) gives about 60 frames, step(FRAME) one.
		for (float t = 0; t < seconds; t += FRAME) {
			engine.onUpdate(FRAME);
			// Runs work posted to the main thread during the frame, so UI changes show before the
			// next frame.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Steps until the condition holds; gives up after maxSeconds of game time (and real time). */
	public void until(Callable<Boolean> condition, float maxSeconds) {
		// Real-time deadline: maxSeconds plus 5 s more, for threads that run on the wall clock.
		long end = System.currentTimeMillis() + (long) (maxSeconds * 1000) + 5000;
		// The loop goes on while either game time is under maxSeconds or the deadline is not
		// reached; for 15 that is 450 frames, then frames with waits until about 20 s have passed.
		for (float t = 0; t < maxSeconds || System.currentTimeMillis() < end; t += FRAME) {
			try {
				if (condition.call()) {
					return;
				}
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			// Once game time is spent, each frame waits 20 ms so real-time work can catch up.
			if (t >= maxSeconds) {
				sleep(20);
			}
			step(FRAME);
		}
		// Reached only when neither budget saw the condition hold.
		assertTrue("condition not reached in " + maxSeconds + " s", false);
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	View view() {
		// The engine's view is the first child of the content frame.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A touch at camera coordinates (800x480), through the view. */
	void touch(int action, float x, float y) {
		View v = view();
		// A view of 1600x960 gives a scale of 2, so (400, 240) lands at (800, 480); a view not yet
		// laid out keeps a scale of 1.
		float sx = v.getWidth() > 0 ? v.getWidth() / 800f : 1, sy = v.getHeight() > 0 ? v.getHeight() / 480f : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
		v.dispatchTouchEvent(e);
		// The event is recycled after dispatch.
		e.recycle();
	}

	/** Down and up at one point, handled in the next frame. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// The engine handles touches during its update, so one frame is stepped before the caller
		// checks anything.
		step(FRAME);
	}

	/** Taps the middle of a button of a scene. */
	void tap(SmartScene.Buttons buttons, int i) {
		org.anddev.andengine.entity.primitive.Rectangle r = buttons.mAreas.get(i);
		// Taps the middle of the button's rectangle.
		tap(r.getX() + r.getWidth() / 2, r.getY() + r.getHeight() / 2);
	}

	/** In the deck (from the menu), picks the first n cards and chooses each; back to the menu. */
	void chooseCards(int n) {
		// Button 1 of the start menu opens the deck; (305, 432) is the choose button.
		tap(GameActivity.mStartMenuScene.mButtons, 1);
		for (int i = 0; i < n; i++) {
			pickCard(i);
			tap(305, 432);
		}
		back();
	}

	/** Taps the i-th card of a scene's card row. */
	void pickCard(int i) {
		// Card i is at x = 20 + i * STEP + 40, y = 170; card 0 is at x = 60.
		tap(20 + i * CardListScene.CardList.STEP + 40, 120 + 50);
	}

	/** The texts shown: the scene's and those of a dialog over it (its child scene). */
	List<String> texts() {
		List<String> texts = new ArrayList<String>();
		Scene scene = engine.getScene();
		collect(scene, texts);
		try {
			// mChildScene is private in Scene, so it is read by reflection; only one level of
			// child scene is searched.
			Field child = Scene.class.getDeclaredField("mChildScene");
			child.setAccessible(true);
			if (child.get(scene) != null) {
				collect((Scene) child.get(scene), texts);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return texts;
	}

	private static void collect(IEntity e, List<String> texts) {
		// Depth first, so parents' texts come before their children's.
		if (e instanceof Text) {
			texts.add(((Text) e).getText());
		}
		for (int i = 0; i < e.getChildCount(); i++) {
			collect(e.getChild(i), texts);
		}
	}

	/** The confirm dialog's OK. */
	void ok() {
		tap(300, 312);
	}

	boolean back() {
		// Returns whether the activity handled the key, after one frame to apply it.
		boolean used = activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		step(FRAME);
		return used;
	}
}
