/*
 * Shows the shop's goods in a card list with the price of the picked card, and lets the player buy
 * that card or refresh the goods, each behind a confirm dialog. A purchase pays in the good's own
 * currency. A single card then moves into the player's collection and its shop slot is cleared,
 * while a troop pack adds random cards instead. After either, the scene is rebuilt with
 * setupScene, and mPicked carries the selection across that rebuild; it is cleared on refresh and
 * on leaving.
 */
package com.melvotec.fortconquere.scenes;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;
import com.melvotec.fortconquere.layer.ComfirmDlg;
import com.melvotec.fortconquere.units.Card;
import com.melvotec.fortconquere.units.Player;
import com.melvotec.fortconquere.units.TroopsCard;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The card shop: the goods of Player.sAllGoods. Normal cards cost coins; the troop pack (a pack
 * of random cards) and dragon cards cost crystals. The goods can be refreshed.
 */
public class ShopScene extends CardListScene {
	/** The troop pack's picture (TroopsCard draws it). */
	public TextureRegion mrTroopPack;

	private ChangeableText mPriceText, mTipText;
	private Card mPicked;

	public ShopScene(GameActivity ga) {
		super(ga);
		// A 120x160 region at the top-left of its own 128x256 atlas, made once with the scene.
		mrTroopPack = new TextureRegion(new BitmapTextureAtlas(128, 256, TextureOptions.BILINEAR), 0, 0, 120, 160);
	}

	@Override
	protected void createBGAndSprites() {
		attachChild(rect(0, 0, 800, 480, 0x4A3A22));
		text(this, 20, 14, str(R.string.gzcb_common_coins) + " "
				+ Player.getCoins() + "  " + str(R.string.gzcb_common_crystals) + " "
				+ Player.getCrystals(), 0);
		// The list starts with mPicked as its pick, so a rebuild keeps the selection; the Runnable
		// updates the price line whenever the pick changes.
		mList = new CardList(80, Arrays.asList(Player.sAllGoods), mPicked, new Runnable() {
			public void run() {
				showPrice();
			}
		});
		attachChild(mList);
		// These texts have room for 40 and 60 characters, the most that later texts set on them
		// can hold.
		mPriceText = text(this, 20, 260, "", 40);
		mTipText = text(this, 20, 300, "", 60);
		backButton(20, 400, 200, 64);
		mButtons.add(300, 400, 200, 64, 0x6E5A3C, str(R.string.gzcb_scene_refresh),
				new Runnable() {
					public void run() {
						askRefresh();
					}
				});
		mButtons.add(580, 400, 200, 64, 0x3C6E9E, str(R.string.gzcb_scene_buy),
				new Runnable() {
					public void run() {
						askBuy();
					}
				});
		showPrice();
	}

	private void showPrice() {
		Card c = mList.mPicked;
		// Empty when nothing is picked; otherwise the currency word followed by the price, for
		// example "coins 150".
		mPriceText.setText(c == null ? "" : str(c.useCrystalToBuy()
				? R.string.gzcb_common_crystals : R.string.gzcb_common_coins) + " " + c.getValue());
	}

	private void askBuy() {
		final Card c = mList.mPicked;
		if (c == null) {
			return;
		}
		final Player player = mGameActivity.mPlayer;
		// Checked before the dialog, so a full collection never reaches payment. For a pack this
		// only requires one free slot.
		if (player.getAllCards().size() >= Card.MAX_CARD_NUM) {
			mTipText.setText(AppContext.getString(R.string.gzcb_comfirm_remark_buy_max));
			return;
		}
		int remark = c instanceof TroopsCard ? R.string.gzcb_comfirm_remark_buy_pack
				: R.string.gzcb_comfirm_remark_buy;
		ComfirmDlg.show(this, AppContext.getString(remark, String.valueOf(c.getValue())), new Runnable() {
			public void run() {
				buy(c);
			}
		});
	}

	/**
	 * Pays the good's price, in crystals or coins, and adds it to the player's cards; a troop pack
	 * adds Card.CARD_PACK_NUM random cards, as many as there is room for, and stays on sale.
	 */
	private void buy(Card c) {
		Player player = mGameActivity.mPlayer;
		// A false result stops the purchase before any card is added or anything is saved.
		boolean paid = c.useCrystalToBuy() ? Player.changeCrystals(-c.getValue())
				: Player.changeCoins(-c.getValue());
		if (!paid) {
			mTipText.setText(AppContext.getString(R.string.gzcb_upgrade_require));
			return;
		}
		ArrayList<Card> all = player.getAllCards();
		if (c instanceof TroopsCard) {
			// Stops as soon as the collection is full. For example, with 3 free slots and a
			// CARD_PACK_NUM of 5, only 3 cards are added.
			for (int i = 0; i < Card.CARD_PACK_NUM && all.size() < Card.MAX_CARD_NUM; i++) {
				all.add(Card.genRandomCard());
			}
		} else {
			// Clears every goods slot that holds this very object, so the card leaves the shop;
			// the goods list is then saved.
			for (int i = 0; i < Player.sAllGoods.length; i++) {
				if (Player.sAllGoods[i] == c) {
					Player.sAllGoods[i] = null;
				}
			}
			// Detached from the shop list before it joins the player's cards.
			c.detachSelf();
			all.add(c);
			player.saveGoodsList();
		}
		player.saveCardRecord();
		// Only a troop pack stays picked after a purchase, so it can be bought again. A bought
		// card is gone from the shop, so the pick is cleared.
		mPicked = mList.mPicked == c && c instanceof TroopsCard ? c : null;
		setupScene();
	}

	private void askRefresh() {
		ComfirmDlg.show(this, AppContext.getString(R.string.gzcb_shop_refresh_tip), new Runnable() {
			public void run() {
				// The new goods replace the old ones, so the previous pick cannot carry over.
				mGameActivity.mPlayer.genGoodsList();
				mPicked = null;
				setupScene();
			}
		});
	}

	@Override
	protected void back() {
		mPicked = null;
		super.back();
	}
}
