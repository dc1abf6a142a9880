/*
 * Builds the main menu: a grid of thirteen buttons, four per row, plus sound and music toggles,
 * with each label paired by index with an action in two parallel arrays. Most actions switch to
 * another scene through setupScene or call into the activity. The battle button first sends a
 * player with no chosen cards to unit selection. The status line and the toggle labels are
 * rewritten every frame from the player's values and the stored preferences.
 */
package com.melvotec.fortconquere.scenes;

import android.view.KeyEvent;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.CCPrefs;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;
import com.melvotec.fortconquere.units.Player;
import com.valvara.comm.api.GzcbApi;
import com.valvara.comm.utils.PreferencesUtil;

import org.anddev.andengine.entity.text.ChangeableText;

/**
 * The start menu: the way to every other scene and to the activity's own hooks (battle, free
 * coins and crystals by video, VIP, rate, more games, settings, the coin store), with the sound
 * and music switches.
 */
public class StartMenuScene extends SmartScene {
	private ChangeableText mInfoText, mSoundText, mMusicText;

	public StartMenuScene(GameActivity ga) {
		super(ga);
	}

	/** Runs before the units, their textures and the player exist: builds nothing. */
	public void init() {
	}

	@Override
	protected void createBGAndSprites() {
		final GameActivity ga = mGameActivity;
		attachChild(rect(0, 0, 800, 480, 0x1F2F4A));
		text(this, 20, 14, AppContext.getString(R.string.gzcb_app_name), 0);
		mInfoText = text(this, 20, 50, "", 60);
		// Labels and actions must keep the same order and length, because the loop pairs them by
		// index.
		String[] labels = {str(R.string.gzcb_scene_battle), str(R.string.gzcb_scene_deck),
				str(R.string.gzcb_scene_evolve), str(R.string.gzcb_scene_upgrade),
				str(R.string.gzcb_scene_shop), str(R.string.gzcb_scene_arena),
				str(R.string.gzcb_scene_coin_store), str(R.string.gzcb_scene_free_coins),
				str(R.string.gzcb_scene_free_crystals), str(R.string.gzcb_scene_vip),
				str(R.string.gzcb_scene_rate), str(R.string.gzcb_scene_more_games),
				str(R.string.gzcb_scene_settings)};
		Runnable[] actions = {new Runnable() {
			public void run() {
				// A battle needs chosen cards, so a player without any is sent to pick units
				// first.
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
						// A stored VIP flag, false when absent, decides which of the two dialogs
						// opens.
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
			// For example, button 5 sits in column 1, row 1, at x 40+185=225 and y 96+78=174.
			// Index 12 starts the fourth row and ends at y 394, just above the toggles at 400.
			// Indices below 6 are blue and the rest brown.
			mButtons.add(40 + (i % 4) * 185, 96 + (i / 4) * 78, 170, 64,
					i < 6 ? 0x3C6E9E : 0x6E5A3C, labels[i], actions[i]);
		}
		// Starts empty; updateTexts fills in the label right after the build.
		mSoundText = mButtons.add(40, 400, 170, 56, 0x555555, "", new Runnable() {
			public void run() {
				// Flips the stored setting first, then the player, so the preference and playback
				// agree; the label catches up on the next frame.
				boolean on = !CCPrefs.isSoundEnabled(ga);
				CCPrefs.setSoundEnabled(ga, on);
				GameActivity.sSoundPlayer.setSoundEnabled(on);
			}
		});
		mMusicText = mButtons.add(225, 400, 170, 56, 0x555555, "", new Runnable() {
			public void run() {
				boolean on = !CCPrefs.isMusicEnabled(ga);
				CCPrefs.setMusicEnabled(ga, on);
				GameActivity.sSoundPlayer.setMusicEnabled(on);
			}
		});
		updateTexts();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Rebuilding the texts every frame keeps coins, level and toggle labels current after
		// dialogs or purchases made elsewhere, with no explicit notification.
		updateTexts();
	}

	private void updateTexts() {
		// Null until the first build, because the scene can be updated before createBGAndSprites
		// has run.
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
		// A label's length changes between on and off, so it is centred again each time.
		center(mSoundText.getParent());
		center(mMusicText.getParent());
	}

	/** BACK on the start menu is not used here: the activity opens its exit dialog. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * The target scene is captured when the menu is built, so its field must already be set by
	 * then.
	 */
	private static Runnable go(final SmartScene scene) {
		return new Runnable() {
			public void run() {
				scene.setupScene();
			}
		};
	}
}
