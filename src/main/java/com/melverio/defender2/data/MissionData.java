/*
 * Builds wave and battle settings for a level from Param.stage or a difficulty value. init must
 * run first, because it creates the two shared records that getMission and getBattleMission
 * overwrite and return, so each call changes the object that earlier callers already hold.
 */
package com.melverio.defender2.data;

import com.melverio.defender2.Param;

public class MissionData {

	private static MissionData INSTANCE;

	private static final int MAX_SECTION_NUM = 100;

	public class SigMission {
		public int[] monsterNum = new int[MAX_SECTION_NUM];		
		public int[] monsterType = new int[MAX_SECTION_NUM];		
		public int[] frequency = new int[MAX_SECTION_NUM];		
		public int[] time = new int[MAX_SECTION_NUM];		
		public int totalSection;		
		public int totalTime;
		
	};

	public class SigBattleMission {
		public int formNumOrigin;
		public int liveOrigin;
		public float timeOrigin;
		public float speedOrigin;
	}
	
	private static SigMission _t;
	private static SigBattleMission _bt;
	
	public static SigBattleMission getBattleMission(int difficulty){
		
		// For difficulty 2 this gives 3 forms, 2 lives, timeOrigin 3250 - 500 = 2750 and
		// speedOrigin 0.075; difficulty 1 gives a speedOrigin of 0.
		_bt.formNumOrigin = difficulty + 1;
		_bt.liveOrigin = difficulty;
		_bt.timeOrigin = 3250 - difficulty * 250;
		_bt.speedOrigin = (difficulty - 1) * 0.075f;
		
		return _bt;
		
	}
	
	public static SigMission getMission(){
		
		// Replaces the 100-slot array with 8 slots; index 0 stays 0, and integer division sets the
		// rest, e.g. at stage 10 monsterNum[1] = 13 / 7 + 1 = 2.
		_t.monsterNum = new int[8];
		_t.monsterNum[1] = (Param.stage + 3) / 7 + 1;
		_t.monsterNum[2] = (Param.stage + 1) / 6 + 1;
		_t.monsterNum[3] = (Param.stage + 2) / 6 + 2;
		_t.monsterNum[4] = (Param.stage + 6) / 8 + 1;
		_t.monsterNum[5] = (Param.stage + 5) / 7 + 1;
		_t.monsterNum[6] = (Param.stage + 4) / 6 + 1;
		_t.monsterNum[7] = (Param.stage + 5) / 6 + 2;
	
				
		_t.monsterType = new int[]{-10,-10,-10,-10,-10,-10,-10,-10};
		
		// At stage 10 this is 2850; from stage 187 upward it would fall below 200, so it is
		// clamped there.
		int spawnFrequency = 3000 - Param.stage * 15;
		if(spawnFrequency < 200){
			spawnFrequency = 200;
		}
		
		_t.frequency = new int[]{spawnFrequency, 0, 0, 0, 0, 0, 0, 0};
		// At stage 10 the times are {1, 10, 20, 23, 30, 40, 50, 53}, so totalTime is the last one,
		// 53.
		_t.time = new int[]{1, 10, 20, Param.stage / 30 + 23, Param.stage / 30 + 30, Param.stage / 30 + 40, Param.stage / 30 + 50, Param.stage / 15 + 53};
		_t.totalSection = 8;
		_t.totalTime = _t.time[_t.totalSection-1];
		
		return _t;
	}
	
	public static void init(){
		if(INSTANCE == null){
			INSTANCE = new MissionData();
		}
		_t = INSTANCE.new SigMission();
		_bt = INSTANCE.new SigBattleMission();
	}
	
}
