package com.melverio.defender2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattleTest {

	@Test
	public void arrowsHitAndKill() {
		D2 d = new D2();
		D2.skipHelp();
		d.toBattle();
		long t0 = System.currentTimeMillis();
		d.shoot(8000);
		System.out.println("8s battle took " + (System.currentTimeMillis() - t0));
		assertTrue(Param.kills >= 1);
		assertEquals(Param.kills, Param.totalKills);
	}
}
