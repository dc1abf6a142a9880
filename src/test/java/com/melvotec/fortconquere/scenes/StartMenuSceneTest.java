/*
 * Drives the game's start menu under Robolectric through the FortGame helper: the logo scene must
 * hand over to the start menu, each menu button must open its scene and back must return, back on
 * the menu itself must raise an exit dialog, and one button's video must credit coins. Every test
 * builds its own FortGame and keeps it in game so that tearDown can finish it even when an
 * assertion fails partway.
 */
package com.melvotec.fortconquere.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.units.Player;
import com.valvara.comm.Launch;

import org.egret.android_template.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartMenuSceneTest {
	private FortGame game;

	@After
	public void tearDown() {
		// Null when a test failed before building its game, and then there is nothing to finish.
		if (game != null) {
			game.finish();
		}
	}

	@Test
	public void logoLeadsToStartMenu() {
		game = new FortGame();
		assertTrue(game.engine.getScene() instanceof LogoScene);
		// The non-null check is needed because, while both fields are still null, the equality
		// alone would already hold and the wait would end before the menu exists.
		game.until(() -> GameActivity.mStartMenuScene != null && GameActivity.sCurrentScene == GameActivity.mStartMenuScene, 20);
		assertSame(GameActivity.mStartMenuScene, game.engine.getScene());
		assertNotNull(game.activity.mPlayer);
	}

	@Test
	public void eachEntryOpensItsSceneAndBackReturns() {
		game = FortGame.toMenu();
		GameActivity a = game.activity;
		StartMenuScene menu = GameActivity.mStartMenuScene;
		SmartScene[] scenes = {a.mUnitSelectScene, a.mUnitEvolveScene, a.mUpgradeScene, a.mShopScene,
				GameActivity.mArenaScene};
		for (int i = 0; i < scenes.length; i++) {
			// Buttons 1 to 5 map in order onto the scenes array; button 0 is the battle entry,
			// which is checked last.
			game.tap(menu.mButtons, i + 1);
			assertSame(scenes[i], game.engine.getScene());
			// back() is expected to return true here, where it returns to the menu; on the menu
			// itself it returns false, as the exit dialog test shows.
			assertTrue(game.back());
			assertSame(menu, game.engine.getScene());
		}
		// with no card chosen yet, the battle entry leads to the deck
		game.tap(menu.mButtons, 0);
		assertSame(a.mUnitSelectScene, game.engine.getScene());
	}

	@Test
	public void backOnStartMenuOpensExitDialog() {
		game = FortGame.toMenu();
		// On the menu, back is not consumed as a scene change; it opens the exit dialog instead.
		assertFalse(game.back());
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.iv_close).performClick();
		assertFalse(exit.isShowing());
		// Closing the dialog with its close view must leave the activity running.
		assertFalse(game.activity.isFinishing());
	}

	@Test
	public void freeCoinVideoPays200Coins() {
		game = FortGame.toMenu();
		int coins = Player.getCoins();
		// Button 7 starts the free-coin video; settle(0) waits for its worker to post, then
		// settle(5000) runs the main looper five seconds on, so the reward has been paid by the
		// check.
		game.tap(GameActivity.mStartMenuScene.mButtons, 7);
		Launch.settle(0);
		Launch.settle(5000);
		assertEquals(coins + 200, Player.getCoins());
	}
}
