/*
 * Checks the battle rules on the real GameScene of a started game: the walk and attack timing of
 * single units, the fight loop that kills a unit and credits its dropped mineral, the stage
 * spawner's timing, the fort's once-a-second shot and its ruin, and that every race finishes each
 * action. setUp reaches the menu, starts a stage and freezes the scene in GAME_READY, so that only
 * the units a test places take part. place builds those units the same way the battle does, and
 * the tests then step game time through FortGame.
 */
package com.melvotec.fortconquere.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.scenes.FortGame;
import com.melvotec.fortconquere.scenes.GameScene;
import com.melvotec.fortconquere.stages.StageData;
import com.melvotec.fortconquere.stages.StageDataConstants;

import org.anddev.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The battle rules of the units, lanes, forts and stages, on the battle scene of a started game. */
@RunWith(RobolectricTestRunner.class)
public class BattleRulesTest {
	private FortGame game;
	private GameScene scene;

	@Before
	public void setUp() {
		game = FortGame.toMenu();
		scene = GameActivity.mGameScene;
		// startStage is posted to the update thread, so one frame has to be stepped before the
		// scene becomes the current one.
		game.activity.runOnUpdateThread(() -> scene.startStage());
		game.step(FortGame.FRAME);
		assertSame(scene, GameActivity.sCurrentScene);
		// lanes idle and no enemies until a test lets the battle run
		GameScene.mState = GameScene.GameSceneState.GAME_READY;
	}

	@After
	public void tearDown() {
		game.finish();
	}

	/** A copy of a template unit with the given values, placed on a lane as the battle places units. */
	private Unit place(int race, boolean left, float health, float dps, int col, Lane lane, int laneIndex) {
		// The race is passed for the first three constructor values; the template is prepared
		// before deepCopy, so the copy carries the prepared parts, and position, lane registration
		// and layer follow in the battle's order.
		Unit template = new Unit(race, race, race, left);
		template.setKeyValues(health, dps, 12);
		UnitPart.prepareTemplate(template);
		Unit unit = template.deepCopy();
		unit.setPos(col, laneIndex, lane);
		lane.addUnit(unit, col);
		// Left units go on the biped layer, right units on the right quad layer.
		unit.attachToScene(left ? lane.mBipedLayer : lane.mQuadLayerRight);
		return unit;
	}

	@Test
	public void aUnitWalksStepByStepAttacksWithItsBlowAndDiesDroppingAMineralThatIsCredited() {
		Lane lane = scene.mLanes[2];
		// Left sits at column 40 with 200 health and 30 dps, right at column 36 with 100 health
		// and 10 dps, both in lane 2; one frame is stepped so the timing below starts on a fresh
		// frame.
		Unit left = place(0, true, 200, 30, 40, lane, 2);
		Unit right = place(8, false, 100, 10, 36, lane, 2);
		game.step(FortGame.FRAME);

		// a walk step: 36 px in 23/24 of the pace, then the limbs make the unit stand
		float x0 = left.getX();
		left.move();
		assertEquals(UnitPart.UnitState.UNIT_WALK, left.mState);
		// The walk lasts 23/24 (0.9583333) of getDurationMakeup: 0.1 s short of that the unit
		// still walks, and 0.1 s plus a frame later it stands 36 px further on.
		game.step(left.getDurationMakeup() * 0.9583333f - 0.1f);
		assertEquals(UnitPart.UnitState.UNIT_WALK, left.mState);
		game.step(0.1f + FortGame.FRAME);
		assertEquals(UnitPart.UnitState.UNIT_STAND_WALKING, left.mState);
		assertEquals(x0 + 36, left.getX(), 0.001f);

		// in range: the target is set both ways; the blow lands when the attack's frames have run
		game.step(FortGame.FRAME);
		// A non-negative canAttack means in range, and it links target and host both ways.
		assertTrue(lane.canAttack(left) >= 0);
		assertSame(right, left.mAttackTarget);
		assertSame(left, right.mAttackHost);
		left.attack(0);
		assertEquals(UnitPart.UnitState.UNIT_ATTACK, left.mState);
		// The blow falls after (ATTACK_RATE_LEN_1[0] + 4) of the makeup's 24 frames, so right
		// keeps its full 100 health until just past that time.
		float blowTime = left.getDurationMakeup() * (UnitMotion.ATTACK_RATE_LEN_1[0] + 4) / 24f; // Orc: 4 extra frames
		game.step(blowTime - 0.1f);
		assertEquals(100, right.mHealth, 0);
		game.step(0.1f + FortGame.FRAME);
		assertEquals(100 - left.mDpa1, right.mHealth, 0.001f);
		// Damage per attack is dps times the blow time; for example, 30 dps with a blow at 0.5 s
		// deals 15.
		assertEquals(30 * blowTime, left.mDpa1, 0.001f);
		assertEquals(UnitPart.UnitState.UNIT_STAND_ATTACKING, left.mState);

		// the battle runs: the lane has them fight on until the enemy dies
		scene.mMineSprite.setIgnoreUpdate(true); // no mine income
		// GAME_RUNNING hands the fight over to the lane's own update loop.
		GameScene.mState = GameScene.GameSceneState.GAME_RUNNING;
		// The kill count is read before the fight, so exactly one more kill is expected.
		int kills = Player.getLastStageKill();
		game.until(() -> right.mState == UnitPart.UnitState.UNIT_DEAD, 10);
		assertEquals(kills + 1, Player.getLastStageKill());
		assertNull(left.mAttackTarget);
		assertTrue(left.mHealth > 0);
		// One more frame is needed before the dead unit's container is detached.
		game.step(FortGame.FRAME);
		assertFalse(right.mUnitContainer.hasParent());

		// its mineral: it lies where the enemy fell, then flies to the bar and is credited on landing
		assertEquals(1, scene.mMineralLayer.getChildCount());
		IEntity mineral = scene.mMineralLayer.getChild(0);
		float stones = game.activity.mPlayer.getResource();
		// 450 ms of real time pass before polling for the move to the HUD, then up to 2 s for the
		// mineral to leave it.
		FortGame.sleep(450);
		game.until(() -> mineral.getParent() == GameScene.mHUD, 1);
		game.until(() -> !mineral.hasParent(), 2);
		// (130, 368) is where the flight to the bar ends.
		assertEquals(130f, mineral.getX(), 0);
		assertEquals(368f, mineral.getY(), 0);
		// The credit grows with the stage as sCurrentStage / 100 + 4 stones.
		assertEquals(stones + GameActivity.sCurrentStage / 100 + 4, game.activity.mPlayer.getResource(), 0.001f);
	}

	@Test
	public void theStageSendsEnemiesOnTimeAndTheFortShootsItsTargetEverySecond() {
		// A stage-1 spawner; start sets the shared static slot counter to 1.
		StageData stage = new StageData(scene, 1);
		stage.start();
		assertEquals(1, StageData.mTotalTimeSlot);
		// Nothing comes until FIRST_SPAWN_DELAY has fully passed, so 0.1 s short of it poll still
		// gives null.
		stage.update(StageDataConstants.FIRST_SPAWN_DELAY - 0.1f);
		assertNull(stage.poll());
		stage.update(0.1f);
		StageData.Spawn spawn = stage.poll();
		assertFalse(spawn.unit.mbLeftSide);
		assertTrue(spawn.lane >= 0 && spawn.lane < Lane.sLaneNumber);
		assertTrue(spawn.unit.mRace <= StageDataConstants.getEnemyRaceMax(1));
		// The slot counter advances by the whole seconds of the delay; a delay of 3.0 would give
		// 4.
		assertEquals(1 + (int) StageDataConstants.FIRST_SPAWN_DELAY, StageData.mTotalTimeSlot);
		// one at a time: the next after the stage's interval
		assertNull(stage.poll());
		stage.update(StageDataConstants.getSpawnInterval(1));
		assertTrue(stage.poll() != null);
		assertNull(stage.poll());
		// stop resets the static slot counter to 0, so it does not leak into later stages.
		stage.stop();
		assertEquals(0, StageData.mTotalTimeSlot);

		// a level-2 fort: 3500 health, 18 a shot, once a second while its target lives
		Fort fort = new Fort(scene, 2, true);
		// The first 0.1 s update already fires, and the next shot needs two more half seconds, so
		// the timer starts ready and reloads after one second.
		assertEquals(3500, fort.getHealth(), 0);
		Unit enemy = spawn.unit;
		fort.mAttackTarget = enemy;
		float health = enemy.mHealth;
		fort.onUpdate(0.1f);
		assertEquals(health - 18, enemy.mHealth, 0.001f);
		fort.onUpdate(0.5f);
		assertEquals(health - 18, enemy.mHealth, 0.001f);
		fort.onUpdate(0.5f);
		assertEquals(health - 36, enemy.mHealth, 0.001f);
		enemy.mState = UnitPart.UnitState.UNIT_DEAD;
		// Once the target is dead, the next update clears mAttackTarget.
		fort.onUpdate(1);
		assertNull(fort.mAttackTarget);
		// blows wear it down to its ruin
		fort.beAttacked(2000);
		assertTrue(fort.getHealth() > 0);
		fort.beAttacked(2000);
		assertEquals(0, fort.getHealth(), 0);
		assertEquals(UnitPart.UnitState.UNIT_DEAD, fort.mState);
		assertEquals(0, fort.beAttacked(10), 0);

		// every race, on either side, goes through its actions to the end of each
		for (int race = 0; race < 20; race++) {
			for (boolean left : new boolean[] { true, false }) {
				Unit unit = place(race, left, 50, 5, left ? 20 : 80, scene.mLanes[race % 5], race % 5);
				for (int action = 0; action < 3; action++) {
					if (action == 0) {
						unit.move();
					} else if (action == 1) {
						// A left unit targets the enemy fort and a right unit targets the player's
						// fort.
						unit.setAttackTarget(left ? scene.mEnemy.getFort() : game.activity.mPlayer.getFort(), 1);
						unit.attack(0);
					} else {
						unit.celebrate();
					}
					game.step(3);
					assertTrue(unit.mState == UnitPart.UnitState.UNIT_STAND_WALKING
							|| unit.mState == UnitPart.UnitState.UNIT_STAND_ATTACKING);
				}
				unit.dead();
				assertEquals(UnitPart.UnitState.UNIT_DEAD, unit.mState);
			}
		}
	}
}
