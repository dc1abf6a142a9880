/*
 * Builds a fighting unit from a head, chest and limbs part and draws it through four entities: the
 * sprite container, a back layer and a top layer that sandwich the body parts, and an effect
 * container holding health bars, attack, blood and die sprites. Stats come from the parts in
 * setNewUnitProps or setKeyValues. A hit runs attack, then the part animations, then attackDone,
 * then the target's beAttacked and showHurtEffect, and ends in dead once health runs out.
 * Scene-graph removals are posted to the update thread through prebuilt runnables. deepCopy keeps
 * a pool of copies per prototype and recycles dead ones through reset. Sprites and effects are
 * only created and attached while the current scene is the game scene.
 */
package com.melvotec.fortconquere.units;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.scenes.GameScene;
import com.melvotec.fortconquere.scenes.GameSceneTextureMgr;
import com.melvotec.fortconquere.scenes.SmartEntity;
import com.melvotec.fortconquere.scenes.SmartSpriteGroup;
import com.melvotec.fortconquere.stages.StageData;
import com.melvotec.fortconquere.stages.StageDataConstants;
import com.melverio.andplugin.ComposedAnimatedSprite;
import com.melverio.andplugin.PlistComposedTextureRegion;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Unit Class.
 * 
 */
public class Unit extends UnitPart {
	/**
	 * Posted by detachUnit. The effect container and radar point are only removed in the game
	 * scene, since only there are they attached by attachToScene.
	 */
	private class DetachUnitRunnable implements Runnable {
		@Override
		public void run() {
			mUnitContainer.detachSelf();
			mUnitBackLayer.detachSelf();
			mUnitTopLayer.detachSelf();

			if (GameActivity.sCurrentScene == GameActivity.mGameScene) {
				mEffectContainer.detachSelf();
				mRadarPointSprite.detachSelf();
			}
		}
	};

	/**
	 * Posted by dead. Unlike DetachUnitRunnable it leaves the effect container attached, so the
	 * ghost, die effect and blood sprites inside it can keep playing after the body is gone; only
	 * the two health bars are pulled out of it.
	 */
	private class UnitDeadRunnable implements Runnable {
		@Override
		public void run() {
			mRadarPointSprite.detachSelf();

			mUnitContainer.detachSelf();
			mUnitBackLayer.detachSelf();
			mUnitTopLayer.detachSelf();

			// detach the health bars
			mHealthBgSprite.detachSelf();
			mHealthSprite.detachSelf();
		}
	};

	/**
	 * Posted by reset so that a recycled copy does not replay old part or die animations. It does
	 * nothing unless all three parts and all three die sprites exist.
	 */
	class UnregisterModifiersTask implements Runnable {
		@Override
		public void run() {
			if (Unit.this.mUnitPartHead != null
					&& Unit.this.mUnitPartChest != null
					&& Unit.this.mUnitPartLimbs != null
					&& Unit.this.mGhostSprite != null
					&& Unit.this.mDieEffectSprite != null
					&& Unit.this.mDieBloodSprite != null) {
				Unit.this.mUnitPartHead.reset();
				Unit.this.mUnitPartChest.reset();
				Unit.this.mUnitPartLimbs.reset();
				Unit.this.mGhostSprite.unregisterEntityModifier(mGhostModifier);
				Unit.this.mDieEffectSprite
						.unregisterEntityModifier(mDieEffectModifier);
				Unit.this.mDieBloodSprite
						.unregisterEntityModifier(mDieBloodModifier);
			}
		}
	};

	/** The Constant DISTANCE_BASE. */
	public static final int DISTANCE_BASE = 25;
	/** The Constant RSC_BASE. */
	public static final float RSC_BASE = 180.0f;
	
	/**
	 * default ratio of player's attack power.
	 */
	public static final float ATTACK_RATIO = 5.0f;
	
	/** The Constant HEALTH_RATIO. */
	public static final float HEALTH_RATIO = 0.2f;

	/** The Constant VALUE_SUB. */
	public static final int VALUE_SUB = 250;

	/** time which the unit animation should take. */
	protected static final int UNIT_ANIMATION_TIME = 80;

	/**
	 * Calculate the value of this unit, according to the attack power and
	 * health max.
	 * 
	 * @param curCamp
	 *            player or enemy
	 * @param attackPower
	 * @param healthMax
	 * @return
	 */
	private static int calcValue(int curCamp, float attackPower, float healthMax) {
		// Attack weighs 5 and max health 0.2, rounded to the nearest int: attack 10 and health 500
		// give 50 + 100 = 150.
		return Math
				.round((attackPower * ATTACK_RATIO + healthMax * HEALTH_RATIO));
	}

	/**
	 * Set true by setPos. While true, attachToScene attaches the shadow, health bars and radar
	 * point and animates tails and wings, and setSpritePos places the shadow and health bars.
	 */
	private boolean bAlive;

	/** if this Unit is elite enemy Unit. */
	protected boolean bElite;
	/**
	 * List for store the copies.
	 */
	protected ArrayList<Unit> mCopyList;

	/** index for selecting which attack sprite's animation. */
	protected int mCurAttackMod;

	// Die sprites and their modifiers.
	protected IEntityModifier mDieBloodModifier;
	/**
	 * Each die sprite is driven by the modifier declared beside it, built in createDieModifiers
	 * and replayed by playDieEffect.
	 */
	protected ComposedAnimatedSprite mDieBloodSprite;
	protected IEntityModifier mDieEffectModifier;
	protected ComposedAnimatedSprite mDieEffectSprite;
	protected IEntityModifier mGhostModifier;

	// Vertical offsets of the shadow, indexed by chest race.
	protected int[] sShadowOffsetY = new int[] { 1, 0, 0, 2, 2, 0, 1, 0,
			-4, -4, -5, -7, -7, -10, -6, -5, -10, -10, -10, -6 };
	/** Umit animation over to leave a ghost. */
	protected ComposedAnimatedSprite mGhostSprite;
	/**
	 * Background frame of the health bar.
	 */
	protected Sprite mHealthBgSprite;
	/** Sprite for indicate the health degree. */
	protected Sprite mHealthSprite;
	/**
	 * Three copies of the red-flash-and-shake effect, index 0 for mUnitContainer, 1 for
	 * mUnitBackLayer and 2 for mUnitTopLayer; a modifier keeps its own elapsed time, so each layer
	 * needs its own instance.
	 */
	protected IEntityModifier[] mHurtModifier;
	/** The lane this unit is placed on. */
	protected Lane mLane;
	// Move modifiers for the four containers of the unit.
	protected MoveByModifier[] mMoveByModifier;

	/** Modifiers of sequence of radar point flashing. */
	protected SequenceEntityModifier mRadarFlashModifier;

	/** mini map point of this unit. */
	public Sprite mRadarPointSprite;

	/**
	 * The constructor may swap chest and limbs for parts of the head's race, so these always share
	 * the head's camp.
	 */
	public UnitPartHead mUnitPartHead = null;
	public UnitPartChest mUnitPartChest = null;
	public UnitPartLimbs mUnitPartLimbs = null;

	/**
	 * Last point given to setSpritePos, in container-local coordinates. getX pulls its reference
	 * point toward it, die and attack effects are placed from it, and hashCode is built from it.
	 */
	protected float mChestCenterX = 0.0f;
	protected float mChestCenterY = 0.0f;
	/**
	 * The first setPos records the shadow's x in mInitX; every later setPos puts the shadow back
	 * at that x. mInitX stays -200 until then.
	 */
	protected boolean mbShadowSaved = false;
	protected float mInitX = -200.0f;
	/**
	 * Only stored and returned here.
	 */
	protected int mSelectedLink = 0;

	// Vertical offsets of the unit position, indexed by limbs race.
	protected int[] sUnitPosOffsetY = new int[] { 9, 4, 4, 0, 7, 4, 8, 6,
			-3, 1, -3, -3, 1, 0, 4, 4, -15, -15, -15, -15 };

	/**
	 * Built once per unit and reused every time dead, detachUnit or reset posts them.
	 */
	protected Runnable mUnitDeadRunnable = new UnitDeadRunnable();
	protected Runnable mDetachUnitRunnable = new DetachUnitRunnable();
	private final Runnable unregisterModifiersTask = new UnregisterModifiersTask();

	/**
	 * SmartSpriteGroup over the camp's texture, chosen by side. It holds most body-part sprites;
	 * its position is added in getX and getY and moved by mMoveByModifier[0].
	 */
	protected Entity mUnitContainer;
	/**
	 * Attached to GameScene.mEffectLayer rather than to the unit's own scene, so detachFromScene
	 * removes it separately.
	 */
	protected Entity mEffectContainer;
	protected Entity mUnitBackLayer;
	protected Entity mUnitTopLayer;

	/**
	 * Constructor.
	 */
	public Unit() {
	}

	/**
	 * Instantiates a new unit from the races of its three parts.
	 * 
	 * @param head
	 *            the head
	 * @param chest
	 *            the chest
	 * @param limbs
	 *            the limbs
	 * @param bLeftSide
	 *            the b left side
	 */
	public Unit(int head, int chest, int limbs, boolean bLeftSide) {
		// Initial the 3 parts.
		mUnitPartHead = new UnitPartHead(head, bLeftSide);
		// The limbs part alone also receives this unit.
		mUnitPartChest = new UnitPartChest(chest, bLeftSide);
		mUnitPartLimbs = new UnitPartLimbs(limbs, bLeftSide, this);
		
		// parts of another camp are replaced by parts of the head's race.
		if (mUnitPartChest.getCamp() != mUnitPartHead.getCamp()) {
			// Example: a camp-0 head with a camp-1 chest gets a new chest built from the head's
			// race, so all three parts end up in one camp.
			mUnitPartChest = new UnitPartChest(head, bLeftSide);
		}
		if (mUnitPartLimbs.getCamp() != mUnitPartHead.getCamp()) {
			mUnitPartLimbs = new UnitPartLimbs(head, bLeftSide);
		}
		mbLeftSide = bLeftSide;
		// mRace is the head race; getCamp also reads the camp from the head.
		mRace = head;
		// Init the Entity Groups.
		mUnitContainer = mbLeftSide ? new SmartSpriteGroup(
				GameSceneTextureMgr.mLeftUnitTextures[getCamp()], 26)
				: new SmartSpriteGroup(
						GameSceneTextureMgr.mEnemyTextures[getCamp()], 26);
		// Move and hurt modifiers are not built here, so mMoveByModifier and mHurtModifier stay
		// null until createModifiers is called.
		mEffectContainer = new SmartEntity();
		mUnitBackLayer = new SmartEntity();
		mUnitTopLayer = new SmartEntity();

		// Create the sprites
		if (GameActivity.sCurrentScene == GameActivity.mGameScene) {
			// Must follow the part construction: createSprites reads the chest and left-back-foot
			// sprites to place the shadow.
			createSprites();
			setScaleAlive(0.6f);
		}

		// set all unit's property.
		setNewUnitProps(mUnitPartHead, mUnitPartChest, mUnitPartLimbs, false,
				false);

		// STAND_WALKING is the state move() needs before it registers the move modifiers.
		mState = UnitState.UNIT_STAND_WALKING;
	}

	/**
	 * Attaches the attack sprites of this unit to the container. Will prepare
	 * the effect for attack, ready to play.
	 * 
	 * @param container
	 *            the container
	 */
	public void attachAttackEffects(Entity container) {
		// The same three conditions decide what getAttackSprite, getExplodeSprite and
		// updateAttackEffectPosition use; each effect sprite is hidden until an attack shows it.
		if (getCamp() == 2 || mRace == 3) {
			container.attachChild(mUnitPartHead.mAttackEffect_1.mBaseSprite);
			mUnitPartHead.mAttackEffect_1.mBaseSprite.setVisible(false);
		}
		if (getCamp() != 2
				&& UnitMotion.unitPartExist(getCamp(), mUnitPartHead.mRace, 16)) {
			container.attachChild(mUnitPartHead.mAttackEffect_2_2.mBaseSprite);
			mUnitPartHead.mAttackEffect_2_2.mBaseSprite.setVisible(false);
		}
		if (getCamp() != 2
				&& UnitMotion.unitPartExist(getCamp(), mUnitPartHead.mRace, 17)) {
			// Index 0 puts the effect first among the container's children, so it is drawn beneath
			// the others.
			if (mRace == 3) {
				container.attachChild(mUnitPartHead.mAttackEffect_2_3
						.mBaseSprite, 0);
			} else {
				container.attachChild(mUnitPartHead.mAttackEffect_2_3
						.mBaseSprite);
			}
			mUnitPartHead.mAttackEffect_2_3.mBaseSprite.setVisible(false);
		}

		// Race 3 heads also carry duplicate effect sprites; the 2_3 duplicates go to index 0 to
		// draw beneath the rest.
		if (mRace == 3) {
			container.attachChild(mUnitPartHead.mAttackEffect_2_2
					.mDupSprite);
			mUnitPartHead.mAttackEffect_2_2.mDupSprite.setVisible(
					false);
			container.attachChild(mUnitPartHead.mAttackEffect_2_3
					.mDupSprite, 0);
			mUnitPartHead.mAttackEffect_2_3.mDupSprite.setVisible(
					false);
			container.attachChild(mUnitPartHead.mAttackEffect_2_2
					.mDupSprite3);
			mUnitPartHead.mAttackEffect_2_2.mDupSprite3.setVisible(
					false);
			container.attachChild(mUnitPartHead.mAttackEffect_2_3
					.mDupSprite3, 0);
			mUnitPartHead.mAttackEffect_2_3.mDupSprite3.setVisible(
					false);
		}
	}

	/**
	 * Attach to the specified scene as the parameter.
	 * 
	 * @param destScene
	 *            the dest scene
	 */
	public void attachToScene(SmartEntity destScene) {

		// Attach order sets draw order: back layer under the sprite container, top layer above
		// both.
		destScene.attachChild(mUnitBackLayer);
		destScene.attachChild(mUnitContainer);
		destScene.attachChild(mUnitTopLayer);

		// Left front leg
		if (mUnitPartLimbs.mRace == 18) {
			// For limbs race 18 the foot is attached first so the leg sprites draw over it; other
			// races draw leg over leg and put the foot on top.
			mUnitContainer.attachChild(mUnitPartLimbs.mLFFoot.mBaseSprite);
			mUnitContainer.attachChild(mUnitPartLimbs.mLFLeg_2.mBaseSprite);
			mUnitContainer.attachChild(mUnitPartLimbs.mLFLeg_1.mBaseSprite);
		} else {
			mUnitContainer.attachChild(mUnitPartLimbs.mLFLeg_1.mBaseSprite);
			mUnitContainer.attachChild(mUnitPartLimbs.mLFLeg_2.mBaseSprite);
			// Front feet are only attached for limbs races from 8 up, while back feet are attached
			// for every race.
			if (mUnitPartLimbs.mRace >= 8)
				mUnitContainer.attachChild(mUnitPartLimbs.mLFFoot.mBaseSprite);
		}

		// Left back leg //
		if (mUnitPartLimbs.mRace == 18) {
			mUnitContainer.attachChild(mUnitPartLimbs.mLBFoot.mBaseSprite);
			mUnitContainer.attachChild(mUnitPartLimbs.mLBLeg_2.mBaseSprite);
			mUnitContainer.attachChild(mUnitPartLimbs.mLBLeg_1.mBaseSprite);
		} else {
			mUnitContainer.attachChild(mUnitPartLimbs.mLBLeg_1.mBaseSprite);
			mUnitContainer.attachChild(mUnitPartLimbs.mLBLeg_2.mBaseSprite);
			mUnitContainer.attachChild(mUnitPartLimbs.mLBFoot.mBaseSprite);
		}

		// Back Layer //
		if ((getCamp() != 0 && mUnitPartChest.mRace != 15)
				|| (getCamp() == 0 && UnitConstants.sBipudTailType[mUnitPartChest.mRace] != 0)) {
			// Camp 0 chests carry a tail only when their sBipudTailType entry is nonzero; other
			// camps have one unless the chest race is 15.
			mUnitBackLayer.attachChild(mUnitPartChest.mTail.mBaseSprite);
		}

		// Animated tail
		if (((mUnitPartChest.mRace <= 7 && UnitConstants.sBipudTailType[mUnitPartChest.mRace] == 2) || (mUnitPartChest.mRace >= 8
				&& mUnitPartChest.mRace <= 14) || (mUnitPartLimbs.mRace >= 16))) {
			// Frame time is mDurationMakeup times 80 ms, so a makeup of 1.5 plays each frame for
			// 120 ms. A unit that is not alive shows a still tail on frame 0, tilted -30 degrees
			// for camp 1.
			AnimatedSprite tailSprite = (AnimatedSprite) mUnitPartChest.mTail
					.mBaseSprite;
			if (isAlive()) {
				tailSprite
						.animate((long) (mUnitPartChest.mDurationMakeup * UNIT_ANIMATION_TIME));
			} else {
				tailSprite.stopAnimation(0);
				if (getCamp() == 1)
					tailSprite.setRotation(-30.0f);
			}
		}

		// Left wing
		if (mUnitPartChest.mRace == 12
				|| mUnitPartLimbs.mRace >= 16) {
			// The left wing sits in the back layer and the right wing in the top layer, so the
			// wings sandwich the body. Stopped wings rest on frame 3 for chest race 12 and frame 0
			// otherwise.
			mUnitBackLayer.attachChild(mUnitPartChest.mLeftWing.mBaseSprite);
			if (isAlive()) {
				((AnimatedSprite) mUnitPartChest.mLeftWing.mBaseSprite)
						.animate((long) (mUnitPartChest.mDurationMakeup * UNIT_ANIMATION_TIME));
			} else {
				if (mUnitPartChest.mRace == 12) {
					((AnimatedSprite) mUnitPartChest.mLeftWing.mBaseSprite)
							.stopAnimation(3);
				} else {
					((AnimatedSprite) mUnitPartChest.mLeftWing.mBaseSprite)
							.stopAnimation(0);
				}
			}
		}

		// Body //
		mUnitContainer.attachChild(mUnitPartChest.mChest.mBaseSprite);

		// Neck //
		if (mUnitPartLimbs.mRace >= 16) {
			// Attached from index 4 down to 0, so neck segment 0 is drawn topmost, next to the
			// head.
			mUnitContainer.attachChild(mUnitPartHead.mNeck[4].mBaseSprite);
			mUnitContainer.attachChild(mUnitPartHead.mNeck[3].mBaseSprite);
			mUnitContainer.attachChild(mUnitPartHead.mNeck[2].mBaseSprite);
			mUnitContainer.attachChild(mUnitPartHead.mNeck[1].mBaseSprite);
			mUnitContainer.attachChild(mUnitPartHead.mNeck[0].mBaseSprite);
		}

		// Mouth //
		if (Arrays.binarySearch(UnitConstants.UNIT_RACE_NO_MOUTH,
				mUnitPartHead.mRace) < 0) {
			(mUnitPartHead.mRace == 12 ? mUnitContainer
					: mUnitBackLayer).attachChild(mUnitPartHead.mMouth
					.mBaseSprite);
		}
		// Nose //
		if (mRace == 15) {
			// The nose depends on mRace, the head race.
			mUnitContainer.attachChild(mUnitPartHead.mNose.mBaseSprite);
		}

		// Head //
		mUnitContainer.attachChild(mUnitPartHead.mHead.mBaseSprite);

		// Right back leg //
		if (mUnitPartLimbs.mRace == 18) {
			mUnitContainer.attachChild(mUnitPartLimbs.mRBFoot.mBaseSprite);
			mUnitContainer.attachChild(mUnitPartLimbs.mRBLeg_2.mBaseSprite);
			mUnitContainer.attachChild(mUnitPartLimbs.mRBLeg_1.mBaseSprite);
		} else {
			mUnitContainer.attachChild(mUnitPartLimbs.mRBLeg_1.mBaseSprite);
			mUnitContainer.attachChild(mUnitPartLimbs.mRBLeg_2.mBaseSprite);
			mUnitContainer.attachChild(mUnitPartLimbs.mRBFoot.mBaseSprite);
		}

		// Right front leg
		if (mUnitPartLimbs.mRace == 18) {
			mUnitContainer.attachChild(mUnitPartLimbs.mRFFoot.mBaseSprite);
			mUnitContainer.attachChild(mUnitPartLimbs.mRFLeg_2.mBaseSprite);
			mUnitContainer.attachChild(mUnitPartLimbs.mRFLeg_1.mBaseSprite);
		} else {
			mUnitContainer.attachChild(mUnitPartLimbs.mRFLeg_1.mBaseSprite);
			if (mUnitPartLimbs.mRace == 3) {
				// Limbs race 3 puts its weapon and right front lower leg in the top layer so they
				// draw above the whole body.
				mUnitTopLayer.attachChild(mUnitPartLimbs.mWeapon.mBaseSprite);
				mUnitTopLayer.attachChild(mUnitPartLimbs.mRFLeg_2.mBaseSprite);
			} else {
				mUnitContainer.attachChild(mUnitPartLimbs.mRFLeg_2.mBaseSprite);
			}
			if (mUnitPartLimbs.mRace >= 8)
				mUnitContainer.attachChild(mUnitPartLimbs.mRFFoot.mBaseSprite);
		}

		// Right wing
		if (mUnitPartChest.mRace == 12
				|| mUnitPartLimbs.mRace >= 16) {
			// use top layer
			mUnitTopLayer.attachChild(mUnitPartChest.mRightWing.mBaseSprite);
			if (isAlive()) {
				((AnimatedSprite) mUnitPartChest.mRightWing.mBaseSprite)
						.animate((long) (mUnitPartChest.mDurationMakeup * UNIT_ANIMATION_TIME));
			} else {
				if (mUnitPartChest.mRace == 12) {
					((AnimatedSprite) mUnitPartChest.mRightWing.mBaseSprite)
							.stopAnimation(3);
				} else {
					((AnimatedSprite) mUnitPartChest.mRightWing.mBaseSprite)
							.stopAnimation(0);
				}
			}
		}

		// Front Layer //
		// effect sprites.
		if (GameActivity.sCurrentScene == GameActivity.mGameScene) {
			// Everything below exists only in the game scene, since createSprites only ran there.
			GameScene.mEffectLayer.attachChild(mEffectContainer);
			if (isAlive()) {
				// shadow and health bars.
				mUnitBackLayer.attachChild(mBaseSprite);
				mBaseSprite.setVisible(false);
				mEffectContainer.attachChild(mHealthBgSprite);
				mHealthBgSprite.setVisible(false);
				mEffectContainer.attachChild(mHealthSprite);
				mHealthSprite.setVisible(false);

				// indicate sprite in minimap.
				GameScene.mTopUILayer.attachChild(mRadarPointSprite);
				mRadarPointSprite.setVisible(false);
			}

			// Attack effect
			attachAttackEffects(mEffectContainer);

			// Other effects
			mEffectContainer.attachChild(mUnitPartChest.mBloodEffect
					.mBaseSprite);
			mUnitPartChest.mBloodEffect.mBaseSprite.setVisible(false);
			mEffectContainer.attachChild(mGhostSprite);
			mGhostSprite.setVisible(false);
			mEffectContainer.attachChild(mDieEffectSprite);
			mDieEffectSprite.setVisible(false);
			mEffectContainer.attachChild(mDieBloodSprite);
			mDieBloodSprite.setVisible(false);
		}
	}

	@Override
	public void attack(int finalAttackMod) {
		int finalAttackModifier;
		// The attack mode comes from column 5 of the head race's base props. It is stored in
		// mCurAttackMod, which attackDone uses to pick mDpa1 for mode 0 and mDpa2 for any other.
		finalAttackModifier = (int) StageDataConstants.UNIT_BASE_PROPS[mUnitPartHead.mRace][5];
		mCurAttackMod = finalAttackModifier;
		mUnitPartHead.attack(finalAttackModifier);
		mUnitPartChest.attack(finalAttackModifier);
		mUnitPartLimbs.attack(finalAttackModifier);

		// Effects are placed from mChestCenterX/Y and the current target before the part
		// animations show them.
		updateAttackEffectPosition();
		mState = UnitState.UNIT_ATTACK;

		// flash in mini-map.
		flashRadarPoint();

		// attacking, no hp bars shown.
		if (mAttackHost == null || mAttackHost.mState == UnitState.UNIT_DEAD) {
			mHealthSprite.setVisible(false);
			mHealthBgSprite.setVisible(false);
		}
	}

	@Override
	protected void attackDone() {
		// Damage per attack, not per second: mode 0 hits with mDpa1, any other mode with mDpa2.
		float attack = mCurAttackMod == 0 ? mDpa1 : mDpa2;

		// Camp 2 damage is settled by the lane rather than on a single target.
		if (getCamp() == 2) {
			mLane.handleDragonAttackDone(this, attack);
			return;
		}

		if (mAttackTarget == null || mAttackTarget.mState == UnitState.UNIT_DEAD) {
			return;
		}

		mAttackTarget.beAttacked(attack);

		// Once the target is down both links are cleared, so the next attack needs a new
		// setAttackTarget.
		if (mAttackTarget.mHealth <= 0) {
			mAttackTarget.mAttackHost = null;
			mAttackTarget = null;
		}
	}

	@Override
	protected float beAttacked(float attack) {
		// A dead unit absorbs nothing and reports 0 damage.
		if (mState == UnitState.UNIT_DEAD)
			return 0;

		showHurtEffect();
		// Zero or negative damage is raised to 1, so every hit lowers health by at least 1;
		// positive fractions like 0.3 pass unchanged.
		if (attack <= 0) {
			attack = 1;
		}
		mHealth -= attack;

		mBeAttackedNum++;

		// The bar width follows the health ratio: base width 40 with 150 of 300 health gives 20.
		mHealthSprite.setWidth(mHealthSprite.getBaseWidth()
				* (mHealth / mInitHealth));

		flashRadarPoint();
		return attack;
	}

	/**
	 * Calculates level value from attribute.
	 * 
	 * @return the int
	 */
	public int calcLevelFromAttr() {
		// Camp 2 is measured against the dragon average, others against the general average; the
		// ratio is mapped to a level by StageDataConstants.
		return StageDataConstants.getLevelFromIncrFactor(getBasicValue()
				/ (getCamp() == 2 ? StageDataConstants.UNIT_POWER_AVERAGE_DRAGON
						: StageDataConstants.UNIT_POWER_AVERAGE));
	}

	/**
	 * Celebrate all parts.
	 */
	@Override
	public void celebrate() {
		mUnitPartHead.celebrate();
		mUnitPartChest.celebrate();
		mUnitPartLimbs.celebrate();
		mState = UnitState.UNIT_CELE;
	}

	/**
	 * Creates the die modifier.
	 * 
	 * @param dieType
	 *            the die type
	 * @param startFrame
	 *            the start frame
	 * @return the i entity modifier
	 */
	protected IEntityModifier createDieModifier(int dieType, int startFrame) {
		// Motions come from UnitMotion for this camp, indexed by the race's offset from the camp's
		// first race; only row 0 of the result is used.
		IEntityModifier[][] dyingList;

		dyingList = UnitMotion.initCampModifiersWithSpeed(getCamp(), mRace
				- UnitConstants.CAMP_RACE_START[getCamp()], dieType, 1.0f,
				false);
		// With no motion for this die type the method returns null.
		if (dyingList[0] != null && dyingList[0].length > 0) {
			// Times are in frames at 24 per second: a start frame of 5 waits about 0.21 s. When
			// the wait ends the sprite is shown and, if it has more than one frame, animated at
			// 125 ms per frame.
			DelayModifier delayModifier = new DelayModifier(startFrame / 24.0f,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							pItem.setVisible(true);
							ComposedAnimatedSprite sp = (ComposedAnimatedSprite) pItem;
							if (sp.getFrameCount() > 1)
								sp.animate(125);
						}

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							pItem.setAlpha(1.0f);
						}
					});

			int duration = 2;
			float alphaTo = 0.6f;
			float alphaFrom;
			// Start frame 5 fades from alpha 0.15 to 0.6 over 5 frames; start frame 1 from 0.3
			// over 1 frame; any other from 0.3 over 2 frames.
			if (startFrame == 5) { // vanish
				alphaFrom = 0.15f;
				duration = 5;
			} else if (startFrame == 1) {
				alphaFrom = 0.3f;
				duration = 1;
			} else {
				alphaFrom = 0.3f;
			}
			AlphaModifier alphaModifier = new AlphaModifier(duration / 24.0f,
					alphaFrom, alphaTo);

			// The delay goes first, followed by the motion steps.
			IEntityModifier[] dynamicDyingList = new IEntityModifier[dyingList[0].length + 1];
			dynamicDyingList[0] = delayModifier;
			
			for (int i = 0; i < dyingList[0].length; i++) {
				// The fade only runs beside the first motion step and only for start frames of 5
				// or more, here the ghost (5) and the blood (13).
				if (i == 0 && startFrame >= 5)
					dynamicDyingList[i + 1] = new ParallelEntityModifier(
							alphaModifier, dyingList[0][i]);
				else
					dynamicDyingList[i + 1] = dyingList[0][i];
			}

			// When the whole sequence ends the sprite is hidden and a multi-frame sprite is parked
			// on frame 0, ready to replay.
			return new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							pItem.setVisible(false);
							ComposedAnimatedSprite sp = (ComposedAnimatedSprite) pItem;
							if (sp.getFrameCount() > 1)
								((AnimatedSprite) pItem).stopAnimation(0);
						}

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}
					}, dynamicDyingList);
		}

		return null;
	}

	/**
	 * Creates the die modifiers.
	 */
	protected void createDieModifiers() {
		// Die types 19, 20 and 21 are the same indexes createSprites uses for the ghost, die
		// effect and blood textures.
		mGhostModifier = createDieModifier(19, 5);
		mDieEffectModifier = createDieModifier(20, 1);
		mDieBloodModifier = createDieModifier(21, 13);
	}

	/** Creates the color flash and shake modifiers played when hurt. */
	protected void createHurtModifier() {
		mHurtModifier = new IEntityModifier[3];
		for (int i = 0; i < 3; i++) {
			// Red stays at 1 while green and blue start at 0.3 and rise back to 1 over 0.4 s, so
			// the layer flashes red and fades back to normal.
			mHurtModifier[i] = new ColorModifier(0.4f, 1.0f, 1.0f, 0.3f, 1.0f,
					0.3f, 1.0f);
			// Shakes 3 px backwards and forwards twice in 0.16 s, ending where it began. The
			// repeats are deep copies because one modifier instance cannot hold two places in a
			// sequence.
			MoveByModifier shakeBack = new MoveByModifier(0.04f,
					mbLeftSide ? -3 : 3, 0);
			MoveByModifier shakeForth = new MoveByModifier(0.04f,
					mbLeftSide ? 3 : -3, 0);
			SequenceEntityModifier shakeModifier = new SequenceEntityModifier(
					shakeBack, shakeForth, shakeBack.deepCopy(),
					shakeForth.deepCopy());
			mHurtModifier[i] = new ParallelEntityModifier(mHurtModifier[i],
					shakeModifier);
		}
	}

	/**
	 * Creates the modifiers.
	 */
	protected void createModifiers() {
		// Column 6 of the head race's base props is handed to every part as its scale base.
		float scaleBase = StageDataConstants.UNIT_BASE_PROPS[mUnitPartHead.mRace][6];

		// move_by_modifier
		createMoveModifier();
		// die_modifiers
		createDieModifiers();
		// Hurt
		createHurtModifier();

		mUnitPartHead.createModifiers(mSpeed, false, scaleBase);
		mUnitPartChest.createModifiers(mSpeed, false, scaleBase);
		mUnitPartLimbs.createModifiers(mSpeed, false, scaleBase);
	}

	/**
	 * Creates the modifiers for move action.
	 */
	protected void createMoveModifier() {
		float distance;
		if (mbLeftSide) {
			// Left-side units step right and right-side units step left, 36 px per step; camp 2
			// covers 39.6 px.
			distance = 36.0f;
		} else {
			distance = -36.0f;
		}

		if (getCamp() == 2) {
			distance *= 1.1f;
		}
		mDurationMakeup = getDurationMakeup();
		mMoveByModifier = new MoveByModifier[4];
		// Each step lasts 0.9583333 of a makeup period, so a makeup of 1.2 gives 1.15 s. The
		// override moves the radar point on every tick of the step.
		mMoveByModifier[0] = new MoveByModifier(
				mDurationMakeup * 0.9583333f,
				distance, 0) {
			@Override
			protected void onChangeValues(float secondsElapsed,
					IEntity unitEntity, float valueRate, float pPercentage) {
				super.onChangeValues(secondsElapsed, unitEntity, valueRate,
						pPercentage);
				updateRadarPosition();
			}
		};
		// Copies give each of the four layers its own instance to advance.
		mMoveByModifier[1] = (MoveByModifier) mMoveByModifier[0].deepCopy();
		mMoveByModifier[2] = (MoveByModifier) mMoveByModifier[0].deepCopy();
		mMoveByModifier[3] = (MoveByModifier) mMoveByModifier[0].deepCopy();
	}

	/**
	 * Creates the sprites.
	 */
	protected void createSprites() {
		TextureRegion tr;
		// healthBar
		tr = (TextureRegion) GameSceneTextureMgr
				.getUnitTextureRegion(mRace, 34, mbLeftSide);
		// Sprites start at -200, -200, off screen, until setSpritePos or setHealthBarPos places
		// them.
		mHealthSprite = new Sprite(-200, -200, tr);
		mHealthSprite.setScale(1.6f);

		// healthBarFrame
		tr = (TextureRegion) GameSceneTextureMgr
				.getUnitTextureRegion(mRace, 35, mbLeftSide);
		mHealthBgSprite = new Sprite(-200, -200, tr);
		mHealthBgSprite.setScale(1.6f);

		// flashing red point.
		tr = (TextureRegion) GameSceneTextureMgr
				.getUnitTextureRegion(mRace, 36, mbLeftSide);
		mRadarPointSprite = new Sprite(-200, -200, tr);

		IEntityModifier[] modifiers = new IEntityModifier[2];
		modifiers[0] = new ScaleModifier(0.5f, 1.0f, 1.5f);
		modifiers[1] = new ScaleModifier(0.5f, 1.5f, 1.0f);
		// The radar point grows from scale 1 to 1.5 and back over 1 s; flashRadarPoint uses the
		// return to 1 to know the flash is over.
		mRadarFlashModifier = new SequenceEntityModifier(modifiers);

		// ghost_sprite
		PlistComposedTextureRegion pctr = (PlistComposedTextureRegion) GameSceneTextureMgr
				.getUnitTextureRegion(mRace, 19, mbLeftSide);
		mGhostSprite = new ComposedAnimatedSprite(-200, -200, pctr);

		// dying_effect_sprite
		pctr = (PlistComposedTextureRegion) GameSceneTextureMgr
				.getUnitTextureRegion(mRace, 20, mbLeftSide);
		mDieEffectSprite = new ComposedAnimatedSprite(-200, -200, pctr);

		// die_blood
		pctr = (PlistComposedTextureRegion) GameSceneTextureMgr
				.getUnitTextureRegion(mRace, 21, mbLeftSide);
		mDieBloodSprite = new ComposedAnimatedSprite(-200, -200, pctr);

		// Standard alpha blending (src_alpha, one_minus_src_alpha).
		mGhostSprite.setBlendFunction(770, 771);
		mDieEffectSprite.setBlendFunction(770, 771);
		mDieBloodSprite.setBlendFunction(770, 771);

		// shadow_sprite
		pctr = (PlistComposedTextureRegion) GameSceneTextureMgr
				.getUnitTextureRegion(mRace, 14, mbLeftSide);
		// The shadow is mBaseSprite: camp 0 shrinks it to 0.7 on both axes, camps 1 and 2 only
		// widen it.
		mBaseSprite = new ComposedAnimatedSprite(-200, -200, pctr);
		if (getCamp() == 0)
			mBaseSprite.setScale(0.7f);
		else if (getCamp() == 1) {
			mBaseSprite.setScaleX(1.1f);
		} else if (getCamp() == 2) {
			mBaseSprite.setScaleX(1.3f);
		}

		BaseSprite bodySprite = mUnitPartChest.mChest.mBaseSprite;
		BaseSprite footSprite = mUnitPartLimbs.mLBFoot.mBaseSprite;

		// Centres the shadow under the chest, 1 px forward: a chest 100 px wide and a shadow 60 px
		// wide give 50 - 30 + 1 = 21 for a left-side unit.
		mOffsetX = (bodySprite.getWidthScaled() / 2.0f - mBaseSprite.getWidth() / 2.0f + (mbLeftSide ? 1
				: -1));
		// Sets the shadow relative to the chest's y, using the bottom of the left back foot, a
		// fixed 80 px lift and the chest race's entry in sShadowOffsetY.
		mOffsetY = (footSprite.getY() + footSprite.getHeightScaled()
				- bodySprite.getY() - 80.0f + sShadowOffsetY[mUnitPartChest.mRace]);

		// Camp 2 shadows move 25 px toward the unit's rear and 40 px lower.
		if (getCamp() == 2) {
			// longer
			mOffsetX += mbLeftSide ? -25 : 25;
			mOffsetY += 40;
		}
	}

	/**
	 * Deal with the unit's death: stops moving and hurting, plays the die
	 * effect and counts the kill.
	 */
	@Override
	public void dead() {
		mUnitPartHead.dead();
		mUnitPartChest.dead();
		mUnitPartLimbs.dead();
		// Body removal is posted to the update thread, but the state turns DEAD at once, so
		// beAttacked and showHurtEffect stop on the next hit.
		AppContext.getActivity().runOnUpdateThread(mUnitDeadRunnable);
		mState = UnitState.UNIT_DEAD;

		// stop moving.
		for (int i = 0; i < 4; i++) {
			mMoveByModifier[i].reset();
		}
		mUnitContainer.unregisterEntityModifier(mMoveByModifier[0]);
		mEffectContainer.unregisterEntityModifier(mMoveByModifier[1]);
		mUnitBackLayer.unregisterEntityModifier(mMoveByModifier[2]);
		mUnitTopLayer.unregisterEntityModifier(mMoveByModifier[3]);

		// stop hurting animation.
		mUnitContainer.unregisterEntityModifier(mHurtModifier[0]);
		mUnitBackLayer.unregisterEntityModifier(mHurtModifier[1]);
		mUnitTopLayer.unregisterEntityModifier(mHurtModifier[2]);

		// The death animation also needs StageData.mTotalTimeSlot above 10.
		if (GameActivity.sCurrentScene == GameActivity.mGameScene
				&& StageData.mTotalTimeSlot > 10)
			playDieEffect();

		// Only right-side deaths count as kills; the first 60 kills also pay coins of a hundredth
		// of the sell price, by integer division, so a price of 250 yields 2.
		if (!mbLeftSide) {
			Player.updateLastStageKill();

			if (Player.getLastStageKill() <= 60) {
				int bloodCoins = getSellPrice();
				Player.updateLastStageCoins(bloodCoins / 100);
			}
		}

		// Our target no longer has an attacker, so its bars are hidden.
		if (mAttackTarget != null && mAttackTarget instanceof Unit) {
			((Unit) mAttackTarget).mHealthBgSprite.setVisible(false);
			((Unit) mAttackTarget).mHealthSprite.setVisible(false);
		}
	}

	public Unit deepCopy() {
		// try get from the copylist.
		if (mCopyList == null) {
			mCopyList = new ArrayList<Unit>();
		} else {
			for (int i = 0, count = mCopyList.size(); i < count; i++) {
				Unit unit = mCopyList.get(i);
				// reuse a dead copy once the die blood modifier is idle.
				if (unit.mState == UnitState.UNIT_DEAD
						&& (unit.mDieBloodModifier.isFinished() || unit.mDieBloodModifier
								.getSecondsElapsed() <= 0)) {
					unit.reset();
					return unit;
				}
			}
		}

		// can't find a dead copy.create new one.
		Unit copy = new Unit(mUnitPartHead.mRace, mUnitPartChest.mRace,
				mUnitPartLimbs.mRace, mbLeftSide);

		// copy the basic fields.
		copy.mAttackDistance = mAttackDistance;
		copy.mSpeed = mSpeed;
		copy.mDurationMakeup = getDurationMakeup();
		copy.mHealth = mHealth;
		copy.mInitHealth = mInitHealth;
		copy.mDps = mDps;
		copy.mDpa1 = mDpa1;
		copy.mDpa2 = mDpa2;
		copy.mCoolDown = mCoolDown;
		copy.setQuality(getQuality());
		copy.bElite = bElite;

		// Part speeds are set before the parts copy their state from the prototype's parts.
		copy.mUnitPartHead.setSpeed(mSpeed);
		copy.mUnitPartChest.setSpeed(mSpeed);
		copy.mUnitPartLimbs.setSpeed(mSpeed);

		copy.mUnitPartHead.deepCopy(mUnitPartHead);
		copy.mUnitPartChest.deepCopy(mUnitPartChest);
		copy.mUnitPartLimbs.deepCopy(mUnitPartLimbs);

		if (mMoveByModifier != null) {
			// Built fresh rather than copied, so the radar callback inside the move step belongs
			// to the copy.
			copy.createMoveModifier();
		}
		if (mHurtModifier != null) {
			copy.mHurtModifier = new IEntityModifier[mHurtModifier.length];
			for (int i = 0; i < mHurtModifier.length; i++) {
				copy.mHurtModifier[i] = mHurtModifier[i].deepCopy();
			}
		}
		// Die modifiers are always rebuilt, even when the prototype never built its move or hurt
		// modifiers.
		copy.createDieModifiers();

		if (mCopyList != null) {
			mCopyList.add(copy);
		}

		return copy;
	}

	/**
	 * DetachFromScene from the specified scene.
	 * 
	 * @param scene
	 *            the scene
	 */
	public void detachFromScene(SmartEntity scene) {
		// Detaches right away on the calling thread, whereas detachUnit posts the removal to the
		// update thread.
		scene.detachChild(mUnitContainer);
		scene.detachChild(mUnitBackLayer);
		scene.detachChild(mUnitTopLayer);

		if (GameActivity.sCurrentScene == GameActivity.mGameScene) {
			GameScene.mEffectLayer.detachChild(mEffectContainer);
			mRadarPointSprite.detachSelf();
		}
	}

	/**
	 * Detaches the unit from its parent on the update thread.
	 */
	public void detachUnit() {
		AppContext.getActivity().runOnUpdateThread(mDetachUnitRunnable);
	}

	/**
	 * Flash the point in the mini-map.
	 */
	public void flashRadarPoint() {
		mRadarPointSprite.setVisible(true);

		// A scale other than 1 means a flash is still running, so it is not restarted on top of
		// itself.
		if (mRadarPointSprite.getScaleX() == 1.0f) {
			mRadarFlashModifier.reset();
			mRadarPointSprite.registerEntityModifier(mRadarFlashModifier);
		}

		// Also makes the shadow visible, which is hidden after attach and reset.
		mBaseSprite.setVisible(true);
	}

	public float getAttack() {
		// The attack value used for price and stone cost is mDps.
		return mDps;
	}

	/**
	 * Get attack distance.
	 * 
	 * @return the attack distance
	 */
	public int getAttackDistance() {
		return mAttackDistance;
	}

	/**
	 * Gets the attack sprite.
	 * 
	 * @return the attack sprite
	 */
	public BaseSprite getAttackSprite() {
		if (getCamp() == 2 || mRace == 3)
			return mUnitPartHead.mAttackEffect_1.mBaseSprite;

		if (getCamp() != 2
				&& UnitMotion.unitPartExist(getCamp(), mUnitPartHead.mRace, 16)) {
			return mUnitPartHead.mAttackEffect_2_2.mBaseSprite;
		}

		return null;
	}

	public int getBasicValue() {
		return calcValue(getCamp(), getAttack(), getInitHealth());
	}

	public float getCD() {
		return mCoolDown;
	}

	@Override
	public int getCamp() {
		// Chest and limbs share this camp because the constructor rebuilds mismatched parts.
		return mUnitPartHead.mHead.getCamp();
	}

	public int getChestRace() {
		return mUnitPartChest.mRace;
	}

	/**
	 * Gets the explode sprite.
	 * 
	 * @return the explode sprite
	 */
	public BaseSprite getExplodeSprite() {
		// Camp 2 never explodes; race 3 uses effect 2_2 and others use 2_3 when the motion table
		// has part 17.
		if (getCamp() == 2)
			return null;
		if (mRace == 3) {
			return mUnitPartHead.mAttackEffect_2_2.mBaseSprite;
		}
		if (UnitMotion.unitPartExist(getCamp(), mUnitPartHead.mRace, 17)) {
			return mUnitPartHead.mAttackEffect_2_3.mBaseSprite;
		}

		return null;
	}

	public int getLimbRace() {
		return mUnitPartLimbs.mRace;
	}

	/**
	 * Gets the new value from the three part values.
	 * 
	 * @param oldValue1
	 *            the old value1
	 * @param oldValue2
	 *            the old value2
	 * @param oldValue3
	 *            the old value3
	 * @param race1
	 *            the race1
	 * @param race2
	 *            the race2
	 * @param race3
	 *            the race3
	 * @param bRandom
	 *            the b random
	 * @param bOffLine
	 *            the b off line
	 * @param baseType
	 *            the base type
	 * @return the new value
	 */
	protected float getNewValue(float oldValue1, float oldValue2,
			float oldValue3, int race1, int race2, int race3, boolean bRandom,
			boolean bOffLine, int baseType) {
		// The largest value is kept; the races of the other two parts pick the base props added as
		// a bonus. If value1 ties with value2 the second branch takes value2, which is equal.
		int otherRace1, otherRace2;

		// Take the greatest value; the bonus comes from the other two parts.
		if ((oldValue1 > oldValue2) && (oldValue1 > oldValue3)) {
			otherRace1 = race2;
			otherRace2 = race3;
		} else if (oldValue2 > oldValue3) {
			oldValue1 = oldValue2;
			otherRace1 = race1;
			otherRace2 = race3;
		} else {
			oldValue1 = oldValue3;
			otherRace1 = race1;
			otherRace2 = race2;
		}
		// Without randomness only the largest value is returned: 100, 80 and 60 give 100.
		if (!bRandom)
			return oldValue1;

		float factor = StageDataConstants
				.getCureentIncrSpeed(GameActivity.sCurrentStage);
		float rand1, rand2, valueLow;
		// Offline both multipliers are fixed at 4 times the stage factor; online each is factor
		// times a random value from 1 to 4.
		if (bOffLine) {
			rand2 = factor * 4.0f;
			rand1 = rand2;
		} else {
			rand1 = MathUtils.random(1.0f, 4.0f) * factor;
			rand2 = factor * MathUtils.random(1.0f, 4.0f);
		}
		valueLow = StageDataConstants.UNIT_BASE_PROPS[otherRace1][baseType];
		// Example: values 100, 80, 60, factor 1, offline, base props 10 and 5 for the other two
		// races give 100 + 4 * 10 + 4 * 5 = 160.
		return rand2
				* StageDataConstants.UNIT_BASE_PROPS[otherRace2][baseType]
				+ (rand1 * valueLow + oldValue1);
	}

	public float getScaleRate() {
		return mScale;
	}

	public int getSelectedLink() {
		return mSelectedLink;
	}

	/**
	 * Gets the sell price for this unit, according to its level.
	 * 
	 * @return the sell price
	 */
	public int getSellPrice() {
		int level = calcLevelFromAttr();
		// The coin rate for the unit's level times 250, truncated toward zero.
		return (int) (StageDataConstants.getCoinIncrSpeed(level) * VALUE_SUB);
	}

	public float getSpeed() {
		return mSpeed;
	}

	/**
	 * Gets the stone cost.
	 * 
	 * @return the stone cost
	 */
	public int getStoneCost() {
		// Cost starts at 10 and adds one for each 180 value points above 250, capped at 30: a
		// camp-0 value of 610 costs 10 + 360 / 180 = 12.
		float scale = 10;
		int cardValue = getBasicValue();
		if (getCamp() == 2) {
			// Camp 2 value is divided by 1.7 first, then the capped cost is multiplied by 1.8 and
			// by 1.05 beyond stage 60. A value of 850 becomes 500, costs 11.39, then 20.5,
			// returned as 20.
			cardValue = (int) (cardValue / 1.7f);
		}

		if (cardValue >= VALUE_SUB) {
			scale += (cardValue - VALUE_SUB) / 180.0f;
		}
		if (scale > 30) {
			scale = 30;
		}

		if (getCamp() == 2) {
			scale *= 1.8f;
			if (GameActivity.sCurrentStage > 60)
				scale *= 1.05f;
		}

		return (int) scale;
	}

	/**
	 * Gets the x of this Unit in the scene. A reference point is taken from
	 * the chest or head depending on the camp, then moved 40% of the way
	 * towards the chest center.
	 * 
	 * @return the x
	 */
	@Override
	public float getX() {
		BaseSprite chest = mUnitPartChest.mChest.getSprite();
		BaseSprite head = mUnitPartHead.mHead.getSprite();
		float x;
		if (getCamp() == 0) {
			x = chest.getX() + chest.getWidthScaled() / 2.0f;
		} else if (getCamp() == 1) {

			if (mbLeftSide) {
				x = chest.getX() + chest.getWidthScaled() - 20;
			} else {
				x = chest.getX() + 20;
			}
		} else if (getCamp() == 2) {
			x = mbLeftSide ? head.getX() : head.getX() + head.getWidthScaled();

			if (mUnitPartHead.mRace == 17
					|| mUnitPartHead.mRace == 19) {
				x += mbLeftSide ? 20 : -20;
			}
		} else {
			x = 0;
		}

		// Moves the reference 40% toward the chest centre and adds the container's offset: a
		// reference of 40 with a centre of 100 and container x 0 gives 64.
		return x + (mChestCenterX - x) * 0.39999998f + mUnitContainer.getX();
	}

	/**
	 * Get the y of this unit in the scene.
	 * 
	 * @return the y
	 */
	@Override
	public float getY() {
		// Vertical centre of the head plus the container's y offset.
		return mUnitPartHead.mHead.getSprite().getY()
				+ mUnitPartHead.mHead.getSprite().getHeightScaled() / 2.0f
				+ mUnitContainer.getY();
	}

	@Override
	public int hashCode() {
		// Uses only the chest centre, so two units placed at the same point hash alike whatever
		// their stats.
		int result = 1;
		result = 31 * result + Float.floatToIntBits(mChestCenterX);
		result = 31 * result + Float.floatToIntBits(mChestCenterY);
		return result;
	}

	public boolean isAlive() {
		return bAlive;
	}

	/**
	 * If This unit is an elite enemy unit.
	 * 
	 * @return true, if is elite
	 */
	public boolean isElite() {
		return bElite;
	}

	/**
	 * Floats are compared by their bit patterns, so NaN matches NaN while 0.0 and -0.0 differ.
	 * Current health and position are not compared.
	 */
	public boolean isPropertyEq(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Unit other = (Unit) obj;
		if (Float.floatToIntBits(mDps) != Float.floatToIntBits(other.mDps))
			return false;
		if (Float.floatToIntBits(mInitHealth) != Float
				.floatToIntBits(other.mInitHealth))
			return false;
		if (Float.floatToIntBits(mSpeed) != Float.floatToIntBits(other.mSpeed))
			return false;
		if (Float.floatToIntBits(mCoolDown) != Float
				.floatToIntBits(other.mCoolDown))
			return false;
		if (Float.floatToIntBits(mCoolDown) != Float
				.floatToIntBits(other.mCoolDown))
			return false;
		if (Float.floatToIntBits(mCoolDown) != Float
				.floatToIntBits(other.mCoolDown))
			return false;
		if (mUnitPartChest.mRace != other.mUnitPartChest.mRace)
			return false;
		if (mUnitPartHead.mRace != other.mUnitPartHead.mRace)
			return false;
		if (mUnitPartLimbs.mRace != other.mUnitPartLimbs.mRace)
			return false;
		return true;
	}

	/**
	 * Deal with all move actions.
	 */
	@Override
	public void move() {
		// The part animations always restart, but the containers only get a new step when the unit
		// was standing after a walk or newly placed.
		mUnitPartHead.move();
		mUnitPartChest.move();
		mUnitPartLimbs.move();

		if (mMoveByModifier != null
				&& mState == UnitState.UNIT_STAND_WALKING) {
			// Each modifier is reset before registering so the step covers its full distance from
			// the current position.
			mMoveByModifier[0].reset();
			mUnitContainer.registerEntityModifier(mMoveByModifier[0]);

			mMoveByModifier[1].reset();
			mEffectContainer.registerEntityModifier(mMoveByModifier[1]);

			mMoveByModifier[2].reset();
			mUnitBackLayer.registerEntityModifier(mMoveByModifier[2]);

			mMoveByModifier[3].reset();
			mUnitTopLayer.registerEntityModifier(mMoveByModifier[3]);
		}
		mState = UnitState.UNIT_WALK;
		// Only the bar's x is re-centred while walking; its y is kept.
		resetHealthBarPos();
		mHealthSprite.setVisible(false);
		mHealthBgSprite.setVisible(false);

		// Camp 2 wings are stopped and restarted at a frame time tied to the new step length.
		if (getCamp() == 2) {
			((AnimatedSprite) mUnitPartChest.mLeftWing.getSprite())
					.stopAnimation(0);
			((AnimatedSprite) mUnitPartChest.mLeftWing.getSprite())
					.animate((long) (mUnitPartChest.mDurationMakeup * 79.86));
			((AnimatedSprite) mUnitPartChest.mRightWing.getSprite())
					.stopAnimation(0);
			((AnimatedSprite) mUnitPartChest.mRightWing.getSprite())
					.animate((long) (mUnitPartChest.mDurationMakeup * 79.86));
		}

		// Elite enemies flash on the minimap each time they step.
		if (bElite) {
			flashRadarPoint();
		}
	}

	@Override
	protected void pause() {
	}

	// Only re_show all the modifiers.
	protected void playDieEffect() {
		// Die sprites are placed by fixed offsets from the chest centre; the blood sits 35 px
		// lower for camp 2.
		mGhostSprite.setPosition(mChestCenterX - 187, mChestCenterY - 185);
		mDieEffectSprite.setPosition(mChestCenterX - 170, mChestCenterY - 185);
		if (getCamp() == 2) {
			mDieBloodSprite.setPosition(mChestCenterX - 187, mChestCenterY
					- 130);
		} else {
			mDieBloodSprite.setPosition(mChestCenterX - 187, mChestCenterY
					- 165);
		}
		mGhostModifier.reset();
		mGhostSprite.registerEntityModifier(mGhostModifier);
		mDieEffectModifier.reset();
		mDieEffectSprite.registerEntityModifier(mDieEffectModifier);
		mDieBloodModifier.reset();
		mDieBloodSprite.registerEntityModifier(mDieBloodModifier);

		// Sounds
		if (GameScene.sDieSoundCount[getCamp()] < 2
				&& GameActivity.sCurrentScene == GameActivity.mGameScene
				&& GameScene.mState == GameScene.GameSceneState.GAME_RUNNING) {
			GameActivity.sSoundPlayer.playSound(getCamp() + 16);
			GameScene.sDieSoundCount[getCamp()]++;
		}
	}

	public void rebuildAttributes(int stageLevel) {
		// Parts first reload their defaults for the stage, then the unit's stats are drawn again
		// with random variance.
		mUnitPartHead.setStageMatched(stageLevel);
		mUnitPartHead.initDefaultValues();
		mUnitPartChest.setStageMatched(stageLevel);
		mUnitPartChest.initDefaultValues();
		mUnitPartLimbs.setStageMatched(stageLevel);
		mUnitPartLimbs.initDefaultValues();
		setNewUnitProps(mUnitPartHead, mUnitPartChest, mUnitPartLimbs, false,
				false);

	}

	@Override
	public void reset() {
		// Only health is restored; other stats remain as they were.
		mHealth = mInitHealth;
		mHealthSprite.setWidth(mHealthSprite.getBaseWidth());

		// Links are cleared on both sides so neither unit keeps pointing at the other.
		if (mAttackTarget != null) {
			mAttackTarget.mAttackHost = null;
			mAttackTarget = null;
		}
		if (mAttackHost != null) {
			mAttackHost.mAttackTarget = null;
			mAttackHost = null;
		}

		// reused units may have moved.
		mUnitContainer.setPosition(0, 0);
		mEffectContainer.setPosition(0, 0);
		mUnitBackLayer.setPosition(0, 0);
		mUnitTopLayer.setPosition(0, 0);
		// important
		mUnitContainer.setColor(1.0f, 1.0f, 1.0f);
		mEffectContainer.setColor(1.0f, 1.0f, 1.0f);
		mUnitBackLayer.setColor(1.0f, 1.0f, 1.0f);
		mUnitTopLayer.setColor(1.0f, 1.0f, 1.0f);

		mGhostSprite.setVisible(false);
		mGhostModifier.reset();
		GameActivity activity = AppContext.getActivity();
		if (activity != null) {
			// The modifiers are removed on the update thread; with no activity that step is
			// skipped.
			activity.runOnUpdateThread(unregisterModifiersTask);
		}
		mDieEffectSprite.setVisible(false);
		mDieEffectModifier.reset();
		mDieBloodSprite.setVisible(false);
		mDieBloodModifier.reset();
		// Scale 1 lets flashRadarPoint start a new flash.
		mRadarPointSprite.setScale(1.0f);
		mBaseSprite.setVisible(false);
	}

	/**
	 * Kill all the copies of this unit.
	 */
	public void resetCopylist() {
		// Every living copy goes through dead(), so right-side copies also add to the kill and
		// coin counts.
		if (mCopyList != null) {
			for (int i = 0, count = mCopyList.size(); i < count; i++) {
				Unit unit = mCopyList.get(i);
				if (unit.mState != UnitState.UNIT_DEAD) {
					unit.dead();
				}
			}
		}
	}

	/**
	 * Reset the healthbar postition.Use chest-center as the x.
	 */
	protected void resetHealthBarPos() {
		// Centres the bar on the chest using unscaled widths and keeps its current y.
		mHealthSprite.setPosition(mUnitPartChest.mChest.getSprite().getX()
				+ mUnitPartChest.mChest.getSprite().getBaseWidth() / 2
				- mHealthSprite.getBaseWidth() / 2,
				mHealthSprite.getY());

		// The frame sits 1 px up and left of the bar.
		mHealthBgSprite.setPosition(mHealthSprite.getX() - 1,
				mHealthSprite.getY() - 1);
	}

	@Override
	protected void resume() {
	}

	public void setAlive(boolean bAlive) {
		this.bAlive = bAlive;
	}

	@Override
	protected void setAttackTarget(UnitPart mAttackTarget, int distRatio) {
		// Switching targets releases the old one: its bars are hidden and it no longer records us
		// as its attacker.
		if (this.mAttackTarget != null && this.mAttackTarget != mAttackTarget) {
			if (this.mAttackTarget instanceof Unit) {
				((Unit) this.mAttackTarget).mHealthBgSprite.setVisible(false);
				((Unit) this.mAttackTarget).mHealthSprite.setVisible(false);
				((Unit) this.mAttackTarget).mAttackHost = null;
			}
		}
		this.mAttackTarget = mAttackTarget;
		this.mTargetDist = distRatio;
		// A fort targets its attacker back.
		if (mAttackTarget instanceof Fort) {
			mAttackTarget.mAttackTarget = this;
		}

		// The new target records this unit as its attacker, which showHurtEffect and attack use to
		// decide whether to show bars.
		mAttackTarget.mAttackHost = this;
		mUnitPartHead.setAttackTarget(mAttackTarget, distRatio);
		mUnitPartChest.setAttackTarget(mAttackTarget, distRatio);
		mUnitPartLimbs.setAttackTarget(mAttackTarget, distRatio);
	}

	/**
	 * Sets the health bar pos.Use chest-center(-15 to make it a bit above the
	 * chest) as the x.
	 */
	protected void setHealthBarPos() {
		// Places the bar 15 px above the chest top, then moves it for the cases below: camp 0 goes
		// 15 px above the head, chest race 19 goes 20 px below the chest top, camp 2 sits on the
		// chest top.
		mHealthSprite.setPosition(mUnitPartChest.mChest.getSprite().getX()
				+ mUnitPartChest.mChest.getSprite().getBaseWidth() / 2
				- mHealthSprite.getBaseWidth() / 2, mUnitPartChest.mChest
				.getSprite().getY() - 15);

		if (getCamp() == 0) {
			mHealthSprite.setPosition(mHealthSprite.getX(), mUnitPartHead.mHead
					.getSprite().getY() - 15);
		} else if (mUnitPartChest.mRace == 19) {
			mHealthSprite.setPosition(mHealthSprite.getX(), mUnitPartChest.mChest
					.getSprite().getY() + 20);
		} else if (getCamp() == 2) {
			mHealthSprite.setPosition(mHealthSprite.getX(), mUnitPartChest.mChest
					.getSprite().getY());
		}

		mHealthBgSprite.setPosition(mHealthSprite.getX() - 1,
				mHealthSprite.getY() - 1);
	}

	/**
	 * Sets key values for this unit.
	 * 
	 * @param nHealth
	 *            the health
	 * @param value
	 *            the attack power
	 * @param attr
	 *            the speed
	 */
	public void setKeyValues(float nHealth, float value, float attr) {
		this.mHealth = nHealth;
		this.mInitHealth = nHealth;

		this.mSpeed = attr;
		// Speed is capped at 45 before the makeup period is taken from it.
		if (this.mSpeed > 45.0f)
			this.mSpeed = 45.0f;
		mDurationMakeup = getDurationMakeup();
		this.mDps = value;
		// Per-attack damage scales dps by the makeup period and the attack length in frames at 24
		// per second: dps 10, makeup 1 and a length sum of 12 give 5.
		this.mDpa1 = this.mDps * mDurationMakeup
				* (UnitMotion.ATTACK_RATE_LEN_1[getCamp()] + StageDataConstants.UNIT_BASE_PROPS[mUnitPartHead.mRace][6]) / 24.0f;
		this.mDpa2 = this.mDps * mDurationMakeup
				* (UnitMotion.ATTACK_RATE_LEN_2[getCamp()] + StageDataConstants.UNIT_BASE_PROPS[mUnitPartHead.mRace][6]) / 24.0f;
	}

	/**
	 * Sets the unit props for this unit.
	 * 
	 * @param head
	 *            the head
	 * @param chest
	 *            the chest
	 * @param limbs
	 *            the limbs
	 * @param cardMaking
	 *            whether the values are made for a card
	 * @param bOffset
	 *            the b offset
	 */
	protected void setNewUnitProps(UnitPart head, UnitPart chest,
			UnitPart limbs, boolean cardMaking, boolean bOffset) {
		this.mAttackDistance = head.mAttackDistance;

		// Example: head speed 2, limbs 4, chest 8 give 2 / 4 + 4 + 8 / 4 = 6.5.
		mSpeed = head.mSpeed / limbs.mSpeed + limbs.mSpeed + chest.mSpeed
				/ limbs.mSpeed;

		if (!cardMaking) {
			// Outside card making, speed gets an integer from -1 to 1, health one from -20 to 20
			// and dps one from -1 to 2.
			mSpeed += MathUtils.random(-1, 1);
		}
		if (this.mSpeed > 45.0f)
			this.mSpeed = 45.0f;

		mDurationMakeup = getDurationMakeup();
		// cardMaking is passed on as the random flag of getNewValue.
		mHealth = getNewValue(head.mHealth,
				chest.mHealth, limbs.mHealth, head.mRace,
				chest.mRace, limbs.mRace, cardMaking, bOffset, 0);
		mHealth += MathUtils.random(-20, 20);
		this.mInitHealth = this.mHealth;

		mDps = getNewValue(head.mDps, chest.mDps,
				limbs.mDps, head.mRace, chest.mRace,
				limbs.mRace, cardMaking, bOffset, 1);
		mDps += MathUtils.random(-1, 2);

		// mDpa1 and mDpa2 use mDps before the camp-2 boost further down, so that boost changes
		// only mDps and health.
		mDpa1 = mDps * mDurationMakeup
				* (UnitMotion.ATTACK_RATE_LEN_1[getCamp()] + StageDataConstants.UNIT_BASE_PROPS[head.mRace][6]) / 24.0f;
		mDpa2 = mDps * mDurationMakeup
				* (UnitMotion.ATTACK_RATE_LEN_2[getCamp()] + StageDataConstants.UNIT_BASE_PROPS[head.mRace][6]) / 24.0f;

		mCoolDown = 9.0f;

		// Camp 2 cools down for 15 instead of 9 and, beyond stage 60, gains 5% dps and health.
		if (getCamp() == 2) {
			mCoolDown = 15.0f;

			if (GameActivity.sCurrentStage > 60) {
				mDps *= 1.05f;
				mHealth *= 1.05f;
				this.mInitHealth = this.mHealth;
			}
		}

		// after initializing the value,do the final adjustment
		if (cardMaking) {

			int quality;
			// Quality comes from how far the unit's level is above or below the card standard
			// level.
			quality = calcLevelFromAttr()
					- Card.getCardStandardLevel();

			setQuality(Card.getQualifyViaLevelDelta(quality));
		}
	}

	public void setPos(int col, int row, Lane atLane) {
		// Placing a unit also revives it and readies it for move().
		mState = UnitState.UNIT_STAND_WALKING;

		mPosCol = col;
		mPosLane = row;
		mLane = atLane;
		setAlive(true);

		float x, y;

		// offset for different units.
		y = 100 + (mPosLane + 1) * 58
				- mUnitPartLimbs.mRBFoot.mBaseSprite.getHeight()
				- mUnitPartLimbs.mRBFoot.mOffsetY + sUnitPosOffsetY[mUnitPartLimbs.mRace];

		// Columns are 10 px apart from a base that depends on camp and side: camp 0 left 80, camp
		// 0 right 140, camps 1 and 2 left 20, camps 1 and 2 right 180. Camp 0 left in column 3
		// lands at 110.
		if (getCamp() == 0 && mbLeftSide) {
			x = 100 - 20 + mPosCol * 10.0f;
			setSpritePos(x, y);
		} else if (getCamp() == 1
				&& !mbLeftSide) {
			x = 100 + 80 + mPosCol * 10.0f;
			setSpritePos(x, y);
		} else if (getCamp() == 0 && !mbLeftSide) {
			x = 100 + 40 + mPosCol * 10.0f;
			setSpritePos(x, y);
		} else if (getCamp() == 1
				&& mbLeftSide) {
			x = 100 - 80 + mPosCol * 10.0f;
			setSpritePos(x, y);
		} else if (getCamp() == 2
				&& mbLeftSide) {
			x = 100 - 80 + mPosCol * 10.0f;
			setSpritePos(x, y);
		} else if (getCamp() == 2 && !mbLeftSide) {
			x = 100 + 80 + mPosCol * 10.0f;
			setSpritePos(x, y);
		}

		// The shadow x is taken from the first placement and restored on every later one.
		if (mbShadowSaved) {
			mBaseSprite.setPosition(mInitX, mBaseSprite.getY());
		} else {
			mInitX = mBaseSprite.getX();
			mbShadowSaved = true;
		}
	}

	protected void setScaleAlive(float scale) {
		mScale = scale;
		mUnitContainer.setScale(mScale);
		mEffectContainer.setScale(mScale);
		mUnitTopLayer.setScale(mScale);
		mUnitBackLayer.setScale(mScale);
	}

	public void setScaleRate(float rate) {
		// Shrinking is stronger for camp 2 (times 0.6) and for chest race 12 (times 0.85), and
		// both can apply: 0.5 becomes 0.255. Rates of 1 or more pass unchanged.
		if (rate < 1.0f && getCamp() == 2) {
			rate *= 0.6f;
		}
		if (rate < 1.0f && mUnitPartChest.mRace == 12) {
			rate *= 0.85f;
		}

		setScaleAlive(rate);
	}

	public void setSelectedLink(int selectedLink) {
		mSelectedLink = selectedLink;
	}

	/**
	 * Sets the sprites's pos for the whole container.
	 * 
	 * @param x
	 *            chest's x
	 * @param y
	 *            the y
	 */
	@Override
	public void setSpritePos(float x, float y) {
		mChestCenterX = x;
		mChestCenterY = y;

		// Scaling the entities around this point keeps the unit standing on its spot when
		// setScaleAlive changes size.
		mUnitContainer.setScaleCenter(x, y);
		mEffectContainer.setScaleCenter(x, y);
		mUnitBackLayer.setScaleCenter(x, y);
		mUnitTopLayer.setScaleCenter(x, y);

		mUnitPartHead.setSpritePos(x, y);
		mUnitPartChest.setSpritePos(x, y);
		mUnitPartLimbs.setSpritePos(x, y);

		// set the position of shadow and health bar.
		if (GameActivity.sCurrentScene == GameActivity.mGameScene
				&& bAlive) {
			mBaseSprite.setPosition(mUnitPartChest.mChest.getX() + mOffsetX,
					mUnitPartChest.mChest.getY() + mOffsetY);
			setHealthBarPos();
		}
	}

	/**
	 * Play blood animation and the hurt modifiers.
	 */
	@Override
	protected void showHurtEffect() {
		if (mState == UnitState.UNIT_DEAD)
			return;

		// blood animation.
		updateBloodEffectPosition();

		// Bars are shown only while a living attacker is hitting this unit.
		if (mAttackHost != null && mAttackHost.mState != UnitState.UNIT_DEAD) {
			mHealthSprite.setVisible(true);
			mHealthBgSprite.setVisible(true);
		}

		// hurt modifier animation.
		if (mUnitContainer != null) {
			// Colour is reset to white before restarting so a flash cut short does not leave the
			// layer tinted.
			mUnitContainer.setColor(1.0f, 1.0f, 1.0f);
			mHurtModifier[0].reset();
			mUnitContainer.registerEntityModifier(mHurtModifier[0]);
		}
		if (mUnitBackLayer != null) {
			mUnitBackLayer.setColor(1.0f, 1.0f, 1.0f);
			mHurtModifier[1].reset();
			mUnitBackLayer.registerEntityModifier(mHurtModifier[1]);
		}
		if (mUnitTopLayer != null) {
			mUnitTopLayer.setColor(1.0f, 1.0f, 1.0f);
			mHurtModifier[2].reset();
			mUnitTopLayer.registerEntityModifier(mHurtModifier[2]);
		}
	}

	/**
	 * Stand all parts.
	 */
	@Override
	public void stand() {
		mUnitPartHead.stand();
		mUnitPartChest.stand();
		mUnitPartLimbs.stand();
		// From a walk the unit becomes STAND_WALKING, which lets the next move() register a new
		// step; after an attack or celebration it becomes STAND_ATTACKING.
		if (mState == UnitState.UNIT_WALK) {
			mState = UnitState.UNIT_STAND_WALKING;
		} else if (mState == UnitState.UNIT_ATTACK
				|| mState == UnitState.UNIT_CELE) {
			mState = UnitState.UNIT_STAND_ATTACKING;
			return;
		}
	}

	/**
	 * Stops or restarts the tail animation following the game state.
	 */
	@Override
	public void update() {
		// Keeps the tail animation in line with the game: stopped while paused, restarted with the
		// makeup frame time when running again.
		if (mUnitPartChest.mTail != null
				&& mUnitPartChest.mTail.getSprite() instanceof AnimatedSprite) {
			// pause
			if (GameScene.mState == GameScene.GameSceneState.GAME_PAUSE
					&& ((AnimatedSprite) mUnitPartChest.mTail.getSprite())
							.isAnimationRunning()) {
				((AnimatedSprite) mUnitPartChest.mTail.getSprite())
						.stopAnimation();
			} else if (GameScene.mState == GameScene.GameSceneState.GAME_RUNNING
					&& !((AnimatedSprite) mUnitPartChest.mTail.getSprite())
							.isAnimationRunning()) {
				((AnimatedSprite) mUnitPartChest.mTail.getSprite())
						.animate((long) (mUnitPartChest.mDurationMakeup * UNIT_ANIMATION_TIME));
			}
		}
	}

	/**
	 * Update the attack effect's states and pos
	 */
	protected void updateAttackEffectPosition() {
		// Effects 2_2 and 2_3 read mAttackTarget without a null check, so a target must be set
		// before attack() is called when either exists.
		if (getCamp() == 2 || mRace == 3) {
			mUnitPartHead.mAttackEffect_1.setSpritePos(mChestCenterX,
					mChestCenterY);
		}
		if (getCamp() != 2
				&& UnitMotion.unitPartExist(getCamp(), mUnitPartHead.mRace, 16)) {
			mUnitPartHead.mAttackEffect_2_2.setSpritePos(mChestCenterX,
					mChestCenterY);

			// Camp 0 attacking camp 1, except race 3 heads, aligns effect 2_2 with the target's
			// vertical centre.
			if (mAttackTarget != null && mAttackTarget.getCamp() == 1
					&& getCamp() == 0
					&& mUnitPartHead.mRace != 3) {
				mUnitPartHead.mAttackEffect_2_2
						.getSprite()
						.setPosition(
								mUnitPartHead.mAttackEffect_2_2.getSprite()
										.getX(),
								mAttackTarget.getY()
										- mUnitPartHead.mAttackEffect_2_2
												.getSprite().getHeight() / 2.0f);
			}
			mUnitPartHead.mAttackEffect_2_2.mTargetX = mAttackTarget.getX();
			mUnitPartHead.mAttackEffect_2_2.mAttackTarget = mAttackTarget;

		}

		if (getCamp() != 2
				&& UnitMotion.unitPartExist(getCamp(), mUnitPartHead.mRace, 17)) {
			// Effect 2_3 is reattached if something moved it out of the effect container.
			if (mUnitPartHead.mAttackEffect_2_3.mBaseSprite.getParent() != mEffectContainer) {
				mEffectContainer.attachChild(mUnitPartHead.mAttackEffect_2_3
						.mBaseSprite);
			}
			mUnitPartHead.mAttackEffect_2_3.setSpritePos(mChestCenterX,
					mChestCenterY);

			float width = mUnitPartHead.mAttackEffect_2_3.getSprite()
					.getWidth();
			float targetConstX = mAttackTarget.getX();
			float dist;
			if (mAttackTarget instanceof Fort) {
				// Against a fort the flight covers the gap between the two units plus one effect
				// width.
				dist = (mbLeftSide ? width : -width)
						+ (mAttackTarget.getX() - this.getX());
			} else {
				if (mbLeftSide) {
					// Otherwise the distance is ten times the part's target distance plus half the
					// effect width, 40 px more for camps other than 0.
					dist = mUnitPartHead.mAttackEffect_2_3.mTargetDist * 10
							+ width / 2.0f;
					if (getCamp() != 0) {
						dist += 40.0f;
					}
					if (mAttackTarget.mState == UnitState.UNIT_WALK) {
						// A walking target is led by its speed times the effect's attack delay,
						// toward this unit: speed 5 and delay 2 move the aim 10 px.
						targetConstX 
							-= mAttackTarget.mSpeed * mUnitPartHead.mAttackEffect_2_3.mAttackDelay;
						dist 
						-= mAttackTarget.mSpeed * mUnitPartHead.mAttackEffect_2_3.mAttackDelay;
					}
				} else {
					dist = -mUnitPartHead.mAttackEffect_2_3.mTargetDist * 10
							- width / 2.0f;
					if (getCamp() != 0) {
						dist -= 40.0f;
					}
					
					if (mAttackTarget.mState == UnitState.UNIT_WALK) {
						targetConstX 
							+= mAttackTarget.mSpeed * mUnitPartHead.mAttackEffect_2_3.mAttackDelay;
						dist 
						+= mAttackTarget.mSpeed * mUnitPartHead.mAttackEffect_2_3.mAttackDelay;
					}
				}
			}
			// For camp 0 against camp 1, except mRace 1 and race 3 heads, the bomb is placed level
			// with the target's vertical centre.
			if (mAttackTarget.getCamp() == 1
					&& getCamp() == 0
					&& mRace != 1
					&& mUnitPartHead.mRace != 3) {
				// bomb
				mUnitPartHead.mAttackEffect_2_3
						.getSprite()
						.setPosition(
								targetConstX - width / 2.0f - mUnitContainer.getX() 
									+ dist * 0.39999998f,
								mAttackTarget.getY()
										- mUnitPartHead.mAttackEffect_2_3
												.getSprite().getHeight() / 2.0f);
			} else if (mUnitPartHead.mRace != 3) {
				// x is the aim point less half the width and the container offset, plus 40% of the
				// flight: aim 300, width 40, container 50 and flight 100 give 270. Race 3 heads
				// keep the position from setSpritePos.
				mUnitPartHead.mAttackEffect_2_3
						.getSprite()
						.setPosition(
								targetConstX - width / 2.0f - mUnitContainer.getX() + dist * 0.39999998f,
								mUnitPartHead.mAttackEffect_2_3.getSprite()
										.getY());
			}
		}
	}

	protected void updateBloodEffectPosition() {
		mUnitPartChest.mBloodEffect.setSpritePos(mChestCenterX, mChestCenterY);
	}

	/**
	 * update the Radar point's pos while the unit has health left.
	 */
	public void updateRadarPosition() {
		// Minimap x is 280 plus a fifth of the scene x, y is 6 plus 10 per lane: x 400 in lane 2
		// gives 360, 26. A unit with no health keeps its last point.
		if (getHealth() > 0) {
			float x = 280 + (getX() / 5.0f);
			int row = mPosLane;
			float y = 6 + row * 10;

			mRadarPointSprite.setPosition(x, y);
		}
	}
}
