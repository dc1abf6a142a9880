/*
 * Holds the game's shared state as static fields with no methods and no synchronisation. Any scene
 * reads and writes them directly, and a value stays until some code overwrites it. The defaults
 * matter: level, stage and btLevel start at 1, lifePercent and multi_power start at 100, and the
 * counters start at 0.
 */
package com.melverio.defender2;

import com.melverio.game.sound.SoundType;

/**
 * Game-wide state shared by the scenes: settings, saved progress loaded by the scenes, the
 * counters of the running battle and the replay HUD values.
 */
public class Param {

	/**
	 * Texture folders under the resolution set, indexed by a texture's folder id.
	 */
	public static String[] textureFolder = { "common", "cover", "logo", "research", "achieve", "shop", "game",
			"stats", "help", "profile" };

	/**
	 * Played again by GameActivity when the window regains focus, unless the game is paused.
	 */
	public static SoundType CURRENT_MUSIC;
	public static boolean MUSIC_FLAG = true;
	public static boolean SOUND_EFFECT_FLAG = true;

	/**
	 * True from the end of GameActivity.onCreate until its onDestroy.
	 */
	public static boolean isCreate;
	public static boolean isMoreHighLight;
	/**
	 * Overwritten in GameActivity.buildGame from the saved HIDE_AD value.
	 */
	public static boolean isShowAd = true;
	public static boolean isOnlineMode;
	public static boolean isWin;

	// progress
	public static int gold;
	public static int stone;
	/**
	 * Mission treats every tenth stage as a boss stage and sets the number of plain monster kinds
	 * from the stage.
	 */
	public static int level = 1;
	public static int xp;
	public static int stage = 1;
	public static int win;
	public static int lose;
	/**
	 * Mission computes difficulty as btLevel / 5 + 1, so btLevel 1 gives 1 and btLevel 10 gives 3.
	 */
	public static int btLevel = 1;
	public static int btTime;

	// lifetime counters for achievements
	public static int castFire;
	public static int castIce;
	public static int castLight;
	public static int costCoin;
	public static int costStone;
	public static int totalKills;

	// achievement bonuses in percent
	public static int extraGold;
	public static int extraMana;
	public static int extraDmg;
	public static int extraFire;
	public static int extraIce;
	public static int extraLight;
	public static int extraLocalXp;
	public static int extraBattleXp;

	// the running battle; times in ms
	public static int kills;
	public static int time;
	public static int singleBattleTime;
	public static int addManaData;
	public static int lifePercent = 100;
	/** casts per magic type, index type - 1 */
	public static int[] spellData = new int[9];

	// arrow skills
	public static int fatalBlow_rate;
	public static int atkSpd_decRate;
	public static int powerShot_dis;
	public static int multi_power = 100;

	// opponent's wall in an online battle
	public static int repHp;
	public static int repHpPercent;
	public static int repMp;
	public static int repMpPercent;

	public static long randomSeed1;
	public static long randomSeed2;
	public static long randomSeed3;
}
