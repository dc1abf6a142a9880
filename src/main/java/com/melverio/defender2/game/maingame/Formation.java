/*
 * Schedules monster spawns in shaped groups through Monster.addMonster(id, delay, y), with delays
 * offset from delayBase and y lanes around 260. addFormation() picks the shape and returns the
 * group's duration in the same units as the delays.
 */
package com.melverio.defender2.game.maingame;

import com.melverio.defender2.game.MainGame;

/**
 * 怪物队型类.
 */
public class Formation {

	public static final int RANDOM = 0;

	public static final int ROW = 1;

	public static final int ONE = 2;

	public static final int GOOSE = 3;

	public static final int CROSS = 4;

	public static final int UNITE = 5;
	
	/**
	 * Gap between successive groups or rows.
	 */
	private static final int SIG_FORM_TIME = 600;

	private Monster _monster;
	
	private MainGame _game;

	public Formation(Monster monster, MainGame game) {
		_monster = monster;
		_game = game;
	}

	/**
	 * 加入雁行阵,超过7只时按每7只分为多个雁行.
	 */
	private int gooseForm(int num, int monsterid, int delayBase) {

		int done = 0;
		int iDelayBase;
		int delay;
		int y;
		// Up to 7 monsters form one V: the leader at 260, then pairs 50 further out, each pair 300
		// later. So 7 gives 310/210, 360/160 and 410/110 at +300, +600 and +900.
		if (num < 8) {
			_monster.addMonster(monsterid, delayBase, 260);
			
			for (int i = 0; i < num / 2; i++) {

				delay = (i + 1) * SIG_FORM_TIME / 2 + delayBase;
				y = (i + 1) * 50;

				_monster.addMonster(monsterid, delay, 260 + y);
				_monster.addMonster(monsterid, delay, 260 - y);

			}
			return 1500;
		}

		// Larger counts split into groups of 7, each 600 later: 17 gives groups at +0 and +600 and
		// a group of 3 at +1200, and returns 2700.
		for (; num > 7; num -= 7) {
			gooseForm(7, monsterid, delayBase + (done * SIG_FORM_TIME));
			done++;
		}
		iDelayBase = done * SIG_FORM_TIME;
		gooseForm(num, monsterid, delayBase + iDelayBase);
		return iDelayBase + 1500;
	}

	/**
	 * 加入一字阵,超过7只时按每7只分为多个一字.
	 */
	private int oneForm(int num, int monsterid, int delayBase) {

		int done;
		int iDelayBase;
		int y;
		// A line's monsters share one delay, so only the 600 gap per group adds length: 17 returns
		// 1800.
		if (num < 8) {
			_monster.addMonster(monsterid, delayBase, 260);
			for (int i = 0; i < num / 2; i++) {
				y = (i + 1) * 50;

				_monster.addMonster(monsterid, delayBase, 260 + y);
				_monster.addMonster(monsterid, delayBase, 260 - y);

			}
			return SIG_FORM_TIME;
		}
		done = 0;
		while (num > 7) {
			oneForm(7, monsterid, delayBase + (done * SIG_FORM_TIME));
			num -= 7;
			done++;
		}
		iDelayBase = done * SIG_FORM_TIME;
		oneForm(num, monsterid, delayBase + iDelayBase);

		return iDelayBase + SIG_FORM_TIME;
	}

	/**
	 * 加入横排阵,按数量分为一到四行,返回阵型持续时间.
	 */
	private int rowForm(int num, int mosterid, int delay) {
		int done = 0;
		int iDealy = 0;
		// Under 6 come singly in lane 260; 6-10, 11-15 and 16 or more use two, three or four lanes
		// 100 apart. The result is rows times 600, so 10 gives 5 rows and returns 3000.
		if (num < 6) {
			for (int i = 0; i < num; i++) {
				_monster.addMonster(mosterid, done * SIG_FORM_TIME + delay, 260);
				done += 1;

			}
			return done * SIG_FORM_TIME;
		}
		if (num < 11) {
			for (int i = 0; i < num / 2; i++) {
				iDealy = i * SIG_FORM_TIME + delay;
				_monster.addMonster(mosterid, iDealy, 310);
				_monster.addMonster(mosterid, iDealy, 210);
				done += 1;
			}
			return done * SIG_FORM_TIME;
		}

		if (num < 16) {
			for (int i = 0; i < num / 3; i++) {
				iDealy = i * SIG_FORM_TIME + delay;
				_monster.addMonster(mosterid, iDealy, 360);
				_monster.addMonster(mosterid, iDealy, 260);
				_monster.addMonster(mosterid, iDealy, 160);
				done += 1;
			}
			return done * SIG_FORM_TIME;
		}
		for (int i = 0; i < num / 4; i++) {
			iDealy = i * SIG_FORM_TIME + delay;
			_monster.addMonster(mosterid, iDealy, 410);
			_monster.addMonster(mosterid, iDealy, 310);
			_monster.addMonster(mosterid, iDealy, 210);
			_monster.addMonster(mosterid, iDealy, 110);
			done += 1;
		}
		return done * SIG_FORM_TIME;

	}

	/**
	 * 请注意随机和三阵型阵法分布.
	 */
	public int addFormation(int form, int num, int monsterid, int delayBase) {
		switch (form) {
		case RANDOM:
			// nextInt(3)+1 yields ROW, ONE or GOOSE; CROSS or UNITE passed in reach default, add
			// nothing and return 0.
			return addFormation(_game.getRandom(RANDOM).nextInt(3) + 1, num, monsterid,
					delayBase);

		case GOOSE:
			return gooseForm(num, monsterid, delayBase);
		case ONE:
			return oneForm(num, monsterid, delayBase);
		case ROW:
			return rowForm(num, monsterid, delayBase);

		default:
			return 0;
		}

	}
}
