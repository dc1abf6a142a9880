/*
 * Owns every scene object and drives them from the GL frame loop. The constructor builds each
 * scene and stores it in _scenes under its constant. tranScene only records a request under the
 * Game.class lock, and drawFrame carries it out: it fades the old scene out, calls enterScene and
 * fades the new scene in. touch and backKey lock the same Game object as drawFrame, so input never
 * runs in the middle of a frame.
 */
package com.melverio.defender2;

import android.os.Handler;
import android.view.MotionEvent;

import com.melverio.defender2.game.Cover;
import com.melverio.defender2.game.Help;
import com.melverio.defender2.game.Loading;
import com.melverio.defender2.game.MainGame;
import com.melverio.defender2.game.OnlineData;
import com.melverio.defender2.game.Research;
import com.melverio.defender2.game.Shop;
import com.melverio.defender2.game.Stats;
import com.melverio.defender2.game.maingame.Panel;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.layout.Screen;
import com.melverio.game.opengl.AbstractGame;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.sound.SoundManager;
import com.melverio.game.util.EventUtil;
import com.valvara.comm.utils.MD5Util;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the scenes: 0 cover, 1 battle, 2 research, 3 results, 4 loading, 5 shop, 6 profile.
 * tranScene fades the current scene out, calls the target's entry method and fades it in; the
 * entry and the switch happen on the frame thread. Touches arrive in GL coordinates (origin
 * bottom-left).
 */
public class Game extends AbstractGame {

	public static final int COVER = 0;
	public static final int MAIN_GAME = 1;
	public static final int RESEARCH = 2;
	public static final int STATS = 3;
	public static final int LOADING = 4;
	public static final int SHOP = 5;
	public static final int ONLINE_DATA = 6;

	/** length of each half of a transition, in ms */
	private static final int FADE_TIME = 150;

	public static SoundManager sound;
	public static Random Random = new Random();

	public static int CurrentScene = LOADING;
	public static int TargetScene = LOADING;

	public static MainGame _mainGame;
	public static MainGame _replayGame;
	public static Research _research;

	private static boolean _tranPending;
	private static int _tranMode;
	private static int _tranTime;

	/** frame of drawSmallWin's window */
	private static Bitmap _smallWinFrame;

	/**
	 * Indexed by the scene constants above, so its size must keep up with the highest constant.
	 */
	private final Scene[] _scenes = new Scene[7];
	private final Cover _cover;
	private final Stats _stats;
	private final Shop _shop;
	private final OnlineData _onlineData;

	/**
	 * Milliseconds of fade-in left after a switch; 0 means the scene is fully shown.
	 */
	private int _fadeIn;
	/**
	 * Wall time of the previous frame; it is 0 until the first frame, which then counts as 0 ms.
	 */
	private long _lastFrameMs;

	public Game(GameActivity context, Handler handler, GLTextures textures) {
		super(context, handler);
		// The scene state is static, so each new Game resets it and starts on the loading scene.
		CurrentScene = LOADING;
		TargetScene = LOADING;
		_tranPending = false;

		_cover = new Cover(this, textures, handler);
		_mainGame = new MainGame(this, context, textures, handler);
		_replayGame = new MainGame(this, context, textures, handler);
		// The second MainGame plays the replay that drawSmallWin shows.
		_replayGame.setOnlineMode(true);
		_replayGame.setReplayMode(true);
		_research = new Research(textures);
		_stats = new Stats(textures);
		_shop = new Shop(context, textures);
		_onlineData = new OnlineData(context, textures, _mainGame);
		_smallWinFrame = new Bitmap(textures, GLTextures.BATTLE_FRAME, ScaleType.KeepRatio);

		_scenes[COVER] = _cover;
		_scenes[MAIN_GAME] = _mainGame;
		_scenes[RESEARCH] = _research;
		_scenes[STATS] = _stats;
		_scenes[LOADING] = new Loading(textures);
		_scenes[SHOP] = _shop;
		_scenes[ONLINE_DATA] = _onlineData;
	}

	/**
	 * Starts a change to scene. Mode 1 switches at once, any other mode fades. Repeating the
	 * pending target does nothing.
	 */
	public static void tranScene(int scene, int mode) {
		synchronized (Game.class) {
			// A different target while a change is pending restarts the fade-out clock at 0.
			if (_tranPending && scene == TargetScene) {
				return;
			}
			TargetScene = scene;
			_tranMode = mode;
			_tranTime = 0;
			_tranPending = true;
		}
	}

	/**
	 * Restarts the running stage.
	 */
	public static void retryAct() {
		// Same order as enterScene: the replay is reset before the live game.
		resume();
		if (Param.isOnlineMode) {
			_replayGame.reset();
		}
		_mainGame.reset();
	}

	public static void replayUpdate() {
		_replayGame.update();
	}

	/**
	 * Draws the opponent's replay shrunk into a framed window at the upper right.
	 */
	public static void drawSmallWin(GL10 gl) {
		gl.glPushMatrix();
		// Scene.getX and getY map the design point (455,230) to screen units; the push and pop
		// keep this transform from leaking into later drawing.
		gl.glTranslatef(Scene.getX(455), Scene.getY(230), 0);
		_smallWinFrame.draw(gl);
		// Centres the 0.4-scaled screen inside the frame: for an 800x480 screen and a 340x200
		// frame, the offset is ((340-320)/2, (200-192)/2) = (10, 4).
		gl.glTranslatef((_smallWinFrame.getWidth() - Scene.screenWidth * 0.4f) / 2f,
				(_smallWinFrame.getHeight() - Scene.screenHeight * 0.4f) / 2f, 0);
		gl.glScalef(0.4f, 0.4f, 1);
		_replayGame.draw(gl);
		gl.glPopMatrix();
	}

	public static void stagePassDataSend() {
		// Example: an online win at battle level 5 logs category Battle_Result and label Win_5,
		// with the kill count as the value.
		EventUtil.logEvent(Param.isOnlineMode ? "Battle_Result" : "Stage_Result",
				(Param.isWin ? "Win_" : "Lose_") + (Param.isOnlineMode ? Param.btLevel : Param.stage), Param.kills);
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 text.
	 */
	public static String md5(String text) {
		return MD5Util.MD5Encode(text, "UTF-8");
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		// Example: (0,0) to (3,4) gives 5.
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private void enterScene(int scene) {
		switch (scene) {
		case COVER:
			_cover.reset();
			break;
		case MAIN_GAME:
			// The replay is reset first: both share Param's arrow skills, which the live game sets.
			if (Param.isOnlineMode) {
				_replayGame.reset();
			}
			_mainGame.reset();
			break;
		case RESEARCH:
			_research.init();
			break;
		case STATS:
			_stats.reset();
			break;
		case SHOP:
			_shop.init();
			break;
		case ONLINE_DATA:
			_onlineData.reset();
			break;
		default:
			break;
		}
		// Every scene, loading included, gets resetScene after its own entry call.
		_scenes[scene].resetScene();
	}

	@Override
	public void drawFrame(GL10 gl) {
		synchronized (this) {
			updateFrame();
			long now = System.currentTimeMillis();
			// Clamped to 50 ms so a stall cannot skip a fade: a 300 ms pause adds only 50.
			int span = _lastFrameMs == 0 ? 0 : (int) Math.min(50, now - _lastFrameMs);
			_lastFrameMs = now;

			boolean switching = false;
			synchronized (Game.class) {
				if (_tranPending) {
					_tranTime += span;
					// Mode 1 switches on the first frame after the request; other modes wait until
					// 150 ms of frame time have passed.
					if (_tranMode == 1 || _tranTime >= FADE_TIME) {
						switching = true;
						_tranPending = false;
					}
				}
			}
			if (switching) {
				enterScene(TargetScene);
				CurrentScene = TargetScene;
				// Set here and already reduced by this frame's span below, so the new scene is
				// first drawn almost transparent.
				_fadeIn = _tranMode == 1 ? 0 : FADE_TIME;
			}

			Scene scene = _scenes[CurrentScene];
			if (_tranPending) {
				// While fading out, the old scene is drawn but not updated; at 75 ms its alpha is
				// 0.5.
				scene.sceneAlpha = 1f - Math.min(_tranTime, FADE_TIME) / (float) FADE_TIME;
			} else {
				if (_fadeIn > 0) {
					// Example: 100 ms into a fade-in, 50 ms remain, so alpha is 1 - 50/150, about
					// 0.67.
					_fadeIn = Math.max(0, _fadeIn - span);
				}
				scene.sceneAlpha = 1f - _fadeIn / (float) FADE_TIME;
				scene.update();
			}
			scene.SceneDraw(gl);
		}
	}

	/**
	 * Hands a screen touch to the current scene in GL coordinates; the second pointer, if any,
	 * goes in the last two arguments. Ignored while a transition runs.
	 */
	public boolean touch(MotionEvent event) {
		synchronized (this) {
			if (_tranPending) {
				// Returns true, so the touch counts as handled but reaches no scene during a
				// transition.
				return true;
			}
			float height = Screen.CURRENT_SCREEN.getHeight();
			float x2 = 0;
			float y2 = 0;
			if (event.getPointerCount() > 1) {
				x2 = event.getX(1);
				// Y is flipped against the screen height: with a height of 480, a touch at y 100
				// becomes 380. Without a second pointer, x2 and y2 stay 0.
				y2 = height - event.getY(1);
			}
			return _scenes[CurrentScene].touch(event, event.getX(), height - event.getY(), x2, y2);
		}
	}

	/**
	 * Back inside the game: closes the help, pauses a battle, or steps back a screen.
	 */
	public void backKey() {
		synchronized (this) {
			if (_tranPending) {
				return;
			}
			if (Help.isShow()) {
				Help.backKeyDown();
				return;
			}
			switch (CurrentScene) {
			case MAIN_GAME:
				// Only an unpaused, unfinished battle is paused; otherwise back does nothing here.
				if (!isPaused() && !_mainGame._isGameOver) {
					Panel.pauseGame();
				}
				break;
			case RESEARCH:
				// All of these are fade transitions: research goes to profile, shop to research,
				// and profile to cover; cover, results and loading ignore back.
				tranScene(ONLINE_DATA, 0);
				break;
			case SHOP:
				tranScene(RESEARCH, 0);
				break;
			case ONLINE_DATA:
				tranScene(COVER, 0);
				break;
			default:
				break;
			}
		}
	}
}
