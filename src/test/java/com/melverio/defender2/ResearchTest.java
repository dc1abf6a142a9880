package com.melverio.defender2;

import static org.junit.Assert.assertEquals;

import com.melverio.defender2.data.ItemParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResearchTest {

	/** Stage 2, so the profile's single mode leads to research; level, gold and more save values. */
	private static D2 toResearch(int level, int gold, Object... keyValues) {
		// after the cover: the first start seeds the gold check for the default gold
		D2 d = new D2().toCover();
		D2.skipHelp();
		Save.saveData("stage", 2);
		Save.saveData("level", level);
		Save.saveData("gold", gold);
		for (int i = 0; i < keyValues.length; i += 2) {
			Save.saveData((String) keyValues[i], (Integer) keyValues[i + 1]);
		}
		return d.tap(660, 240).until(Game.ONLINE_DATA).tap(160, 110).until(Game.RESEARCH);
	}

	@Test
	public void upgradeSpendsGoldAndTooLittleGoesToShop() {
		D2 d = toResearch(1, 1000);
		// strength (item 7) is selected; level 1 costs 300 + 200
		d.tap(629, 35);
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
		D2 d = toResearch(2, 100, "skillLevel18", 1); // ice 1 learnt
		// bow tab, the first power bow (unlocked at level 2, owned from the start), equip
		d.tap(20, 110).tap(225, 310).tap(629, 35);
		assertEquals(1, ItemParam.getLevel(ItemParam.BOW_EQUIP));
		assertEquals(1, Save.loadData("equipBow"));
		// the ice slot opens its variants; the first one is learnt and gets equipped
		assertEquals(-1, ItemParam.getLevel(ItemParam.MAGIC2_EQUIP));
		d.tap(290, 420).tap(290, 340);
		assertEquals(0, ItemParam.getLevel(ItemParam.MAGIC2_EQUIP));
		assertEquals(0, Save.loadData("equipMagic1"));
		// the light slot has nothing learnt: no chooser, nothing changes
		d.tap(355, 420).tap(355, 340);
		assertEquals(-1, Save.loadData("equipMagic2"));
	}
}
