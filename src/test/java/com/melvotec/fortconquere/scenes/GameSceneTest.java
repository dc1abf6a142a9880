/*
 * Robolectric tests of battles as the player plays them, through FortGame's taps. setUp chooses
 * three cards, starts a battle from the menu and checks the game scene is running; deploy taps a
 * HUD card then a lane, and deployEverywhere gives ample stones and drops a card on every lane.
 * GameScene.mState and the StageData and Player counters are static, so tests read them directly.
 * The tests cover the cost, cooldown, kills and minerals of deployed units, the fireball, pause,
 * winning by the enemy fort's fall and losing by the player's. Waits for battle events use until
 * with generous game-time limits, and tearDown ends the game each time.
 */
package com.melvotec.fortconquere.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.CCPrefs;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;
import com.melvotec.fortconquere.stages.StageData;
import com.melvotec.fortconquere.units.Card;
import com.melvotec.fortconquere.units.Lane;
import com.melvotec.fortconquere.units.Player;
import com.melvotec.fortconquere.units.Unit;
import com.melvotec.fortconquere.units.UnitPart;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Battles as the player plays them: cards picked in the HUD and dropped on lanes. */
@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	private FortGame game;
	private GameScene scene;
	private Player player;

	@Before
	public void setUp() {
		game = FortGame.toMenu();
		player = game.activity.mPlayer;
		// three cards chosen in the deck, then the menu's battle entry
		game.chooseCards(3);
		assertEquals(3, player.getChosenCards().size());
		// Button 0 of the start menu starts the battle.
		game.tap(GameActivity.mStartMenuScene.mButtons, 0);
		scene = GameActivity.mGameScene;
		assertSame(scene, game.engine.getScene());
		assertEquals(GameScene.GameSceneState.GAME_RUNNING, GameScene.mState);
	}

	@After
	public void tearDown() {
		game.finish();
	}

	private static float laneY(int lane) {
		// The middle of lane's row: lane 2 is at sCellYStart + 2.5 cell heights.
		return Lane.sCellYStart + Lane.sCellHeight * lane + Lane.sCellHeight / 2f;
	}

	/** Picks a HUD card and drops it on a lane. */
	private void deploy(int slot, int lane) {
		// The HUD card slot's x plus 35 hits inside the card, at the HUD's y of 437.
		game.tap(Card.SELECTED_CARD_START_X + Card.SELECTED_CARD_WIDTH * slot + 35, 437);
		game.tap(400, laneY(lane));
	}

	private void deployEverywhere() {
		// 999 stones make every drop affordable; drops the card cooldown refuses do nothing.
		player.setResource(999);
		for (int lane = 0; lane < Lane.sLaneNumber; lane++) {
			// Cycles the three chosen cards over the lanes.
			deploy(lane % 3, lane);
		}
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<Unit> units(Lane lane) throws Exception {
		// A lane's units are private and are read by reflection.
		Field f = Lane.class.getDeclaredField("mAllUnits");
		f.setAccessible(true);
		return (ArrayList<Unit>) f.get(lane);
	}

	@Test
	public void deployingCostsStonesAndUnitsFightDieAndDropMinerals() throws Exception {
		// Stops the mine, so stones change only by deploys and minerals.
		scene.mMineSprite.setIgnoreUpdate(true); // no mine income: stones change only by deploys and minerals
		player.setResource(60);
		int cost = player.getChosenCards().get(0).getUnit().getStoneCost();
		deploy(0, 2);
		assertEquals(60 - cost, player.getResource(), 0.001f);
		assertEquals(1, scene.mUnitAliveNum[0]);
		// The player's units start on the left side.
		assertTrue(units(scene.mLanes[2]).get(0).mbLeftSide);
		// the card cools down: a second drop at once is refused
		deploy(0, 3);
		assertFalse(scene.mLanes[3].hasUnit());

		// A one-element array, so the lambda can count frames.
		final int[] frame = {0};
		game.until(() -> {
			// Drops on every lane every 300 frames, 10 s of game time, until the first kill.
			if (Player.getLastStageKill() == 0 && frame[0]++ % 300 == 0) {
				deployEverywhere();
			}
			return Player.getLastStageKill() > 0;
		}, 150);
		float stones = player.getResource();
		// The sleep lets the mineral's wait pass in real time before stepping on.
		FortGame.sleep(450); // a dropped mineral waits 400 ms, then flies to the bar
		game.until(() -> player.getResource() > stones, 5);
	}

	@Test
	public void fireballKillsTheEnemiesNearTheFort() throws Exception {
		final Unit[] near = new Unit[1];
		final int[] lane = new int[1];
		game.until(() -> {
			for (int i = 0; i < Lane.sLaneNumber; i++) {
				for (Unit u : units(scene.mLanes[i])) {
					// An enemy unit, not on the left, at column 15 or less and alive counts as
					// near the player's fort.
					if (!u.mbLeftSide && u.mPosCol <= 15 && u.mState != UnitPart.UnitState.UNIT_DEAD) {
						near[0] = u;
						lane[0] = i;
						return true;
					}
				}
			}
			return false;
		}, 150);
		int kills = Player.getLastStageKill();
		// The fireball button, then the lane holding that enemy.
		game.tap(GameScene.FB_X + 40, GameScene.FB_Y + 30);
		game.tap(400, laneY(lane[0]));
		// Three seconds for the fireball to strike.
		game.step(3);
		assertEquals(UnitPart.UnitState.UNIT_DEAD, near[0].mState);
		assertTrue(Player.getLastStageKill() > kills);
		// one fireball a battle
		assertFalse(scene.fireball(lane[0]));
	}

	@Test
	public void pauseStopsTheClockAndResumeGoesOn() {
		game.step(2);
		// The time slot is read after 2 s of play, so it has something to compare against.
		int slot = StageData.mTotalTimeSlot;
		game.tap(GameScene.PAUSE_X + 20, GameScene.PAUSE_Y + 20);
		assertEquals(GameScene.GameSceneState.GAME_PAUSE, GameScene.mState);
		float stones = player.getResource();
		// Three paused seconds change neither the time slot nor the stones.
		game.step(3);
		assertEquals(slot, StageData.mTotalTimeSlot);
		assertEquals(stones, player.getResource(), 0.001f);
		game.tap(530, 268); // the dialog's resume button
		assertEquals(GameScene.GameSceneState.GAME_RUNNING, GameScene.mState);
		game.step(2);
		assertTrue(StageData.mTotalTimeSlot > slot);
		// After resuming, the clock runs and stones grow again.
		assertTrue(player.getResource() > stones);
	}

	@Test
	public void destroyingTheEnemyFortWinsAndTheStatusSceneShowsIt() {
		int stage = GameActivity.sCurrentStage, coins = Player.getCoins();
		// An enemy fort at 1 hp falls to the first unit that reaches it.
		scene.mEnemy.getFort().mHealth = 1;
		final int[] frame = {0};
		game.until(() -> {
			if (frame[0]++ % 300 == 0) {
				deployEverywhere();
			}
			return GameScene.mState == GameScene.GameSceneState.GAME_PASS;
		}, 150);
		// The status scene follows END_DELAY after the win, so half a second more is stepped.
		game.step(GameScene.END_DELAY + 0.5f);
		assertSame(GameActivity.mStatusScene, game.engine.getScene());
		assertTrue(game.texts().contains(AppContext.getString(R.string.gzcb_status_won)));
		// A win moves to the next stage and saves this one as passed.
		assertEquals(stage + 1, GameActivity.sCurrentStage);
		assertEquals(stage, CCPrefs.getLevelPassed(game.activity, 0));
		assertTrue(Player.sLastStageReward[4] > 0);
		// Reward index 4 is the coins paid into the player's balance.
		assertEquals(coins + Player.sLastStageReward[4], Player.getCoins());
		// The stage clock is reset after the battle.
		assertEquals(0, StageData.mTotalTimeSlot);
	}

	@Test
	public void losingTheOwnFortLoses() {
		int stage = GameActivity.sCurrentStage;
		// No units are deployed, so the enemy reaches the 1 hp fort.
		player.getFort().mHealth = 1;
		game.until(() -> GameScene.mState == GameScene.GameSceneState.GAME_FAIL, 150);
		game.step(GameScene.END_DELAY + 0.5f);
		assertSame(GameActivity.mStatusScene, game.engine.getScene());
		assertTrue(game.texts().contains(AppContext.getString(R.string.gzcb_status_lose)));
		// A loss keeps the current stage.
		assertEquals(stage, GameActivity.sCurrentStage);
		// the status scene's second button plays the stage again
		game.tap(GameActivity.mStatusScene.mButtons, 1);
		// Replaying reuses the same game scene object.
		assertSame(scene, game.engine.getScene());
	}
}
