/*
 * Robolectric tests of the card menus reached from the start menu: the deck, evolving, upgrades
 * and the card shop. setUp starts the game at the menu and keeps the player and the player's card
 * list; the tests expect that list to change as cards are sold or bought. Each test taps into one
 * menu by its button index, works through taps and confirm dialogs, and checks coins, crystals,
 * card counts and what is saved in CCPrefs. The deck test opens slots one by one with their prices
 * and fills all six; the others sell, evolve, upgrade and buy.
 */
package com.melvotec.fortconquere.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.CCPrefs;
import com.melvotec.fortconquere.Calculator;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;
import com.melvotec.fortconquere.units.Card;
import com.melvotec.fortconquere.units.Player;
import com.melvotec.fortconquere.units.TroopsCard;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menus around the cards: the deck, evolving, upgrades and the card shop. */
@RunWith(RobolectricTestRunner.class)
public class DeckSceneTest {
	private FortGame game;
	private Player player;
	/**
	 * The tests add to and count this list, relying on it being the player's own collection.
	 */
	private ArrayList<Card> cards;

	@Before
	public void setUp() {
		game = FortGame.toMenu();
		player = game.activity.mPlayer;
		cards = player.getAllCards();
	}

	@After
	public void tearDown() {
		game.finish();
	}

	@Test
	public void deckKeepsSixChosenCardsAndRefusesASeventh() {
		// Tops up to seven cards so there is one more card than slots.
		while (cards.size() < 7) {
			cards.add(Card.genRandomCard());
		}
		// Enough coins for every slot unlock below.
		Player.changeCoins(20000);
		game.tap(GameActivity.mStartMenuScene.mButtons, 1);
		// three slots are open: a fourth card is refused with the next slot's price
		for (int i = 0; i < 4; i++) {
			game.pickCard(i);
			// The choose button under the card row.
			game.tap(305, 432);
		}
		assertEquals(3, player.getChosenCards().size());
		String price = String.valueOf(Calculator.ECONOMY.UNLOCK_PACK[0]);
		String unlock = AppContext.getString(R.string.gzcb_comfirm_remark_unlock, price);
		// The formatted text must hold the price and no leftover format sign, or the next check
		// could pass on the wrong string.
		assertTrue(unlock.contains(price) && !unlock.contains("%"));
		assertTrue(game.texts().contains(unlock));
		// each next slot costs coins; the dialog tells the price
		for (int bag = 3; bag < Card.SELECTED_CARD_MAX; bag++) {
			int coins = Player.getCoins();
			game.tap(20 + bag * 90 + 40, 50);
			assertTrue(game.texts().contains(AppContext.getString(R.string.gzcb_comfirm_remark_unlock,
					String.valueOf(Calculator.ECONOMY.UNLOCK_PACK[bag - 3]))));
			game.ok();
			assertEquals(bag + 1, player.getBagNumber());
			assertEquals(coins - Calculator.ECONOMY.UNLOCK_PACK[bag - 3], Player.getCoins());
		}
		UnitSelectScene deck = game.activity.mUnitSelectScene;
		// Cards 3 to 5 fill the new slots; card 6 finds them all taken and is refused.
		for (int i = 3; i < 7; i++) {
			game.pickCard(i);
			game.tap(305, 432);
		}
		assertEquals(Card.SELECTED_CARD_MAX, player.getChosenCards().size());
		assertTrue(player.getChosenCards().contains(cards.get(5)));
		assertTrue(!player.getChosenCards().contains(cards.get(6)));
		// The sixth slot's choice is saved under its own key.
		assertNotNull(CCPrefs.getString(game.activity, "CHOSEN_PREFIX5"));
		// tapping a chosen card in the top row takes it out
		game.tap(20 + 40, 50);
		assertEquals(Card.SELECTED_CARD_MAX - 1, player.getChosenCards().size());
		assertSame(deck, game.engine.getScene());
	}

	@Test
	public void sellingACardPaysItsRecycleValue() {
		game.tap(GameActivity.mStartMenuScene.mButtons, 1);
		int n = cards.size(), coins = Player.getCoins();
		Card sold = cards.get(1);
		game.pickCard(1);
		// The sell button, then the confirm dialog's OK.
		game.tap(500, 432);
		game.ok();
		assertEquals(n - 1, cards.size());
		assertTrue(!cards.contains(sold));
		assertEquals(coins + sold.getRecycleValue(), Player.getCoins());
		// The saved card count follows the sale.
		assertEquals(n - 1, CCPrefs.getCardNum(game.activity));
	}

	@Test
	public void evolvingIntoTheCardItselfKeepsBothCards() {
		game.tap(GameActivity.mStartMenuScene.mButtons, 2);
		int n = cards.size(), chosen = player.getChosenCards().size();
		Card base = cards.get(0), proto = cards.get(1);
		game.pickCard(0);
		game.pickCard(1);
		// With card 0 and card 1 picked, the evolve button is tapped; the test expects no card
		// removed and the chosen set unchanged.
		game.tap(game.activity.mUnitEvolveScene.mButtons, 1);
		assertEquals(n, cards.size());
		assertTrue(cards.contains(base));
		assertTrue(cards.contains(proto));
		assertEquals(chosen, player.getChosenCards().size());
	}

	@Test
	public void upgradesSpendCoinsAndAreRefusedWhenShort() {
		game.tap(GameActivity.mStartMenuScene.mButtons, 3);
		UpgradeScene up = game.activity.mUpgradeScene;
		// With no coins the fort upgrade is refused; OK closes the dialog and the level stays 1.
		Player.changeCoins(-Player.getCoins());
		game.tap(up.mButtons, 0);
		game.ok();
		assertEquals(1, player.getFortLevel());
		// Both prices are read at level 1 and exactly their sum is given, so the two upgrades must
		// leave 0 coins.
		int price = player.getFortUpgradeMoney(), minePrice = player.getMineralsUpgradeMoney();
		Player.changeCoins(price + minePrice);
		game.tap(up.mButtons, 0);
		game.ok();
		assertEquals(2, player.getFortLevel());
		// The fort upgrade leaves exactly the mineral price, so it did not change that price.
		assertEquals(minePrice, Player.getCoins());
		int perMin = player.getMineralsPerMin();
		game.tap(up.mButtons, 1);
		game.ok();
		assertEquals(2, player.getMineralsLevel());
		assertTrue(player.getMineralsPerMin() > perMin);
		assertEquals(0, Player.getCoins());
	}

	@Test
	public void troopPackBoughtWithCrystalsAddsCards() {
		game.tap(GameActivity.mStartMenuScene.mButtons, 4);
		// The first shop item is a troop pack, priced in crystals.
		assertTrue(Player.sAllGoods[0] instanceof TroopsCard);
		int price = Player.sAllGoods[0].getValue(), n = cards.size(), coins = Player.getCoins();
		// Gives exactly the price, so the check of 0 crystals expects none were held before.
		Player.changeCrystals(price);
		game.pickCard(0);
		game.tap(game.activity.mShopScene.mButtons, 2);
		game.ok();
		assertEquals(0, Player.getCrystals());
		assertEquals(coins, Player.getCoins());
		// One pack adds CARD_PACK_NUM cards, and the saved count matches the list.
		assertEquals(n + Card.CARD_PACK_NUM, cards.size());
		assertEquals(cards.size(), CCPrefs.getCardNum(game.activity));
	}
}
