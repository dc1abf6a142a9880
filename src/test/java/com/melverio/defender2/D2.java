/*
 * Runs defender2's GameActivity under Robolectric without a real GL surface. The activity's
 * GL2DView gets the NullGL context and an 800x480 surface, and the test calls onDrawFrame itself,
 * one 50 ms frame at a time. Calls chain: step, tap, touch and until advance the game; toCover,
 * toProfile, toResearch and toBattle walk the menus by tapping fixed design points. Scene checks
 * read the static Game fields. Save data can be set at the cover, before a battle reads it. shoot
 * reads the private monster list through reflection and keeps the finger on a target.
 */
package com.melverio.defender2;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.melverio.defender2.game.maingame.Monster;
import com.melverio.defender2.sprite.BasalMonster;
import com.melverio.game.opengl.GL2DView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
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
		// The game view is taken to be the first child of the content root.
		view = (GL2DView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Window focus is granted before the surface exists.
		activity.onWindowFocusChanged(true);
		view.onSurfaceCreated(gl, null);
		view.onSurfaceChanged(gl, 800, 480);
	}

	/** Runs frames of 50 ms for ms of game time, delivering the game's messages. */
	D2 step(int ms) {
		for (int t = 0; t < ms; t += 50) {
			// Each frame first lets 50 ms of main-looper messages come due, so delayed game
			// messages arrive at the same pace as the frames.
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			view.onDrawFrame(gl);
		}
		return this;
	}

	/** Steps until the scene is current and its fade-in is done. */
	D2 until(int scene) {
		// Gives up after 400 steps, that is 20 s, and then fails naming the scene reached.
		for (int i = 0; i < 400 && Game.CurrentScene != scene; i++) {
			step(50);
		}
		if (Game.CurrentScene != scene) {
			throw new AssertionError("scene " + Game.CurrentScene + " instead of " + scene);
		}
		// The extra 300 ms lets the scene's fade-in finish before the next tap.
		return step(300);
	}

	/** Touches at design point (x, y), y up from the bottom as the game counts. */
	D2 touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Turns the game's y-up coordinates into screen y: y = 435 becomes 45 on the
		// 480-pixel-high screen.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, 480 - y, 0);
		activity.onTouchEvent(e);
		e.recycle();
		return this;
	}

	D2 tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		step(50);
		touch(MotionEvent.ACTION_UP, x, y);
		// A tap holds the touch for one 50 ms frame and runs one more frame after the lift.
		return step(50);
	}

	/** From the start to the cover. */
	D2 toCover() {
		return until(Game.COVER);
	}

	/** Keys of save3 set to 1: the help overlays already seen. */
	static void skipHelp() {
		for (String k : new String[] { "help1", "help7", "help11", "help12", "help13", "help14" }) {
			Save.saveData(k, 1);
		}
	}

	/** A new game at the cover, the help seen, then the save values given as key, value, ... */
	static D2 atCover(Object... keyValues) {
		D2 d = new D2().toCover();
		skipHelp();
		for (int i = 0; i < keyValues.length; i += 2) {
			// Keys must be Strings and values Integers, in that order, or the cast throws.
			Save.saveData((String) keyValues[i], (Integer) keyValues[i + 1]);
		}
		return d;
	}

	/** The back key. */
	D2 back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return this;
	}

	/** From the cover, start: the profile. */
	D2 toProfile() {
		return tap(660, 240).until(Game.ONLINE_DATA);
	}

	/** Profile, single mode: research (stage above 1). */
	D2 toResearch() {
		return toProfile().tap(160, 110).until(Game.RESEARCH);
	}

	/** Cover, profile, single mode, research (stage above 1), start: into a battle. */
	D2 toBattle() {
		toCover().toProfile().tap(160, 110);
		// Stage 1 goes straight to the battle. Later stages stop at research first, where the
		// start button is at (630, 420).
		if (Game.TargetScene == Game.RESEARCH) {
			until(Game.RESEARCH).tap(630, 420);
		}
		return until(Game.MAIN_GAME);
	}

	/** The live battle's monsters, as the player sees them. */
	static List<BasalMonster> monsters() {
		try {
			// _monster is private to the battle, so it is read through reflection.
			Field f = Game._mainGame.getClass().getDeclaredField("_monster");
			f.setAccessible(true);
			return ((Monster) f.get(Game._mainGame)).getMonList();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Steps ms while keeping the finger on the nearest live monster (or lifted when none). */
	D2 shoot(int ms) {
		boolean down = false;
		for (int t = 0; t < ms; t += 50) {
			BasalMonster target = null;
			for (BasalMonster m : monsters()) {
				// Only statuses 1 and 2 count as live targets.
				if (m.getStatus() == 1 || m.getStatus() == 2) {
					// Nearest means the smallest x.
					if (target == null || m.getX() < target.getX()) {
						target = m;
					}
				}
			}
			if (target != null) {
				// The first touch is DOWN and later ones MOVE, so the finger stays down while a
				// target exists.
				touch(down ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN, target.getX(), target.getY());
				down = true;
			} else if (down) {
				touch(MotionEvent.ACTION_UP, 0, 0);
				down = false;
			}
			step(50);
		}
		// The finger always ends lifted.
		if (down) {
			touch(MotionEvent.ACTION_UP, 0, 0);
		}
		return this;
	}
}
