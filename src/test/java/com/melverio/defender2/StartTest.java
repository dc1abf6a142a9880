package com.melverio.defender2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void loadingReachesCover() {
		D2 d = new D2();
		assertEquals(Game.LOADING, Game.CurrentScene);
		d.toCover();
		assertEquals(Sounds.COVER_BGM, Param.CURRENT_MUSIC);
	}
}
