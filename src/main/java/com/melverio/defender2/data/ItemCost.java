/*
 * Computes the price of the next purchase for an upgrade id. It reads that id's own level from
 * ItemParam and applies a linear formula from a pair of constants. STR, AGI, POWER_SHOT,
 * FATAL_BLOW and MULTI_ARROW add a steeper surcharge once the level passes a threshold. isGoldPay
 * sorts the same ids into two payment groups.
 */
package com.melverio.defender2.data;

public class ItemCost {

	
	/**
	 * Each pair is {base, step}: the price at level n is base + step * n before any surcharge.
	 */
	private static int[] strCost = { 300, 200};
	private static int[] agiCost = { 300, 200};
	
	private static int[] powShotCost = { 1000, 800};
	private static int[] fatalBlowCost = { 1500, 1500};
	private static int[] multiArrowCost = { 5000, 10000};
	private static int[] seniorHunterCost = { 2000, 2000};
	private static int[] poisonArrowCost = { 3000, 4000};
	private static int[] manaResrchCost = { 5, 5};
	private static int[] magic1Cost = { 5, 2};
	private static int[] magic2Cost = { 9, 3};
	private static int[] magic3Cost = { 13, 4};
	
	private static int[] cityWallCost = {700, 800};
	private static int[] magicTowerCost = {10, 140};
	private static int[] towerAtkCost = {1000, 500};
	private static int[] towerSplCost = {10, 5};
	private static int[] lavaCost = {10, 140};
	private static int[] lavaAtkCost = {1000, 500};
	private static int[] lavaSlowCost = {10, 5};
	
	/**
	 * Only the self level is read, never the replay one; ids without a case, such as the equipment
	 * slots 24–27, fall through and cost 0.
	 */
	public static int getCost(int id) {
		int cost = 0;
		int paramID = id;
		int level = ItemParam.getLevel(paramID);
		int l;
		switch (id) {
		case 0:
			// Cases 0–6 match ItemParam WALL to TOWER_SPU, so the river ids take the lava prices
			// and TOWER takes magicTowerCost. Example: WALL at level 3 costs 700 + 800 * 3 = 3100.
			return cityWallCost[0] + cityWallCost[1] * level;
		case 1:
			return lavaCost[0] + lavaCost[1] * level;
		case 2:
			return lavaAtkCost[0] + lavaAtkCost[1] * level;
		case 3:
			return lavaSlowCost[0] + lavaSlowCost[1] * level;
		case 4:
			return magicTowerCost[0] + magicTowerCost[1] * level;
		case 5:
			return towerAtkCost[0] + towerAtkCost[1] * level;
		case 6:
			return towerSplCost[0] + towerSplCost[1] * level;
			
		case ItemParam.STR:
			cost = strCost[0] + strCost[1] * level;
			// From level 90, each level above 89 adds 20 steps: level 95 costs 300 + 200 * 95 =
			// 19300, plus 6 * 20 * 200 = 24000, for 43300.
			if (level >= 90) {
				l = level - 89;
				cost += l * 20 * strCost[1];
			}
			return cost;
		case ItemParam.AGI:
			cost = agiCost[0] + agiCost[1] * level;
			// The two surcharges stack: level 36 costs 7500 + 7 * 2500 + 2 * 20000 = 65000.
			if (level >= 30) {
				l = level - 29;
				cost += l * 2500;
			}
			if (level >= 35) {
				l = level - 34;
				cost += l * 20000;
			}
			return cost;
		case ItemParam.POWER_SHOT:
			cost = powShotCost[0] + powShotCost[1] * level;
			// From level 5, each level above 4 adds ten steps: level 6 costs 1000 + 4800 + 2 * 10
			// * 800 = 21800.
			if (level >= 5) {
				l = level - 4;
				cost += l * 10 * powShotCost[1];
			}
			return cost;
		case ItemParam.FATAL_BLOW:
			cost = fatalBlowCost[0] + fatalBlowCost[1] * level;
			if (level >= 5) {
				l = level - 4;
				cost += l * 10 * fatalBlowCost[1];
			}
			return cost;
		case ItemParam.MULTI_ARROW:
			cost = multiArrowCost[0] + multiArrowCost[1] * level;
			// Here the surcharge is two steps per level: level 5 costs 5000 + 50000 + 20000 =
			// 75000.
			if (level >= 5) {
				l = level - 4;
				cost += l * 2 * multiArrowCost[1];
			}
			return cost;
		case ItemParam.SENIOR_HUNTER:
			return seniorHunterCost[0] + seniorHunterCost[1] * level;
		case ItemParam.POISON_ARROW:
			return poisonArrowCost[0] + poisonArrowCost[1] * level;
		case ItemParam.MANA_RESEARCH:
			return manaResrchCost[0] + manaResrchCost[1] * level;
		case ItemParam.FIRE_1:
		case ItemParam.ICE_1:
		case ItemParam.LIGHT_1:
			return magic1Cost[0] + magic1Cost[1] * level;
		case ItemParam.FIRE_2:
		case ItemParam.ICE_2:
		case ItemParam.LIGHT_2:
			return magic2Cost[0] + magic2Cost[1] * level;
		case ItemParam.FIRE_3:
		case ItemParam.ICE_3:
		case ItemParam.LIGHT_3:
			return magic3Cost[0] + magic3Cost[1] * level;
		}
		return cost;
	}
	
	public static boolean isGoldPay(int type){
		// Returns false for the river and tower ids other than RIVER_ATK and TOWER_ATK, for
		// MANA_RESEARCH and for all nine spells. Every other id, including WALL and any unknown
		// value, returns true.
		switch (type) {
		case ItemParam.RIVER:
		case ItemParam.TOWER_SPU:
		case ItemParam.RIVER_SLOW:
		case ItemParam.TOWER:
		case ItemParam.MANA_RESEARCH:
		case ItemParam.FIRE_1:
		case ItemParam.FIRE_2:
		case ItemParam.FIRE_3:
		case ItemParam.ICE_1:
		case ItemParam.ICE_2:
		case ItemParam.ICE_3:
		case ItemParam.LIGHT_1:
		case ItemParam.LIGHT_2:
		case ItemParam.LIGHT_3:
			return false;
		default:
			return true;
		}
	}
}
