/*
 * One class serves both as a fighting part, whose mPieces list fans each call (createModifiers,
 * move, attack, celebrate, stand, dead, reset, setSpritePos, setAttackTarget) out to its pieces,
 * and as a leaf piece that owns one sprite and its action sequences. A piece reads its motion from
 * the camp tables when it is built, which sets its rest offset and scale centre. createModifiers
 * must run before move, attack or celebrate; otherwise mActions is null and playAction only sets
 * the start pose. Each action stops the running sequence, poses the sprite at the action's start
 * key frame relative to the anchor from setSpritePos, then registers the rewound sequence, with x
 * and rotation mirrored on the right side.
 */
package com.melvotec.fortconquere.units;

import com.melvotec.fortconquere.scenes.GameSceneTextureMgr;
import com.melvotec.fortconquere.stages.StageDataConstants;
import com.melverio.andplugin.ComposedAnimatedSprite;
import com.melverio.andplugin.FlashMotionCache;
import com.melverio.andplugin.PlistComposedTextureRegion;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * A thing that fights (a Unit, a Fort, one of a unit's three parts) or a single body piece of a
 * part: one sprite that plays its motion. A piece keeps one key-frame sequence per action (walk,
 * attack 1, attack 2, celebration) built from its Flash motion, and starts each action from the
 * pose of the key frame the action's motion starts from, so the relative moves never drift.
 */
public class UnitPart extends UnitMotion {

	public enum UnitState {
		UNIT_STAND_WALKING, UNIT_STAND_ATTACKING, UNIT_WALK, UNIT_ATTACK, UNIT_CELE, UNIT_DEAD
	}

	// Actions of a piece.
	protected static final int ACTION_WALK = 0, ACTION_ATTACK_1 = 1, ACTION_ATTACK_2 = 2,
			ACTION_CELE = 3, ACTION_NUM = 4;

	/**
	 * Only UNIT_DEAD is read here: beAttacked ignores blows once it is set.
	 */
	public UnitState mState = UnitState.UNIT_STAND_WALKING;
	public float mHealth, mInitHealth, mSpeed, mDps, mDpa1, mDpa2, mCoolDown;
	/**
	 * Multiplier on every motion time; createModifiers sets it from getDurationMakeup, so it stays
	 * 1 until then.
	 */
	public float mDurationMakeup = 1.0f;
	public float mScale = 1.0f;
	public float mOffsetX, mOffsetY;
	public int mAttackDistance, mTargetDist, mPosCol, mPosLane, mRace, mBeAttackedNum;
	public boolean mbLeftSide;
	public UnitPart mAttackTarget, mAttackHost;
	public BaseSprite mBaseSprite;
	protected int mQuality;

	// ----- piece state -----
	/** Where the attack effect flies to, and the time from the attack's start to the blow. */
	public float mTargetX, mAttackDelay;
	/** Extra copies of an effect sprite (thrown in threes by race 3). */
	public ComposedAnimatedSprite mDupSprite, mDupSprite3;
	/**
	 * Index into the camp tables (CAMP_RACE_START, sCampPartNames, ATTACK_RATE_LEN_1,
	 * DEFAULT_CENTRES); derived from the race, and left at 0 by the no-argument constructor.
	 */
	protected int mCamp;
	/**
	 * -1 marks a thing that is not a body piece; isEffect compares this with the effect part ids.
	 */
	protected int mPart = -1;
	/**
	 * Null when the camp has no motion for the part; the piece then rests at its DEFAULT_CENTRES
	 * spot and createModifiers gives it no actions.
	 */
	protected FlashMotionCache.MotionInfo mMotion;
	/** Top-left of the sprite at rest, relative to the anchor, facing right. */
	protected float mRestX, mRestY;
	/**
	 * Ground point from the last setSpritePos; applyPose adds the rest offset and the key-frame
	 * delta to it.
	 */
	protected float mAnchorX, mAnchorY;
	/** The piece shows itself and plays its walk motion once each time it is placed (blood). */
	protected boolean mPlayOnPlace;
	/**
	 * Indexed by the ACTION_ constants; the array is null, or holds null entries, when the motion
	 * has no modifiers for an action.
	 */
	protected IEntityModifier[] mActions;
	/**
	 * The sequence registered on the sprite, kept so that stopAction can unregister it.
	 */
	protected IEntityModifier mCurrentAction;
	/** Arguments of the last createModifiers, for copies. */
	protected boolean mModifiersBuilt, mReverse;
	protected float mExtraFrames;

	// ----- part state -----
	/** A head's, chest's or limbs' pieces; the calls below go to each of them. */
	protected ArrayList<UnitPart> mPieces;
	/** The level the part's values are made for. */
	protected int mLevel = 1;

	/** For units and forts. */
	protected UnitPart() {
	}

	/** For a head, chest or limbs of a global race; its values are those of level 1 until rebuilt. */
	protected UnitPart(int race, boolean leftSide) {
		mRace = race;
		mCamp = UnitConstants.campOf(race);
		mbLeftSide = leftSide;
		// initDefaultValues reads UNIT_BASE_PROPS by mRace, so mRace must be set before this call.
		initDefaultValues();
	}

	/** A body piece of a global race. */
	protected UnitPart(int race, int part, boolean leftSide) {
		mRace = race;
		mCamp = UnitConstants.campOf(race);
		mPart = part;
		mbLeftSide = leftSide;
		mBaseSprite = new ComposedAnimatedSprite(0, 0,
				(PlistComposedTextureRegion) GameSceneTextureMgr.getUnitTextureRegion(race, part, leftSide));
		// rel is the race's index within its camp, because the motion tables are keyed by camp and
		// relative race; a race equal to its camp's start gives 0.
		int rel = race - UnitConstants.CAMP_RACE_START[mCamp];
		// Part ids beyond the camp's name list have no motion, and the length check keeps them
		// from reaching unitPartExist.
		if (part < UnitConstants.sCampPartNames[mCamp].length && unitPartExist(mCamp, rel, part)) {
			mMotion = getMotionInfo(mCamp, rel, part);
		}
		float w = mBaseSprite.getWidth(), h = mBaseSprite.getHeight();
		float pivotX = 0.5f, pivotY = 0.5f;
		if (mMotion != null) {
			// The rest top-left is the motion's base position plus the sprite's top-left offset
			// within it; the pivot is given as fractions of width and height.
			mRestX = mMotion.pX + mMotion.left;
			mRestY = mMotion.pY + mMotion.top;
			pivotX = mMotion.geomPointX;
			pivotY = mMotion.geomPointY;
		} else {
			float[] c = defaultCentre(mCamp, part);
			// Without motion the table gives the centre, so half the size is taken off to get the
			// top-left; e.g. a centre of (8, -47) with a 20 by 10 sprite gives (-2, -52).
			mRestX = c[0] - w / 2;
			mRestY = c[1] - h / 2;
		}
		// the motion's transformation point, mirrored on the right side
		mBaseSprite.setScaleCenter(w * (leftSide ? pivotX : 1 - pivotX), h * pivotY);
		mOffsetY = mRestY;
		// No anchor is set yet, so the pose stays relative to (0, 0) until setSpritePos is called.
		applyPose(0);
	}

	// ----- state machine of a piece -----

	/**
	 * Builds the action sequences. speed is the unit's walk speed, which sets the pace
	 * (getDurationMakeup); reverse asks for the mirrored motion even on the left side; extraFrames
	 * is the pause after a blow, in frames.
	 */
	public void createModifiers(float speed, boolean reverse, float extraFrames) {
		mSpeed = speed;
		mDurationMakeup = getDurationMakeup();
		mReverse = reverse;
		mExtraFrames = extraFrames;
		// Recorded before the fan-out, so deepCopy can rebuild copies of a part as well as of a
		// piece.
		mModifiersBuilt = true;
		// A part only stores the arguments and passes them on; its own mActions stays untouched.
		if (mPieces != null) {
			for (UnitPart piece : mPieces) {
				piece.createModifiers(speed, reverse, extraFrames);
			}
			return;
		}
		// The first attack's frame count scaled by the pace; e.g. with a makeup of 2, a length of
		// 12 frames and a FRAME_RATE of 24, the blow comes after 1 second.
		mAttackDelay = mDurationMakeup * ATTACK_RATE_LEN_1[mCamp] / FRAME_RATE;
		if (mMotion == null) {
			mActions = null;
			return;
		}
		// The right-facing motion is used for right-side pieces, and for left-side ones whenever
		// reverse is set.
		boolean right = reverse || !mbLeftSide;
		// The rows come in left/right pairs: 0-1 walk, 2-3 attack 1, 4-5 attack 2, and 10-11 then
		// 6-7 for the celebration.
		IEntityModifier[][] m = initCampModifiersWithSpeed(mCamp, mRace - UnitConstants.CAMP_RACE_START[mCamp], mPart,
				mDurationMakeup, right);
		if (m == null) {
			mActions = null;
			return;
		}
		int o = right ? 1 : 0;
		// Attack 2 gets a separate DelayModifier of the same length instead of sharing this
		// instance with attack 1's sequence.
		IEntityModifier pause = extraFrames > 0 ? new DelayModifier(mDurationMakeup * extraFrames / FRAME_RATE) : null;
		mActions = new IEntityModifier[ACTION_NUM];
		mActions[ACTION_WALK] = sequence(m[o], null, null);
		mActions[ACTION_ATTACK_1] = sequence(m[2 + o], null, pause);
		mActions[ACTION_ATTACK_2] = sequence(m[4 + o], null,
				pause == null ? null : new DelayModifier(pause.getDuration()));
		mActions[ACTION_CELE] = sequence(m[10 + o], m[6 + o], null);
	}

	/**
	 * Joins the non-null modifiers of first, then second, and appends last only when something
	 * else was found; returns null when both are empty, so an action with no motion plays nothing.
	 */
	private IEntityModifier sequence(IEntityModifier[] first, IEntityModifier[] second, IEntityModifier last) {
		ArrayList<IEntityModifier> all = new ArrayList<IEntityModifier>();
		for (IEntityModifier[] part : new IEntityModifier[][] { first, second }) {
			if (part != null) {
				for (IEntityModifier m : part) {
					if (m != null) {
						all.add(m);
					}
				}
			}
		}
		if (all.isEmpty()) {
			return null;
		}
		if (last != null) {
			all.add(last);
		}
		return new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// A play-on-place piece (blood) hides when its sequence ends, so it shows for only
				// one run after each placement.
				if (mPlayOnPlace) {
					pItem.setVisible(false);
				}
			}
		}, all.toArray(new IEntityModifier[all.size()]));
	}

	/** The key frame each action's first move starts from. */
	private int actionStartFrame(int action) {
		switch (action) {
		case ACTION_ATTACK_1:
			return ATTACK_FRAME_START;
		case ACTION_ATTACK_2:
			// Attack 2 starts right after attack 1's frames; e.g. a start of 10 and a length of 12
			// gives frame 23.
			return ATTACK_FRAME_START + (int) ATTACK_RATE_LEN_1[mCamp] + 1;
		case ACTION_CELE:
			return CELE_FRAME_START[mCamp] - 1;
		default:
			return 0;
		}
	}

	/** Puts the sprite in the pose of the last key frame at or before frame. */
	protected void applyPose(int frame) {
		float ox = 0, oy = 0, rotation = 0, scaleX = 1, scaleY = 1;
		boolean blank = false;
		if (mMotion != null) {
			rotation = mMotion.pRotation;
			scaleX = mMotion.pScaleX;
			scaleY = mMotion.pScaleY;
			// With no key frames, only the motion's base rotation and scale apply, and the sprite
			// sits at its rest spot.
			if (!mMotion.keyFrameCache.isEmpty()) {
				FlashMotionCache.KeyFrameInfo first = mMotion.keyFrameCache.get(0);
				FlashMotionCache.KeyFrameInfo pose = first;
				// The scan keeps the last listed frame whose index is at or before frame, so the
				// list is expected in index order; when frame comes before all of them, the first
				// frame is used.
				for (FlashMotionCache.KeyFrameInfo k : mMotion.keyFrameCache) {
					if (k.index <= frame) {
						pose = k;
					}
				}
				// Offsets are relative to the first key frame, so its pose sits exactly at rest;
				// e.g. key frames at x 5 and 9 put the second pose 4 to the right.
				ox = pose.pX - first.pX;
				oy = pose.pY - first.pY;
				rotation += pose.rotation;
				// A key-frame scale of 0 is read as no scaling, so it does not collapse the
				// sprite.
				scaleX *= pose.pScaleX == 0 ? 1 : pose.pScaleX;
				scaleY *= pose.pScaleY == 0 ? 1 : pose.pScaleY;
				blank = pose.bBlank;
			}
		}
		// Right-side x is mirrored around the anchor; e.g. an anchor of 100, a rest x of 10, a
		// width of 20 and an ox of 4 give 114 on the left and 66 on the right.
		float x = mbLeftSide ? mAnchorX + mRestX + ox : mAnchorX - (mRestX + mBaseSprite.getWidth()) - ox;
		mBaseSprite.setPosition(x, mAnchorY + mRestY + oy);
		mBaseSprite.setRotation(mbLeftSide ? rotation : -rotation);
		mBaseSprite.setScale(scaleX, scaleY);
		// This only hides the sprite; showEffect or setSpritePos make it visible again.
		if (blank) {
			mBaseSprite.setVisible(false);
		}
	}

	/** Stops the running action and plays another from its start pose. */
	protected void playAction(int action) {
		// Stopping first keeps two sequences from driving the sprite at once.
		stopAction();
		applyPose(actionStartFrame(action));
		IEntityModifier m = mActions == null ? null : mActions[action];
		if (m != null) {
			// Rewinds the stored sequence so it can be registered again after an earlier run.
			m.reset();
			mBaseSprite.registerEntityModifier(m);
			mCurrentAction = m;
		}
	}

	protected void stopAction() {
		if (mCurrentAction != null) {
			mBaseSprite.unregisterEntityModifier(mCurrentAction);
			mCurrentAction = null;
		}
	}

	/** An attack effect piece shows only while its unit attacks. */
	private boolean isEffect() {
		return mPart == UnitConstants.PART_ATTACK_1 || mPart == UnitConstants.PART_ATTACK_2_2
				|| mPart == UnitConstants.PART_ATTACK_2_3;
	}

	private void showEffect(boolean show) {
		mBaseSprite.setVisible(show);
		if (mDupSprite != null) {
			mDupSprite.setVisible(show);
			mDupSprite3.setVisible(show);
			if (show) {
				// Race 3's two copies are placed 12 and 24 pixels ahead of the original's current
				// spot, mirrored on the right side, with the first one 8 pixels higher.
				mDupSprite.setPosition(mBaseSprite.getX() + (mbLeftSide ? 12 : -12), mBaseSprite.getY() - 8);
				mDupSprite3.setPosition(mBaseSprite.getX() + (mbLeftSide ? 24 : -24), mBaseSprite.getY());
			}
		}
	}

	public void move() {
		if (mPieces != null) {
			for (UnitPart piece : mPieces) {
				piece.move();
			}
			return;
		}
		playAction(ACTION_WALK);
	}

	/** mode 0 plays the first attack motion, any other the second. */
	public void attack(int mode) {
		if (mPieces != null) {
			for (UnitPart piece : mPieces) {
				piece.attack(mode);
			}
			return;
		}
		// The effect shows after playAction has set its start pose, so its copies are placed from
		// that pose.
		playAction(mode == 0 ? ACTION_ATTACK_1 : ACTION_ATTACK_2);
		if (isEffect()) {
			showEffect(true);
		}
	}

	public void celebrate() {
		if (mPieces != null) {
			for (UnitPart piece : mPieces) {
				piece.celebrate();
			}
			return;
		}
		playAction(ACTION_CELE);
	}

	/** Between actions: the running motions play out; effects hide. */
	public void stand() {
		if (mPieces != null) {
			for (UnitPart piece : mPieces) {
				piece.stand();
			}
			return;
		}
		if (isEffect()) {
			showEffect(false);
		}
	}

	public void dead() {
		if (mPieces != null) {
			for (UnitPart piece : mPieces) {
				piece.dead();
			}
			return;
		}
		// Unlike stand, this stops the running motion, which freezes the sprite in its current
		// pose.
		stopAction();
		if (isEffect()) {
			showEffect(false);
		}
	}

	/** Back to the rest pose with no action running. */
	public void reset() {
		if (mPieces != null) {
			for (UnitPart piece : mPieces) {
				piece.reset();
			}
			return;
		}
		stopAction();
		applyPose(0);
		// Blood is hidden here too, because it shows only after a placement.
		if (isEffect() || mPlayOnPlace) {
			showEffect(false);
		}
	}

	/**
	 * Places the piece for the anchor, the unit's ground point under its body. A piece that plays
	 * on placing (blood) shows and plays; a part places the pieces that don't.
	 */
	public void setSpritePos(float x, float y) {
		if (mPieces != null) {
			for (UnitPart piece : mPieces) {
				// Play-on-place pieces are skipped, so moving a part never replays its blood.
				if (!piece.mPlayOnPlace) {
					piece.setSpritePos(x, y);
				}
			}
			return;
		}
		mAnchorX = x;
		mAnchorY = y;
		// A play-on-place piece without a walk sequence only takes its rest pose.
		if (mPlayOnPlace && mActions != null && mActions[ACTION_WALK] != null) {
			mBaseSprite.setVisible(true);
			playAction(ACTION_WALK);
		} else {
			applyPose(0);
		}
	}

	protected void setAttackTarget(UnitPart target, int dist) {
		mAttackTarget = target;
		mTargetDist = dist;
		// Unlike the other calls, the part keeps the target itself as well as passing it on.
		if (mPieces != null) {
			for (UnitPart piece : mPieces) {
				piece.setAttackTarget(target, dist);
			}
		}
	}

	/** Takes the template's values and motion setup (the sprites stay this part's own). */
	public void deepCopy(UnitPart template) {
		if (mPieces != null) {
			mLevel = template.mLevel;
			mHealth = template.mHealth;
			mDps = template.mDps;
			mAttackDistance = template.mAttackDistance;
		}
		// The motion is rebuilt from the template's arguments rather than copied, so each copy
		// gets its own modifiers for its own sprites.
		if (template.mModifiersBuilt) {
			createModifiers(template.mSpeed, template.mReverse, template.mExtraFrames);
		}
	}

	// ----- values of a part -----

	/** The part's values come from its race's base values grown to this level. */
	public void setStageMatched(int level) {
		// Levels below 1 are clamped to 1; the values are not recomputed until initDefaultValues
		// runs again.
		mLevel = level < 1 ? 1 : level;
	}

	public void initDefaultValues() {
		// Per-race props are health, damage per second, speed and attack distance, in that order;
		// health and damage scale with the level factor, e.g. a base health of 100 with a factor
		// of 1.5 gives 150.
		float[] props = StageDataConstants.UNIT_BASE_PROPS[mRace];
		float growth = StageDataConstants.getIncrFactor(mLevel);
		mHealth = props[0] * growth;
		// Also resets mInitHealth, which getInitHealth reports as full health.
		mInitHealth = mHealth;
		mDps = props[1] * growth;
		mSpeed = props[2];
		mAttackDistance = (int) props[3];
	}

	/** The speed the part's motions play at. */
	public void setSpeed(float speed) {
		mSpeed = speed;
	}

	/** Adds a piece of this part's race; null when the piece has no texture. */
	protected UnitPart addPiece(int part) {
		return addPiece(mRace, part);
	}

	protected UnitPart addPiece(int race, int part) {
		// The texture is checked before the piece is built, because the constructor casts and
		// wraps it; when it is missing the piece is left out and the caller gets null.
		if (GameSceneTextureMgr.getUnitTextureRegion(race, part, mbLeftSide) == null) {
			return null;
		}
		UnitPart piece = new UnitPart(race, part, mbLeftSide);
		// The list is created on first use, so mPieces stays null, which marks a leaf, until a
		// piece is added.
		if (mPieces == null) {
			mPieces = new ArrayList<UnitPart>();
		}
		mPieces.add(piece);
		return piece;
	}

	/** Whether the race's camp has this part (its motion and texture). */
	protected boolean hasPart(int part) {
		return part < UnitConstants.sCampPartNames[mCamp].length
				&& unitPartExist(mCamp, mRace - UnitConstants.CAMP_RACE_START[mCamp], part);
	}

	public BaseSprite getSprite() {
		return mBaseSprite;
	}

	// ----- fighting things -----

	/** Subclasses deal damage when an attack's blow lands. */
	protected void attackDone() {
	}

	/** Takes damage and returns the damage taken. */
	protected float beAttacked(float attack) {
		if (mState == UnitState.UNIT_DEAD) {
			return 0;
		}
		// Health can drop below zero, and the full attack is returned whatever health remains.
		mHealth -= attack;
		mBeAttackedNum++;
		return attack;
	}

	public int getCamp() {
		return mCamp;
	}

	/** A piece's sprite position; units and forts give their place on the lane. */
	public float getX() {
		return mBaseSprite.getX();
	}

	public float getY() {
		return mBaseSprite.getY();
	}

	protected void pause() {
	}

	protected void resume() {
	}

	protected void showHurtEffect() {
	}

	public void update() {
	}

	public float getHealth() {
		return mHealth;
	}

	public float getInitHealth() {
		return mInitHealth;
	}

	public void setHealth(float health) {
		mHealth = health;
	}

	public int getQuality() {
		return mQuality;
	}

	public void setQuality(int quality) {
		mQuality = quality;
	}

	/** How much longer than their own pace the motions play: 1 at SPEED_BASE, shorter when faster. */
	public float getDurationMakeup() {
		// For example, a SPEED_BASE of 20 and a speed of 40 give 0.5, which halves every motion; a
		// speed of 0 or below falls back to 1.
		return mSpeed > 0 ? UnitConstants.SPEED_BASE / mSpeed : 1.0f;
	}

	/** The right side is the enemy's. */
	public boolean isEnemy() {
		return !mbLeftSide;
	}

	/**
	 * Builds a template unit's modifiers once, as Player.reset does for the chosen cards, so that
	 * its copies can walk, fight and die. For enemies and arena rivals.
	 */
	public static void prepareTemplate(Unit unit) {
		// A null mMoveByModifier is taken to mean not built yet, so repeated calls build only
		// once.
		if (unit.mMoveByModifier == null) {
			unit.createModifiers();
		}
	}

	// ----- rest layout of the pieces that have no motion file -----

	/** Centres (x, y from the ground point, facing right) per camp: part, x, y triples. */
	private static final int[][] DEFAULT_CENTRES = {
			{ 0, 0, -52, 1, 8, -47, 2, 0, -32, 3, -14, -28, 4, -9, -34, 5, -9, -22, 6, -9, -12, 7, 9, -30, 8, 9, -20,
					9, 9, -12, 10, -4, -15, 11, -4, -9, 12, -4, -3, 13, 4, -15, UnitConstants.PART_BIPED_RB_LEG_2, 4,
					-9, 23, 4, -3, 22, 14, -30, 15, 20, -40, 16, 24, -42, 17, 60, -30, 18, 0, -32 },
			{ 0, 26, -34, 1, 36, -28, 2, 0, -24, 3, -30, -28, 4, 14, -16, 5, 14, -10, 6, 14, -3, 7, 18, -16, 8, 18,
					-10, 9, 18, -3, 10, -18, -16, 11, -18, -10, 12, -18, -3, 13, -14, -16, 22, -14, -10, 23, -14, -3,
					24, -4, -44, 25, 4, -44, 26, 40, -30, 15, 40, -30, 16, 44, -32, 17, 70, -24, 18, 0, -24 },
			{ 0, 44, -60, 1, 58, -56, 2, 0, -40, 3, -44, -40, 4, 24, -18, 5, 24, -12, 6, 24, -3, 7, 28, -18, 8, 28,
					-12, 9, 28, -3, 10, -24, -18, 11, -24, -12, 12, -24, -3, 13, -20, -18, 22, -20, -12, 23, -20, -3,
					24, -6, -64, 25, 6, -64, 27, 30, -48, 28, 33, -51, 29, 36, -54, 30, 39, -57, 31, 42, -60, 15, 60,
					-60, 18, 0, -40 } };

	/**
	 * Scans the part, x, y triples for the part; a part that is not listed is centred on the
	 * anchor at (0, 0).
	 */
	private static float[] defaultCentre(int camp, int part) {
		int[] table = DEFAULT_CENTRES[camp];
		for (int i = 0; i < table.length; i += 3) {
			if (table[i] == part) {
				return new float[] { table[i + 1], table[i + 2] };
			}
		}
		return new float[] { 0, 0 };
	}
}
