/*
 * Lets the player pick two cards from the full card list and evolve them. onPick keeps a two-step
 * selection in mBase and mProto. evolve asks the base card for its result and, when a new card
 * comes back, swaps both inputs for it in the player's cards, saves, and rebuilds the scene with
 * the result picked. back clears the selection so a later visit starts fresh.
 */
package com.melvotec.fortconquere.scenes;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;
import com.melvotec.fortconquere.units.Card;
import com.melvotec.fortconquere.units.Player;


import org.anddev.andengine.entity.text.ChangeableText;

/**
 * Evolving: two cards are picked, the card and its proto; Card.evolve gives the result, which
 * takes the place of both.
 */
public class UnitEvolveScene extends CardListScene {
	private ChangeableText mTipText;
	private Card mBase, mProto;

	public UnitEvolveScene(GameActivity ga) {
		super(ga);
	}

	@Override
	protected void createBGAndSprites() {
		attachChild(rect(0, 0, 800, 480, 0x3F2A4A));
		mTipText = text(this, 20, 14, AppContext.getString(R.string.gzcb_evolve_select_tip), 60);
		// The list opens with mBase highlighted, so after a rebuild the evolved card stays picked.
		mList = new CardList(120, mGameActivity.mPlayer.getAllCards(), mBase,
				new Runnable() {
					public void run() {
						onPick();
					}
				});
		attachChild(mList);
		backButton(20, 400, 200, 64);
		mButtons.add(560, 400, 220, 64, 0x7E3C9E, str(R.string.gzcb_scene_evolve),
				new Runnable() {
					public void run() {
						evolve();
					}
				});
	}

	/** The first pick is the card to evolve, the second its proto; a third starts again. */
	private void onPick() {
		// Example: picking A sets base A, picking B sets proto B, and picking C starts over with
		// base C; picking A again while it is the base keeps base A with no proto.
		Card c = mList.mPicked;
		if (mBase == null || mProto != null || c == mBase) {
			mBase = c;
			mProto = null;
		} else {
			mProto = c;
		}
		// The tip stays up until a proto is set and clears once both picks exist.
		mTipText.setText(mProto == null ? AppContext.getString(R.string.gzcb_evolve_select_tip) : "");
	}

	/** Evolves the picked card with its proto: a new result replaces both; the card itself back changes nothing. */
	private void evolve() {
		if (mBase == null || mProto == null) {
			mTipText.setText(AppContext.getString(R.string.gzcb_evolve_select_tip));
			return;
		}
		Player player = mGameActivity.mPlayer;
		Card result = mBase.evolve(mProto);
		// Getting the same base back means no evolution happened, so nothing is removed or saved.
		if (result == mBase) {
			return;
		}
		// Both inputs leave before the result is added, and both the card record and the
		// chosen-card record are saved so they match the new list.
		removeCard(player, mBase);
		removeCard(player, mProto);
		player.getAllCards().add(result);
		player.saveCardRecord();
		player.saveChosenCard();
		// The result becomes the new base, so another evolve needs only a new proto.
		mBase = result;
		mProto = null;
		setupScene();
	}

	@Override
	protected void back() {
		mBase = mProto = null;
		super.back();
	}
}
