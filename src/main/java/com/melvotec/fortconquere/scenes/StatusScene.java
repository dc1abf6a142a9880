/*
 * Shows a battle's result from the flags passed to show and from the reward array
 * Player.sLastStageReward, then offers a way back and a way on. show stores the flags before
 * calling setupScene, because createBGAndSprites reads them. The name prompt opens afterwards, on
 * the UI thread, while the result stays on screen.
 */
package com.melvotec.fortconquere.scenes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;
import com.melvotec.fortconquere.units.Player;

/**
 * The result of a battle: won or lost, the bonuses (Player.sLastStageReward), experience, coins
 * and crystals; then back to the menu or on to the next battle. After a first won battle the
 * player is asked for a name.
 */
public class StatusScene extends SmartScene {
	private boolean mWon, mArena;

	public StatusScene(GameActivity ga) {
		super(ga);
	}

	/** Shows the result of the battle that just ended. */
	public void show(boolean won, boolean arena) {
		mWon = won;
		mArena = arena;
		setupScene();
		// Prompts only after a win while the name is still the default "Player", so the prompt
		// stops once a different name is saved.
		if (won && "Player".equals(Player.getPlayerName())) {
			askName();
		}
	}

	@Override
	protected void createBGAndSprites() {
		final GameActivity ga = mGameActivity;
		attachChild(rect(0, 0, 800, 480, mWon ? 0x2E5E2E : 0x5E2E2E));
		text(this, 40, 20, str(mWon ? R.string.gzcb_status_won
				: R.string.gzcb_status_lose), 0);
		// Entries 0 to 4 are the bonus lines in the order of names, 5 is the experience gained and
		// 6 the crystals gained, so the array needs at least seven entries.
		int[] r = Player.sLastStageReward;
		int[] names = {R.string.gzcb_complete_bonus_stage, R.string.gzcb_complete_bonus_kill,
				R.string.gzcb_complete_bonus_life, R.string.gzcb_complete_bonus_lost,
				R.string.gzcb_complete_bonus_total};
		for (int i = 0; i < names.length; i++) {
			// Rows are 36 px apart, starting at y 70, so the fifth line (the total) sits at y 214.
			text(this, 60, 70 + i * 36, str(names[i]) + "  " + r[i], 0);
		}
		text(this, 60, 260, str(R.string.gzcb_common_level) + " "
				+ Player.getPlayerLevel() + "  " + Player.getPlayerExp() + "/" + Player.getNexLvExp()
				+ "  +" + r[5], 0);
		text(this, 60, 296, str(R.string.gzcb_common_coins) + " "
				+ Player.getCoins() + "  " + str(R.string.gzcb_common_crystals) + " "
				+ Player.getCrystals() + (r[6] > 0 ? "  +" + r[6] : ""), 0);
		backButton(80, 380, 260, 70);
		// Arena battles go back to the arena. Otherwise a win offers the next stage and a loss a
		// new battle, both of which start a game.
		int next = mArena ? R.string.gzcb_scene_arena
				: mWon ? R.string.gzcb_scene_next : R.string.gzcb_scene_battle;
		mButtons.add(460, 380, 260, 70, 0x3C6E9E, str(next), new Runnable() {
			public void run() {
				if (mArena) {
					GameActivity.mArenaScene.setupScene();
				} else {
					ga.startGame();
					GameActivity.mGameScene.startStage();
				}
			}
		});
	}

	/** The name input (gzcb_status_input_*), on the UI thread; the name is kept by Player. */
	private void askName() {
		final GameActivity ga = mGameActivity;
		// Android dialogs have to be built on the UI thread, while show runs on the update thread.
		ga.runOnUiThread(new Runnable() {
			public void run() {
				final EditText input = new EditText(ga);
				input.setText(Player.getPlayerName());
				AlertDialog nameDialog = new AlertDialog.Builder(ga)
						.setTitle(R.string.gzcb_status_input_title)
						.setMessage(R.string.gzcb_status_input_welcome)
						.setView(input)
						.setPositiveButton(R.string.gzcb_scene_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								String name = input.getText().toString().trim();
								// A blank or all-space entry keeps the old name, so the prompt
								// comes back after the next win.
								if (name.length() > 0) {
									Player.setPlayerName(name);
								}
							}
						}).create();
				nameDialog.show();
			}
		});
	}
}
