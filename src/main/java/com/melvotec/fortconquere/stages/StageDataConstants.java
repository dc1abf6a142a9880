/*
 * Pure balance numbers and formulas read by stages, units and cards. They cover base stats per
 * race, with UNIT_BASE_PROPS rows in global race order (20 rows for races 0 to 19), the level
 * growth curve and its inverse, sell and bonus factors, and the pacing of enemy waves by stage.
 * Nothing is stored; every method is a small closed formula with clamps.
 */
package com.melvotec.fortconquere.stages;

/**
 * Balance tables. A part's health and damage grow linearly with its level: value = base * (1 +
 * (level - 1) * LEVEL_GROWTH).
 */
public final class StageDataConstants {

	/** Per level growth of the base values. */
	public static final float LEVEL_GROWTH = 0.12f;

	/**
	 * Per global race: 0 health, 1 damage per second, 2 part speed, 3 attack distance in lane
	 * columns, 4 unused, 5 attack mode (0 the first attack motion, 1 the second), 6 extra attack
	 * frames (the pause after a blow, at 24 frames per second).
	 */
	public static final float[][] UNIT_BASE_PROPS = {
			// camp 0: bipeds
			{ 120, 16, 10, 5, 0, 0, 4 },
			{ 160, 18, 11, 6, 0, 1, 2 },
			{ 100, 17, 9, 18, 0, 0, 8 },
			{ 180, 20, 10, 14, 0, 0, 6 },
			{ 200, 15, 8, 5, 0, 1, 0 },
			{ 220, 17, 9, 7, 0, 0, 4 },
			{ 260, 22, 8, 6, 0, 1, 2 },
			{ 240, 24, 10, 6, 0, 0, 6 },
			// camp 1: quadrupeds
			{ 150, 18, 12, 4, 0, 0, 2 },
			{ 190, 17, 11, 5, 0, 1, 4 },
			{ 240, 21, 9, 5, 0, 0, 4 },
			{ 280, 18, 8, 6, 0, 1, 2 },
			{ 200, 22, 12, 12, 0, 0, 6 },
			{ 170, 20, 11, 8, 0, 1, 4 },
			{ 260, 16, 8, 5, 0, 0, 2 },
			{ 320, 19, 7, 7, 0, 1, 6 },
			// camp 2: dragons (no second attack motion)
			{ 600, 50, 10, 20, 0, 0, 12 },
			{ 560, 52, 10, 20, 0, 0, 12 },
			{ 640, 48, 9, 20, 0, 0, 12 },
			{ 580, 55, 11, 20, 0, 0, 12 } };

	/** Unit.calcValue (damage * 5 + health * 0.2) of an average level-1 unit of camps 0 and 1. */
	public static final float UNIT_POWER_AVERAGE = 135.0f;
	/** The same for dragons. */
	public static final float UNIT_POWER_AVERAGE_DRAGON = 375.0f;

	/** Stages from which the arena rates a card's value step by INCREASE_VALUE_STEP. */
	public static final int[] INCREASE_CHANGE_STAGE = { 0, 60, 150 };
	/**
	 * Paired by index with INCREASE_CHANGE_STAGE: 0.12 from stage 0, 0.15 from stage 60 and 0.2
	 * from stage 150.
	 */
	public static final float[] INCREASE_VALUE_STEP = { 0.12f, 0.15f, 0.2f };

	// Enemy waves.
	/** Seconds before the first enemy. */
	public static final float FIRST_SPAWN_DELAY = 3.0f;
	/** Every this many spawns (from DRAGON_FROM_STAGE on) the enemy sends a dragon. */
	public static final int DRAGON_EVERY = 10;
	/**
	 * Below stage 20 no dragons come; from 20 on, every DRAGON_EVERY-th spawn is one.
	 */
	public static final int DRAGON_FROM_STAGE = 20;

	/** Seconds between enemies: 7 at stage 1, down to 2.5. */
	public static float getSpawnInterval(int stage) {
		// Drops by 0.08 per stage: stage 1 gives 7.0 and stage 57 gives 2.52, and from stage 58
		// the floor of 2.5 holds.
		float interval = 7.0f - (stage - 1) * 0.08f;
		return interval < 2.5f ? 2.5f : interval;
	}

	/** Highest camp-0/1 race index (0..15) the enemy draws from. */
	public static int getEnemyRaceMax(int stage) {
		// Widens by one race every three stages: stage 1 gives 3 and stage 9 gives 6, and from
		// stage 36 the cap of 15 holds, covering all of camps 0 and 1.
		int max = 3 + stage / 3;
		return max > 15 ? 15 : max;
	}

	/** Level of the enemy units. */
	public static int getEnemyLevel(int stage) {
		// Stages below 1 count as level 1.
		return stage < 1 ? 1 : stage;
	}

	public static int getEnemyFortLevel(int stage) {
		// Integer division: stages 0 to 4 give 1, stages 5 to 9 give 2, and stage 14 gives 3.
		return 1 + stage / 5;
	}

	/** Level whose growth factor is nearest to factor; at least 1. */
	public static int getLevelFromIncrFactor(float factor) {
		// The inverse of getIncrFactor, with rounding: 1.24 gives 0.24 / 0.12 = 2, so level 3.
		// Factors below 1 clamp to level 1.
		int level = Math.round((factor - 1.0f) / LEVEL_GROWTH) + 1;
		return level < 1 ? 1 : level;
	}

	/** Growth factor of a level. */
	public static float getIncrFactor(int level) {
		// Level 1 gives 1.0 and level 3 gives 1.24; below level 1 the factor falls under 1.
		return 1.0f + (level - 1) * LEVEL_GROWTH;
	}

	/** Sell price factor of a level; Unit multiplies it by 250. */
	public static float getCoinIncrSpeed(int level) {
		// Level 4 gives 0.5, which is 125 coins after Unit's factor of 250.
		return 0.3f + 0.05f * level;
	}

	/** Factor of the random bonus a new card gets at a stage. */
	public static float getCureentIncrSpeed(int stage) {
		// Adds 2% per stage past the first, so stage 11 gives 1.2.
		return 1.0f + (stage - 1) * 0.02f;
	}

	private StageDataConstants() {
	}
}
