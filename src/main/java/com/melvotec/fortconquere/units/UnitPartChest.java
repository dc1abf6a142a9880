/*
 * Builds a unit's body part by adding its pieces, skipping any without a texture or camp entry;
 * the blood piece is marked to play on placement and starts hidden.
 */
package com.melvotec.fortconquere.units;

/**
 * A unit's body: the chest, tail, wings and the blood shown when hit. Its health is the unit's
 * when greatest; its motion pace (mDurationMakeup) times the tail and wing flaps.
 */
public class UnitPartChest extends UnitPart {
	public UnitPart mChest, mTail, mLeftWing, mRightWing, mBloodEffect;

	public UnitPartChest(int race, boolean leftSide) {
		super(race, leftSide);
		mChest = addPiece(UnitConstants.PART_CHEST);
		// a biped always has a tail piece (drawn or with motion); race 15 has none
		if (mCamp != 1 || hasPart(UnitConstants.PART_TAIL)) {
			mTail = addPiece(UnitConstants.PART_TAIL);
		}
		if (mCamp != 0 && hasPart(UnitConstants.PART_LWING)) {
			mLeftWing = addPiece(UnitConstants.PART_LWING);
			mRightWing = addPiece(UnitConstants.PART_RWING);
		}
		mBloodEffect = addPiece(UnitConstants.PART_BLOOD);
		mBloodEffect.mPlayOnPlace = true;
		mBloodEffect.getSprite().setVisible(false);
	}
}
