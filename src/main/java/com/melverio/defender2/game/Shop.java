/*
 * Shows a six-button purchase screen and credits the player when a purchase completes. The
 * constructor builds the background, the overlay badge and the button list; all three are static
 * and shared. On ACTION_DOWN, touch records which button was pressed. On ACTION_UP inside that
 * same button, it passes the matching itemIDs entry to the activity's buyItem. The static
 * purchaseItem maps a purchase ID to a gold or stone amount, logs the charge, turns ads off and
 * adds the amount to both the live Param values and the saved data.
 */
package com.melverio.defender2.game;

import android.view.MotionEvent;

import com.melverio.api.tracker.EventTrackerPrefs;
import com.melverio.defender2.GLTextures;
import com.melverio.defender2.GameActivity;
import com.melverio.defender2.Param;
import com.melverio.defender2.Save;
import com.melverio.defender2.sprite.GlButton;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.EventUtil;

import javax.microedition.khronos.opengles.GL10;

public class Shop extends Scene {

	private static Bitmap _bg;
	private static Bitmap _adfree;
	/**
	 * Index of the button currently held down, which also indexes itemIDs, or -1 when no button is
	 * held.
	 */
	private static int _pressID;

	/**
	 * Indices into itemIDs: 0-2 are gold packs and 3-5 are stone packs, in the same order as
	 * _btlist.
	 */
	private final static int MONEY_LV1 = 0;
	private final static int MONEY_LV2 = 1;
	private final static int MONEY_LV3 = 2;
	private final static int STONE_LV1 = 3;
	private final static int STONE_LV2 = 4;
	private final static int STONE_LV3 = 5;

	/**
	 * Order must match _btlist, because button i buys itemIDs[i] in touch.
	 */
	public static final String[] itemIDs = { "defender1", "defender2",
			"defender3", "defender4", "defender5", "defender6" };

	private static GlButton[] _btlist;

	private GameActivity _activity;

	public Shop(GameActivity activity, GLTextures textures) {
		_bg = new Bitmap(textures, 470, ScaleType.FitScreen);
		_adfree = new Bitmap(textures, 65, ScaleType.KeepRatio);
		_activity = activity;
		_btlist = new GlButton[] {
				new GlButton(textures, 472, 471,
						ScaleType.FitScreen, 30, 300),
				new GlButton(textures, 474, 473,
						ScaleType.FitScreen, 30, 180),
				new GlButton(textures, 476, 475,
						ScaleType.FitScreen, 30, 60),
				new GlButton(textures, 478, 477,
						ScaleType.FitScreen, 410, 300),
				new GlButton(textures, 480, 479,
						ScaleType.FitScreen, 410, 180),
				new GlButton(textures, 482, 481,
						ScaleType.FitScreen, 410, 60) };
	}

	/**
	 * An unrecognised ID leaves gold and stone at 0, but it is still logged and still turns ads
	 * off. For example, "defender2" adds 25000 to Param.gold and to the saved "gold" value.
	 */
	public static void purchaseItem(int res, String purchaseID) {
		EventUtil.logEvent(
				EventTrackerPrefs.getReferrerString(GameActivity.getContext())
						+ "_Charge", purchaseID, 0);
		int gold = 0;
		int stone = 0;

		if (purchaseID.equals(itemIDs[MONEY_LV1])) {
			gold = 8000;
		} else if (purchaseID.equals(itemIDs[MONEY_LV2])) {
			gold = 25000;
		} else if (purchaseID.equals(itemIDs[MONEY_LV3])) {
			gold = 60000;
		} else if (purchaseID.equals(itemIDs[STONE_LV1])) {
			stone = 25;
		} else if (purchaseID.equals(itemIDs[STONE_LV2])) {
			stone = 75;
		} else if (purchaseID.equals(itemIDs[STONE_LV3])) {
			stone = 270;
		}

		// any purchase turns ads off
		Save.saveData("isShowAd", 1, 3);
		Param.isShowAd = false;

		if (gold > 0) {
			Param.gold += gold;
			Save.saveData("gold", gold + Save.loadData("gold"));
		}

		if (stone > 0) {
			Param.stone += stone;
			Save.saveData("magicStone", Save.loadData("magicStone") + stone);
		}
	}

	@Override
	public void draw(GL10 gl) {
		_bg.draw(gl);
		for (int i = 0; i < _btlist.length; i++) {
			_btlist[i].draw(gl);
		}

		// Draws six badges on a 2x3 grid, starting at (345,360) and stepping 380 right, then 380
		// back and 120 down; push/pop keeps these moves from affecting later drawing.
		gl.glPushMatrix();
		{
			gl.glTranslatef(getX(345), getY(360), 0);
			_adfree.draw(gl);
			gl.glTranslatef(getX(380), 0, 0);
			_adfree.draw(gl);
			gl.glTranslatef(-getX(380), -getY(120), 0);
			_adfree.draw(gl);
			gl.glTranslatef(getX(380), 0, 0);
			_adfree.draw(gl);
			gl.glTranslatef(-getX(380), -getY(120), 0);
			_adfree.draw(gl);
			gl.glTranslatef(getX(380), 0, 0);
			_adfree.draw(gl);
		}
		gl.glPopMatrix();
	}

	public void init() {
		_pressID = -1;
	}

	@Override
	public void update() {

	}

	@Override
	public boolean touch(MotionEvent e, float x, float y, float w, float h) {
		int action = e.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < _btlist.length; i++) {
				// No break, so if buttons overlap, the last matching index becomes _pressID.
				if (_btlist[i].contains(x, y)) {
					_pressID = i;
					_btlist[i].press();
				}
			}
			return true;
		} else if (action == MotionEvent.ACTION_UP) {
			if (_pressID > -1) {
				// Buys only when the finger lifts inside the button that was pressed; lifting
				// elsewhere just releases and clears the press.
				if (_btlist[_pressID].contains(x, y)) {
					_activity.buyItem(itemIDs[_pressID]);
				}
				_btlist[_pressID].release();
				_pressID = -1;
			}
		}
		return true;
	}

}
