/*
 * Derives upgrade prices linearly from the current level and places a unit's anchor inside a card.
 */
package com.melvotec.fortconquere;

import com.melvotec.fortconquere.units.Card;

/**
 * Prices of the upgrades, and the unit's place inside a card.
 */
public final class Calculator {

	/**
	 * With 3 slots open the next slot costs UNLOCK_PACK[0] = 2000; with 5 open it costs 10000.
	 */
	public interface ECONOMY {
		/**
		 * Price of the next chosen-card slot, indexed by the slots open now less 3 (3 are open at
		 * first, Card.SELECTED_CARD_MAX at most).
		 */
		int[] UNLOCK_PACK = { 2000, 5000, 10000 };
		/** Fort upgrade price per current level. */
		int FORT_PER_LEVEL = 300;
		/** Mine upgrade price per current level. */
		int MINERALS_PER_LEVEL = 200;
	}

	public static int fortUpgrade(int level) {
		// Level 4 costs 1200; level 0 costs nothing.
		return ECONOMY.FORT_PER_LEVEL * level;
	}

	public static int mineralsUpgrade(int level) {
		return ECONOMY.MINERALS_PER_LEVEL * level;
	}

	/**
	 * Where the unit's anchor (its chest centre) goes in the card, for a w x h box centred
	 * horizontally in the card's frame and 30% down its free height. The unit's feet hang below
	 * the anchor, so it sits at 40% of the box. Card coordinates are unscaled: the card's own scale
	 * applies to the unit as to the frame.
	 */
	public static float[] fixCardPos(int w, int h, Card card) {
		// For a 200 x 300 card and a 100 x 120 box this gives box corner (50, 54) and anchor (100,
		// 102); a box larger than the card gives negative offsets.
		float boxX = (card.getWidth() - w) / 2.0f;
		float boxY = (card.getHeight() - h) * 0.3f;
		return new float[] { boxX + w / 2.0f, boxY + h * 0.4f };
	}

	private Calculator() {
	}
}
