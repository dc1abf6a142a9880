/*
 * Robolectric tests of the start path: loading leads to the cover with its music playing. On the
 * cover the back key opens the exit dialog; in a battle it pauses the game.
 */
package com.melverio.defender2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.egret.android_template.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void loadingReachesCover() {
		// A new game begins on the loading scene, before toCover runs.
		D2 d = new D2();
		assertEquals(Game.LOADING, Game.CurrentScene);
		d.toCover();
		assertEquals(Sounds.COVER_BGM, Param.CURRENT_MUSIC);
	}

	@Test
	public void backAsksToExitOnTheCoverAndPausesABattle() {
		D2 d = new D2().toCover();
		// The extra step lets the dialog show before it is read.
		d.back().step(50);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		// The cancel view identifies this as the exit dialog.
		assertNotNull(exit.findViewById(R.id.zsy_base_dialog_cancle));
		exit.dismiss();
		// Set before toBattle so no help screen stands between the cover and the battle.
		D2.skipHelp();
		d.toBattle().back().step(50);
		// In a battle the back key pauses the game.
		assertTrue(Game.isPaused());
	}
}
