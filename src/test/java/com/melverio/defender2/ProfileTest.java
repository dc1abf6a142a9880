/*
 * Robolectric tests of the profile screen: renaming through a text dialog, and which mode buttons
 * lead on to research. toProfile starts the game at the cover with a saved stage and level, then
 * moves to the profile. rename taps the name field, fills the dialog's text box, confirms it, and
 * steps so the new name is handled and saved.
 */
package com.melverio.defender2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Stage and level are saved before the cover loads, so the profile reads them as a returning
	 * player's.
	 */
	private static D2 toProfile(int stage, int level) {
		return D2.atCover("stage", stage, "level", level).toProfile();
	}

	private static void rename(D2 d, String name) {
		// Opens the rename dialog; the latest dialog is taken to be that one.
		d.tap(140, 395);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) Shadows.shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Gives the game time to handle the confirmed name before the save is read.
		d.step(100);
	}

	@Test
	public void renameKeepsTheNameOnEmptyEntry() {
		D2 d = toProfile(1, 1);
		assertEquals("player", Save.loadName());
		rename(d, "Archer");
		assertEquals("Archer", Save.loadName());
		// An empty entry is ignored, so the saved name stays "Archer".
		rename(d, "");
		assertEquals("Archer", Save.loadName());
	}

	@Test
	public void singleModeAndBattleModeFromLevelTwo() {
		D2 d = toProfile(2, 1);
		// At level 1 the battle mode button leaves the game on ONLINE_DATA, with no move to
		// research.
		d.tap(495, 110).step(500);
		assertEquals(Game.ONLINE_DATA, Game.CurrentScene);
		// Single mode leads to research even at level 1, with online mode off.
		d.tap(160, 110).until(Game.RESEARCH);
		assertFalse(Param.isOnlineMode);

		d = toProfile(2, 2);
		// From level 2 the battle mode button reaches research, with online mode on.
		d.tap(495, 110).until(Game.RESEARCH);
		assertTrue(Param.isOnlineMode);
	}
}
