/*
 * update is called once per frame and needs reset to have run first, since it reads _mission or
 * _btMission without checking them. Offline, the while loop catches up every section whose start
 * time has passed, so one long frame can open several sections. The trickle spawn, the boss and
 * the finish are then checked against the same game time. Online, the battle script is kept
 * statically so other code can read it through getBtMission.
 */
package com.melverio.defender2.game.maingame;

import com.melverio.defender2.Game;
import com.melverio.defender2.Param;
import com.melverio.defender2.data.MissionData;
import com.melverio.defender2.data.MonsterData;
import com.melverio.defender2.game.MainGame;

/**
 * The wave script of a battle. A stage runs MissionData's sections: each section sends a
 * formation at its start time, and single monsters trickle in at the section frequency until the
 * last section. Every tenth stage a boss comes when the boss music starts. The stage is finished
 * once everything is sent; MainGame declares the win when the field is empty. An online battle
 * sends formations forever, so it ends only when the wall falls.
 */
public class Mission {

	/** Length of the stage in seconds, for the progress bar. */
	public static int totalTime = 1;

	/**
	 * Static and set only by reset in online mode, so during an offline stage it keeps the last
	 * battle's script.
	 */
	private static MissionData.SigBattleMission _btMission;

	private final Monster _monster;
	private final MainGame _game;
	private final Formation _formation;

	private MissionData.SigMission _mission;
	private int _section;
	private int _frequency;
	/**
	 * The game time in ms of the next trickle or online spawn. It advances by a fixed step rather
	 * than from the current time, so after a late frame it spawns once per frame until it catches
	 * up.
	 */
	private long _nextSpawn;
	private boolean _bossSent;

	public Mission(Monster monster, MainGame game) {
		_monster = monster;
		_game = game;
		_formation = new Formation(monster, game);
	}

	public static MissionData.SigBattleMission getBtMission() {
		return _btMission;
	}

	/**
	 * Battle difficulty 1 to 4, one step per five battle levels.
	 */
	private static int battleDifficulty() {
		// Integer division: btLevel 1 gives 1, 5 gives 2 and 15 gives 4.
		return Param.btLevel / 5 + 1;
	}

	private static boolean isBossStage() {
		return Param.stage % 10 == 0;
	}

	/**
	 * The boss comes with the boss music, stage * 1000 / 15 + 60000 ms into the stage.
	 */
	private static long bossTime() {
		// Integer arithmetic: stage 10 gives 10000 / 15 = 666, so 60666 ms; stage 30 gives exactly
		// 62000 ms.
		return Param.stage * 1000 / 15 + 60 * 1000;
	}

	/**
	 * A negative type (MonsterData.RANDOM) picks one of the plain monsters the stage has reached:
	 * one kind up to stage 2, two up to 5, three up to 9, all four after.
	 */
	private int pickType(int type) {
		if (type >= 0) {
			return type;
		}
		// For example, stage 4 gives 2 kinds, so the pick is type 0 or 1.
		int kinds = Param.stage < 3 ? 1 : Param.stage < 6 ? 2 : Param.stage < 10 ? 3 : 4;
		if (Param.isOnlineMode) {
			kinds = 4;
		}
		// Draws from MainGame's FORM random stream, so the picks follow that stream's sequence.
		return _game.getRandom(MainGame.FORM).nextInt(kinds);
	}

	public void reset() {
		_section = 0;
		_frequency = 0;
		_nextSpawn = 0;
		_bossSent = false;
		if (Param.isOnlineMode) {
			// Online uses the battle script for the current difficulty and leaves totalTime at its
			// old value.
			_btMission = MissionData.getBattleMission(battleDifficulty());
		} else {
			_mission = MissionData.getMission();
			totalTime = _mission.totalTime;
		}
	}

	public void update() {
		long time = Game.getGameTime();
		if (Param.isOnlineMode) {
			if (time >= _nextSpawn) {
				// one more monster per formation for every minute survived
				int num = _btMission.formNumOrigin + (int) (time / 60000);
				// With formNumOrigin 3, a formation sent at 150000 ms has 3 + 2 = 5 monsters.
				// Because _nextSpawn starts at 0, the first online formation comes on the first
				// update.
				_formation.addFormation(Formation.RANDOM, num, pickType(MonsterData.RANDOM), 0);
				_nextSpawn += (long) _btMission.timeOrigin;
			}
			return;
		}

		// Section start times are in seconds and are converted to ms here.
		while (_section < _mission.totalSection && time >= _mission.time[_section] * 1000L) {
			if (_mission.monsterNum[_section] > 0) {
				_formation.addFormation(Formation.RANDOM, _mission.monsterNum[_section],
						pickType(_mission.monsterType[_section]), 0);
			}
			// stone throwers join the later sections from stage 11
			if (Param.stage > 10 && _section >= _mission.totalSection / 2) {
				_monster.addMonster(MonsterData.STONE_MACHINE, 0, MonsterData.RANDOM);
			}
			if (_mission.frequency[_section] > 0) {
				// A section with frequency 0 keeps the previous rate; a positive frequency
				// restarts the trickle from the current time.
				_frequency = _mission.frequency[_section];
				_nextSpawn = time;
			}
			_section++;
		}
		boolean allSent = _section >= _mission.totalSection;

		// The trickle stops once the last section has started.
		if (!allSent && _frequency > 0 && time >= _nextSpawn) {
			_monster.addMonster(pickType(MonsterData.RANDOM), 0, MonsterData.RANDOM);
			_nextSpawn += _frequency;
		}

		if (isBossStage() && !_bossSent && time >= bossTime()) {
			_monster.addMonster(MonsterData.BOSS_1, 0, 260);
			// the knight joins on every twentieth stage
			if ((Param.stage / 10) % 2 == 0) {
				// (stage / 10) % 2 is 0 on stages 20, 40 and so on, so only those stages add the
				// second boss, with waitTime 1000.
				_monster.addMonster(MonsterData.BOSS_2, 1000, 260);
			}
			_bossSent = true;
		}

		// On a boss stage the finish also waits until the boss has been sent, even when every
		// section is out.
		if (allSent && (!isBossStage() || _bossSent)) {
			_game._isGameFinish = true;
		}
	}
}
