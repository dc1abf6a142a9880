/*
 * Static tables shared by unit building, drawing and balance: camp ranges of global races, race
 * names, part numbers and the part-name lists per camp. The part-name arrays are built once, at
 * class load, from the quadruped list. The biped and dragon lists therefore share its first names
 * and their indices. campOf maps a global race back to its camp using CAMP_RACE_START.
 */
package com.melvotec.fortconquere.units;

/**
 * Races, parts and their names. Races are numbered across the camps: camp 0 (bipeds) 0-7, camp 1
 * (quadrupeds) 8-15, camp 2 (dragons) 16-19. Part numbers index sCampPartNames and the motion and
 * texture tables.
 */
public final class UnitConstants {
	/**
	 * Matches the per-camp arrays here: CAMP_RACE_START, CAMP_RACE_NUM, sCampRaceNames and
	 * sCampPartNames each have three entries.
	 */
	public static final int CAMP_NUM = 3;
	/** Global race of each camp's race 0. */
	public static final int[] CAMP_RACE_START = { 0, 8, 16 };
	/** Races per camp. */
	public static final int[] CAMP_RACE_NUM = { 8, 8, 4 };

	/** Global races without a mouth part; sorted for binarySearch. */
	public static final int[] UNIT_RACE_NO_MOUTH = { 2, 14 };

	/**
	 * Tail of each biped race: 0 has a tail motion (part 3) and no drawn tail, 2 draws an animated
	 * tail without motion.
	 */
	public static final int[] sBipudTailType = { 0, 2, 0, 0, 2, 0, 0, 2 };

	/**
	 * Indexed by camp, then by race within the camp: global race 10 is sCampRaceNames[1][10 - 8],
	 * "Bear".
	 */
	public static final String[][] sCampRaceNames = {
			{ "Goblin", "Orc", "Skeleton", "Gorilla", "Dwarf", "Troll", "Ogre", "Minotaur" },
			{ "Wolf", "Boar", "Bear", "Rhino", "Griffin", "Lizard", "Beetle", "Elephant" },
			{ "FireDragon", "IceDragon", "BoneDragon", "StormDragon" } };

	// Part numbers. Legs: LF/RF are the front legs (a biped's arms), LB/RB the back legs.
	public static final int PART_HEAD = 0, PART_MOUTH = 1, PART_CHEST = 2, PART_TAIL = 3,
			PART_LF_LEG_1 = 4, PART_LF_LEG_2 = 5, PART_LF_FOOT = 6, PART_RF_LEG_1 = 7,
			PART_RF_LEG_2 = 8, PART_RF_FOOT = 9, PART_LB_LEG_1 = 10, PART_LB_LEG_2 = 11,
			PART_LB_FOOT = 12, PART_RB_LEG_1 = 13, PART_SHADOW = 14, PART_ATTACK_1 = 15,
			PART_ATTACK_2_2 = 16, PART_ATTACK_2_3 = 17, PART_BLOOD = 18, PART_GHOST = 19,
			PART_DIE_EFFECT = 20, PART_DIE_BLOOD = 21, PART_WEAPON = 22, PART_RB_LEG_2 = 22,
			PART_RB_FOOT = 23, PART_LWING = 24, PART_RWING = 25, PART_NOSE = 26, PART_NECK = 27,
			PART_HP_BAR = 34, PART_HP_FRAME = 35, PART_RADAR = 36, PART_FIREBALL = 40,
			PART_FIREBALL_EXPLODE = 41, PART_FIREBALL_CIRCLE = 43;
	/**
	 * A biped's 22 is its weapon and it has only 23 parts, so its second right-leg piece has this
	 * number: a texture, no motion.
	 */
	public static final int PART_BIPED_RB_LEG_2 = 32;

	public static final int NECK_NUM = 5;

	/**
	 * Entry i names part number i for parts 0 to 26; part numbers from 34 up have no entry here.
	 */
	private static final String[] PARTS_QUAD = { "head", "mouth", "chest", "tail", "lfleg1",
			"lfleg2", "lffoot", "rfleg1", "rfleg2", "rffoot", "lbleg1", "lbleg2", "lbfoot", "rbleg1",
			"shadow", "attack_1", "attack_2_2", "attack_2_3", "blood", "ghost", "die_effect",
			"die_blood", "rbleg2", "rbfoot", "lwing", "rwing", "nose" };

	/** Part names per camp: 23 for bipeds (22 is the weapon), 27 for quadrupeds, 32 for dragons. */
	public static final String[][] sCampPartNames = { bipedParts(), PARTS_QUAD, dragonParts() };

	/** Walk speed that plays the motions at their own pace (duration makeup 1). */
	public static final float SPEED_BASE = 12.0f;

	private static String[] bipedParts() {
		// Copies the first 22 quadruped names, 0 to 21, then puts "weapon" at 22, so a biped's
		// index 22 differs from the quadruped list.
		String[] names = new String[23];
		System.arraycopy(PARTS_QUAD, 0, names, 0, 22);
		names[PART_WEAPON] = "weapon";
		return names;
	}

	private static String[] dragonParts() {
		// 27 + 5 = 32 entries: all 27 quadruped names, then neck0 to neck4 at 27 to 31.
		String[] names = new String[PART_NECK + NECK_NUM];
		System.arraycopy(PARTS_QUAD, 0, names, 0, PARTS_QUAD.length);
		for (int i = 0; i < NECK_NUM; i++) {
			names[PART_NECK + i] = "neck" + i;
		}
		return names;
	}

	/** Camp of a global race. */
	public static int campOf(int race) {
		// Example: race 12 gives camp 1 and race 17 gives camp 2; anything below 8, negatives
		// included, gives camp 0.
		return race >= CAMP_RACE_START[2] ? 2 : race >= CAMP_RACE_START[1] ? 1 : 0;
	}

	private UnitConstants() {
	}
}
