/*
 * Assembles the head part's pieces by camp and race: camp 1 may add a nose, camp 2 adds a chain of
 * NECK_NUM neck pieces, and the effect pieces depend on camp, with race 3 getting both sets.
 */
package com.melvotec.fortconquere.units;

import com.melvotec.fortconquere.scenes.GameSceneTextureMgr;
import com.melverio.andplugin.ComposedAnimatedSprite;
import com.melverio.andplugin.PlistComposedTextureRegion;

/**
 * A unit's head: the head, mouth, nose or dragon neck, and the attack effects. Its attack distance
 * is the unit's.
 */
public class UnitPartHead extends UnitPart {
	public UnitPart mHead, mMouth, mNose;
	public UnitPart[] mNeck;
	public UnitPart mAttackEffect_1, mAttackEffect_2_2, mAttackEffect_2_3;

	public UnitPartHead(int race, boolean leftSide) {
		super(race, leftSide);
		mHead = addPiece(UnitConstants.PART_HEAD);
		if (hasPart(UnitConstants.PART_MOUTH)) {
			mMouth = addPiece(UnitConstants.PART_MOUTH);
		}
		if (mCamp == 1 && hasPart(UnitConstants.PART_NOSE)) {
			mNose = addPiece(UnitConstants.PART_NOSE);
		}
		if (mCamp == 2) {
			mNeck = new UnitPart[UnitConstants.NECK_NUM];
			for (int i = 0; i < mNeck.length; i++) {
				// Neck pieces take consecutive part ids starting at PART_NECK.
				mNeck[i] = addPiece(UnitConstants.PART_NECK + i);
			}
		}
		// Camp 2 and race 3 carry the first attack effect, and every camp except 2 carries the two
		// second-attack effects.
		if (mCamp == 2 || race == 3) {
			mAttackEffect_1 = addPiece(UnitConstants.PART_ATTACK_1);
		}
		if (mCamp != 2) {
			mAttackEffect_2_2 = addPiece(UnitConstants.PART_ATTACK_2_2);
			mAttackEffect_2_3 = addPiece(UnitConstants.PART_ATTACK_2_3);
			if (race == 3) {
				// race 3 throws three at a time
				addDups(mAttackEffect_2_2);
				addDups(mAttackEffect_2_3);
			}
		}
	}

	private void addDups(UnitPart effect) {
		// The copies are bare sprites, not pieces: they get no motion, and showEffect positions
		// and shows them along with the effect.
		effect.mDupSprite = dup(effect.mPart);
		effect.mDupSprite3 = dup(effect.mPart);
	}

	private ComposedAnimatedSprite dup(int part) {
		return new ComposedAnimatedSprite(0, 0,
				(PlistComposedTextureRegion) GameSceneTextureMgr.getUnitTextureRegion(mRace, part, mbLeftSide));
	}
}
