package com.melvotec.fortconquere.kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melvotec.fortconquere.CCPrefs;
import com.melvotec.fortconquere.component.TripleBarEntity;
import com.melverio.andplugin.PlistTexture;

import java.util.concurrent.atomic.AtomicInteger;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The save, the pools and the number and bar displays. */
@RunWith(RobolectricTestRunner.class)
public class SupportKitsTest {

	@Test
	public void safeIntsReadBackAndAnEditedValueReadsAsTheDefault() {
		Context ctx = RuntimeEnvironment.getApplication();
		assertEquals(3, CCPrefs.getSafeInt(ctx, "pack_number", 3));
		CCPrefs.setSafeInt(ctx, "total_coin", 1200);
		assertEquals(1200, CCPrefs.getSafeInt(ctx, "total_coin"));
		// the value changed behind the game's back: its checksum no longer matches
		ctx.getSharedPreferences(CCPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("total_coin", 999999).commit();
		assertEquals(0, CCPrefs.getSafeInt(ctx, "total_coin"));
		// a null string removes the key
		CCPrefs.saveString(ctx, "CHOSEN_PREFIX0", "h=1;");
		CCPrefs.saveString(ctx, "CHOSEN_PREFIX0", null);
		assertNull(CCPrefs.getString(ctx, "CHOSEN_PREFIX0"));
	}

	@Test
	public void poolsReuseWhatIsPutBackAndAResetNeverHandsOutAnObjectInUse() {
		ObjectPool._pools.clear();
		final AtomicInteger made = new AtomicInteger();
		GreedPool<Object> pool = new GreedPool<Object>(new ObjectGenerator<Object>() {
			@Override
			public Object newObject() {
				made.incrementAndGet();
				return new Object();
			}
		}, 2);
		assertEquals(2, made.get());
		Object a = pool.get(), b = pool.get();
		assertEquals(2, made.get());
		Object c = pool.get();
		assertEquals(3, made.get());
		pool.put(a);
		assertSame(a, pool.get());
		// b and c are in use: after a reset the pool hands out fresh objects only
		pool.put(a);
		GreedPool.resetAll();
		for (int i = 0; i < 3; i++) {
			Object o = pool.get();
			assertNotSame(a, o);
			assertNotSame(b, o);
			assertNotSame(c, o);
		}
		assertTrue(ObjectPool._pools.contains(pool));
	}

	@Test
	public void aNumberShowsItsDigitsFromTheStrip() {
		PlistTexture ui = PlistTexture.getPlistTexture(RuntimeEnvironment.getApplication().getAssets(), "gfx/ui/",
				"ui_common.png", "ui_common.plist", TextureOptions.BILINEAR);
		NumberSprite left = new NumberSprite(0, 0, NumberSprite.digits(ui, "numbers.png"), 5, true);
		left.setNumberDirect(307);
		assertDigits(left, "307  ");
		NumberSprite right = new NumberSprite(0, 0, NumberSprite.digits(ui, "numbers.png"), 5, false);
		right.setNumberDirect(42);
		assertDigits(right, "   42");
		right.setNumberDirect(1234567);
		assertDigits(right, "99999");
	}

	/** Slot i shows digit shown[i] at x = i * 16 (the strip's digits are 16 px wide), blank slots hide. */
	private static void assertDigits(NumberSprite number, String shown) {
		for (int i = 0; i < shown.length(); i++) {
			TiledSprite digit = (TiledSprite) number.getChild(i);
			assertEquals(shown.charAt(i) != ' ', digit.isVisible());
			if (digit.isVisible()) {
				assertEquals(shown.charAt(i) - '0', digit.getCurrentTileIndex());
				assertEquals(i * 16f, digit.getX(), 0);
			}
		}
	}

	@Test
	public void aBarDropsAtOnceLeavesATrailThatFollowsThenRunsItsTask() {
		TripleBarEntity bar = new TripleBarEntity(new TextureRegion(null, 0, 0, 100, 10), 0, 0);
		RectangularShape trail = (RectangularShape) bar.getChild(1), front = (RectangularShape) bar.getChild(2);
		final AtomicInteger done = new AtomicInteger();
		bar.setPercent(0.5f, new Runnable() {
			@Override
			public void run() {
				done.incrementAndGet();
			}
		});
		assertEquals(50, front.getWidth(), 0.001f);
		assertEquals(100, trail.getWidth(), 0.001f);
		bar.onUpdate(0.5f); // the trail follows at half the bar a second
		assertEquals(75, trail.getWidth(), 0.001f);
		assertEquals(0, done.get());
		bar.onUpdate(0.5f);
		bar.onUpdate(0.1f);
		assertEquals(50, trail.getWidth(), 0.001f);
		assertEquals(1, done.get());
		bar.onUpdate(0.1f);
		assertEquals(1, done.get());
		// a gain fills the bar up within the given time
		bar.setPercent(1f, null, 1000);
		assertEquals(100, trail.getWidth(), 0.001f);
		bar.onUpdate(0.5f);
		assertEquals(75, front.getWidth(), 0.001f);
		bar.setPercentDirect(0.2f);
		assertEquals(20, front.getWidth(), 0.001f);
		assertEquals(20, trail.getWidth(), 0.001f);
	}
}
