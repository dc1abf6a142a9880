/*
 * Robolectric tests of the shop and of saving, driven through D2. The first test taps an item in
 * the shop and expects only a toast naming its price, with gold unchanged in memory and in the
 * save. The second buys a strength level and turns music off, destroys the activity, resets the
 * static fields as a fresh process would have them, and starts again to check they are read back
 * from the save.
 */
package com.melverio.defender2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.defender2.data.ItemParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopAndSaveTest {

	@Test
	public void shopBuyIsAnsweredUnpaid() {
		D2 d = D2.atCover("stage", 2, "gold", 300).toResearch();
		// The bottom button on research opens the shop.
		d.tap(470, 430).until(Game.SHOP);
		d.tap(40, 310); // 8000 gold
		assertTrue(ShadowToast.getTextOfLatestToast().contains("8000"));
		// No purchase goes through, so gold is unchanged both in memory and in the save.
		assertEquals(300, Param.gold);
		assertEquals(300, Save.loadData("gold"));
		// Back from the shop returns to research.
		d.back().until(Game.RESEARCH);
	}

	@Test
	public void savesSurviveARestart() {
		D2 d = D2.atCover("stage", 2, "gold", 1000).toResearch();
		d.tap(629, 35); // strength to level 2 for 500
		// Backs out to the cover, where the tap at the left turns the music off and saves that
		// choice.
		d.back().until(Game.ONLINE_DATA).back().until(Game.COVER).tap(35, 218); // music off
		// Ends the activity's lifecycle so the next start builds a new one.
		d.controller.pause().stop().destroy();
		// a new process would start from the defaults
		Param.MUSIC_FLAG = true;
		Param.gold = 0;
		Param.stage = 1;
		ItemParam.initLevel(ItemParam.STR, 0);

		// Only stage is seeded this time, so gold, strength and music must come from the save.
		d = D2.atCover("stage", 2).toResearch();
		assertFalse(Param.MUSIC_FLAG);
		assertEquals(500, Param.gold);
		assertEquals(2, ItemParam.getLevel(ItemParam.STR));
		assertEquals(2, Param.stage);
	}
}
