/*
 * Builds the deck screen from the player's state each time it is shown or refreshed.
 * createBGAndSprites lays out the chosen row, the coin and card counts, the scrolling list and the
 * action buttons. Each action changes the player's cards, chosen cards, bag or coins and saves
 * what changed. It then calls refresh, which keeps the list's pick in mPicked and rebuilds the
 * whole scene so the view matches the data. Pooled blank slots from the previous build are
 * released at the start of every build.
 */
package com.melvotec.fortconquere.scenes;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;
import com.melvotec.fortconquere.layer.ComfirmDlg;
import com.melvotec.fortconquere.units.BlankCard;
import com.melvotec.fortconquere.units.Card;
import com.melvotec.fortconquere.units.Player;

import java.util.ArrayList;

import org.anddev.andengine.entity.text.ChangeableText;

/**
 * The deck: all cards in a scrolling row and the chosen ones above it (as many as the bag's open
 * slots, Card.SELECTED_CARD_MAX at most). Cards are chosen and removed, sold for their recycle
 * value and sorted; a locked slot is opened for Player.getUnlockPackMoney coins.
 */
public class UnitSelectScene extends CardListScene {
	/**
	 * sort steps through these in order and wraps round. mSort starts at 0 and is advanced before
	 * use, so the first press sorts by HEALTH and ATTACK comes only on the fifth.
	 */
	private static final int[] SORTS = {Card.COMPARE_TYPE.ATTACK, Card.COMPARE_TYPE.HEALTH,
			Card.COMPARE_TYPE.SPEED, Card.COMPARE_TYPE.VALUE, Card.COMPARE_TYPE.RSC};

	private ChangeableText mTipText;
	private Card mPicked;
	/**
	 * Index into SORTS of the last sort applied; it survives rebuilds.
	 */
	private int mSort;
	private final ArrayList<BlankCard> mBlanks = new ArrayList<BlankCard>();

	public UnitSelectScene(GameActivity ga) {
		super(ga);
	}

	@Override
	protected void createBGAndSprites() {
		final Player player = mGameActivity.mPlayer;
		// The scene is rebuilt on every refresh, so the blanks from the last build go back to the
		// pool before new ones are taken.
		for (BlankCard b : mBlanks) {
			b.release();
		}
		mBlanks.clear();
		attachChild(rect(0, 0, 800, 480, 0x2A3F2A));
		// the chosen row: open slots hold a chosen card or a blank, the next locked one opens
		ArrayList<Card> chosen = player.getChosenCards();
		int bag = player.getBagNumber();
		// Example with a bag of 3 and one chosen card: slot 0 shows that card over an unchoose
		// button, slots 1 and 2 show blanks, slot 3 is the unlock button, and any later slots are
		// dark and inert.
		for (int i = 0; i < Card.SELECTED_CARD_MAX; i++) {
			final int slot = i;
			float x = 20 + i * 90;
			if (i < chosen.size()) {
				mButtons.add(x, 10, 80, 86, 0x1E2E1E, "", new Runnable() {
					public void run() {
						unchoose(slot);
					}
				});
				// A chosen card may still be attached from the last build, so it is detached
				// first. It is then shown small at scale 1, placed 19 right and 8 down inside its
				// slot frame.
				Card c = chosen.get(i);
				c.detachSelf();
				c.setIsSmall(true);
				c.setScale(1f);
				c.setPosition(x + 19, 18);
				attachChild(c);
			} else if (i < bag) {
				attachChild(rect(x, 10, 80, 86, 0x1E2E1E));
				BlankCard b = BlankCard.obtain();
				b.setPosition(x + 19, 18);
				attachChild(b);
				mBlanks.add(b);
			} else if (i == bag) {
				mButtons.add(x, 10, 80, 86, 0x6E5A3C, str(R.string.gzcb_scene_unlock),
						new Runnable() {
							public void run() {
								unlock();
							}
						});
			} else {
				attachChild(rect(x, 10, 80, 86, 0x111111));
			}
		}
		text(this, 570, 14, str(R.string.gzcb_common_coins) + " "
				+ Player.getCoins(), 0);
		text(this, 570, 50, player.getAllCards().size() + "/" + Card.MAX_CARD_NUM, 0);
		// mPicked carries the pick across the rebuild. No pick callback is given, so picking only
		// marks the card for the buttons below.
		mList = new CardList(120, player.getAllCards(), mPicked, null);
		attachChild(mList);
		mTipText = text(this, 20, 320, chosen.isEmpty()
				? AppContext.getString(R.string.gzcb_guide_select_tap) : "", 60);

		backButton(20, 400, 180, 64);
		String[] labels = {str(R.string.gzcb_scene_choose), str(R.string.gzcb_scene_sell),
				str(R.string.gzcb_scene_sort)};
		Runnable[] actions = {new Runnable() {
			public void run() {
				choose();
			}
		}, new Runnable() {
			public void run() {
				sell();
			}
		}, new Runnable() {
			public void run() {
				sort();
			}
		}};
		// The buttons sit 195 apart starting at x 215: choose at 215, sell at 410, sort at 605.
		for (int i = 0; i < labels.length; i++) {
			mButtons.add(215 + i * 195, 400, 180, 64, 0x3C6E9E, labels[i], actions[i]);
		}
	}

	private void refresh() {
		// Stored before setupScene so the rebuilt list opens with the same card picked.
		mPicked = mList.mPicked;
		setupScene();
	}

	private void tip(String s) {
		mTipText.setText(s);
	}

	/** Chooses the picked card, or takes it out when it is chosen; a full bag refuses more and tells the next slot's price. */
	private void choose() {
		Player player = mGameActivity.mPlayer;
		Card c = mList.mPicked;
		if (c == null) {
			tip(AppContext.getString(R.string.gzcb_guide_select_tap));
			return;
		}
		ArrayList<Card> chosen = player.getChosenCards();
		int i = chosen.indexOf(c);
		// A card already in the chosen row is taken out instead, so the button works as a toggle.
		if (i >= 0) {
			unchoose(i);
			return;
		}
		// The limit is the smaller of the open slots and SELECTED_CARD_MAX. The unlock price is
		// offered only while a slot is still locked, so a fully opened, full bag refuses silently.
		if (chosen.size() >= Math.min(player.getBagNumber(), Card.SELECTED_CARD_MAX)) {
			if (player.getBagNumber() < Card.SELECTED_CARD_MAX) {
				tip(AppContext.getString(R.string.gzcb_comfirm_remark_unlock,
						String.valueOf(player.getUnlockPackMoney())));
			}
			return;
		}
		// The chosen row gets its own copy, linked both ways to the listed card so each can reach
		// the other.
		Card copy = new Card(c);
		copy.setSelectedLink(c);
		c.setSelectedLink(copy);
		chosen.add(copy);
		player.saveChosenCard();
		refresh();
	}

	private void unchoose(int slot) {
		Player player = mGameActivity.mPlayer;
		// removeChosenCard hands back the removed card, which is taken off the scene before the
		// rebuild.
		player.removeChosenCard(slot).detachSelf();
		player.saveChosenCard();
		refresh();
	}

	/** Opens the next chosen-card slot for coins. */
	private void unlock() {
		final Player player = mGameActivity.mPlayer;
		final int price = player.getUnlockPackMoney();
		ComfirmDlg.show(this, AppContext.getString(R.string.gzcb_comfirm_remark_unlock, String.valueOf(price)),
				new Runnable() {
					public void run() {
						// The bag grows only when changeCoins reports the payment went through;
						// otherwise the tip shows the requirement and nothing else changes.
						if (Player.changeCoins(-price)) {
							player.upgradeBagNumber();
							refresh();
						} else {
							tip(AppContext.getString(R.string.gzcb_upgrade_require));
						}
					}
				});
	}

	/** Sells the picked card for its recycle value; the last card is kept. */
	private void sell() {
		final Player player = mGameActivity.mPlayer;
		final Card c = mList.mPicked;
		if (c == null) {
			return;
		}
		// At least one card always remains; with a single card the sale is refused before any
		// dialog opens.
		if (player.getAllCards().size() <= 1) {
			tip(AppContext.getString(R.string.gzcb_comfirm_remark_sell_last));
			return;
		}
		ComfirmDlg.show(this, AppContext.getString(R.string.gzcb_comfirm_remark_sell,
				String.valueOf(c.getRecycleValue())), new Runnable() {
			public void run() {
				// Runs only on confirmation. The card leaves the lists, both records are saved and
				// its recycle value is paid. The pick is cleared so refresh carries no sold card
				// into the new list.
				removeCard(player, c);
				player.saveChosenCard();
				player.saveCardRecord();
				Player.changeCoins(c.getRecycleValue());
				mList.mPicked = null;
				refresh();
			}
		});
	}

	private void sort() {
		// The sorted order is saved, so it lasts beyond this screen.
		mSort = (mSort + 1) % SORTS.length;
		Player.sortCards(mGameActivity.mPlayer.getAllCards(), SORTS[mSort]);
		mGameActivity.mPlayer.saveCardRecord();
		refresh();
	}

	@Override
	protected void back() {
		// Drops the pick so the next visit starts with nothing picked.
		mPicked = null;
		super.back();
	}
}
