/*
 * Robolectric tests of the battle rules, reached through D2 and checked on the game's static
 * state. battle starts a stage with a high wall skill level, nextRunner waits for a monster with
 * status 1, and toTime steps until the game clock passes a time. The tests check how hits lower a
 * monster's hp and pay gold, how stones refill the wall's mana, when waves and the boss arrive,
 * and how the save reads defaults and resets when gold is written without its check. Param fields
 * are static and shared between tests, so a test that changes one puts it back.
 */
package com.melverio.defender2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melverio.defender2.data.MonsterData;
import com.melverio.defender2.game.maingame.Mission;
import com.melverio.defender2.game.maingame.Wall;
import com.melverio.defender2.sprite.BasalMonster;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the battle rests on: damage, mana, wave timing, and the save checks. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/** A battle of the stage behind a wall strong enough to outlast it. */
	private static D2 battle(int stage) {
		return D2.atCover("stage", stage, "skillLevel0", 300).toBattle();
	}

	/**
	 * Polls up to 200 times, stepping 50 between polls; status 1 is the state the tests treat as
	 * alive and hittable, and a killed monster reads 0.
	 */
	private static BasalMonster nextRunner(D2 d) {
		for (int i = 0; i < 200; i++) {
			for (BasalMonster m : D2.monsters()) {
				if (m.getStatus() == 1) {
					return m;
				}
			}
			d.step(50);
		}
		throw new AssertionError("no monster came");
	}

	/**
	 * Steps in chunks of 50 until the game clock reaches ms, so it may pass ms by up to one chunk.
	 */
	private static void toTime(D2 d, long ms) {
		while (Game.getGameTime() < ms) {
			d.step(50);
		}
	}

	@Test
	public void damageKillsAtHpAndScalesWithMultiPower() {
		D2 d = battle(1);
		// a stage 1 bird has (int) (1.1 * (1 + 1 / 25) * 50) = 57 hp
		BasalMonster bird = nextRunner(d);
		// Sets extraGold so the kill reward is a known amount; the check below accepts either of
		// two values.
		Param.extraGold = 10;
		int gold = Param.gold;
		// 56 of the 57 hp leaves 1 hp, so the monster is still alive; the next hit of 1 kills it.
		assertTrue(bird.beHit(56, 0));
		assertEquals(1, bird.getStatus());
		assertTrue(bird.beHit(1, 0));
		assertEquals(0, bird.getStatus());
		assertEquals(1, Param.kills);
		assertTrue(Param.gold == gold + 15 || Param.gold == gold + 16);
		// shots (type 2) scale by the multi-arrow power in percent
		BasalMonster next = nextRunner(d);
		// Zeroed so the hits below deal only the scaled damage.
		Param.fatalBlow_rate = 0;
		Param.multi_power = 200;
		// 28 at 200 percent is 56, one short of 57 hp; the hit of 1 then counts as 2 and kills.
		next.beHit(28, 2);
		assertEquals(1, next.getStatus());
		next.beHit(1, 2);
		assertEquals(0, next.getStatus());
		// nothing hits a dying monster
		assertFalse(next.beHit(100, 0));
	}

	@Test
	public void stonesRefillFortyPercentPlusBonusUpToFull() throws Exception {
		battle(1);
		// The wall is a private field of the main game, reached by reflection.
		Field f = Game._mainGame.getClass().getDeclaredField("_wall");
		f.setAccessible(true);
		Wall wall = (Wall) f.get(Game._mainGame);
		assertEquals(100, wall.getFullMana());
		// Spending more than the full 100 mana is refused; spending exactly 100 empties it.
		assertFalse(wall.costMana(101));
		assertTrue(wall.costMana(100));
		int stone = Param.stone;
		// 40, 80, then capped at 100
		assertTrue(wall.addMana());
		assertTrue(wall.addMana());
		assertFalse(wall.isFullMana());
		assertTrue(wall.addMana());
		assertTrue(wall.isFullMana());
		// A refill on full mana returns false and uses no stone, so three stones were spent, not
		// four.
		assertFalse(wall.addMana());
		assertEquals(stone - 3, Param.stone);
		// with a 50% achievement bonus each stone gives 90%
		assertTrue(wall.costMana(100));
		// 40 plus the 50 bonus gives 90 per stone: the first refill leaves 90, the second caps at
		// 100, two more stones.
		Param.extraMana = 50;
		wall.addMana();
		assertFalse(wall.isFullMana());
		wall.addMana();
		assertTrue(wall.isFullMana());
		assertEquals(stone - 5, Param.stone);
		// Reset because Param is static and later tests would see the bonus.
		Param.extraMana = 0;
	}

	@Test
	public void wavesRunTheStageTimeAndTheBossComesWithItsMusic() {
		D2 d = battle(10);
		// 10 / 15 is integer division and gives 0, so stage 10 lasts 53 s.
		assertEquals(10 / 15 + 53, Mission.totalTime);
		// the first section starts at 1 s
		toTime(d, 900);
		assertTrue(D2.monsters().isEmpty());
		toTime(d, 1100);
		assertFalse(D2.monsters().isEmpty());
		// every section is sent at 53 s, but the stage waits for the boss at 10 * 1000 / 15 + 60000 ms
		toTime(d, 60500);
		assertFalse(Game._mainGame._isGameFinish);
		for (BasalMonster m : D2.monsters()) {
			assertTrue(m.getType() != MonsterData.BOSS_1);
		}
		// The extra 500 carries the clock past 60666 ms, when the boss and its music arrive.
		d.step(500);
		boolean boss = false;
		for (BasalMonster m : D2.monsters()) {
			boss |= m.getType() == MonsterData.BOSS_1;
		}
		assertTrue(boss);
		assertTrue(Game._mainGame._isGameFinish);
		assertEquals(Sounds.BOSS_BGM, Param.CURRENT_MUSIC);
	}

	@Test
	public void savesStartFromDefaultsAndATamperedGoldWipesTheFile() {
		Context app = RuntimeEnvironment.getApplication();
		// Only init runs here, so the gold check does not exist yet and gold reads 0.
		Save.init(app);
		// the gold check exists once the device id is made (the cover does it)
		assertEquals(0, Save.loadData("gold"));
		// Making the device id seeds the defaults: stage 1, 100 gold and no magic equipped.
		Save.loadDeviceID();
		assertEquals(1, Save.loadData("stage"));
		assertEquals(100, Save.loadData("gold"));
		assertEquals(-1, Save.loadData("equipMagic1"));
		Save.saveData("stage", 9);
		Save.saveData("gold", 250);
		assertEquals(250, Save.loadData("gold"));
		// gold written without its check string
		app.getSharedPreferences("save3", 0).edit().putInt("gold", 99999).commit();
		assertEquals(0, Save.loadData("gold"));
		// Stage falls back from 9 to 1 as well, so the whole save was reset, not only gold.
		assertEquals(1, Save.loadData("stage"));
	}
}
