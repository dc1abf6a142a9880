/*
 * Runs one battle's enemy flow from the game loop. start resets the clock and spawn count, update
 * adds frame time, and poll, called by the scene, hands out one ready enemy copy each time the
 * clock passes the next spawn time. Enemies come from per-race templates, built lazily at the
 * stage's level and deep-copied for each spawn. stop zeroes the shared second counter, which also
 * makes poll return nothing.
 */
package com.melvotec.fortconquere.stages;

import com.melvotec.fortconquere.scenes.GameScene;
import com.melvotec.fortconquere.units.Lane;
import com.melvotec.fortconquere.units.Unit;
import com.melvotec.fortconquere.units.UnitConstants;
import com.melvotec.fortconquere.units.UnitPart;

import org.anddev.andengine.util.MathUtils;

/**
 * A stage's enemy waves and the battle clock. Enemies come one at a time at a pace set by the
 * stage, on random lanes, from races that widen as the stages go on, with a dragon every
 * DRAGON_EVERY enemies from DRAGON_FROM_STAGE on; they keep coming until a fort falls.
 */
public class StageData {
	/** Whole seconds of the running battle, from 1; 0 when no battle runs. */
	public static int mTotalTimeSlot;

	public int mStage;

	/** An enemy due now: a copy ready for its lane's last column. */
	public static class Spawn {
		public final Unit unit;
		public final int lane;

		Spawn(Unit unit, int lane) {
			this.unit = unit;
			this.lane = lane;
		}
	}

	/**
	 * Seconds since start; mNextSpawn is the clock value at which poll gives the next enemy.
	 */
	private float mClock;
	private float mNextSpawn;
	private int mSpawned;
	/** Per race, the enemy unit that is copied onto the lanes; made for the battle's stage. */
	private final Unit[] mTemplates = new Unit[UnitConstants.CAMP_RACE_START[2] + UnitConstants.CAMP_RACE_NUM[2]];

	public StageData(GameScene gameScene, int stage) {
		mStage = stage;
	}

	/** A battle begins; call while the game scene is current, since enemies are made on poll(). */
	public void start() {
		mClock = 0;
		mSpawned = 0;
		mNextSpawn = StageDataConstants.FIRST_SPAWN_DELAY;
		// A non-zero value marks a running battle, which poll requires.
		mTotalTimeSlot = 1;
		// the stage may have changed: new templates (lanes are cleared of the old copies)
		for (int i = 0; i < mTemplates.length; i++) {
			mTemplates[i] = null;
		}
	}

	public void update(float pSecondsElapsed) {
		mClock += pSecondsElapsed;
		// Example: after 2.5 seconds the slot is 3. The counter is static, so every StageData
		// shares one value.
		mTotalTimeSlot = 1 + (int) mClock;
	}

	/** The next enemy when its time has come, else null. */
	public Spawn poll() {
		// Gives at most one enemy per call. If frames lag past several spawn times, the next polls
		// catch up one at a time, since mNextSpawn grows by a single interval each call.
		if (mTotalTimeSlot <= 0 || mClock < mNextSpawn) {
			return null;
		}
		mNextSpawn += StageDataConstants.getSpawnInterval(mStage);
		mSpawned++;
		int race;
		// Example at stage 20: spawns 10, 20 and 30 are dragons of races 16 to 19. Every other
		// spawn draws from races 0 to getEnemyRaceMax, which is 9 there.
		if (mStage >= StageDataConstants.DRAGON_FROM_STAGE && mSpawned % StageDataConstants.DRAGON_EVERY == 0) {
			race = MathUtils.random(UnitConstants.CAMP_RACE_START[2],
					UnitConstants.CAMP_RACE_START[2] + UnitConstants.CAMP_RACE_NUM[2] - 1);
		} else {
			race = MathUtils.random(0, StageDataConstants.getEnemyRaceMax(mStage));
		}
		// Each spawn is a deep copy, so lane units share no state with the template; the lane is
		// drawn from 0 to sLaneNumber - 1.
		return new Spawn(template(race).deepCopy(), MathUtils.random(0, Lane.sLaneNumber - 1));
	}

	private Unit template(int race) {
		if (mTemplates[race] == null) {
			// Made once per race per battle, at the stage's enemy level; start clears the cache,
			// so a new stage rebuilds them.
			Unit unit = new Unit(race, race, race, false);
			unit.rebuildAttributes(StageDataConstants.getEnemyLevel(mStage));
			UnitPart.prepareTemplate(unit);
			mTemplates[race] = unit;
		}
		return mTemplates[race];
	}

	/** The battle is over. */
	public void stop() {
		mTotalTimeSlot = 0;
	}

	public int getEnemyFortLevel() {
		return StageDataConstants.getEnemyFortLevel(mStage);
	}
}
