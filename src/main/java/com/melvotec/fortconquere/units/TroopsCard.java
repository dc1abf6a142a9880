/*
 * Shop card for a troop pack bought with crystals, priced at the dragon base value times 5. Its
 * sprite is made on the first updateView and layered between card back and front; the size getters
 * read that sprite, so they need updateView first. compareTo always returns 1, and equals holds
 * for any two TroopsCards.
 */
package com.melvotec.fortconquere.units;

import com.melvotec.fortconquere.AppContext;

import org.anddev.andengine.entity.sprite.Sprite;

public class TroopsCard extends Card {

	public static final int PRICE_PACK_BASE = 5;
	public static final String CONST_TO_STRING= "__TroopsCard__";
	public static final int PRICE_DRAGON_BASE = 10;
	
	private Sprite sTroops;
	
	@Override
	public int compareTo(Card another) {
		return 1;
	}

	@Override
	public boolean contains(float pX, float pY) {
		return false;
	}

	@Override
	public Card deepCopy() {
		return new TroopsCard();
	}

	@Override
	public boolean useCrystalToBuy() {
		return true;
	}

	@Override
	public boolean equals(Object o) {
		return (o != null) && (o instanceof TroopsCard);
	}

	@Override
	public float getBaseHeight() {
		return sTroops.getBaseHeight();
	}

	@Override
	public float getBaseWidth() {
		return sTroops.getBaseWidth();
	}

	@Override
	public float getHeight() {
		return sTroops.getHeight();
	}

	@Override
	public float getHeightScaled() {
		return sTroops.getHeightScaled();
	}

	@Override
	public int getValue() {
		return Card.calcDragonBaseValue() * PRICE_PACK_BASE;
	}

	@Override
	public float getWidth() {
		return sTroops.getWidth();
	}

	@Override
	public float getWidthScaled() {
		return sTroops.getWidthScaled();
	}

	@Override
	public void onAttached() {
		// Builds the children before the parent's attach handling runs.
		updateView();
		super.onAttached();
	}

	@Override
	public void onDetached() {
		super.onDetached();
	}

	@Override
	public String toString() {
		return CONST_TO_STRING;
	}

	@Override
	public void updateView() {
		// Attach order sets drawing order: back below, troop pack, front on top.
		if (mCardBack != null) {attachChild(mCardBack);}
		if (sTroops == null) {
			sTroops = new Sprite(0f, 0f, AppContext.getActivity().mShopScene.mrTroopPack);
		}
		attachChild(sTroops);
		if (mCardFront != null) {attachChild(mCardFront);}
	}
}
