/*
 * Drives the plugin's modifiers by calling an entity's onUpdate, mostly in 1/60 s ticks.
 * ReuseMoveModifier moves at a speed toward a fixed target, lands exactly on it, and can be reset
 * and used again from a new position. DelayCallModifier, TriggerModifier and ReuseMoveModifier run
 * in order inside an AndEngine sequence, whose listener fires once at start and once at the end.
 * After reset, and in a deep copy, the same steps play again. TriggerModifier stops at its timeout
 * without running its task. CameraCenterModifier slides a SmoothCamera's centre at its speed and
 * leaves it on the target.
 */
package com.melverio.andplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.andplugin.modifier.CameraCenterModifier;
import com.melverio.andplugin.modifier.DelayCallModifier;
import com.melverio.andplugin.modifier.ReuseMoveModifier;
import com.melverio.andplugin.modifier.TriggerCondition;
import com.melverio.andplugin.modifier.TriggerModifier;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The plugin's modifiers ticked by an entity's updates, alone and in sequences. */
public class ModifierTest {

	private static void run(Entity e, float seconds) {
		// The ticks add up in float, so a run may take one tick more or less than seconds times
		// 60.
		for (float t = 0; t < seconds; t += 1 / 60f) {
			e.onUpdate(1 / 60f);
		}
	}

	/** Lane credits a mineral only when it sits exactly on (130, 368); Mineral flies at 1000 px/s. */
	@Test
	public void reuseMoveLandsExactlyAndFliesAgainAfterReset() {
		// The path from (713.3, 291.7) to (130, 368) is about 588 px, which takes about 0.59 s at
		// 1000 px/s. After 0.3 s the mineral is partway there; after 0.8 s the move has ended. The
		// 0.4 s scale and alpha modifiers have also ended by then.
		Entity mineral = new Entity(713.3f, 291.7f);
		IEntityModifier[] fly = { new ReuseMoveModifier(130, 368, 1000f), new ScaleModifier(0.4f, 1, 0.4f, 1, 0.4f),
				new AlphaModifier(0.4f, 1, 0.2f) };
		for (IEntityModifier m : fly) {
			mineral.registerEntityModifier(m);
		}
		run(mineral, 0.3f);
		assertTrue(mineral.getX() < 713.3f && mineral.getX() > 130);
		run(mineral, 0.5f);
		assertTrue(fly[0].isFinished());
		assertTrue(mineral.getX() == 130f && mineral.getY() == 368f);
		assertTrue(mineral.getScaleX() == 0.4f && mineral.getAlpha() == 0.2f);

		// pooled again: reset, put elsewhere, same instances
		mineral.setPosition(401.9f, 57.1f);
		for (IEntityModifier m : fly) {
			// Reset, then register again: the path starts from the new position, about 413 px to
			// the same target, so 0.05 s later the move is still running.
			m.reset();
			mineral.registerEntityModifier(m);
		}
		mineral.onUpdate(0.05f);
		assertFalse(fly[0].isFinished());
		assertTrue(mineral.getX() < 401.9f && mineral.getX() > 130);
		run(mineral, 1f);
		assertTrue(mineral.getX() == 130f && mineral.getY() == 368f);
	}

	@Test
	public void sequenceRunsPluginStepsInOrderAndCallsBack() {
		final List<String> log = new ArrayList<String>();
		final boolean[] ready = { false };
		// Step times: the delay runs its call at 0.5 s. The trigger then waits, up to 10 s, until
		// ready is true. The move covers 50 px at 100 px/s in 0.5 s.
		SequenceEntityModifier seq = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> m, IEntity item) {
				log.add("started");
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> m, IEntity item) {
				log.add("finished");
			}
		}, new DelayCallModifier(0.5f, new Runnable() {
			public void run() {
				log.add("call");
			}
		}), new TriggerModifier(10f, new TriggerCondition() {
			public boolean satisfied() {
				return ready[0];
			}
		}, new Runnable() {
			public void run() {
				log.add("trigger");
			}
		}), new ReuseMoveModifier(50, 0, 100f));

		Entity e = new Entity();
		e.registerEntityModifier(seq);
		run(e, 0.4f);
		// At 0.4 s only the sequence's start has been logged.
		assertEquals("[started]", log.toString());
		run(e, 2f);
		assertEquals("[started, call]", log.toString());
		ready[0] = true;
		// The first tick after ready is set runs the trigger's task.
		e.onUpdate(0.1f);
		assertEquals("[started, call, trigger]", log.toString());
		run(e, 1f);
		assertEquals("[started, call, trigger, finished]", log.toString());
		assertTrue(seq.isFinished() && e.getX() == 50f);

		// a reset sequence plays again; a deep copy plays on its own entity
		log.clear();
		seq.reset();
		e.setPosition(0, 0);
		e.registerEntityModifier(seq);
		Entity other = new Entity();
		// The copy reports to the same listener and Runnables, so its events go into the same log.
		// e runs its 2 s first and other runs after it, which is why the two sets of entries do
		// not mix.
		other.registerEntityModifier(seq.deepCopy());
		run(e, 2f);
		run(other, 2f);
		assertEquals("[started, call, trigger, finished, started, call, trigger, finished]", log.toString());
		assertTrue(e.getX() == 50f && other.getX() == 50f);
	}

	@Test
	public void triggerTimesOutWithoutItsTask() {
		final int[] runs = { 0 };
		// The condition is never met, so the modifier finishes only by its 0.5 s timeout, and the
		// task never runs.
		TriggerModifier wait = new TriggerModifier(0.5f, new TriggerCondition() {
			public boolean satisfied() {
				return false;
			}
		}, new Runnable() {
			public void run() {
				runs[0]++;
			}
		});
		Entity e = new Entity();
		e.registerEntityModifier(wait);
		run(e, 0.45f);
		assertFalse(wait.isFinished());
		run(e, 0.1f);
		assertTrue(wait.isFinished());
		assertEquals(0, runs[0]);
	}

	@Test
	public void cameraCentreMovesAtItsSpeedAndStopsOnTarget() {
		// The camera's centre starts at (400, 240), half of 800x480.
		SmoothCamera camera = new SmoothCamera(0, 0, 800, 480, 1000, 1000, 1);
		CameraCenterModifier move = new CameraCenterModifier(300f, camera, 700.5f, 240f);
		Entity driver = new Entity();
		driver.registerEntityModifier(move);
		driver.onUpdate(0.5f);
		// 300 px/s for 0.5 s moves x from 400 to 550. The remaining 150.5 px take about another
		// 0.5 s.
		assertEquals(550f, camera.getCenterX(), 0.01f);
		run(driver, 1f);
		assertTrue(move.isFinished() && camera.getCenterX() == 700.5f && camera.getCenterY() == 240f);
		// The camera's own update leaves the centre at 700.5, so the modifier has left the smooth
		// camera's target at the same point.
		camera.onUpdate(1f); // a smooth camera does not pull it back
		assertTrue(camera.getCenterX() == 700.5f);
	}
}
