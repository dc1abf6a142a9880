/*
 * Taps the defender2 cover screen and checks: music and sound switches and their saved flags; the
 * gift buttons opening the VIP and bag dialogs; the more-games link starting MoreActivity; the
 * honors button; and the sign-in dialog showing a week of days.
 */
package com.melverio.defender2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.egret.android_template.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import plainservers.PlainServers;

@RunWith(RobolectricTestRunner.class)
public class CoverTest {

	/**
	 * The dialog must be showing and hold the given view. It is dismissed before being returned.
	 */
	private static Dialog tapForDialog(D2 d, float x, float y, int viewId) {
		d.tap(x, y);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(viewId));
		dialog.dismiss();
		return dialog;
	}

	@Test
	public void musicAndSoundSwitchAndSave() {
		D2 d = new D2().toCover();
		d.tap(35, 218);
		assertFalse(Param.MUSIC_FLAG);
		// The saved flag is 1 when music is off and 0 when it is on.
		assertEquals(1, Save.loadData("musicFlag", 3));
		d.tap(35, 218);
		assertTrue(Param.MUSIC_FLAG);
		assertEquals(0, Save.loadData("musicFlag", 3));
		d.tap(76, 166);
		assertFalse(Param.SOUND_EFFECT_FLAG);
		assertEquals(1, Save.loadData("soundFlag", 3));
	}

	@Test
	public void giftBagsOpenVipAndBagDialogs() {
		D2 d = new D2().toCover();
		tapForDialog(d, 160, 20, R.id.zsy_base_dialog_vip_layout);
		tapForDialog(d, 280, 50, R.id.iv_select_package1);
		tapForDialog(d, 375, 85, R.id.iv_package2_select);
	}

	@Test
	public void moreGamesAndHonors() {
		D2 d = new D2().toCover();
		d.tap(570, 45);
		assertEquals(MoreActivity.class.getName(),
				Shadows.shadowOf(d.activity).getNextStartedActivity().getComponent().getClassName());
		// The honors button leads to the ONLINE_DATA scene.
		d.tap(620, 150).until(Game.ONLINE_DATA);
	}

	@Test
	public void signInShowsTheWeek() throws Exception {
		// The sign-in needs a local web server for the date it reads.
		PlainServers.startWebServer(); // the sign-in reads the date from the web
		D2 d = new D2().toCover();
		d.tap(724, 410);
		Dialog dialog = null;
		// The dialog is built after a request on another thread, so the test polls for up to 5 s.
		// Each pass sleeps and then runs the main looper.
		for (int i = 0; i < 100 && (dialog == null || dialog.findViewById(R.id.ll_day1) == null); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			dialog = ShadowDialog.getLatestDialog();
		}
		assertNotNull(dialog.findViewById(R.id.ll_day7));
	}
}
