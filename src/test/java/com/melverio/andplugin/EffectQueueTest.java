package com.melverio.andplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvotec.fortconquere.EffectUtil;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The game's EffectUtil queue driving the plugin's modifiers on other entities. */
public class EffectQueueTest {

	private static void run(Entity[] entities, float seconds) {
		for (float t = 0; t < seconds; t += 1 / 60f) {
			for (Entity e : entities) {
				e.onUpdate(1 / 60f);
			}
		}
	}

	@Test
	public void queuedStepsRunInTurnOnTheirOwnEntities() throws Exception {
		final List<String> log = new ArrayList<String>();
		final Entity host = new Entity(), coin = new Entity(400, 300), other = new Entity();

		EffectUtil.startQueue(host);
		EffectUtil.fly(coin, 130, 368, 1000f);
		EffectUtil.delayCall(host, new Runnable() {
			public void run() {
				log.add("landed at " + coin.getX() + "," + coin.getY());
			}
		}, 100);
		EffectUtil.scale(coin, 0.4f, 0.4f, 400);
		// a call on another thread while this queue is open registers at once
		Thread t = new Thread() {
			public void run() {
				EffectUtil.alpha(other, 0.2f, 100);
			}
		};
		t.start();
		t.join();
		IEntityModifier seq = EffectUtil.executeQueue();

		Entity[] all = { host, coin, other };
		run(all, 0.2f);
		assertTrue(other.getAlpha() == 0.2f);
		assertTrue(log.isEmpty() && coin.getX() > 130 && coin.getScaleX() == 1);
		run(all, 0.3f);
		assertEquals("[landed at 130.0,368.0]", log.toString());
		assertFalse(seq.isFinished());
		run(all, 0.5f);
		assertTrue(seq.isFinished() && coin.getScaleX() == 0.4f);

		// the queue is closed: this registers on the entity itself
		EffectUtil.alpha(coin, 0f, 100);
		run(new Entity[] { coin }, 0.2f);
		assertTrue(coin.getAlpha() == 0f);
	}
}
