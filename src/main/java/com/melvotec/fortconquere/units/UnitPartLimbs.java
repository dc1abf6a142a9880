/*
 * Adds the leg, foot and weapon pieces (camp 0 with its own back-right leg and an optional weapon,
 * the others with front feet). Besides the pieces' own motions, it runs one clock per action as a
 * plain delay registered on the back-left foot's sprite. When a clock ends, it clears itself,
 * calls attackDone on the owner for attacks, and then calls stand. Starting any action restarts
 * the clock, while dead and reset stop it first; with no owner, or before createModifiers, no
 * clock runs.
 */
package com.melvotec.fortconquere.units;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * A unit's legs (a biped's arms too), feet and weapon. The limbs time the unit's actions: when a
 * walk step, an attack or a celebration has run its time, they tell the owner, which then lands
 * the blow (attackDone) and stands, so that its lane can give it the next action.
 */
public class UnitPartLimbs extends UnitPart {
	/** Seconds a celebration takes. */
	public static final float CELE_SECONDS = 1.5f;

	public UnitPart mLFLeg_1, mLFLeg_2, mLFFoot, mRFLeg_1, mRFLeg_2, mRFFoot;
	public UnitPart mLBLeg_1, mLBLeg_2, mLBFoot, mRBLeg_1, mRBLeg_2, mRBFoot;
	public UnitPart mWeapon;

	/**
	 * Null with the two-argument constructor; startClock then never runs a clock, so such limbs
	 * only animate.
	 */
	private final Unit mOwner;
	private IEntityModifier[] mClocks;
	private IEntityModifier mRunningClock;

	public UnitPartLimbs(int race, boolean leftSide) {
		this(race, leftSide, null);
	}

	public UnitPartLimbs(int race, boolean leftSide, Unit owner) {
		super(race, leftSide);
		mOwner = owner;
		mLFLeg_1 = addPiece(UnitConstants.PART_LF_LEG_1);
		mLFLeg_2 = addPiece(UnitConstants.PART_LF_LEG_2);
		mRFLeg_1 = addPiece(UnitConstants.PART_RF_LEG_1);
		mRFLeg_2 = addPiece(UnitConstants.PART_RF_LEG_2);
		mLBLeg_1 = addPiece(UnitConstants.PART_LB_LEG_1);
		mLBLeg_2 = addPiece(UnitConstants.PART_LB_LEG_2);
		mLBFoot = addPiece(UnitConstants.PART_LB_FOOT);
		mRBLeg_1 = addPiece(UnitConstants.PART_RB_LEG_1);
		if (mCamp == 0) {
			mRBLeg_2 = addPiece(UnitConstants.PART_BIPED_RB_LEG_2);
			if (hasPart(UnitConstants.PART_WEAPON)) {
				mWeapon = addPiece(UnitConstants.PART_WEAPON);
			}
		} else {
			mLFFoot = addPiece(UnitConstants.PART_LF_FOOT);
			mRFFoot = addPiece(UnitConstants.PART_RF_FOOT);
			mRBLeg_2 = addPiece(UnitConstants.PART_RB_LEG_2);
		}
		mRBFoot = addPiece(UnitConstants.PART_RB_FOOT);
	}

	/** Also sets the action times: a walk step as long as the unit's move, an attack its frames plus the pause. */
	@Override
	public void createModifiers(float speed, boolean reverse, float extraFrames) {
		super.createModifiers(speed, reverse, extraFrames);
		mClocks = new IEntityModifier[ACTION_NUM];
		mClocks[ACTION_WALK] = clock(ACTION_WALK, mDurationMakeup * 0.9583333f);
		// Attack clocks add the pause frames to the attack length; e.g. 12 frames plus 6 at 24 per
		// second with a makeup of 1 give 0.75 seconds.
		mClocks[ACTION_ATTACK_1] = clock(ACTION_ATTACK_1,
				mDurationMakeup * (ATTACK_RATE_LEN_1[mCamp] + extraFrames) / FRAME_RATE);
		mClocks[ACTION_ATTACK_2] = clock(ACTION_ATTACK_2,
				mDurationMakeup * (ATTACK_RATE_LEN_2[mCamp] + extraFrames) / FRAME_RATE);
		// The celebration time ignores the pace.
		mClocks[ACTION_CELE] = clock(ACTION_CELE, CELE_SECONDS);
	}

	private IEntityModifier clock(final int action, float seconds) {
		return new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Cleared before the owner is called, because the owner may start the next action
				// from here and set a new running clock that must not be wiped afterwards.
				mRunningClock = null;
				if (action == ACTION_ATTACK_1 || action == ACTION_ATTACK_2) {
					// The blow lands only when the whole attack clock, pause included, has run
					// out.
					mOwner.attackDone();
				}
				mOwner.stand();
			}
		}, new DelayModifier(seconds));
	}

	/** Runs an action's time on the back foot, which every unit shows. */
	private void startClock(int action) {
		stopClock();
		if (mOwner == null || mClocks == null) {
			return;
		}
		// The same modifier object is reused for each action, so it is rewound before every
		// registration.
		mRunningClock = mClocks[action];
		mRunningClock.reset();
		mLBFoot.getSprite().registerEntityModifier(mRunningClock);
	}

	private void stopClock() {
		if (mRunningClock != null) {
			mLBFoot.getSprite().unregisterEntityModifier(mRunningClock);
			mRunningClock = null;
		}
	}

	@Override
	public void move() {
		super.move();
		startClock(ACTION_WALK);
	}

	@Override
	public void attack(int mode) {
		super.attack(mode);
		startClock(mode == 0 ? ACTION_ATTACK_1 : ACTION_ATTACK_2);
	}

	@Override
	public void celebrate() {
		super.celebrate();
		startClock(ACTION_CELE);
	}

	@Override
	public void dead() {
		// The clock is stopped first, so a pending attack cannot land after death.
		stopClock();
		super.dead();
	}

	@Override
	public void reset() {
		stopClock();
		super.reset();
	}
}
