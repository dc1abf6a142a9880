/*
 * A UnitPart that stands for a whole fort at one end of the lanes, with health and shot damage set
 * from its level in the constructor. Units hit it through beAttacked, which lowers health, marks
 * death at zero and switches the sprite tile by remaining health. onUpdate, called every battle
 * frame, fires at mAttackTarget on a cool-down. The target is set elsewhere and is cleared here
 * when it dies.
 */
package com.melvotec.fortconquere.units;

import com.melvotec.fortconquere.scenes.GameScene;
import com.melvotec.fortconquere.scenes.GameSceneTextureMgr;
import com.melverio.andplugin.ComposedAnimatedSprite;
import com.melverio.andplugin.PlistTextureRegionFactory;

/**
 * A side's fort at the end of the lanes. It takes the blows of the units that reach it and
 * shoots back at its target (the unit attacking it or, for the enemy, the player's unit nearest
 * to it). Its sprite shows three damage states.
 */
public class Fort extends UnitPart {
	/** Health of a level-1 fort and the gain per level (as Player.getCurLvFortHealth). */
	public static final int HEALTH_BASE = 3000, HEALTH_PER_LEVEL = 500;
	/** Damage per shot of a level-1 fort and the gain per level. */
	public static final float SHOT_BASE = 15f, SHOT_PER_LEVEL = 3f;
	public static final float SHOT_SECONDS = 1.0f;

	private float mShotWait;

	public Fort(GameScene gameScene, int level, boolean leftSide) {
		// Levels below 1 count as 1. Example at level 3: health is 3000 + 500 * 2 = 4000 and each
		// shot deals 15 + 3 * 2 = 21.
		if (level < 1) {
			level = 1;
		}
		mbLeftSide = leftSide;
		// -1 lies outside camps 0 to 2, so the fort belongs to no race camp.
		mCamp = -1;
		mInitHealth = HEALTH_BASE + HEALTH_PER_LEVEL * (level - 1);
		mHealth = mInitHealth;
		mDps = SHOT_BASE + SHOT_PER_LEVEL * (level - 1);
		mCoolDown = SHOT_SECONDS;
		// Column 0 for the left side and the last column for the right, so getX lands on that lane
		// end.
		mPosCol = leftSide ? 0 : Lane.sLaneLength - 1;
		mState = UnitState.UNIT_STAND_ATTACKING;
		// Without the effects atlas the fort has no sprite, and every later sprite use checks for
		// null.
		if (GameSceneTextureMgr.tEffects != null) {
			mBaseSprite = new ComposedAnimatedSprite(0, 0, PlistTextureRegionFactory.createComposedFromAsset(
					GameSceneTextureMgr.tEffects, "fort_0.png", "fort_1.png", "fort_2.png"));
			// the fort stands behind its lane end, spanning the five lanes
			float x = leftSide ? Lane.sCellXStart - mBaseSprite.getWidth()
					: Lane.sCellXStart + Lane.sCellWidth * Lane.sLaneLength;
			// The sprite's bottom edge lines up with the bottom of the last lane.
			mBaseSprite.setPosition(x, Lane.sCellYStart + Lane.sCellHeight * Lane.sLaneNumber - mBaseSprite.getHeight());
		}
	}

	/** The lane end it stands at. */
	@Override
	public float getX() {
		return Lane.sCellXStart + Lane.sCellWidth * mPosCol;
	}

	/** The middle of the lanes. */
	@Override
	public float getY() {
		return Lane.sCellYStart + Lane.sCellHeight * Lane.sLaneNumber / 2.0f;
	}

	@Override
	protected float beAttacked(float attack) {
		// A fallen fort takes no more damage and reports 0 dealt.
		if (mHealth <= 0) {
			return 0;
		}
		mHealth -= attack;
		mBeAttackedNum++;
		if (mHealth <= 0) {
			mHealth = 0;
			mState = UnitState.UNIT_DEAD;
		}
		// Example with 3000 initial health: above 2000 shows tile 0, above 1000 shows tile 1, and
		// anything lower shows tile 2.
		if (mBaseSprite != null) {
			((ComposedAnimatedSprite) mBaseSprite).setCurrentTileIndex(
					mHealth > mInitHealth * 2 / 3 ? 0 : mHealth > mInitHealth / 3 ? 1 : 2);
		}
		// The full blow is reported even when it exceeds the remaining health.
		return attack;
	}

	/**
	 * Call on every battle frame. Every mCoolDown seconds the fort hits its target while the target
	 * lives; a dead target is dropped.
	 */
	public void onUpdate(float pSecondsElapsed) {
		if (mHealth <= 0) {
			return;
		}
		UnitPart target = mAttackTarget;
		if (target == null || target.mState == UnitState.UNIT_DEAD || target.mHealth <= 0) {
			mAttackTarget = null;
			// Resetting the wait means the next target is shot on its first frame.
			mShotWait = 0;
			return;
		}
		mShotWait -= pSecondsElapsed;
		if (mShotWait > 0) {
			return;
		}
		// Adding instead of setting carries the overshoot. With a 1-second cool-down and a
		// 0.3-second frame starting from 0, the shot fires and the next one waits 0.7 seconds.
		mShotWait += mCoolDown;
		target.beAttacked(mDps);
		if (target.mHealth <= 0) {
			// The dead target stops pointing at this fort as its attacker, but only if it still
			// does.
			if (target.mAttackHost == this) {
				target.mAttackHost = null;
			}
			mAttackTarget = null;
		}
	}
}
