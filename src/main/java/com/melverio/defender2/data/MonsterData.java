/*
 * Builds a fixed table of per-monster stats, frame counts and images in init, then serves entries
 * by id through getData. init must run with a texture set before any lookup, since until then
 * every slot is null; it also creates the two shared blood bitmaps. Each entry is filled through
 * the scratch reference currentMonster, and any field a monster doesn't set keeps its Java default
 * (0, 0.0, null or false). Only ids 0 to 6 are filled; the other slots of the 50-entry array stay
 * null.
 */
package com.melverio.defender2.data;

import com.melverio.defender2.GLTextures;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

public class MonsterData {

	/**
	 * Held only as the enclosing object needed to create SigMonster, which is a non-static inner
	 * class; init creates it on the first call and reuses it after that.
	 */
	private static MonsterData INSTANCE;
	/**
	 * Indexed by the monster id constants below; init fills slots 0 through 6 and leaves the rest
	 * null.
	 */
	private static SigMonster[] _DataList = new SigMonster[50];

	/**
	 * RANDOM and THE_SAME are negative, so they can't be used as table indexes; passing either to
	 * getData throws ArrayIndexOutOfBoundsException.
	 */
	public static final int RANDOM = -10;
	public static final int THE_SAME = -1;
	
	public static final int BOXING_BIRD = 0;
	public static final int RABBIT = 1;
	public static final int MAGIC_EYE = 2;
	public static final int DEVIL = 3;
	
	public static final int BOSS_1 = 4;
	public static final int BOSS_2 = 5;
	public static final int STONE_MACHINE = 6;
	
	/**
	 * Points at the entry init is filling at the moment; after init returns it still points at the
	 * last entry built, STONE_MACHINE.
	 */
	private static SigMonster currentMonster;
	private static final int MONSTER_MAX_NUM = 50;
	
	/**
	 * Shared by all monsters rather than stored per entry, and rebuilt on every init call.
	 */
	public static Bitmap BLOOD_PIECE;
	public static Bitmap BLOOD_FRAME;

	/**
	 * Mutable record; getData hands out the stored object itself, so a write through any returned
	 * reference changes the data for every later lookup of that id.
	 */
	public class SigMonster {
		
		/**
		 * init never assigns these, so they stay empty strings for every entry.
		 */
		public String Name = "";
		public String Description = "";
		
		public int Hp;

		public int Atk;
		
		public int RunSpeed;

		public int AttackX;
		/**
		 * In every entry AtkJudgeFrame is at most AtkFrameNum, e.g. 7 of 10 for BOXING_BIRD and 2
		 * of 6 for STONE_MACHINE.
		 */
		public int AtkJudgeFrame;
		/**
		 * Set only for DEVIL (6 and 6) and STONE_MACHINE (5 and 10); zero for every other entry.
		 */
		public int RemoteMissileFrameNum = 0;
		public int MissileBlastFrameNum = 0;
		/**
		 * LongRangeAtkJudgeFrame and LongRangeAtkFrameNum are set only for DEVIL.
		 */
		public int LongRangeAtkJudgeFrame;
		/**
		 * Set only for BOSS_1, as 11 within its 12 attack frames; JumpFrameNum is likewise BOSS_1
		 * only, and Atk2FrameNum is set only for BOSS_2 and STONE_MACHINE.
		 */
		public int AtkJudgeFrame2;
		public int RunFrameNum;
		public int AtkFrameNum;
		public int DieFrameNum;
		public int Atk2FrameNum;
		public int JumpFrameNum;
		public int LongRangeAtkFrameNum;

		public int AtkCoolDown;
		public float BeHitDelayRate;
		public float PowerRes;
		public float SpeedRes;
		public float MultiRes;
		public float MagicRes;
		public BitmapSeriesDiff MonsterImg;
		/**
		 * Assigned only for the first four monsters; BOSS_1, BOSS_2 and STONE_MACHINE keep null
		 * here.
		 */
		public Bitmap FreezeImg;
		/**
		 * StoreImg is built only for BOSS_2, and init never assigns BossFireImg, so it stays null
		 * in every entry.
		 */
		public BitmapSeriesDiff StoreImg;
		public BitmapSeriesDiff BossFireImg;
		public BitmapSeriesDiff MissileImg;

		/**
		 * Copied once from MonsterImg during init, not read live from the image.
		 */
		public float ImgHeight;
		public float ImgWidth;
		/**
		 * BOSS_1 is the only entry with a negative value here (-0.1).
		 */
		public float ImgLeftCorrect;
		public float ImgRightCorrect;
		public float ImgBottomCorrect;
		public float ImgTopCorrect;

		/**
		 * True only for DEVIL and STONE_MACHINE; BOSS_2 also gets a MissileImg but keeps this
		 * false, so having a missile image doesn't imply this flag.
		 */
		public boolean IsLongRangeAtk = false;
	}

	/**
	 * No bounds check: ids 7 to 49 give null, ids outside 0 to 49 throw, and every id gives null
	 * before init has run.
	 */
	public static SigMonster getData(int id) {
		return _DataList[id];
	}
	
	/**
	 * Safe to call more than once in the sense that it never fails on repeat, but each call
	 * replaces every entry and bitmap with new objects, so references taken earlier from getData
	 * keep the old data.
	 */
	public static void init(GLTextures textures) {
		if(INSTANCE == null) {
			INSTANCE = new MonsterData();
		}
		
		BLOOD_PIECE = new Bitmap(textures, 593,ScaleType.KeepRatio);
		BLOOD_FRAME = new Bitmap(textures, 389,ScaleType.KeepRatio);

		// The INSTANCE.new syntax is required because SigMonster is an inner class; pointing
		// currentMonster at the new slot lets each monster block below use the same statements.
		_DataList[BOXING_BIRD] = INSTANCE.new SigMonster();
		currentMonster = _DataList[BOXING_BIRD];
		currentMonster.Hp = 50;
		currentMonster.Atk = 3;
		currentMonster.AtkCoolDown = 1000;
		currentMonster.PowerRes = 1.0f;
		currentMonster.SpeedRes = 1.0f;
		currentMonster.MultiRes = 1.0f;
		currentMonster.MagicRes = 1.0f;
		currentMonster.RunSpeed = 100;
		currentMonster.BeHitDelayRate = 0.5f;
		currentMonster.MonsterImg = new BitmapSeriesDiff(textures, MonsterImgID.BOXING_BIRD, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);
		
		currentMonster.FreezeImg = new Bitmap(textures, 449,ScaleType.KeepRatio);
		
		// Must come after MonsterImg is built, because the size is read from it.
		currentMonster.ImgWidth = currentMonster.MonsterImg.getWidth();
		currentMonster.ImgHeight = currentMonster.MonsterImg.getHeight();
		currentMonster.AttackX = 165;
		currentMonster.AtkJudgeFrame = 7;
		currentMonster.RunFrameNum = 6;
		currentMonster.AtkFrameNum = 10;
		currentMonster.DieFrameNum = 3;
		currentMonster.ImgLeftCorrect = 0.1f;
		currentMonster.ImgRightCorrect = 0.5f;
		currentMonster.ImgBottomCorrect = 0.4f;
		currentMonster.ImgTopCorrect = 0.25f;

		_DataList[RABBIT] = INSTANCE.new SigMonster();
		currentMonster = _DataList[RABBIT];
		currentMonster.Hp = 45;
		currentMonster.Atk = 3;
		currentMonster.AtkCoolDown = 800;
		currentMonster.PowerRes = 1.0f;
		currentMonster.SpeedRes = 1.0f;
		currentMonster.MultiRes = 1.0f;
		currentMonster.MagicRes = 1.0f;
		currentMonster.RunSpeed = 150;
		currentMonster.BeHitDelayRate = 0.5f;
		currentMonster.MonsterImg = new BitmapSeriesDiff(textures, MonsterImgID.RABBIT, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);
		
		currentMonster.FreezeImg = new Bitmap(textures, 375,ScaleType.KeepRatio);
		
		currentMonster.ImgWidth = currentMonster.MonsterImg.getWidth();
		currentMonster.ImgHeight = currentMonster.MonsterImg.getHeight();
		currentMonster.AttackX = 170;
		currentMonster.AtkJudgeFrame = 4;
		currentMonster.RunFrameNum = 6;
		currentMonster.AtkFrameNum = 6;
		currentMonster.DieFrameNum = 7;
		currentMonster.ImgLeftCorrect = 0.1f;
		currentMonster.ImgRightCorrect = 0.3f;
		currentMonster.ImgBottomCorrect = 0.3f;
		currentMonster.ImgTopCorrect = 0.2f;

		_DataList[MAGIC_EYE] = INSTANCE.new SigMonster();
		currentMonster = _DataList[MAGIC_EYE];
		currentMonster.Hp = 80;
		currentMonster.Atk = 4;
		currentMonster.AtkCoolDown = 1200;
		currentMonster.PowerRes = 1.0f;
		currentMonster.SpeedRes = 1.0f;
		currentMonster.MultiRes = 1.0f;
		currentMonster.MagicRes = 1.0f;
		currentMonster.RunSpeed = 80;
		currentMonster.BeHitDelayRate = 0.5f;
		currentMonster.MonsterImg = new BitmapSeriesDiff(textures, MonsterImgID.MAGIC_EYE, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);
		
		currentMonster.FreezeImg = new Bitmap(textures, 192,ScaleType.KeepRatio);
		
		currentMonster.ImgWidth = currentMonster.MonsterImg.getWidth();
		currentMonster.ImgHeight = currentMonster.MonsterImg.getHeight();
		currentMonster.AttackX = 165;
		currentMonster.AtkJudgeFrame = 6;
		currentMonster.RunFrameNum = 8;
		currentMonster.AtkFrameNum = 12;
		currentMonster.DieFrameNum = 10;
		currentMonster.ImgLeftCorrect = 0.2f;
		currentMonster.ImgRightCorrect = 0.3f;
		currentMonster.ImgBottomCorrect = 0.4f;
		currentMonster.ImgTopCorrect = 0.2f;

		_DataList[DEVIL] = INSTANCE.new SigMonster();
		currentMonster = _DataList[DEVIL];
		currentMonster.Hp = 55;
		currentMonster.Atk = 3;
		currentMonster.AtkCoolDown = 2000;
		currentMonster.PowerRes = 1.0f;
		currentMonster.SpeedRes = 1.0f;
		currentMonster.MultiRes = 1.0f;
		currentMonster.MagicRes = 1.0f;
		currentMonster.RunSpeed = 100;
		currentMonster.BeHitDelayRate = 0.5f;
		currentMonster.MonsterImg = new BitmapSeriesDiff(textures, MonsterImgID.DEVIL, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);
		
		currentMonster.MissileImg = new BitmapSeriesDiff(textures, MonsterImgID.DEVIL_MISSILE, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);
		
		currentMonster.FreezeImg = new Bitmap(textures, 547,ScaleType.KeepRatio);
		
		currentMonster.ImgWidth = currentMonster.MonsterImg.getWidth();
		currentMonster.ImgHeight = currentMonster.MonsterImg.getHeight();
		// Both long-range monsters have a much larger AttackX (550 here, 650 for STONE_MACHINE)
		// than the melee ones (165 to 180).
		currentMonster.AttackX = 550;
		currentMonster.AtkJudgeFrame = 5;
		currentMonster.LongRangeAtkJudgeFrame = 5;
		currentMonster.RunFrameNum = 6;
		currentMonster.AtkFrameNum = 10;
		currentMonster.DieFrameNum = 12;
		currentMonster.LongRangeAtkFrameNum = 12;
		currentMonster.RemoteMissileFrameNum = 6;
		currentMonster.MissileBlastFrameNum = 6;
		currentMonster.IsLongRangeAtk = true;
		currentMonster.ImgLeftCorrect = 0.1f;
		currentMonster.ImgRightCorrect = 0.3f;
		currentMonster.ImgBottomCorrect = 0.3f;
		currentMonster.ImgTopCorrect = 0.2f;

		// No FreezeImg or MissileImg is built for BOSS_1, so both stay null.
		_DataList[BOSS_1] = INSTANCE.new SigMonster();
		currentMonster = _DataList[BOSS_1];
		currentMonster.Hp = 1400;
		currentMonster.Atk = 7;
		currentMonster.AtkCoolDown = 500;
		currentMonster.PowerRes = 1.0f;
		currentMonster.SpeedRes = 1.0f;
		currentMonster.MultiRes = 1.0f;
		currentMonster.MagicRes = 2.0f;
		currentMonster.RunSpeed = 140;
		currentMonster.BeHitDelayRate = 0.5f;

		currentMonster.MonsterImg = new BitmapSeriesDiff(textures, MonsterImgID.BOSS_1, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);
		
		currentMonster.ImgWidth = currentMonster.MonsterImg.getWidth();
		currentMonster.ImgHeight = currentMonster.MonsterImg.getHeight();
		currentMonster.AttackX = 180;
		currentMonster.AtkJudgeFrame = 4;
		currentMonster.AtkJudgeFrame2 = 11;
		currentMonster.RunFrameNum = 6;
		currentMonster.AtkFrameNum = 12;
		currentMonster.DieFrameNum = 6;
		currentMonster.JumpFrameNum = 10;
		currentMonster.ImgLeftCorrect = -0.1f;
		currentMonster.ImgRightCorrect = 0.3f;
		currentMonster.ImgBottomCorrect = 0.3f;
		currentMonster.ImgTopCorrect = 0.05f;

		// BOSS_2 gets MissileImg and StoreImg but IsLongRangeAtk stays false, and it has no
		// FreezeImg.
		_DataList[BOSS_2] = INSTANCE.new SigMonster();
		currentMonster = _DataList[BOSS_2];
		currentMonster.Hp = 4500;
		currentMonster.Atk = 4;
		currentMonster.AtkCoolDown = 500;
		currentMonster.PowerRes = 1.0f;
		currentMonster.SpeedRes = 1.0f;
		currentMonster.MultiRes = 1.0f;
		currentMonster.MagicRes = 0.5f;
		currentMonster.RunSpeed = 240;
		currentMonster.BeHitDelayRate = 0.5f;

		currentMonster.MonsterImg = new BitmapSeriesDiff(textures, MonsterImgID.BOSS_2, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);
		
		currentMonster.MissileImg = new BitmapSeriesDiff(textures, MonsterImgID.BOSS2_MISSILE, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);
		currentMonster.StoreImg = new BitmapSeriesDiff(textures, MonsterImgID.BOSS2_STORE, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);
		currentMonster.ImgWidth = currentMonster.MonsterImg.getWidth();
		currentMonster.ImgHeight = currentMonster.MonsterImg.getHeight();
		currentMonster.AttackX = 180;
		currentMonster.AtkJudgeFrame = 7;
		currentMonster.RunFrameNum = 6;
		currentMonster.AtkFrameNum = 10;
		currentMonster.DieFrameNum = 9;
		currentMonster.Atk2FrameNum = 12;
		currentMonster.ImgLeftCorrect = 0.25f;
		currentMonster.ImgRightCorrect = 0.15f;
		currentMonster.ImgBottomCorrect = 0.3f;
		currentMonster.ImgTopCorrect = 0.15f;

		// STONE_MACHINE is long-range with the largest reach and cooldown in the table (650 and
		// 4000), and it has no FreezeImg.
		_DataList[STONE_MACHINE] = INSTANCE.new SigMonster();
		currentMonster = _DataList[STONE_MACHINE];
		currentMonster.Hp = 450;
		currentMonster.Atk = 15;
		currentMonster.AtkCoolDown = 4000;
		currentMonster.PowerRes = 1.0f;
		currentMonster.SpeedRes = 1.0f;
		currentMonster.MultiRes = 1.0f;
		currentMonster.MagicRes = 5.0f;
		currentMonster.RunSpeed = 80;
		currentMonster.BeHitDelayRate = 0.5f;

		currentMonster.MonsterImg = new BitmapSeriesDiff(textures, MonsterImgID.STONE_MACHINE, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);
		
		currentMonster.MissileImg = new BitmapSeriesDiff(textures, MonsterImgID.STONE_MISSILE, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);
		
		currentMonster.ImgWidth = currentMonster.MonsterImg.getWidth();
		currentMonster.ImgHeight = currentMonster.MonsterImg.getHeight();
		currentMonster.AttackX = 650;
		currentMonster.AtkJudgeFrame = 2;
		currentMonster.RunFrameNum = 3;
		currentMonster.AtkFrameNum = 6;
		currentMonster.DieFrameNum = 4;
		currentMonster.Atk2FrameNum = 6;
		currentMonster.RemoteMissileFrameNum = 5;
		currentMonster.MissileBlastFrameNum = 10;
		currentMonster.IsLongRangeAtk = true;
		currentMonster.ImgLeftCorrect = 0.25f;
		currentMonster.ImgRightCorrect = 0.25f;
		currentMonster.ImgBottomCorrect = 0.3f;
		currentMonster.ImgTopCorrect = 0.0f;
	}
}
