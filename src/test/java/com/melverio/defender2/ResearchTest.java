/*
 * Robolectric tests of the research screen, reached from the cover through the profile's single
 * mode. The first test upgrades strength once with enough gold, then expects a second upgrade with
 * too little gold to open the shop and change nothing. The second equips a bow and a learnt ice
 * magic, and checks that a slot with no learnt magic changes nothing.
 */
package com.melverio.defender2;

import static org.junit.Assert.assertEquals;

import com.melverio.defender2.data.ItemParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResearchTest {

	@Test
	public void upgradeSpendsGoldAndTooLittleGoesToShop() {
		// stage 2, so the profile's single mode leads to research; gold set after the cover,
		// where the first start seeds the gold check
		D2 d = D2.atCover("stage", 2, "level", 1, "gold", 1000).toResearch();
		// strength (item 7) is selected; level 1 costs 300 + 200
		d.tap(629, 35);
		// The level, the gold in memory and the saved gold, skill level and spent coin total must
		// all agree after one purchase.
		assertEquals(2, ItemParam.getLevel(ItemParam.STR));
		assertEquals(500, Param.gold);
		assertEquals(500, Save.loadData("gold"));
		assertEquals(2, Save.loadData("skillLevel7"));
		assertEquals(500, Save.loadData("costCoin"));
		// level 2 costs 700: too little gold opens the shop, nothing is spent
		d.step(600).tap(629, 35).until(Game.SHOP);
		assertEquals(500, Param.gold);
		assertEquals(2, ItemParam.getLevel(ItemParam.STR));
	}

	@Test
	public void equipBowAndMagic() {
		D2 d = D2.atCover("stage", 2, "level", 2, "gold", 100, "skillLevel18", 1).toResearch(); // ice 1 learnt
		// bow tab, the first power bow (unlocked at level 2, owned from the start), equip
		d.tap(20, 110).tap(225, 310).tap(629, 35);
		assertEquals(1, ItemParam.getLevel(ItemParam.BOW_EQUIP));
		assertEquals(1, Save.loadData("equipBow"));
		// the ice slot opens its variants; the first one is learnt and gets equipped
		assertEquals(-1, ItemParam.getLevel(ItemParam.MAGIC2_EQUIP));
		// The first tap opens the chooser for the ice slot, the second picks its first variant,
		// index 0.
		d.tap(290, 420).tap(290, 340);
		assertEquals(0, ItemParam.getLevel(ItemParam.MAGIC2_EQUIP));
		assertEquals(0, Save.loadData("equipMagic1"));
		// the light slot has nothing learnt: no chooser, nothing changes
		d.tap(355, 420).tap(355, 340);
		// Both taps on the light slot leave its saved equip value at -1.
		assertEquals(-1, Save.loadData("equipMagic2"));
	}
}
