/*
 * Turns a skill id plus the player's level in that skill, read from ItemParam on every call, into
 * a numeric value. Most skills use the linear base-plus-step rule with figures from a small
 * per-skill table. Three skills return 0 at level 0, and MULTI_ARROW instead looks its value up
 * per level. Unknown ids yield -1.
 */
package com.melverio.defender2.data;

public class SkillData {

	public final static int WALL = 0;
	public final static int RIVER = 1;
	public final static int RIVER_ATK = 2;
	public final static int RIVER_SLOW = 3;
	public final static int TOWER = 4;
	public final static int TOWER_ATK = 5;
	public final static int TOWER_SPU = 6;

	public final static int STR = 7;
	public final static int AGI = 8;
	public final static int POWER_SHOT = 9;
	public final static int FATAL_BLOW = 10;
	public final static int MULTI_ARROW = 11;
	public final static int SENIOR_HUNTER = 12;
	public final static int POISON_ARROW = 13;
	public final static int MANA_BASIC = 14;
	
	/**
	 * getValue reads element 0 as the base and element 1 as the step; e.g. WALL at level 3 gives
	 * 90 + 3 * 10 = 120.
	 */
	private final static int[] wallValue = new int[] { 90, 10, 0, 21 };
	private final static int[] riverValue = new int[] { 0, 1, 0, 3 };
	private final static int[] riverAtkValue = new int[] { 20, 5, 0, 30 };
	private final static int[] riverSlowValue = new int[] { 10, 2, 0, 10 };
	private final static int[] towerValue = new int[] { 0, 1, 0, 2 };
	private final static int[] towerAtkValue = new int[] { 40, 5, 0, 30 };
	private final static int[] towerSplValue = new int[] { 5, 5, 0, 10 };
	private final static int[] strValue = new int[] { 20, 4, 0, 90 };
	private final static int[] agiValue = new int[] { 15, 2, 0, 30 };
	private final static int[] psValue = new int[] { 3, 5, 0, 0 };
	private final static int[] fbValue = new int[] { 5, 5, 0, 0 };
	/**
	 * Indexed by level minus one: level 1 reads 55 and level 16 reads 75, so the table covers
	 * levels 1 to 16.
	 */
	private final static int[] maValue = new int[] { 55, 60, 65, 70, 50, 55, 60, 65, 50, 60, 65, 70, 60, 65, 70, 75 };
	private final static int[] shValue = new int[] { 0, 5, 0, 20 };
	private final static int[] paValue = new int[] { 0, 5, 0, 10 };
	private final static int[] manaValue = new int[] { 80, 20, 0, 11 };
	
	/**
	 * Gives the value at the current level; the two-argument form with offset 1 previews the next
	 * level, e.g. WALL at level 3 gives 130.
	 */
	public static int getValue(int id) {
		return getValue(id, 0);
	}

	// Value = base + (level + offset) * step, with base and step taken from the skill's table
	public static int getValue(int id, int offset) {
		switch (id) {
		case WALL:
			return wallValue[0] + (ItemParam.getLevel(id) + offset) * wallValue[1];
		case RIVER:
			return riverValue[0] + (ItemParam.getLevel(id) + offset) * riverValue[1];
		case RIVER_ATK:
			return riverAtkValue[0] + (ItemParam.getLevel(id) + offset) * riverAtkValue[1];
		case RIVER_SLOW:
			// At effective level 0 this gives 0 instead of the base of 10; level 1 jumps straight
			// to 10 + 2 = 12.
			if(ItemParam.getLevel(id) + offset == 0) {
				return 0;
			}
			return riverSlowValue[0] + (ItemParam.getLevel(id) + offset) * riverSlowValue[1];
		case TOWER:
			return towerValue[0] + (ItemParam.getLevel(id) + offset) * towerValue[1];
		case TOWER_ATK:
			return towerAtkValue[0] + (ItemParam.getLevel(id) + offset) * towerAtkValue[1];
		case TOWER_SPU:
			// At level 0 this gives 0 instead of the base of 5; level 1 gives 5 + 5 = 10.
			if(ItemParam.getLevel(id) + offset == 0) {
				return 0;
			}
			return towerSplValue[0] + (ItemParam.getLevel(id) + offset) * towerSplValue[1];
			
		case STR:
			return strValue[0] + (ItemParam.getLevel(id) + offset) * strValue[1];
		case AGI:
			return agiValue[0] + (ItemParam.getLevel(id) + offset) * agiValue[1];
		case POWER_SHOT:
			return psValue[0] + (ItemParam.getLevel(id) + offset) * psValue[1];
		case FATAL_BLOW:
			// At level 0 this gives 0 rather than 5; level 1 gives 10.
			if(ItemParam.getLevel(id) + offset == 0) {
				return 0;
			}
			return fbValue[0] + (ItemParam.getLevel(id) + offset) * fbValue[1];
		case MULTI_ARROW:
			// Level 0 returns 100. Levels 1 to 16 read the table, so level 5 gives maValue[4] =
			// 50. A level above 16 or below 0 throws ArrayIndexOutOfBoundsException.
			if(ItemParam.getLevel(id) + offset == 0) {
				return 100;
			}
			return maValue[ItemParam.getLevel(id) + offset - 1];
		case SENIOR_HUNTER:
			return shValue[0] + (ItemParam.getLevel(id) + offset) * shValue[1];
		case POISON_ARROW:
			return paValue[0] + (ItemParam.getLevel(id) + offset) * paValue[1];
		case MANA_BASIC:
			return manaValue[0] + (ItemParam.getLevel(id) + offset) * manaValue[1];
		default:
			// -1 marks an id outside 0 to 14.
			return - 1;
		}
	}

}
