/*
 * Shows the fort and mine levels with their current and next values and prices, and upgrades
 * either one for coins. Each upgrade button first refuses at the top level, then asks for
 * confirmation. On confirmation, pay spends the price read at that moment, the Player upgrade runs
 * only if payment succeeded, and updateTexts redraws every value either way. Tips for refusals and
 * short coins go to one line under the panels.
 */
package com.melvotec.fortconquere.scenes;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;
import com.melvotec.fortconquere.layer.ComfirmDlg;
import com.melvotec.fortconquere.units.Player;

import org.anddev.andengine.entity.text.ChangeableText;

/**
 * Fort and mine upgrades for coins (Player.upgradeFort / upgradeMineralsLevel at their prices);
 * refused when coins are short or the level is at its top.
 */
public class UpgradeScene extends SmartScene {
	/** The top levels, as Player caps them. */
	public static final int FORT_MAX = 999, MINE_MAX = 60;

	/**
	 * Created in createBGAndSprites; updateTexts and the tips rewrite them in place.
	 */
	private ChangeableText mFortText, mMineText, mCoinText, mTipText;

	public UpgradeScene(GameActivity ga) {
		super(ga);
	}

	@Override
	protected void createBGAndSprites() {
		attachChild(rect(0, 0, 800, 480, 0x3A3A52));
		mCoinText = text(this, 30, 16, "", 40);
		attachChild(rect(30, 70, 350, 260, 0x4A4A6A));
		attachChild(rect(420, 70, 350, 260, 0x4A4A6A));
		text(this, 50, 80, str(R.string.gzcb_scene_fort), 0);
		text(this, 440, 80, str(R.string.gzcb_scene_mine), 0);
		mFortText = text(this, 50, 120, "", 120);
		mMineText = text(this, 440, 120, "", 120);
		mTipText = text(this, 30, 340, "", 60);
		mButtons.add(80, 260, 250, 56, 0x3C6E9E, str(R.string.gzcb_scene_upgrade),
				new Runnable() {
					public void run() {
						askFort();
					}
				});
		mButtons.add(470, 260, 250, 56, 0x3C6E9E, str(R.string.gzcb_scene_upgrade),
				new Runnable() {
					public void run() {
						askMine();
					}
				});
		backButton(30, 400, 200, 60);
		// Fills the texts at once, since they are created empty.
		updateTexts();
	}

	private void updateTexts() {
		Player p = mGameActivity.mPlayer;
		mCoinText.setText(str(R.string.gzcb_common_coins) + " " + Player.getCoins());
		String lv = str(R.string.gzcb_upgrade_cur_level) + " ";
		String cost = str(R.string.gzcb_upgrade_cost) + " ";
		// Three lines: the level, the current health, then either the top-level notice or the next
		// health and the price. The next health is current plus 500, the same step as
		// Fort.HEALTH_PER_LEVEL, so 4000 now shows 4500 next.
		mFortText.setText(lv + p.getFortLevel() + "\n"
				+ str(R.string.gzcb_upgrade_cur_hp) + " " + p.getCurLvFortHealth() + "\n"
				+ (p.getFortLevel() >= FORT_MAX ? str(R.string.gzcb_upgrade_fort_max)
						: str(R.string.gzcb_upgrade_next_hp) + " "
								+ (p.getCurLvFortHealth() + 500) + "\n" + cost + p.getFortUpgradeMoney()));
		// Same layout for the mine, with the next rate taken from getNextLvIncrPerMin at the
		// current level.
		mMineText.setText(lv + p.getMineralsLevel() + "\n"
				+ str(R.string.gzcb_upgrade_cur_stope) + " " + p.getMineralsPerMin() + "\n"
				+ (p.getMineralsLevel() >= MINE_MAX ? str(R.string.gzcb_upgrade_stope_max)
						: str(R.string.gzcb_upgrade_next_stope) + " "
								+ (p.getMineralsPerMin() + p.getNextLvIncrPerMin(p.getMineralsLevel()))
								+ "\n" + cost + p.getMineralsUpgradeMoney()));
	}

	private void askFort() {
		final Player p = mGameActivity.mPlayer;
		// Checked before the dialog, so a maxed fort never asks for confirmation.
		if (p.getFortLevel() >= FORT_MAX) {
			tip(R.string.gzcb_comfirm_remark_fort_max);
			return;
		}
		ComfirmDlg.show(this, AppContext.getString(R.string.gzcb_comfirm_remark_fort), new Runnable() {
			public void run() {
				// The price is read when the player confirms, not when the dialog opened.
				if (pay(p.getFortUpgradeMoney())) {
					p.upgradeFort();
				}
				// Redrawn whether or not payment worked, so the coin line always matches.
				updateTexts();
			}
		});
	}

	private void askMine() {
		final Player p = mGameActivity.mPlayer;
		if (p.getMineralsLevel() >= MINE_MAX) {
			tip(R.string.gzcb_comfirm_remark_stope_max);
			return;
		}
		ComfirmDlg.show(this, AppContext.getString(R.string.gzcb_comfirm_remark_stope), new Runnable() {
			public void run() {
				if (pay(p.getMineralsUpgradeMoney())) {
					p.upgradeMineralsLevel();
				}
				updateTexts();
			}
		});
	}

	/** Spends coins; when they are short nothing is spent and the requirement is shown. */
	private boolean pay(int coins) {
		// A false result from changeCoins means nothing was spent; a success clears any earlier
		// tip.
		if (Player.changeCoins(-coins)) {
			mTipText.setText("");
			return true;
		}
		tip(R.string.gzcb_upgrade_require);
		return false;
	}

	private void tip(int res) {
		mTipText.setText(AppContext.getString(res));
	}
}
