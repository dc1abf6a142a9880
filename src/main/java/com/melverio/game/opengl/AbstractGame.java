/*
 * Keeps one game clock shared by the whole process. It advances only while the game is unpaused,
 * by at most 50 ms per updateFrame call. The clock, the pause flag and the handler are all static,
 * so every instance shares them. updateFrame runs once per frame: it saves the previous total and
 * then moves _totalGameTime forward, which lets getLastSpanTime report the last step. resume
 * resets the wall-clock mark so the paused interval is not counted.
 */
package com.melverio.game.opengl;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractGame {
	protected static Handler _handler;

	private boolean _isGameStarted = false;
	private static long _totalGameTime;
	private static long _lastGameTime;
	private static boolean _isGamePaused;
	private static long _prevMarkForTotal;

	protected Resources _res;

	public AbstractGame(Context context, Handler handler) {
		_res = context.getResources();
		_handler = handler;
	}

	public static long getGameTime() {
		if (_totalGameTime < 0)
			return 0;
		return _totalGameTime;
	}

	public static Handler getHandler() {
		return _handler;
	}

	public static long getLastSpanTime() {
		long span = _totalGameTime - _lastGameTime;
		if ( span < 0){
			return 0;
		}
		return span;
	}

	public static boolean isPaused() {
		synchronized (AbstractGame.class) {
			return _isGamePaused;
		}
	}

	public static void pause() {
		synchronized (AbstractGame.class) {
			_isGamePaused = true;
		}
	}

	public static void resetGameTime() {
		_totalGameTime = 0;
		_lastGameTime = 0;
		_prevMarkForTotal = System.currentTimeMillis();
	}

	/**
	 * Starts the clock at baseTime with a last span of zero.
	 */
	public static void resetGameTime(long baseTime) {
		_totalGameTime = baseTime;
		_lastGameTime = baseTime;
		_prevMarkForTotal = System.currentTimeMillis();
	}


	public static void resume() {
		synchronized (AbstractGame.class) {
			_isGamePaused = false;
			_prevMarkForTotal = System.currentTimeMillis();
		}
	}

	public abstract void drawFrame(GL10 gl);

	/**
	 * The first call zeroes the clock. After that, each unpaused call adds the real elapsed time
	 * capped at 50 ms, so a 120 ms stall adds only 50.
	 */
	public void updateFrame() {
		synchronized (this) {
			if(!_isGameStarted){
				_prevMarkForTotal = System.currentTimeMillis();
				_totalGameTime = 0;
				_isGameStarted = true;
			}
			if (!_isGamePaused) {
				_lastGameTime = _totalGameTime;
				long turnTime = System.currentTimeMillis();
				long span = turnTime - _prevMarkForTotal;
				// clamp the step so long stalls don't jump the game time
				if (span > 50)
					span = 50;
				_totalGameTime += span;
				_prevMarkForTotal = turnTime;
			}
		}
	}
}
