/*
 * Holds the spell definitions and shared sprite assets for a spell system, all built from a
 * GLTextures source by init. init first creates the single enclosing instance, which each SigMagic
 * record needs because SigMagic is an inner class. It then loads the shared ball, ring, star,
 * shock and burn images and fills slots 1 to 9 of the spell table with costs, power, range, timing
 * and animation frames. The static getters only read these fields, so init must run before them;
 * until then the asset and table getters return null.
 */
package com.melverio.defender2.data;

import com.melverio.defender2.GLTextures;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

public class MagicData {

	/**
	 * Element families used by the getMagicBall, getMagicBallBg and getMagicBallRing switches; any
	 * other value falls through to the NORMAL assets.
	 */
	public static final int NORMAL = 0;
	public static final int FIRE = 1;
	public static final int ICE = 2;

	public static final int LIGHT = 3;

	/**
	 * Spell ids, used as indices into both _magicList and MAGIC_BUTTON_IMG_ID; LOCKED (0) has a
	 * button image but no table entry.
	 */
	public static final int LOCKED = 0;

	public static final int FIRE_BALL = 1;
	public static final int METEOR = 2;
	public static final int ARMAGEDDON = 3;
	public static final int GLACIAL_SPIKE = 4;
	public static final int FROST_NOVA = 5;
	public static final int ICE_AGE = 6;
	public static final int LIGHTNING_STRIKE = 7;
	public static final int THUNDER_STORM = 8;
	public static final int RAGNAROK = 9;

	private static final int MAGIC_MAX_NUMBER = 50;

	/**
	 * Outer object for every SigMagic; created once by the first init call and reused by later
	 * calls.
	 */
	private static MagicData INSTANCE;

	/**
	 * Scratch pointer used only inside init, so each block can fill its newly created record
	 * through a short name.
	 */
	private static SigMagic current;

	/**
	 * Texture id lists for animated series; each array's length becomes the frame count stored
	 * next to it, e.g. FIRE_BALL_ID has 4 ids, so imgFrameNum[0] is 4.
	 */
	private static final int[] LIGHT_SHOCK_ID = { 466, 467, 468, 469 };

	private static final int[] BURN_ID = { 105, 106, 107, 108, 109, 110 };

	private static final int[] MAGIC_BALL_STAR_ID = { 66, 67, 68, 69, 70, 71,
			72, 73, 74, 75 };

	private static final int[] MAGIC_BALL_NORMAL_ID = { 410, 411, 412, 413,
			414, 415, 416, 417, 418, 419 };

	private static final int[] FIRE_BLAST_ID = { 207, 208, 209, 210, 211, 212,
			213, 214, 215, 216 };
	private static final int[] FIRE_BALL_ID = { 203, 204, 205, 206 };

	private static final int[] ICE_PITON_ID = { 250, 251, 252, 253 };

	private static final int[] ICE_PITON_BLAST_ID = { 254, 255, 256, 257 };

	private static final int[] LIGHTING_STRIKE_ID = { 313, 314, 315, 316, 317,
			318 };

	/**
	 * Ten entries, one per spell id from LOCKED (0) to RAGNAROK (9); any id outside 0..9 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[] MAGIC_BUTTON_IMG_ID = { 353, 346, 347, 348, 350,
			351, 352, 343, 344, 345 };

	/**
	 * Three sizes per family, indexed by the star argument of getMagicBall, so star must be 0, 1
	 * or 2.
	 */
	private static Bitmap[] normalBall = new Bitmap[3];
	private static Bitmap[] fireBall = new Bitmap[3];
	private static Bitmap[] lightBall = new Bitmap[3];
	private static Bitmap[] iceBall = new Bitmap[3];

	private static Bitmap normalRing;
	private static Bitmap fireRing;
	private static Bitmap lightRing;
	private static Bitmap iceRing;

	private static BitmapSeriesDiff normalBG;
	private static BitmapSeriesDiff fireBG;
	private static BitmapSeriesDiff lightBG;
	private static BitmapSeriesDiff iceBG;
	
	private static BitmapSeriesDiff star;

	/**
	 * Indexed by spell id; init fills only slots 1 to 9, so slot 0 and slots 10 to 49 stay null.
	 */
	private static SigMagic[] _magicList = new SigMagic[MAGIC_MAX_NUMBER];
	
	/**
	 * Public so other code can draw these two series directly; both are rebuilt on every init
	 * call.
	 */
	public static BitmapSeriesDiff shock;
	public static BitmapSeriesDiff burn;

	public static int getButtonImgID(int magicType) {
		return MAGIC_BUTTON_IMG_ID[magicType];
	}
	
	/**
	 * power picks the family array and star picks the entry within it, e.g. (FIRE, 2) returns
	 * fireBall[2], while an unknown power such as 7 returns normalBall[star].
	 */
	public static Bitmap getMagicBall(int power, int star){
		switch(power){
		case FIRE:
			return fireBall[star];
		case LIGHT:
			return lightBall[star];
		case ICE:
			return iceBall[star];
		case NORMAL:
		default:
			return normalBall[star];
		}
	}
	public static BitmapSeriesDiff getMagicBallBg(int power){
		switch(power){
		case FIRE:
			return  fireBG;
		case LIGHT:
			return  lightBG;
		case ICE:
			return iceBG;
		case NORMAL:
		default:
			return normalBG;
		}
	}
	
	public static Bitmap getMagicBallRing(int power){
		switch(power){
		case FIRE:
			return  fireRing;
		case LIGHT:
			return  lightRing;
		case ICE:
			return iceRing;
		case NORMAL:
		default:
			return normalRing;
		}
	}
	
	public static BitmapSeriesDiff getMagicBallStar(){
		return star;
	}

	/**
	 * Returns the record built by init for this spell id, or null for slot 0, for ids 10 to 49, or
	 * before init has run.
	 */
	public static SigMagic getMagicData(int id) {
		return _magicList[id];
	}

	public static void init(GLTextures textures) {
		// SigMagic is an inner class, so INSTANCE.new SigMagic() below needs this object to exist
		// first.
		if (null == INSTANCE) {
			INSTANCE = new MagicData();
		}
		
		// Loads the shared assets before the spell records, so shock, burn and the ball images are
		// ready once init returns.
		magicBallInit(textures);

		// fire ball
		_magicList[1] = INSTANCE.new SigMagic();
		current = _magicList[1];
		// power, goldCost, manaCost and speTime each have four slots; in this table only the first
		// one or two are non-zero.
		current.power = new int[] { 50, 30, 0, 0 };
		current.range = 105;
		current.goldCost = new int[] { 5, 0, 0, 0 };
		current.manaCost = new int[] { 35, 0, 0, 0 };
		current.speTime = new int[] { 2000, 1000, 0, 0 };

		// Slot 0 holds the projectile animation and slot 1 the impact animation; the fire and ice
		// spells fill both slots.
		current.img[0] = new BitmapSeriesDiff(textures, FIRE_BALL_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[0] = FIRE_BALL_ID.length;

		current.img[1] = new BitmapSeriesDiff(textures, FIRE_BLAST_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[1] = FIRE_BLAST_ID.length;

		// meteor
		_magicList[2] = INSTANCE.new SigMagic();
		current = _magicList[2];
		current.power = new int[] { 150, 50, 0, 0 };
		current.goldCost = new int[] { 7, 0, 0, 0 };
		current.range = 105;
		current.manaCost = new int[] { 65, 0, 0, 0 };
		current.speTime = new int[] { 3000, 1000, 0, 0 };

		current.img[0] = new BitmapSeriesDiff(textures, FIRE_BALL_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[0] = FIRE_BALL_ID.length;

		current.img[1] = new BitmapSeriesDiff(textures, FIRE_BLAST_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[1] = FIRE_BLAST_ID.length;

		// Armageddon
		_magicList[3] = INSTANCE.new SigMagic();
		current = _magicList[3];
		current.power = new int[] { 140, 60, 0, 0 };
		current.goldCost = new int[] { 15, 0, 0, 0 };
		current.range = 105;
		current.manaCost = new int[] { 125, 0, 0, 0 };
		current.speTime = new int[] { 5000, 1000, 0, 0 };

		current.img[0] = new BitmapSeriesDiff(textures, FIRE_BALL_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[0] = FIRE_BALL_ID.length;

		current.img[1] = new BitmapSeriesDiff(textures, FIRE_BLAST_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[1] = FIRE_BLAST_ID.length;

		// Glacial Spike
		_magicList[4] = INSTANCE.new SigMagic();
		current = _magicList[4];
		current.power = new int[] { 20, 20, 0, 0 };
		current.goldCost = new int[] { 3, 0, 0, 0 };
		current.range = 130;
		current.manaCost = new int[] { 35, 0, 0, 0 };
		current.speTime = new int[] { 2000, 1000, 0, 0 };

		current.img[0] = new BitmapSeriesDiff(textures, ICE_PITON_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[0] = ICE_PITON_ID.length;

		current.img[1] = new BitmapSeriesDiff(textures, ICE_PITON_BLAST_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[1] = ICE_PITON_BLAST_ID.length;

		// Frost Nova
		_magicList[5] = INSTANCE.new SigMagic();
		current = _magicList[5];
		current.power = new int[] { 35, 20, 0, 0 };
		current.goldCost = new int[] { 7, 0, 0, 0 };
		current.range = 130;
		current.manaCost = new int[] { 65, 0, 0, 0 };
		current.speTime = new int[] { 4000, 1000, 0, 0 };

		current.img[0] = new BitmapSeriesDiff(textures, ICE_PITON_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[0] = ICE_PITON_ID.length;

		current.img[1] = new BitmapSeriesDiff(textures, ICE_PITON_BLAST_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[1] = ICE_PITON_BLAST_ID.length;
		
		// Ice Age
		_magicList[6] = INSTANCE.new SigMagic();
		current = _magicList[6];
		current.power = new int[] { 60, 30, 0, 0 };
		current.goldCost = new int[] { 15, 0, 0, 0 };
		current.range = 130;
		current.manaCost = new int[] { 125, 0, 0, 0 };
		current.speTime = new int[] { 7000, 1000, 0, 0 };

		current.img[0] = new BitmapSeriesDiff(textures, ICE_PITON_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[0] = ICE_PITON_ID.length;

		current.img[1] = new BitmapSeriesDiff(textures, ICE_PITON_BLAST_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[1] = ICE_PITON_BLAST_ID.length;

		// Lightning Strike
		_magicList[7] = INSTANCE.new SigMagic();
		current = _magicList[7];
		current.power = new int[] { 35, 25, 0, 0 };
		current.goldCost = new int[] { 3, 0, 0, 0 };
		current.range = 120;
		current.manaCost = new int[] { 35, 0, 0, 0 };
		current.speTime = new int[] { 3000, 1000, 0, 0 };

		// The lightning spells fill only img[0], so img[1] stays null for ids 7 to 9.
		current.img[0] = new BitmapSeriesDiff(textures, LIGHTING_STRIKE_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[0] = LIGHTING_STRIKE_ID.length;

		// Thunder Storm
		_magicList[8] = INSTANCE.new SigMagic();
		current = _magicList[8];
		current.power = new int[] { 45, 20, 0, 0 };
		current.goldCost = new int[] { 7, 0, 0, 0 };
		current.range = 120;
		current.manaCost = new int[] { 65, 0, 0, 0 };
		// Unlike the other spells, Thunder Storm uses 500 rather than 1000 as its second time
		// value.
		current.speTime = new int[] { 6500, 500, 0, 0 };

		current.img[0] = new BitmapSeriesDiff(textures, LIGHTING_STRIKE_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[0] = LIGHTING_STRIKE_ID.length;

		// Ragnarok
		_magicList[9] = INSTANCE.new SigMagic();
		current = _magicList[9];
		current.power = new int[] { 100, 40, 0, 0 };
		current.goldCost = new int[] { 15, 0, 0, 0 };
		current.range = 120;
		current.manaCost = new int[] { 125, 0, 0, 0 };
		current.speTime = new int[] { 9000, 1000, 0, 0 };

		current.img[0] = new BitmapSeriesDiff(textures, LIGHTING_STRIKE_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		current.imgFrameNum[0] = LIGHTING_STRIKE_ID.length;

	}
	
	/**
	 * Each call builds new series and bitmaps from the given textures, replacing any loaded
	 * earlier.
	 */
	private static void magicBallInit(GLTextures textures){
		
		shock = new BitmapSeriesDiff(textures, LIGHT_SHOCK_ID, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);
		
		burn = new BitmapSeriesDiff(textures, BURN_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		
		normalBG = new BitmapSeriesDiff(textures,MAGIC_BALL_NORMAL_ID, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);
		star = new BitmapSeriesDiff(textures, MAGIC_BALL_STAR_ID, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);

		normalBall[0] = new Bitmap(textures,420, ScaleType.KeepRatio);
		normalBall[1] = new Bitmap(textures,421, ScaleType.KeepRatio);
		normalBall[2] = new Bitmap(textures,422, ScaleType.KeepRatio);
		normalRing = new Bitmap(textures,458, ScaleType.KeepRatio);
	}

	/**
	 * Plain mutable record for one spell; img and imgFrameNum have five slots, of which init uses
	 * at most two.
	 */
	public class SigMagic {
		public BitmapSeriesDiff[] img = new BitmapSeriesDiff[5];
		public int[] imgFrameNum = new int[5];
		public int range;
		public int[] power;
		public int[] goldCost;
		public int[] manaCost;
		public int[] speTime;

	}

}
