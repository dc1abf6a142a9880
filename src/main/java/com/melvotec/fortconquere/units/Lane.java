/*
 * Models one horizontal battle row: it keeps the row's units in a list guarded by
 * synchronized(this), and onUpdata runs each frame to turn each unit's x into a column, pick
 * targets, move, attack, celebrate or remove the dead. Dead enemy units drop minerals that wait on
 * the row, then fly to a fixed screen point and credit the player's resources when they arrive
 * there. A chain of up to four fireballs, started by startFireball, explodes one after another and
 * kills right-side units behind each blast. The fireball callbacks share mCurrentFireball to know
 * which sprite they act on.
 */
package com.melvotec.fortconquere.units;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.scenes.GameScene;
import com.melvotec.fortconquere.scenes.GameSceneTextureMgr;
import com.melvotec.fortconquere.scenes.SmartEntity;
import com.melverio.andplugin.ComposedAnimatedSprite;
import com.melverio.andplugin.PlistComposedTextureRegion;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/*
 * Each lane has its own Y position
 * Has 100 points on X axis besides fort sides
 */
public class Lane {
	
	/**
	 * Width in pixels of one column; with sCellXStart, column c starts at x = 100 + 10 * c.
	 */
	public static final float sCellWidth = 10.0f;
	/**
	 * Vertical spacing of rows; row r sits at y = sCellYStart + 58 * r.
	 */
	public static final int sCellHeight = 58;
	public static final int sCellXStart = 100;
	public static final int sCellYStart = 100;
	
	public static final int sLaneNumber = 5;
	public static final int sLaneLength = 100;
	protected static final int sFireRoadLen = 26;
	
	public static final int sFireballNum = 4;
	
	/**
	 * Index of the fireball now in flight; the delay and explosion callbacks read it, and each
	 * finished delay advances it.
	 */
	protected int mCurrentFireball = 0;
	/**
	 * Detaches every fireball and explosion sprite; the null check covers the fireball array not
	 * being built.
	 */
	protected Runnable mDetachFBRunnable = new Runnable() {
		public void run() {
			if (mFireballSprite != null) {
				for (int i = 0; i < sFireballNum; i++) {
					mFireballSprite[i].detachSelf();
					mFireballExplodeSprite[i].detachSelf();
				}
			}
		}
	};
	
 	protected int mLaneIndex;
 	protected GameScene mGameScene;
 	public SmartEntity mBipedLayer;
 	public SmartEntity mQuadLayer;
 	public SmartEntity mBipedLayerRight;
 	public SmartEntity mQuadLayerRight;
 	/**
 	 * Units of both sides on this row, in insertion order; every read or change of it below holds
 	 * the lane's lock.
 	 */
 	ArrayList<Unit> mAllUnits = new ArrayList<Unit>();
 	
 	List<Mineral> mMinerals = new ArrayList<Mineral>();
 	/**
 	 * Minerals already flying to the HUD, kept until they reach the fly-to point and can be
 	 * credited.
 	 */
 	List<Mineral> mMineralsForRemove = new ArrayList<Mineral>();
 	
 	protected DelayModifier[] mFireballDelayModifier;
 	
 	public boolean bFireballUsed;
 	public Sprite[] mFireballCircleSprite;
 	public ComposedAnimatedSprite[] mFireballSprite;
 	public ComposedAnimatedSprite[] mFireballExplodeSprite;
 	
 	public Lane(GameScene gameScene, int laneIndex) {
 		mLaneIndex = laneIndex;
 		mGameScene = gameScene;
 		mBipedLayer = new SmartEntity(0, 0);
 		mQuadLayer = new SmartEntity(0, 0);
 		mBipedLayerRight = new SmartEntity(0, 0);
 		mQuadLayerRight = new SmartEntity(0, 0);
 		
 		bFireballUsed = true;
 		mFireballCircleSprite = new Sprite[sFireballNum];
 		mFireballSprite = new ComposedAnimatedSprite[sFireballNum];
 		mFireballExplodeSprite = new ComposedAnimatedSprite[sFireballNum];
 		mFireballDelayModifier = new DelayModifier[sFireballNum];
 		for (int i = 0; i < sFireballNum; i++) {
	 		// Fireball i gets its target circle at x = i * 100 + 49, so the four circles sit at
	 		// 49, 149, 249 and 349; row 1 puts them at y = 100 + 58 - 3 = 155.
	 		mFireballCircleSprite[i] = new Sprite(i * 100 + 49, 
				 	  							  sCellYStart + sCellHeight * mLaneIndex - 3, 
	 								   			  (TextureRegion)GameSceneTextureMgr.getUnitTextureRegion(0, 43, true));
	 		mFireballSprite[i] = new ComposedAnimatedSprite(i * 100 - 50, 
	 				  										sCellHeight * mLaneIndex - 70, 
	 								   			  			(PlistComposedTextureRegion)GameSceneTextureMgr
	 								   			  			.getUnitTextureRegion(0, 40, true));
	 		mFireballSprite[i].setScale(1.5f);
	 		mFireballExplodeSprite[i] = new ComposedAnimatedSprite(i * 100 + 40, 
	  			  										sCellHeight * mLaneIndex + 30, 
 								   			  			(PlistComposedTextureRegion)GameSceneTextureMgr
 								   			  			.getUnitTextureRegion(0, 41, true));
	 		// Each fireball flies for 0.375 seconds before this listener swaps it for its
	 		// explosion.
	 		mFireballDelayModifier[i] = new DelayModifier(0.375f, new IEntityModifier.IEntityModifierListener() {
	 			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
	 				pItem.setVisible(false);
	 				GameActivity.sSoundPlayer.playSound(15);
	 				// Shows the explosion for the current fireball before the index moves on, so
	 				// the right sprite appears.
	 				mFireballExplodeSprite[mCurrentFireball].setVisible(true);
	 				// The explosion plays once at 42 ms per frame, and units die only when it
	 				// ends.
	 				mFireballExplodeSprite[mCurrentFireball].animate(42L, false, new AnimatedSprite.IAnimationListener(){
		    			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
		    				fireballKillUnits();
		    				pAnimatedSprite.setVisible(false);
		    			}
		    		});
	 				// Chains the next fireball until the last index, 3, has fired; four fireballs
	 				// in all.
	 				if (mCurrentFireball < sFireballNum - 1) {
	 					mCurrentFireball++;
	 					startNextFireball();
	 				}
	 			}
	 			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	 				// Restarts the shared camera shake only if it is idle (not begun, past its
	 				// duration or finished), so overlapping fireballs do not restart a running
	 				// shake.
	 				if (mGameScene.mCameraShakeModifier.getSecondsElapsed() <= 0 || 
	 					mGameScene.mCameraShakeModifier.getSecondsElapsed() >= mGameScene.mCameraShakeModifier.getDuration() || 
	 					mGameScene.mCameraShakeModifier.isFinished()) {
	 					mGameScene.mCameraShakeModifier.reset();
	 					// Unregisters before registering so the same shake modifier is never
	 					// attached twice to one sprite.
	 					mFireballSprite[mCurrentFireball].unregisterEntityModifier(mGameScene.mCameraShakeModifier);
	 					mFireballSprite[mCurrentFireball].registerEntityModifier(mGameScene.mCameraShakeModifier);
	 				}
	 			}
	 		});
 		}
 	}
 	
 	/**
 	 * Only enemy units drop a mineral; its amount depends on the dead unit's camp.
 	 */
 	private void onUnitDead(UnitPart unitPart) {
		if (unitPart.isEnemy()) {
			Mineral mineral = Mineral.getMineral(unitPart.getCamp());
			mMinerals.add(mineral);
			// Sets the mineral's bottom 39 pixels below the row's top; row 0 with a 20 pixel tall
			// mineral gives y = 100 + 0 + 29 - 20 + 10 = 119.
			mineral.setPosition(unitPart.getX(), sCellYStart + sCellHeight * mLaneIndex + 29 - mineral.getHeight() + 10);
			mineral.attachTo(mGameScene.mMineralLayer);
		}
	}
 	
 	private void checkMineralExpire() {
 		int size = mMinerals.size();
 		// Walks backward so remove(size) does not shift entries still to be visited.
 		while (--size >=0) {
 			Mineral mineral = mMinerals.get(size);
 			if (mineral.isExpire()) {
 				mineral.getSprite().detachSelf();
 				// Moves the sprite from the scene layer to the HUD so it flies in screen space,
 				// not world space.
 				com.melvotec.fortconquere.scenes.GameScene.mHUD.attachChild(mineral.getSprite());
 				// Shifts x by the camera centre to keep the same on-screen spot; x 900 with centre
 				// 700 becomes 600.
 				mineral.setPosition(mineral.getX() + 400 - 
 						mGameScene.mGameActivity.getEngine().getCamera().getCenterX(), mineral.getY());
 				mineral.animateAdd();
 				mMineralsForRemove.add(mineral);
 				mMinerals.remove(size);
 			}
 		}
 	}
 	
 	private void removeMineral() {
 		if (!mMineralsForRemove.isEmpty()) {
 			for (int i = mMineralsForRemove.size() - 1; i >= 0; i --) {
 				Mineral mineral = mMineralsForRemove.get(i);
 				// Credits the mineral only once its sprite sits exactly on the fly-to point; a
 				// mineral still in flight stays listed for a later frame.
 				if (mineral.getX() == MINERAL.FLY_TO_X &&
 						mineral.getY() == MINERAL.FLY_TO_Y) {
 					AppContext.getPlayer().updateResource(mineral.getAmount());
 					mMineralsForRemove.get(i).release();
 					mMineralsForRemove.remove(i);
 				}
 			}
 		}
 	}
 	
 	/**
 	 * Tuning shared with Mineral's fly animation: SCALE_DOWN doubles as the duration of its scale
 	 * and alpha fades.
 	 */
 	interface MINERAL {
 		float SCALE_TO = 1.2f;
 		float SCALE_DOWN = 0.4f;
 		float ALPHA_TO = 0.2f;
 		float JUDGE_SENSSTIVE = .05f;
 		float FLY_TO_X = 130f;
 		float FLY_TO_Y = 368f;
 	}
 	public boolean addUnit(Unit unit, int col) {
 		boolean result = false;
 		synchronized (this) {
			// Only columns 0 to 99 are accepted; any other column leaves the unit out and returns
			// false.
			if (col < sLaneLength && col >= 0) {
				unit.mPosCol = col;
				unit.mPosLane = mLaneIndex;
				mAllUnits.add(unit);
				result = true;
			}
 		}
		return result;
	}
 	
 	/**
 	 * Finds the nearest living opposing defender within the attacker's range, also checking the
 	 * opposing fort, and returns the attacker's target distance, or -1 when nothing is in range.
 	 */
 	public int canAttack(UnitPart attacker) {
 		synchronized (this) {
 			int ret = -1;
 			int minDistance = 30;
 			int size = mAllUnits.size();
 			UnitPart target = null;
 			// The extra pass at i == size checks the opposing fort: the enemy fort for a left-side
 			// attacker, the player's fort otherwise.
 			for (int i = 0; i <= size; i++) {
 				UnitPart defender;
 				if (i == size) {
 					if (attacker.mbLeftSide) {
 						defender = mGameScene.mEnemy.getFort();
 					} else {
 						defender = mGameScene.mGameActivity.mPlayer.getFort();
 					}
 				} else {
 					defender = mAllUnits.get(i);
 				}
 				int distance = Math.abs(attacker.mPosCol - defender.mPosCol);
 				// A strict less-than keeps the first of equally near defenders; the null check
 				// lets the first in-range defender win even at distance 30 or more. Attacker at
 				// column 40 with range 5 against defenders at 43 and 44 picks 43 at distance 3.
 				if (defender.mbLeftSide != attacker.mbLeftSide
 					&& defender.mState != UnitPart.UnitState.UNIT_DEAD
 					&& attacker.mAttackDistance >= distance
 					&& (minDistance > distance || null == target)) {
 					target = defender;
 					minDistance = distance;
 				}
 			}
 			if (target != null && target.mState != UnitPart.UnitState.UNIT_DEAD) {
 				((Unit)attacker).setAttackTarget(target, minDistance);
 				ret = attacker.mTargetDist;
 			}
 			return ret;
 		}
 	}
 	
 	public void clearUnits() {
 		synchronized (this) {
 			mAllUnits.clear();
 		}
 	}
 	
 	/**
 	 * Kills every right-side unit whose column's left edge lies left of the current fireball's
 	 * right edge; a fireball at x 150 with width 100 reaches 250, killing columns below 15.
 	 */
 	public void fireballKillUnits() {
 		synchronized (this) {
 			ArrayList<Unit> units = mAllUnits;
 	 		if (units != null && units.size() > 0) {
 	 			int size = units.size();
 	 			// Walks backward because matching units are removed during the loop.
 	 			while (--size >= 0) {
 	 				Unit defender = units.get(size);
 	 				if (!defender.mbLeftSide && 
 	 						mFireballSprite[mCurrentFireball].getX() + 
 	 						mFireballSprite[mCurrentFireball].getWidth() > (sCellXStart + sCellWidth * defender.mPosCol)) {
 	 					// Drops the mineral before the unit leaves the list and is marked dead.
 	 					onUnitDead(defender);
 	 					units.remove(defender);
 	 					defender.dead();
 	 				}
 	 			}
 	 		}
 		}
 	}
 	
 	/**
 	 * Returns the left-side unit furthest right beyond column 60, or null; among equal columns the
 	 * one later in the list wins, since the scan runs backward with a strict comparison.
 	 */
 	public Unit getFortEnemy() {
 		synchronized (this) {
 			int size = mAllUnits.size();
 			Unit unit = null;
 			while (--size >= 0) {
 				Unit defender = mAllUnits.get(size);
 				if (defender.mbLeftSide &&
 		    		defender.mPosCol > 60 &&
 		    		(null == unit || defender.mPosCol > unit.mPosCol)) {
 					unit = defender;
 				}
 			}
 			return unit;
 		}
 	}
 	
 	public void handleDragonAttackDone(Unit attacker, float attackPoints) {
 		synchronized (this) {
 			
 			// Hit count grows one per 70 stages from 3 and caps at 6: stage 1 gives 3, stage 71
 			// gives 4, stage 300 gives (299 / 70) + 3 = 7, cut to 6.
 			int targets = (GameActivity.sCurrentStage - 1) / 70 + 3;
 	  		if (targets > 6) {
 	  			targets = 6;
 	  		}
 	  		// If the target is the opposing fort, the fort takes the full damage and turns on the
 	  		// attacker; no unit is hit.
 	  		if (attacker.mbLeftSide && attacker.mAttackTarget == mGameScene.mEnemy.getFort()) {
 	  			//Enemy Fort
 	  			mGameScene.mEnemy.getFort().beAttacked(attackPoints);
 	  			mGameScene.mEnemy.getFort().mAttackTarget = attacker;
 	  		} else if (!attacker.mbLeftSide && attacker.mAttackTarget == mGameScene.mGameActivity.mPlayer.getFort()) {
 	  			//Player Fort
 	  			mGameScene.mGameActivity.mPlayer.getFort().beAttacked(attackPoints);
 	  			mGameScene.mGameActivity.mPlayer.getFort().mAttackTarget = attacker;
 	  		} else {
 	  			int size = mAllUnits.size();
 	  			int targetCounter = 0;
 	  			// Otherwise damages living opposing units within range in list order, not nearest
 	  			// first, stopping after the hit count.
 	  			for (int i = 0; i < size ; i ++) {
 	  				UnitPart defender = mAllUnits.get(i);
 	  				int distance = Math.abs(attacker.mPosCol - defender.mPosCol);
 	  				if (defender.mbLeftSide != attacker.mbLeftSide &&
 	  					defender.mState != UnitPart.UnitState.UNIT_DEAD &&
 	  					attacker.mAttackDistance >= distance) {
 	  					// Records the attacker on each defender before applying damage.
 	  					defender.mAttackHost = attacker;
 	  					defender.beAttacked(attackPoints);
 	  					targetCounter ++;
 	  					if (targetCounter >= targets) { break; }
 	  				}
 	  			}
 	  		}
 		}
 	}
 	
 	public boolean hasUnit() {
 		synchronized (this) {
 			return (mAllUnits != null) && (mAllUnits.size() > 0);
 		}
 	}
 	
 	/**
 	 * Runs once per frame; walks backward because units may be removed while it runs.
 	 */
 	public void onUpdata() {
 		synchronized (this) {
 			checkMineralExpire();
 			removeMineral();
 			
 			int ld;
 			for (int i = mAllUnits.size() - 1; i >= 0; i--) {
 				Unit unit = mAllUnits.get(i);
 				unit.update();
 				// Column from x, clamped to 0..99: x 355 gives 25.5, stored as 25; x 50 gives -5,
 				// stored as 0.
 				ld = (int)((unit.getX() - sCellXStart) / sCellWidth);
 				if (ld < 0) {
 					ld = 0;
 				}
 				if (ld >= sLaneLength) {
 					ld = sLaneLength - 1;
 				}
 				unit.mPosCol = ld;

 				//Enemy Lost or Player Lost
 				if ((mGameScene.mEnemy.lost() && !unit.mbLeftSide) && 
 					(unit.mState != UnitPart.UnitState.UNIT_DEAD)) {
 					mAllUnits.remove(unit);
 					unit.dead();
 					
 				} else if ((mGameScene.mGameActivity.mPlayer.lost() && unit.mbLeftSide) &&  
 						   (unit.mState != UnitPart.UnitState.UNIT_DEAD)) {
 					mAllUnits.remove(unit);
 					unit.dead();
 				}
 				
 				// Attack
 				if (((unit.mState == UnitPart.UnitState.UNIT_STAND_WALKING || 
 					  unit.mState == UnitPart.UnitState.UNIT_STAND_ATTACKING) && 
 					  GameScene.mState == GameScene.GameSceneState.GAME_RUNNING) && 
 					  canAttack(unit) >= 0) {
 					unit.attack(0);
 					
 				// Move
 				} else if ((unit.mState == UnitPart.UnitState.UNIT_STAND_WALKING || 
 					        unit.mState == UnitPart.UnitState.UNIT_STAND_ATTACKING) && 
 					        GameScene.mState == GameScene.GameSceneState.GAME_RUNNING) {
 					unit.move();
 					
 				// Victory
 				} else if (((unit.mState == UnitPart.UnitState.UNIT_STAND_WALKING || 
 					  		 unit.mState == UnitPart.UnitState.UNIT_STAND_ATTACKING) && 
 					  		 GameScene.mState == GameScene.GameSceneState.GAME_PASS) && 
 					  		 unit.mbLeftSide) {
 					unit.celebrate();
 					
 				} else if (((unit.mState == UnitPart.UnitState.UNIT_STAND_WALKING || 
 				          	 unit.mState == UnitPart.UnitState.UNIT_STAND_ATTACKING) && 
 				          	 GameScene.mState == GameScene.GameSceneState.GAME_FAIL) && 
 				          	 !unit.mbLeftSide) {
 					unit.celebrate();
 				}
 				
 				// Removes units at zero health only while the game runs; a left-side unit also
 				// lowers the alive count for its selected link, never below zero, and refreshes
 				// the cooldown boxes.
 				if (unit.mHealth <= 0 && GameScene.mState == GameScene.GameSceneState.GAME_RUNNING) {
 					mAllUnits.remove(unit);
 					unit.dead();
 					onUnitDead(unit);
 					if ((unit instanceof UnitPart) && unit.mbLeftSide) {
 						if (mGameScene.mUnitAliveNum[unit.getSelectedLink()] > 0) {
 							mGameScene.mUnitAliveNum[unit.getSelectedLink()] --;
 							mGameScene.updateCDBoxes();
 						}
 					}
 				}
 				
 				// A left-side unit past column 70 becomes the enemy fort's target if the fort has
 				// none, its target is dead, or this unit is further right.
 				UnitPart target = mGameScene.mEnemy.getFort().mAttackTarget;
 				if (unit.mbLeftSide && 
 					unit.mPosCol > 70 &&
 					(target == null || 
 					 target.mState == UnitPart.UnitState.UNIT_DEAD ||
 					 unit.mPosCol > target.mPosCol)) {
 					mGameScene.mEnemy.getFort().mAttackTarget = unit;
 				}
 			}
 		}
 	}
 	
 	/*
 	 * Reset used for next game stage
 	 */
 	public void reset() {
 		clearUnits();
 		// Also detaches any fireball sprites, since they are attached to mQuadLayerRight.
 		mBipedLayerRight.detachChildren();
 		mQuadLayerRight.detachChildren();
 		mBipedLayer.detachChildren();
 		mQuadLayer.detachChildren();
 		bFireballUsed = true;
 		mMinerals.clear();
 	}
 	
 	public void showFBCircle(boolean show) {
 		for (int i = 0; i < sFireballNum; i++) {
 			mFireballCircleSprite[i].setVisible(show);
 		}
 	}
 	
 	/**
 	 * Starts the chain at the first fireball; each finished delay starts the next.
 	 */
 	public void startFireball() {
 		mCurrentFireball = 0;
 		startNextFireball();
 	}
 	
 	public void startNextFireball() {
 		GameActivity.sSoundPlayer.playSound(14);
 		// Restarts the fireball from frame 0 at 125 ms per frame.
 		mFireballSprite[mCurrentFireball].setCurrentTileIndex(0);
 		mFireballSprite[mCurrentFireball].setVisible(true);
 		mFireballSprite[mCurrentFireball].animate(125L, false);
 		// Reset before registering so the reused delay counts a full 0.375 seconds again.
 		mFireballDelayModifier[mCurrentFireball].reset();
 		mFireballSprite[mCurrentFireball].registerEntityModifier(mFireballDelayModifier[mCurrentFireball]);
 		mFireballExplodeSprite[mCurrentFireball].setCurrentTileIndex(0);
 		// The explosion stays hidden until the delay ends.
 		mFireballExplodeSprite[mCurrentFireball].setVisible(false);
 		mQuadLayerRight.attachChild(mFireballSprite[mCurrentFireball]);
 		mQuadLayerRight.attachChild(mFireballExplodeSprite[mCurrentFireball]);
 		bFireballUsed = true;
 	}
}
