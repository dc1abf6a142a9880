/*
 * Owns the wall's add-on defences, two defend balls and a river, and gates each call on an item
 * level. In replay the levels come from the recorded report, otherwise from the current ItemParam
 * levels. Item 4 enables the first ball at level 1 and the second at level 2, and item 1 enables
 * the river. The constructor also loads six river bitmaps into static fields, which each new
 * instance overwrites.
 */
package com.melverio.defender2.game.maingame;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.data.ItemParam;
import com.melverio.defender2.game.MainGame;
import com.melverio.defender2.report.Report;
import com.melverio.defender2.sprite.BasalDefendBall;
import com.melverio.defender2.sprite.BasalRiver;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class WallDefender {
	public static Bitmap WALLRIVER_LV1;
	public static Bitmap WALLRIVER_LV2;
	public static Bitmap WALLRIVER_LV3;
	public static Bitmap WALLRIVER_LV1A;
	public static Bitmap WALLRIVER_LV2A;
	public static Bitmap WALLRIVER_LV3A;
	private BasalDefendBall _cata1;
	private BasalDefendBall _cata2;
	private BasalRiver _river;
	private MainGame _game;
	/**
	 * The monster reference is shared by both balls and the river. The two balls differ only in
	 * their first constructor argument.
	 */
	public WallDefender(GLTextures textures, Monster monster, MainGame game) {

		_game = game;
		WALLRIVER_LV1 = new Bitmap(textures, 492,
				ScaleType.FitScreen);
		WALLRIVER_LV2 = new Bitmap(textures, 493,
				ScaleType.FitScreen);
		WALLRIVER_LV3 = new Bitmap(textures, 494,
				ScaleType.FitScreen);
		WALLRIVER_LV1A = new Bitmap(textures, 459,
				ScaleType.FitScreen);
		WALLRIVER_LV2A = new Bitmap(textures, 460,
				ScaleType.FitScreen);
		WALLRIVER_LV3A = new Bitmap(textures, 461,
				ScaleType.FitScreen);

		_cata1 = new BasalDefendBall(1, monster, textures);
		_cata2 = new BasalDefendBall(0, monster, textures);

		_river = new BasalRiver(monster, game);
	}

	/**
	 * Draws only the balls, because the river is drawn in its own pass by riverDraw, so the caller
	 * decides its layer.
	 */
	public void draw(GL10 gl) {
		if (_game.isRep()) {
			if (Report.getReadRep().itemLv[4] > 0) {
				_cata1.draw(gl);
			}
			if (Report.getReadRep().itemLv[4] > 1) {
				_cata2.draw(gl);
			}
		} else {
			if (ItemParam.getLevel(4) > 0) {
				_cata1.draw(gl);
			}

			if (ItemParam.getLevel(4) > 1) {
				_cata2.draw(gl);
			}
		}
	}

	/**
	 * Resets only the defences enabled at the current levels, using the same gates as updata.
	 */
	public void reset() {
		if (_game.isRep()) {
			if (Report.getReadRep().itemLv[4] > 0) {
				_cata1.reset();
			}

			if (Report.getReadRep().itemLv[4] > 1) {
				_cata2.reset();
			}
			if (Report.getReadRep().itemLv[1] > 0) {
				_river.reset();
			}
		} else {

			if (ItemParam.getLevel(4) > 0) {
				_cata1.reset();
			}

			if (ItemParam.getLevel(4) > 1) {
				_cata2.reset();
			}
			if (ItemParam.getLevel(1) > 0) {
				_river.reset();
			}

		}
	}

	/**
	 * Applies the same item-1 gate as reset and updata, so the river is drawn only when it is also
	 * being updated.
	 */
	public void riverDraw(GL10 gl) {
		if (_game.isRep()) {
			if (Report.getReadRep().itemLv[1] > 0) {
				_river.draw(gl);
			}
		} else {

			if (ItemParam.getLevel(1) > 0) {
				_river.draw(gl);
			}
		}
	}

	public void updata() {
		if (_game.isRep()) {
			if (Report.getReadRep().itemLv[4] > 0) {
				_cata1.update();
			}
			if (Report.getReadRep().itemLv[4] > 1) {
				_cata2.update();
			}
			if (Report.getReadRep().itemLv[1] > 0) {
				_river.update();
			}
		} else {
			if (ItemParam.getLevel(4) > 0) {
				_cata1.update();
			}
			if (ItemParam.getLevel(4) > 1) {
				_cata2.update();
			}
			if (ItemParam.getLevel(1) > 0) {
				_river.update();
			}

		}
	}
}
