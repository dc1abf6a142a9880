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

	StartMenuScene.Buttons mButtons;
	private ChangeableText mFortText, mMineText, mCoinText, mTipText;

	public UpgradeScene(GameActivity ga) {
		super(ga);
	}

	@Override
	protected void createBGAndSprites() {
		attachChild(StartMenuScene.rect(0, 0, 800, 480, 0x3A3A52));
		mCoinText = StartMenuScene.text(this, 30, 16, "", 40);
		attachChild(StartMenuScene.rect(30, 70, 350, 260, 0x4A4A6A));
		attachChild(StartMenuScene.rect(420, 70, 350, 260, 0x4A4A6A));
		StartMenuScene.text(this, 50, 80, StartMenuScene.str(R.string.gzcb_scene_fort), 0);
		StartMenuScene.text(this, 440, 80, StartMenuScene.str(R.string.gzcb_scene_mine), 0);
		mFortText = StartMenuScene.text(this, 50, 120, "", 120);
		mMineText = StartMenuScene.text(this, 440, 120, "", 120);
		mTipText = StartMenuScene.text(this, 30, 340, "", 60);
		mButtons = new StartMenuScene.Buttons(this);
		mButtons.add(this, 80, 260, 250, 56, 0x3C6E9E, StartMenuScene.str(R.string.gzcb_scene_upgrade),
				new Runnable() {
					public void run() {
						askFort();
					}
				});
		mButtons.add(this, 470, 260, 250, 56, 0x3C6E9E, StartMenuScene.str(R.string.gzcb_scene_upgrade),
				new Runnable() {
					public void run() {
						askMine();
					}
				});
		mButtons.add(this, 30, 400, 200, 60, 0x555555, StartMenuScene.str(R.string.gzcb_scene_back),
				new Runnable() {
					public void run() {
						back();
					}
				});
		updateTexts();
	}

	@Override
	protected void registerHandlers() {
		setOnAreaTouchListener(mButtons);
	}

	private void updateTexts() {
		Player p = mGameActivity.mPlayer;
		mCoinText.setText(StartMenuScene.str(R.string.gzcb_common_coins) + " " + Player.getCoins());
		String lv = StartMenuScene.str(R.string.gzcb_upgrade_cur_level) + " ";
		String cost = StartMenuScene.str(R.string.gzcb_upgrade_cost) + " ";
		mFortText.setText(lv + p.getFortLevel() + "\n"
				+ StartMenuScene.str(R.string.gzcb_upgrade_cur_hp) + " " + p.getCurLvFortHealth() + "\n"
				+ (p.getFortLevel() >= FORT_MAX ? StartMenuScene.str(R.string.gzcb_upgrade_fort_max)
						: StartMenuScene.str(R.string.gzcb_upgrade_next_hp) + " "
								+ (p.getCurLvFortHealth() + 500) + "\n" + cost + p.getFortUpgradeMoney()));
		mMineText.setText(lv + p.getMineralsLevel() + "\n"
				+ StartMenuScene.str(R.string.gzcb_upgrade_cur_stope) + " " + p.getMineralsPerMin() + "\n"
				+ (p.getMineralsLevel() >= MINE_MAX ? StartMenuScene.str(R.string.gzcb_upgrade_stope_max)
						: StartMenuScene.str(R.string.gzcb_upgrade_next_stope) + " "
								+ (p.getMineralsPerMin() + p.getNextLvIncrPerMin(p.getMineralsLevel()))
								+ "\n" + cost + p.getMineralsUpgradeMoney()));
	}

	private void askFort() {
		final Player p = mGameActivity.mPlayer;
		if (p.getFortLevel() >= FORT_MAX) {
			tip(R.string.gzcb_comfirm_remark_fort_max);
			return;
		}
		ComfirmDlg.show(this, AppContext.getString(R.string.gzcb_comfirm_remark_fort), new Runnable() {
			public void run() {
				if (pay(p.getFortUpgradeMoney())) {
					p.upgradeFort();
				}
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

	@Override
	protected void back() {
		GameActivity.mStartMenuScene.setupScene();
	}
}
