/*
 * Shares the setup of the scenes that show a row of cards: the common UI atlas, and the row as the
 * scene's one touch area. removeCard takes one card out of the player's chosen cards and out of
 * all cards. CardList lays the cards out at fixed steps, marks the picked one, maps a tap to a
 * card index and springs the row back when it is dragged past either end.
 */
package com.melvotec.fortconquere.scenes;

import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.layer.DragLayer;
import com.melvotec.fortconquere.units.Card;
import com.melvotec.fortconquere.units.Player;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Base of the scenes around a row of cards (the deck, evolving, the card shop): the UI atlas the
 * cards are drawn from and the row, which takes the scene's touches.
 */
abstract class CardListScene extends SmartScene {
	/** The row, made by the scene's createBGAndSprites. */
	CardList mList;

	CardListScene(GameActivity ga) {
		super(ga);
	}

	@Override
	protected void initTextures() {
		mTexturesAL = new ArrayList<BitmapTextureAtlas>();
		// Only the common UI atlas is loaded for these scenes.
		mTexturesAL.add(UICommonTextureMgr.tUICommon);
	}

	@Override
	protected void registerTouchAreas() {
		// mList must already be set when this runs.
		registerTouchArea(mList);
	}

	/** Takes a card out of the player's cards and, where it is chosen, out of the chosen ones. */
	static void removeCard(Player player, Card c) {
		int i = player.getChosenCards().indexOf(c);
		if (i >= 0) {
			// removeChosenCard returns the card taken out, and that card is taken off its parent.
			player.removeChosenCard(i).detachSelf();
		}
		// this very card: Card.equals also matches equal stats
		List<Card> all = player.getAllCards();
		// Compared by reference, so only this exact object is removed and at most one entry goes.
		for (int j = 0; j < all.size(); j++) {
			if (all.get(j) == c) {
				all.remove(j);
				break;
			}
		}
		// Also takes the card off whatever row or HUD shows it.
		c.detachSelf();
	}

	/**
	 * A row of cards that scrolls sideways and springs back at its ends; a tap picks the card
	 * under it.
	 */
	static class CardList extends DragLayer {
		/**
		 * A 120 x 160 card at 0.7 scale is 84 x 112, so cards spaced by STEP 96 leave 12 px gaps.
		 */
		static final float STEP = 96, SCALE = 0.7f, CARD_W = 120 * SCALE, CARD_H = 160 * SCALE;
		final ArrayList<Card> mCards = new ArrayList<Card>();
		/**
		 * The card the marker sits on, or null.
		 */
		Card mPicked;
		private final Rectangle mMarker;
		private final Runnable mOnPick;

		/** Null entries (sold goods) are left out. */
		CardList(float y, List<? extends Card> cards, Card picked, Runnable onPick) {
			super(0, y);
			mOnPick = onPick;
			// The marker is 6 px larger than a card on every side: x 14 = 20 - 6, width CARD_W +
			// 12.
			mMarker = rect(14, -6, CARD_W + 12, CARD_H + 12, 0xFFE066);
			mMarker.setVisible(false);
			attachChild(mMarker);
			for (Card c : cards) {
				if (c == null) {
					continue;
				}
				// Each card is moved here from its previous parent at full size, scaled down; the
				// card at index i sits at x = 20 + i * 96, so 20, 116, 212 and on.
				c.detachSelf();
				c.setIsSmall(false);
				c.setScale(SCALE);
				c.setPosition(20 + mCards.size() * STEP, 0);
				attachChild(c);
				mCards.add(c);
			}
			// A picked card that is not in the row, or null, leaves no card marked.
			pick(picked);
		}

		void pick(Card c) {
			// contains and indexOf compare with equals.
			mPicked = mCards.contains(c) ? c : null;
			mMarker.setVisible(mPicked != null);
			if (mPicked != null) {
				mMarker.setPosition(14 + mCards.indexOf(mPicked) * STEP, -6);
			}
		}

		/** Picks the i-th card, as a tap on it does. */
		void pick(int i) {
			pick(mCards.get(i));
			if (mOnPick != null) {
				mOnPick.run();
			}
		}

		@Override
		public boolean contains(float x, float y) {
			// Any x counts; only the band from 10 px above to 10 px below the cards takes touches.
			return y >= getY() - 10 && y < getY() + CARD_H + 10;
		}

		@Override
		protected void onClick(float x, float y) {
			// With the row at x 0, a tap at 150 gives local 130, i 1 and 130 - 96 = 34 < 84, so
			// card 1; a tap at 210 gives 190 - 96 = 94, which falls in the gap, so nothing is
			// picked.
			float local = x - getX() - 20;
			int i = (int) Math.floor(local / STEP);
			if (i >= 0 && i < mCards.size() && local - i * STEP < CARD_W) {
				pick(i);
			}
		}

		@Override
		protected void updateSpring() {
			// Guards a call made before mCards is assigned, which can only come while the
			// superclass constructor runs.
			if (mCards == null) {
				return;
			}
			// The leftmost x that keeps the last card 20 px short of the right edge: 10 cards give
			// 800 - 40 - 960 = -200, while 6 cards give 184, and that becomes 0, so a short row
			// never scrolls.
			float minX = Math.min(0, 800 - 40 - mCards.size() * STEP);
			// Past the left start (x > 0) the spring pulls back by -x, past minX it pushes by minX
			// - x, and in between it does nothing.
			spring.reset(getX() > 0 ? -getX() : getX() < minX ? minX - getX() : 0, 0);
		}
	}
}
