/*
 * Robolectric tests of two support parts: CCPrefs' checked ints and strings, and the object pools.
 * The first test reads a default, stores and reads back a checked int, then edits the raw
 * preference and expects the default back; it also checks that saving a null string removes the
 * key. The second builds a GreedPool with a counting generator, checks which get calls create
 * objects and that put objects are reused, then checks that after resetAll no object handed out
 * before the reset is given out again.
 */
package com.melvotec.fortconquere.kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melvotec.fortconquere.CCPrefs;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The save's tamper check and the pools' reset rule. */
@RunWith(RobolectricTestRunner.class)
public class SupportKitsTest {

	@Test
	public void safeIntsReadBackAndAnEditedValueReadsAsTheDefault() {
		Context ctx = RuntimeEnvironment.getApplication();
		// A key never stored returns the given default.
		assertEquals(3, CCPrefs.getSafeInt(ctx, "pack_number", 3));
		CCPrefs.setSafeInt(ctx, "total_coin", 1200);
		assertEquals(1200, CCPrefs.getSafeInt(ctx, "total_coin"));
		// the value changed behind the game's back: its checksum no longer matches
		ctx.getSharedPreferences(CCPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("total_coin", 999999).commit();
		// The edited value no longer matches its check, so the call returns 0 rather than 999999.
		assertEquals(0, CCPrefs.getSafeInt(ctx, "total_coin"));
		// a null string removes the key
		CCPrefs.saveString(ctx, "CHOSEN_PREFIX0", "h=1;");
		CCPrefs.saveString(ctx, "CHOSEN_PREFIX0", null);
		assertNull(CCPrefs.getString(ctx, "CHOSEN_PREFIX0"));
	}

	@Test
	public void poolsReuseWhatIsPutBackAndAResetNeverHandsOutAnObjectInUse() {
		// _pools is static and shared, so it is emptied first; the last line then sees only what
		// this test registered.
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
		// The two prepared objects are taken, so the third get has to create one.
		Object c = pool.get();
		assertEquals(3, made.get());
		pool.put(a);
		// A put object is handed out again at once.
		assertSame(a, pool.get());
		// b and c are in use: after a reset the pool hands out fresh objects only
		pool.put(a);
		// a is back in the pool while b and c are still out; the three gets below must return none
		// of them.
		GreedPool.resetAll();
		for (int i = 0; i < 3; i++) {
			Object o = pool.get();
			assertNotSame(a, o);
			assertNotSame(b, o);
			assertNotSame(c, o);
		}
		// The pool stays registered after resetAll.
		assertTrue(ObjectPool._pools.contains(pool));
	}
}
