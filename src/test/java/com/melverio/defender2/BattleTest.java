/*
 * Plays defender2 battles through the D2 harness and checks the static Param, Game and Save state
 * after taps and steps. The tests cover: kills and kill gold from arrows; a fire spell dragged
 * from its slot, then mana bought with a stone; pause, resume, retry and home; losing when the
 * wall falls at a hard stage; and winning stage 1 with a high strength level and collecting the
 * results.
 */
package com.melverio.defender2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattleTest {

	/** Into a battle of the given stage with the given strength level. */
	private static D2 battle(int stage, int strength) {
		// skillLevel7 is saved before the battle starts, so the battle reads the strength given
		// here.
		return D2.atCover("stage", stage, "skillLevel7", strength).toBattle();
	}

	@Test
	public void arrowsHitAndKill() {
		D2 d = battle(1, 1);
		int gold = Param.gold;
		d.shoot(8000);
		assertTrue(Param.kills >= 1);
		assertEquals(Param.kills, Param.totalKills);
		// 5 or 6 gold a kill
		assertTrue(Param.gold >= gold + 5 * Param.kills);
	}

	@Test
	public void magicCastAndManaByStone() {
		D2 d = battle(1, 1);
		// The fire slot cannot be used until 10.5 s of battle have passed.
		d.step(10500); // the fire slot's first cool-down
		// The spell is dragged from the slot at (520, 20) and dropped on the field at (500, 250).
		d.touch(MotionEvent.ACTION_DOWN, 520, 20).step(50).touch(MotionEvent.ACTION_MOVE, 500, 250).step(50)
				.touch(MotionEvent.ACTION_UP, 500, 250).step(100);
		assertEquals(1, Param.castFire);
		assertEquals(1, Param.spellData[0]);
		// mana is short after the cast: a stone refills it
		int stone = Param.stone;
		d.tap(20, 20);
		assertEquals(stone - 1, Param.stone);
		assertEquals(1, Param.costStone);
		assertEquals(1, Param.addManaData);
		// with mana full again no stone is spent
		d.step(2000).tap(20, 20);
		assertEquals(stone - 1, Param.stone);
	}

	@Test
	public void pauseResumeRetryHome() {
		D2 d = battle(2, 1);
		// (35, 435) is the pause button. While the game is paused, stepping leaves the game time
		// unchanged.
		d.step(3000).tap(35, 435);
		assertTrue(Game.isPaused());
		long time = Game.getGameTime();
		d.step(1000);
		assertEquals(time, Game.getGameTime());
		d.tap(510, 230);
		assertFalse(Game.isPaused());
		// Pause, then retry at (389, 230): the battle restarts, so the game time is back under 500
		// ms.
		d.step(1000).tap(35, 435).tap(389, 230);
		assertFalse(Game.isPaused());
		assertTrue(Game.getGameTime() < 500);
		// Pause, then home at (268, 230) leads back to the cover and clears the pause.
		d.tap(35, 435).tap(268, 230).until(Game.COVER);
		assertFalse(Game.isPaused());
	}

	@Test
	public void loseWhenTheWallFalls() {
		D2 d = battle(50, 1);
		// Runs up to 300 steps of 500 ms, that is 150 s, for the wall to fall.
		for (int i = 0; i < 300 && !Game._mainGame._isGameOver; i++) {
			d.step(500);
		}
		assertTrue(Game._mainGame._isGameOver);
		assertEquals(0, Param.lifePercent);
		int gold = Param.gold;
		// After 4.1 s the game-over screen takes a tap and moves on to the stats.
		d.step(4100).tap(400, 240).until(Game.STATS);
		assertFalse(Param.isWin);
		// A lost battle pays 1 gold per kill and leaves the saved stage where it was.
		assertEquals(gold + Param.kills, Param.gold);
		assertEquals(50, Save.loadData("stage"));
	}

	@Test
	public void winWhenTheWavesEndAndResultsPay() {
		D2 d = battle(1, 30);
		int gold = Param.gold;
		for (int i = 0; i < 60 && Game.CurrentScene == Game.MAIN_GAME; i++) {
			d.shoot(2000);
		}
		d.until(Game.STATS);
		assertTrue(Param.isWin);
		// Winning stage 1 unlocks stage 2.
		assertEquals(2, Save.loadData("stage"));
		// stage 1 pays 1 * 7 + 50 + kills on top of the gold of the kills themselves
		assertTrue(Param.gold >= gold + 57 + 6 * Param.kills);
		assertEquals(Param.gold, Save.loadData("gold"));
		assertEquals(7, Save.loadData("magicStone"));
		assertTrue(Save.loadData("exp") > 0 || Save.loadData("level") > 1);
	}
}
