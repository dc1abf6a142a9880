package com.melverio.defender2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.melverio.defender2.data.ItemParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopAndSaveTest {

	private static D2 toResearch(D2 d, int gold) {
		d.toCover();
		D2.skipHelp();
		Save.saveData("stage", 2);
		if (gold > 0) {
			Save.saveData("gold", gold);
		}
		return d.tap(660, 240).until(Game.ONLINE_DATA).tap(160, 110).until(Game.RESEARCH);
	}

	@Test
	public void shopBuyIsAnsweredUnpaid() {
		D2 d = toResearch(new D2(), 300);
		d.tap(470, 430).until(Game.SHOP);
		d.tap(40, 310); // 8000 gold
		assertTrue(ShadowToast.getTextOfLatestToast().contains("8000"));
		assertEquals(300, Param.gold);
		assertEquals(300, Save.loadData("gold"));
		d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		d.until(Game.RESEARCH);
	}

	@Test
	public void savesSurviveARestart() {
		D2 d = toResearch(new D2(), 1000);
		d.tap(629, 35); // strength to level 2 for 500
		d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		d.until(Game.ONLINE_DATA);
		d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		d.until(Game.COVER).tap(35, 218); // music off
		d.controller.pause().stop().destroy();
		// a new process would start from the defaults
		Param.MUSIC_FLAG = true;
		Param.gold = 0;
		Param.stage = 1;
		ItemParam.initLevel(ItemParam.STR, 0);

		d = toResearch(new D2(), 0);
		assertFalse(Param.MUSIC_FLAG);
		assertEquals(500, Param.gold);
		assertEquals(2, ItemParam.getLevel(ItemParam.STR));
		assertEquals(2, Param.stage);
	}
}
