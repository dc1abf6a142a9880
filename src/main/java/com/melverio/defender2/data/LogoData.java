/*
 * Keeps a table of icon Bitmaps keyed by its own id constants; init fills the table from the
 * texture set, and getLogo looks entries up. These ids are a separate numbering from ItemParam:
 * FIRE_1 is 10 here but 15 there, so callers must map ids before looking one up.
 */
package com.melverio.defender2.data;

import com.melverio.defender2.GLTextures;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;

public class LogoData {
	/**
	 * NORMAL through MULTI_3 take ids 0–9, and like FINAL_WEAPON they are given no image by init.
	 */
	public static final int NORMAL = 0;
	public static final int POWER_1 = 1;
	public static final int POWER_2 = 2;
	public static final int POWER_3 = 3;
	public static final int SPEED_1 = 4;
	public static final int SPEED_2 = 5;
	public static final int SPEED_3 = 6;
	public static final int MULTI_1 = 7;
	public static final int MULTI_2 = 8;
	public static final int MULTI_3 = 9;
	public static final int FIRE_1 = 10;
	public static final int FIRE_2 = 11;
	public static final int FIRE_3 = 12;
	public static final int ICE_1 = 13;
	public static final int ICE_2 = 14;
	public static final int ICE_3 = 15;
	public static final int LIGHT_1 = 16;
	public static final int LIGHT_2 = 17;
	public static final int LIGHT_3 = 18;
	
	public static final int TOWER = 19;
	public static final int WALL = 20;
	public static final int STRENGTH = 21;
	public static final int AGILITY = 22;
	public static final int POWER_SHOT = 23;
	public static final int FATAL_BLOW = 24;
	public static final int MULTI_ARROWS = 25;
	public static final int FINAL_WEAPON = 26;

	/**
	 * The thirty slots are created at class load. getLogo called before init, or for an id init
	 * does not assign, returns null rather than throwing; ids outside 0–29 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Bitmap[] _logoList = new Bitmap[30];

	public static Bitmap getLogo(int logoId) {
		return _logoList[logoId];
	}

	public static void init(GLTextures glTextures) {
		// Every Bitmap here uses ScaleType.KeepRatio. The texture indices do not follow id order,
		// so these assignments are the only link from an id to its picture.
		_logoList[FIRE_1] = new Bitmap(glTextures, 328, ScaleType.KeepRatio);
		_logoList[FIRE_2] = new Bitmap(glTextures, 329, ScaleType.KeepRatio);
		_logoList[FIRE_3] = new Bitmap(glTextures, 330, ScaleType.KeepRatio);
		_logoList[ICE_1] = new Bitmap(glTextures, 331, ScaleType.KeepRatio);
		_logoList[ICE_2] = new Bitmap(glTextures, 332, ScaleType.KeepRatio);
		_logoList[ICE_3] = new Bitmap(glTextures, 333, ScaleType.KeepRatio);
		_logoList[LIGHT_1] = new Bitmap(glTextures, 334, ScaleType.KeepRatio);
		_logoList[LIGHT_2] = new Bitmap(glTextures, 335, ScaleType.KeepRatio);
		_logoList[LIGHT_3] = new Bitmap(glTextures, 336, ScaleType.KeepRatio);
		_logoList[TOWER] = new Bitmap(glTextures, 338, ScaleType.KeepRatio);
		_logoList[WALL] = new Bitmap(glTextures, 325, ScaleType.KeepRatio);
		_logoList[STRENGTH] = new Bitmap(glTextures, 342, ScaleType.KeepRatio);
		_logoList[AGILITY] = new Bitmap(glTextures, 324, ScaleType.KeepRatio);
		_logoList[POWER_SHOT] = new Bitmap(glTextures, 340, ScaleType.KeepRatio);		
		_logoList[FATAL_BLOW] = new Bitmap(glTextures, 327, ScaleType.KeepRatio);
		_logoList[MULTI_ARROWS] = new Bitmap(glTextures, 339, ScaleType.KeepRatio);
	}
}
