/*
 * Sets up the platform API, asset access, saves and event logging first, then builds the
 * screen-sized game data and a Game, and only after that creates the GL view and shows it. After
 * setup it passes touches, the back key and lifecycle calls to the game and the platform. The
 * static _instance lets resetGame and getContext reach the live activity from other code.
 * buildGame runs on create and again on every resetGame, and needs _textures to exist first.
 * Messages the game posts to _handler are answered on the main looper, and purchases are posted to
 * the UI thread.
 */
package com.melverio.defender2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.defender2.data.BowData;
import com.melverio.defender2.data.LogoData;
import com.melverio.defender2.data.MagicData;
import com.melverio.defender2.data.MissionData;
import com.melverio.defender2.data.MonsterData;
import com.melverio.defender2.game.Help;
import com.melverio.defender2.game.maingame.Panel;
import com.melverio.defender2.onlinedata.AchvData;
import com.melverio.defender2.report.Report;
import com.melverio.defender2.sprite.CriticalEffect;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.layout.Screen;
import com.melverio.game.opengl.GL2DView;
import com.melverio.game.opengl.scale.ScaleFactory;
import com.melverio.game.sound.SoundManagerImpl;
import com.melverio.game.util.EventUtil;
import com.valvara.comm.api.Shouweizhe2Api;

/**
 * Hosts the game: builds it in the order its parts need, runs it in a GL2DView, passes touches
 * and the back key to it, and carries its handler messages (ads, gift bags, sign-in, more games,
 * share, rate) and shop purchases to Shouweizhe2Api.
 */
public class GameActivity extends Activity {

	/** No sound plays while the window lacks focus. */
	public static boolean windowHasFocus;

	/**
	 * Shop item ids and the platform item with the same amount (8000/25000/60000 gold,
	 * 25/75/270 stones).
	 */
	private static final String[][] SHOP_ITEMS = { { "defender1", "2" }, { "defender2", "3" },
			{ "defender3", "4" }, { "defender4", "6" }, { "defender5", "7" }, { "defender6", "8" } };

	/**
	 * Set first thing in onCreate. It is cleared in onDestroy only while it still points at that
	 * activity, so a late destroy of an old instance leaves a newer one in place.
	 */
	private static GameActivity _instance;

	/**
	 * Created once in onCreate; resetGame points it at each newly built _game instead of replacing
	 * it.
	 */
	private GL2DView _view;
	/**
	 * Created before the first buildGame, because every data init there is passed this instance.
	 */
	private GLTextures _textures;
	/**
	 * Replaced by each buildGame; touches and the back key always go to the current instance.
	 */
	private Game _game;

	/** The game's messages, answered on the UI thread. */
	private final Handler _handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Shouweizhe2Api api = Shouweizhe2Api.getAppConfig();
			// Any code not listed falls to default and is ignored.
			switch (msg.what) {
			case 0: // more games
				if (api.showMore()) {
					MoreHelper.showMoreGames(GameActivity.this, AdController.INSTANCE);
				}
				break;
			case 1:
				api.share();
				break;
			case 2:
				AdController.hideAd();
				break;
			case 3: // arg1: 0 pause, 4 game over
				AdController.showAd(msg.arg1);
				break;
			case 4: // honors: the achievements are on the profile screen
				Game.tranScene(Game.ONLINE_DATA, 0);
				break;
			case 20: // VIP
			case 21: // gift bags
			case 22:
				// Codes 20 to 22 are sent as the item id itself, so message 21 buys platform item
				// "21".
				api.buyItem(String.valueOf(msg.what));
				break;
			case 23:
				api.sign();
				break;
			case 500:
				api.rate();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Returns null before the first onCreate and after the current activity has been destroyed.
	 */
	public static Context getContext() {
		return _instance;
	}

	/**
	 * The surface changed size: rebuild everything sized from the screen.
	 */
	public static void resetGame() {
		// Read once into a local, so the null check and the calls below use the same instance.
		final GameActivity activity = _instance;
		if (activity == null) {
			return;
		}
		// The order is: reset the platform, rebuild the data and a new Game, then rebind the
		// existing view to that Game with the same textures.
		Shouweizhe2Api.getAppConfig().resetGame();
		activity.buildGame();
		activity._view.rebindGame(activity._game, activity._textures);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_instance = this;
		// Must run before setContentView, which comes later in onCreate; Android rejects a window
		// feature requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// the platform first: ads, payments and dialogs need it
		Shouweizhe2Api.getAppConfig().onCreate(this);

		// Assets, saves and the event log are ready before buildGame, which reads saved values
		// such as HIDE_AD.
		GlobalSession.setAssetMgr(getAssets());
		Save.init(this);
		EventUtil.init(this);
		EventUtil.logStart();

		// landscape screen mapped from the 800x480 design
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The longer side is always taken as the width, so a portrait 480x800 report still sets
		// bounds of 800x480.
		Screen.CURRENT_SCREEN.setBounds(Math.max(dm.widthPixels, dm.heightPixels),
				Math.min(dm.widthPixels, dm.heightPixels));
		ScaleFactory.COORD_MAPPER.setDesigned(800, 480);

		// Set before buildGame and before any focus change can reach Game.sound.playSound.
		Game.sound = SoundManagerImpl.getInstance(this, Sounds.ALL_SOUNDS);
		_textures = new GLTextures();
		// Needs _textures from the line above.
		buildGame();

		_view = new GL2DView(this);
		// Bound only after buildGame, so _game is already set here.
		_view.bindGame(_game, _textures);
		setContentView(_view);

		// Ads start once the view is shown; isCreate marks that setup has finished and is cleared
		// again in onDestroy.
		AdController.initAd(this);
		Param.isCreate = true;
	}

	/**
	 * Everything that takes its sizes from the screen: the static data and the scenes.
	 */
	private void buildGame() {
		Scene.sceneInit();
		MissionData.init();
		MonsterData.init(_textures);
		MagicData.init(_textures);
		BowData.init(_textures);
		LogoData.init(_textures);
		AchvData.initLogo(_textures);
		CriticalEffect.init(_textures);
		Help.init(_textures, _handler);
		Report.init();
		// Ads show only when the saved HIDE_AD value is 0; any other saved value hides them.
		Param.isShowAd = Save.loadData(Save.HIDE_AD) == 0;
		Param.isMoreHighLight = MoreHelper.isMoreHighlighted(this);
		// The Game is built last, after all the data inits above.
		_game = new Game(this, _handler, _textures);
	}

	/**
	 * Buys a shop item ("defender1".."defender6") through the platform.
	 */
	public void buyItem(final String itemId) {
		// Scans the six pairs; an id not in the table returns with no purchase.
		for (final String[] item : SHOP_ITEMS) {
			if (item[0].equals(itemId)) {
				// Posted so the platform call runs on the UI thread, whatever thread calls
				// buyItem.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Shouweizhe2Api.getAppConfig().buyItem(item[1]);
					}
				});
				return;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the current Game, whose return value says whether it was consumed.
		return _game.touch(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. The platform first sees the current and target scene, and the
		// game's own back handling runs only if api.isExit() is true after that.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Shouweizhe2Api api = Shouweizhe2Api.getAppConfig();
			api.onKeyDown(Game.CurrentScene, Game.TargetScene);
			// on the cover the platform's exit dialog decides
			if (api.isExit()) {
				_game.backKey();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Recorded before the music check, so the flag always follows the latest focus change.
		windowHasFocus = hasFocus;
		// Music starts again on regaining focus unless the game is paused. Losing focus plays
		// nothing here, because onPause stops all sound.
		if (hasFocus && !Game.isPaused()) {
			Game.sound.playSound(Param.CURRENT_MUSIC);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Shouweizhe2Api.getAppConfig().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Shouweizhe2Api.getAppConfig().onResume();
		_view.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Shouweizhe2Api.getAppConfig().onPause();
		// a running battle pauses and keeps what was earned
		if (Game.CurrentScene == Game.MAIN_GAME && Game.TargetScene == Game.MAIN_GAME
				&& !Game._mainGame._isGameOver) {
			// Reached only for a battle in progress that is not changing scene and not over;
			// pauseGame is skipped if the game is already paused.
			if (!Game.isPaused()) {
				Panel.pauseGame();
			}
			Save.pauseSaveData();
		}
		// Runs for every scene, after the battle save above.
		Game.sound.stopAll();
		// The GL view pauses last, after the game state has been saved.
		_view.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Shouweizhe2Api.getAppConfig().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Shouweizhe2Api.getAppConfig().onDestroy();
		// Pending events are dispatched before the exit event is logged.
		EventUtil.dispatch();
		EventUtil.logExit();
		Param.isCreate = false;
		// A newer activity that has already replaced _instance keeps it.
		if (_instance == this) {
			_instance = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to the platform, whatever its requestCode.
		Shouweizhe2Api.getAppConfig().onActivityResult(requestCode, resultCode, data);
	}
}
