package com.melvotec.fortconquere.scenes;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.CCPrefs;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;
import com.melvotec.fortconquere.units.Player;
import com.valvara.comm.api.GzcbApi;
import com.valvara.comm.utils.PreferencesUtil;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * The start menu: the way to every other scene and to the activity's own hooks (battle, free
 * coins and crystals by video, VIP, rate, more games, settings, the coin store), with the sound
 * and music switches. Also holds the plain shapes, texts and buttons the scenes are drawn with.
 */
public class StartMenuScene extends SmartScene {
	private ChangeableText mInfoText, mSoundText, mMusicText;
	Buttons mButtons;

	public StartMenuScene(GameActivity ga) {
		super(ga);
	}

	/** Runs before the units, their textures and the player exist: builds nothing. */
	public void init() {
	}

	@Override
	protected void createBGAndSprites() {
		detachChildren();
		clearTouchAreas();
		final GameActivity ga = mGameActivity;
		attachChild(rect(0, 0, 800, 480, 0x1F2F4A));
		text(this, 20, 14, AppContext.getString(R.string.gzcb_app_name), 0);
		mInfoText = text(this, 20, 50, "", 60);
		mButtons = new Buttons(this);
		String[] labels = {str(R.string.gzcb_scene_battle), str(R.string.gzcb_scene_deck),
				str(R.string.gzcb_scene_evolve), str(R.string.gzcb_scene_upgrade),
				str(R.string.gzcb_scene_shop), str(R.string.gzcb_scene_arena),
				str(R.string.gzcb_scene_coin_store), str(R.string.gzcb_scene_free_coins),
				str(R.string.gzcb_scene_free_crystals), str(R.string.gzcb_scene_vip),
				str(R.string.gzcb_scene_rate), str(R.string.gzcb_scene_more_games),
				str(R.string.gzcb_scene_settings)};
		Runnable[] actions = {new Runnable() {
			public void run() {
				if (ga.mPlayer.getChosenCards().isEmpty()) {
					ga.mUnitSelectScene.setupScene();
				} else {
					ga.startGame();
					GameActivity.mGameScene.startStage();
				}
			}
		}, go(ga.mUnitSelectScene), go(ga.mUnitEvolveScene), go(ga.mUpgradeScene), go(ga.mShopScene),
				go(GameActivity.mArenaScene), go(ga.mCoinStoreScene), new Runnable() {
					public void run() {
						ga.showFreeCoin();
					}
				}, new Runnable() {
					public void run() {
						ga.showmFreeCryctal();
					}
				}, new Runnable() {
					public void run() {
						if (PreferencesUtil.getBoolean(ga, "vip" + GzcbApi.mainClass, false)) {
							ga.showVipDialog();
						} else {
							ga.showVipGiftDialog();
						}
					}
				}, new Runnable() {
					public void run() {
						ga.openRateScreen();
					}
				}, new Runnable() {
					public void run() {
						ga.openMoreGameScreen();
					}
				}, new Runnable() {
					public void run() {
						ga.openSetting();
					}
				}};
		for (int i = 0; i < labels.length; i++) {
			mButtons.add(this, 40 + (i % 4) * 185, 96 + (i / 4) * 78, 170, 64,
					i < 6 ? 0x3C6E9E : 0x6E5A3C, labels[i], actions[i]);
		}
		mSoundText = mButtons.add(this, 40, 400, 170, 56, 0x555555, "", new Runnable() {
			public void run() {
				boolean on = !CCPrefs.isSoundEnabled(ga);
				CCPrefs.setSoundEnabled(ga, on);
				GameActivity.sSoundPlayer.setSoundEnabled(on);
			}
		});
		mMusicText = mButtons.add(this, 225, 400, 170, 56, 0x555555, "", new Runnable() {
			public void run() {
				boolean on = !CCPrefs.isMusicEnabled(ga);
				CCPrefs.setMusicEnabled(ga, on);
				GameActivity.sSoundPlayer.setMusicEnabled(on);
			}
		});
		updateTexts();
	}

	@Override
	protected void registerHandlers() {
		setOnAreaTouchListener(mButtons);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		updateTexts();
	}

	private void updateTexts() {
		if (mInfoText == null) {
			return;
		}
		mInfoText.setText(mGameActivity.getString(R.string.gzcb_scene_stage, GameActivity.sCurrentStage)
				+ "  " + str(R.string.gzcb_common_level) + " " + Player.getPlayerLevel()
				+ "  " + str(R.string.gzcb_common_coins) + " " + Player.getCoins()
				+ "  " + str(R.string.gzcb_common_crystals) + " " + Player.getCrystals());
		mSoundText.setText(str(R.string.gzcb_scene_sound) + " "
				+ str(CCPrefs.isSoundEnabled(mGameActivity) ? R.string.gzcb_scene_on : R.string.gzcb_scene_off));
		mMusicText.setText(str(R.string.gzcb_scene_music) + " "
				+ str(CCPrefs.isMusicEnabled(mGameActivity) ? R.string.gzcb_scene_on : R.string.gzcb_scene_off));
		center(mSoundText.getParent());
		center(mMusicText.getParent());
	}

	/** BACK on the start menu is not used here: the activity opens its exit dialog. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void back() {
	}

	private static Runnable go(final SmartScene scene) {
		return new Runnable() {
			public void run() {
				scene.setupScene();
			}
		};
	}

	// ---- plain shapes, texts and buttons the scenes are drawn with ----

	private static Font sFont;

	static String str(int res) {
		return AppContext.getString(res);
	}

	static Font font() {
		if (sFont == null) {
			BitmapTextureAtlas texture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
			sFont = new Font(texture, Typeface.DEFAULT, 20, true, Color.WHITE);
			AppContext.loadTextures(texture);
			AppContext.loadFonts(sFont);
		}
		return sFont;
	}

	/** A solid rectangle of an 0xRRGGBB colour. */
	static Rectangle rect(float x, float y, float w, float h, int rgb) {
		Rectangle r = new Rectangle(x, y, w, h);
		r.setColor(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f);
		return r;
	}

	/** A text attached to a parent; it can later hold up to maxChars characters. */
	static ChangeableText text(IEntity parent, float x, float y, String s, int maxChars) {
		ChangeableText t = new ChangeableText(x, y, font(), s, Math.max(Math.max(maxChars, s.length()), 1));
		parent.attachChild(t);
		return t;
	}

	/** Centres the first child (a text) of a button rectangle. */
	static void center(IEntity button) {
		if (button instanceof Rectangle && button.getChildCount() > 0
				&& button.getChild(0) instanceof ChangeableText) {
			Rectangle r = (Rectangle) button;
			ChangeableText t = (ChangeableText) button.getChild(0);
			t.setPosition((r.getWidth() - t.getWidth()) / 2, (r.getHeight() - t.getHeight()) / 2);
		}
	}

	/** A rectangle with its word in the middle, attached to a parent. */
	static Rectangle button(IEntity parent, float x, float y, float w, float h, int rgb, String label) {
		Rectangle r = rect(x, y, w, h, rgb);
		text(r, 0, 0, label, 24);
		center(r);
		parent.attachChild(r);
		return r;
	}

	/** The buttons of a scene: each runs its action when a touch is released on it. */
	static class Buttons implements Scene.IOnAreaTouchListener {
		private final Scene mScene;
		final ArrayList<Rectangle> mAreas = new ArrayList<Rectangle>();
		private final ArrayList<Runnable> mActions = new ArrayList<Runnable>();

		Buttons(Scene scene) {
			mScene = scene;
		}

		/** Adds a button and returns its text, so its word can change. */
		ChangeableText add(IEntity parent, float x, float y, float w, float h, int rgb, String label,
				Runnable action) {
			Rectangle r = button(parent, x, y, w, h, rgb, label);
			mAreas.add(r);
			mActions.add(action);
			mScene.registerTouchArea(r);
			return (ChangeableText) r.getChild(0);
		}

		void clear() {
			for (Rectangle r : mAreas) {
				mScene.unregisterTouchArea(r);
			}
			mAreas.clear();
			mActions.clear();
		}

		@Override
		public boolean onAreaTouched(TouchEvent evt, Scene.ITouchArea area, float x, float y) {
			int i = mAreas.indexOf(area);
			if (i < 0 || !((Rectangle) area).isVisible()) {
				return false;
			}
			if (evt.isActionUp()) {
				if (GameActivity.sSoundPlayer != null) {
					GameActivity.sSoundPlayer.playSound(0);
				}
				mActions.get(i).run();
			}
			return true;
		}
	}
}
