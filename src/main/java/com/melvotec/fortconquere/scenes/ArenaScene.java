/*
 * Shows the player's arena record and starts arena fights. A tap on the fight button goes to
 * fight, which may first charge crystals through the confirm dialog; request then marks the scene
 * as waiting and asks ArenaAgent for a rival. The agent answers on its own thread through
 * receiveNetworkData or receiveNetworkError. Both move to the update thread and act only while
 * mWaiting is set, so one tap sends one request and a late answer is dropped. A rival with cards
 * passes the fight to GameScene.startArena.
 */
package com.melvotec.fortconquere.scenes;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;
import com.melvotec.fortconquere.kits.ArenaAgent;
import com.melvotec.fortconquere.layer.ComfirmDlg;
import com.melvotec.fortconquere.units.Card;
import com.melvotec.fortconquere.units.Player;

import java.util.ArrayList;

import org.anddev.andengine.entity.text.ChangeableText;

/**
 * The arena: a fight costs stamina (or crystals when stamina is short); a rival is asked of the
 * arena server through ArenaAgent, and the fight runs in the GameScene with the rival's cards.
 */
public class ArenaScene extends SmartScene {
	/** The server's errorCode when it knows no rival for the player. */
	public static final int ERROR_NO_RIVAL = 1;

	private ChangeableText mInfoText, mTipText;
	/**
	 * True from request until an answer comes; fight does nothing meanwhile.
	 */
	private boolean mWaiting;

	public ArenaScene(GameActivity ga) {
		super(ga);
	}

	@Override
	protected void createBGAndSprites() {
		// A wait left from an earlier visit is dropped, so an answer that never came cannot lock
		// the fight button.
		mWaiting = false;
		attachChild(rect(0, 0, 800, 480, 0x52382A));
		text(this, 30, 16, str(R.string.gzcb_scene_arena), 0);
		mInfoText = text(this, 30, 70, "", 160);
		mTipText = text(this, 30, 300, "", 80);
		mButtons.add(500, 380, 260, 70, 0xA0522D, str(R.string.gzcb_scene_fight),
				new Runnable() {
					public void run() {
						fight();
					}
				});
		backButton(30, 380, 200, 70);
		updateTexts();
	}

	private void updateTexts() {
		// Four lines: name and level, stamina as current/full with the cost of a fight, won /
		// lost, and crystals.
		mInfoText.setText(Player.getPlayerName() + "  " + str(R.string.gzcb_common_level)
				+ " " + Player.getPlayerLevel() + "\n" + Player.getPlayerStamina() + "/"
				+ Player.getPlayerFullStamina() + "  -" + Player.getStamCost() + "\n"
				+ Player.getArenaWon() + " / " + Player.getArenaLost() + "\n"
				+ str(R.string.gzcb_common_crystals) + " " + Player.getCrystals());
	}

	/** Buys stamina with crystals where it is short, then asks for a rival; the stamina is paid when the fight starts. */
	private void fight() {
		if (mWaiting) {
			return;
		}
		// With no chosen cards the player goes to the unit select scene instead of fighting.
		if (mGameActivity.mPlayer.getChosenCards().isEmpty()) {
			mGameActivity.mUnitSelectScene.setupScene();
			return;
		}
		final int crystals = Player.getArenaCrystalCost();
		// A positive crystal cost means the stamina is short, so the player is asked to confirm
		// the cost first.
		if (crystals > 0) {
			ComfirmDlg.show(this, AppContext.getString(R.string.gzcb_comfirm_remark_energy,
					String.valueOf(crystals)), new Runnable() {
				public void run() {
					// Crystals are checked when OK is pressed, not when the dialog opens; if they
					// are short the shop opens and nothing is paid.
					if (Player.getCrystals() < crystals) {
						mGameActivity.showShop();
						return;
					}
					// Crystals are paid before the request; the stamina is paid only when a rival
					// arrives.
					Player.payArenaCrystal();
					request();
				}
			});
			return;
		}
		request();
	}

	private void request() {
		mWaiting = true;
		// Shows the crystals just paid.
		updateTexts();
		tip(AppContext.getString(R.string.gzcb_arena_loading));
		ArenaAgent.getInstance().requestBattle();
	}

	/** From the ArenaAgent thread: the rival; the fight's stamina is paid and the fight starts on the update thread. */
	public void receiveNetworkData(final int level, final String nickName, final ArrayList<Card> cards) {
		mGameActivity.runOnUpdateThread(new Runnable() {
			public void run() {
				// Drops an answer that comes after the wait ended or after the player left this
				// scene.
				if (!mWaiting || GameActivity.sCurrentScene != ArenaScene.this) {
					return;
				}
				mWaiting = false;
				// An empty card list counts as no rival, and no stamina is paid.
				if (cards.isEmpty()) {
					tip(AppContext.getString(R.string.gzcb_arena_no_rival));
					return;
				}
				Player.payArenaStam();
				GameActivity.mGameScene.startArena(level, cards);
			}
		});
	}

	/** From the ArenaAgent thread: no rival (server code) or no network. */
	public void receiveNetworkError(final int code) {
		mGameActivity.runOnUpdateThread(new Runnable() {
			public void run() {
				if (!mWaiting) {
					return;
				}
				mWaiting = false;
				// Every code other than ERROR_NO_RIVAL is shown as a network error.
				tip(AppContext.getString(code == ERROR_NO_RIVAL ? R.string.gzcb_arena_no_rival
						: R.string.gzcb_arena_net_err));
			}
		});
	}

	private void tip(String s) {
		mTipText.setText(s);
	}
}
