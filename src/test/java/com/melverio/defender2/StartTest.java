package com.melverio.defender2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import org.egret.android_template.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static void back(D2 d) {
		d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		d.step(50);
	}

	@Test
	public void loadingReachesCover() {
		D2 d = new D2();
		assertEquals(Game.LOADING, Game.CurrentScene);
		d.toCover();
		assertEquals(Sounds.COVER_BGM, Param.CURRENT_MUSIC);
	}

	@Test
	public void backAsksToExitOnTheCoverAndPausesABattle() {
		D2 d = new D2().toCover();
		back(d);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertNotNull(exit.findViewById(R.id.zsy_base_dialog_cancle));
		exit.dismiss();
		D2.skipHelp();
		d.toBattle();
		back(d);
		assertTrue(Game.isPaused());
	}
}
