/*
 * Holds the current level of each of 24 upgrade ids, plus four equipment slots, in two parallel
 * arrays: one for the player's own game and one for a replay. The self flag picks the array for
 * both reads and writes, and the overloads without it default to self. loadLevel fills only the
 * self array from saved values; the replay array changes only through initLevel with self set to
 * false.
 */
package com.melverio.defender2.data;

import com.melverio.defender2.Save;

public class ItemParam {
	public static final int LEVEL_SIZE =24;//15+3+3+3
	/**
	 * The equipment slots follow the levels, so ids 24–27 index just past LEVEL_SIZE.
	 */
	public static final int EQUIP_SIZE =4;
	
	
	public static final int WALL = 0;
	public static final int RIVER = 1;
	public static final int RIVER_ATK = 2;
	public static final int RIVER_SLOW = 3;
	public static final int TOWER = 4;
	public static final int TOWER_ATK = 5;
	public static final int TOWER_SPU = 6;
	public static final int STR =7;
	public static final int AGI =8;
	public static final int POWER_SHOT = 9;
	public static final int FATAL_BLOW = 10;
	public static final int MULTI_ARROW = 11;
	public static final int SENIOR_HUNTER = 12;
	public static final int POISON_ARROW = 13;
	public static final int MANA_RESEARCH = 14;
	public static final int FIRE_1 = 15;
	public static final int FIRE_2 = 16;
	public static final int FIRE_3 = 17;
	public static final int ICE_1 = 18;
	public static final int ICE_2 = 19;
	public static final int ICE_3 = 20;
	public static final int LIGHT_1 = 21;
	public static final int LIGHT_2 = 22;
	public static final int LIGHT_3 = 23;
	
	public static final int BOW_EQUIP =24;
	public static final int MAGIC1_EQUIP = 25;
	public static final int MAGIC2_EQUIP = 26;
	public static final int MAGIC3_EQUIP = 27;
	
	/**
	 * Both arrays start at zero, and ids are not range-checked, so only 0 to 27 are valid.
	 */
	private static int[] selfLevel = new int[LEVEL_SIZE+EQUIP_SIZE];
	private static int[] replayLevel = new int[LEVEL_SIZE+EQUIP_SIZE];
	
	public static int getLevel(int id){
		return getLevel(id, true);
	}
	
	public static int getLevel(int id,boolean self){
		if(self){
			return selfLevel[id];
		}
		
		return replayLevel[id];
	}
	
	public static void initLevel(int id,int level){
		initLevel(id,level,true);
	}
	
	public static void initLevel(int id,int level,boolean self){
		
		if(self){
			selfLevel[id]= level;
		}
		else{
			replayLevel[id]= level;
		}
		
	}
	
	
	
	public static void loadLevel(){
		initLevel(BOW_EQUIP, Save.loadData("equipBow"));
		initLevel(MAGIC1_EQUIP, Save.loadData("equipMagic0"));
		initLevel(MAGIC2_EQUIP, Save.loadData("equipMagic1"));
		initLevel(MAGIC3_EQUIP, Save.loadData("equipMagic2"));
		
		// The keys skillLevel0 to skillLevel23 line up with ids WALL through LIGHT_3.
		for(int i=0;i<LEVEL_SIZE;i++){
			initLevel(i, Save.loadData("skillLevel"+i));
		}
		
	}
	
}
