/*
 * Builds timed AndEngine effects (fades, scales, moves, camera pans, delayed or conditional calls)
 * and either registers each one on its entity at once or, while a queue is open on the calling
 * thread, appends it to a list so the effects play one after another. A queue is opened with
 * startQueue(target), filled by calling the effect methods, then run with executeQueue, which
 * registers a SeqModifier on the target and closes the queue. Queue state lives in two
 * ThreadLocals, so each thread has its own queue.
 */
package com.melvotec.fortconquere;

import android.util.FloatMath;

import com.melvotec.fortconquere.kits.ReflectUtil;
import com.melverio.andplugin.modifier.CameraCenterModifier;
import com.melverio.andplugin.modifier.DelayCallModifier;
import com.melverio.andplugin.modifier.ReuseMoveModifier;
import com.melverio.andplugin.modifier.TriggerCondition;
import com.melverio.andplugin.modifier.TriggerModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;

public class EffectUtil {
	interface INSTANCES {

	}

	/**
	 * Shared conditions for trigger and blockUntil; NEVER always reports false.
	 */
	public interface COND {
		public final static TriggerCondition NEVER = new TriggerCondition() {

			@Override
			public boolean satisfied() {
				return false;
			}
		};
	}

	/**
	 * Shared tasks; NOTHING does nothing when run, for modifiers that need a Runnable but no
	 * action.
	 */
	public interface TASK {
		public final static Runnable NOTHING = new Runnable() {
			@Override
			public void run() {
			}
		};
	}

	public interface MOVE {

	}

	public static Timer timer = new Timer();
	/**
	 * Both ThreadLocals are set together by startQueue and nulled together by clearQueue; a
	 * non-null entity value is what marks queue mode.
	 */
	private static ThreadLocal<List<IEntityModifier>> taskList = new ThreadLocal<List<IEntityModifier>>();
	private static ThreadLocal<IEntity> entity = new ThreadLocal<IEntity>();

	/**
	 * Wraps the modifier so it acts on its own entity rather than on the queue target, then
	 * appends it in call order; the list must already exist, so startQueue must have run on this
	 * thread.
	 */
	private static void addQueue(IEntity entity, IEntityModifier modifier) {
		InnerOwnerModifier innerOwnerModifier = new InnerOwnerModifier(entity,
				modifier);
		innerOwnerModifier.setRemoveWhenFinished(true);
		taskList.get().add(innerOwnerModifier);
	}

	public static IEntityModifier alpha(IEntity entity, float toAlpha,
			int timeLong) {
		// Milliseconds become seconds (500 gives 0.5), and the start alpha is read now, so a
		// queued fade starts from the alpha the entity had when it was queued, not when its turn
		// comes.
		AlphaModifier modifier = new AlphaModifier(timeLong / 1000.0f,
				entity.getAlpha(), toAlpha);
		// In queue mode the caller gets the raw modifier while the list holds the wrapper; every
		// effect method follows this pattern.
		if (isInQueue()) {
			addQueue(entity, modifier);
			return modifier;
		} else {
			entity.registerEntityModifier(modifier);
		}
		return modifier;
	}

	public static IEntityModifier blank(IEntity entity, int timeLong) {
		// Pairs the no-op task with a condition that always returns false.
		return blockUntil(entity, timeLong, COND.NEVER);
	}

	public static IEntityModifier blockUntil(IEntity entity, int timeLong,
			TriggerCondition cond) {
		TriggerModifier modifier = new TriggerModifier(timeLong / 1000.0f, cond,
				TASK.NOTHING);
		if (isInQueue()) {
			addQueue(entity, modifier);
			return modifier;
		} else {
			entity.registerEntityModifier(modifier);
		}
		return modifier;
	}

	/**
	 * Leaves queue mode on this thread without registering anything, so any queued modifiers are
	 * dropped.
	 */
	public static void clearQueue() {
		taskList.set(null);
		entity.set(null);
	}

	/**
	 * The target method is invoked through ReflectUtil by name only when the delay fires, using
	 * the given class, receiver, parameter types and arguments.
	 */
	public static IEntityModifier delayCall(IEntity entity,
			final Class<?> instance, final Object obj, final String method,
			final Class<?>[] paramTypes, final Object[] params,
			int delayTimeMillis) {
		Runnable action = new Runnable() {
			@Override
			public void run() {
				ReflectUtil.invokeMethod(instance, obj, method, paramTypes,
						params);
			}
		};
		return delayCall(entity, action, delayTimeMillis);
	}

	public static IEntityModifier delayCall(IEntity entity,
			final Runnable runnable, int delayTimeMillis) {
		IEntityModifier modifier = new DelayCallModifier(delayTimeMillis
				/ 1000.0f, runnable);
		if (isInQueue()) {
			addQueue(entity, modifier);
			return modifier;
		} else {
			entity.registerEntityModifier(modifier);
		}
		return modifier;
	}

	/**
	 * Must follow startQueue on the same thread, since otherwise entity.get() is null; list order
	 * becomes playback order, and clearing afterwards makes later effect calls register directly
	 * again.
	 */
	public static IEntityModifier executeQueue() {
		SeqModifier modifier = new SeqModifier(taskList.get());
		entity.get().registerEntityModifier(modifier);
		clearQueue();
		return modifier;
	}

	public static IEntityModifier fly(IEntity entity, float toX, float toY,
			float duration) {
		ReuseMoveModifier modifier = new ReuseMoveModifier(toX, toY, duration);
		if (isInQueue()) {
			addQueue(entity, modifier);
			return modifier;
		} else {
			entity.registerEntityModifier(modifier);
		}
		return modifier;
	}

	/**
	 * Queue mode is decided per thread by whether startQueue has set a target.
	 */
	private static boolean isInQueue() {
		return entity.get() != null;
	}

	public static IEntityModifier moveCamera(IEntity entity, float toX,
			float toY, float duration) {
		// The pan starts from the camera's current center.
		Camera camera = AppContext.getActivity().getCamera();
		return moveCamera(entity, camera.getCenterX(), camera.getCenterY(),
				toX, toY, duration);
	}

	public static IEntityModifier moveCamera(IEntity entity, float fromX,
			float fromY, float toX, float toY, float duration) {
		// Speed is straight-line distance divided by duration: from (0,0) to (300,400) with
		// duration 2 gives 500 / 2 = 250.
		float speed = FloatMath.sqrt((float) (Math.pow(toX - fromX, 2) + Math
				.pow(toY - fromY, 2)))
				/ duration;
		CameraCenterModifier modifier = new CameraCenterModifier(speed,
				AppContext.getActivity().getCamera(), toX, toY);
		if (isInQueue()) {
			addQueue(entity, modifier);
			return modifier;
		} else {
			entity.registerEntityModifier(modifier);
		}
		return modifier;
	}

	public static IEntityModifier scale(IEntity entity, float toX, float toY,
			int timeLong) {
		// Both start scales are read at call time, as alpha does with its start value.
		ScaleModifier modifier = new ScaleModifier(timeLong / 1000.0f,
				entity.getScaleX(), toX, entity.getScaleY(), toY);
		if (isInQueue()) {
			addQueue(entity, modifier);
			return modifier;
		} else {
			entity.registerEntityModifier(modifier);
		}
		return modifier;
	}

	/**
	 * Opens a fresh, empty queue for this thread aimed at the given entity, replacing any queue
	 * not yet executed.
	 */
	public static void startQueue(IEntity entity) {
		taskList.set(new ArrayList<IEntityModifier>());
		EffectUtil.entity.set(entity);
	}

	public static IEntityModifier trigger(IEntity entity, int timeLong,
			TriggerCondition cond, Runnable runnable) {
		TriggerModifier modifier = new TriggerModifier(timeLong / 1000.0f,
				cond, runnable);
		if (isInQueue()) {
			addQueue(entity, modifier);
			return modifier;
		} else {
			entity.registerEntityModifier(modifier);
		}
		return modifier;
	}

	/**
	 * Delegates everything to the wrapped modifier except onUpdate, which substitutes the stored
	 * owner for the entity being updated.
	 */
	public static class InnerOwnerModifier implements IEntityModifier {
		private final IEntityModifier modifier;
		private final IEntity owner;

		public InnerOwnerModifier(IEntity entity, IEntityModifier modifier) {
			super();
			this.owner = entity;
			this.modifier = modifier;
		}

		protected InnerOwnerModifier(InnerOwnerModifier other) {
			super();
			this.owner = other.owner;
			// A copy keeps the same owner but deep-copies the wrapped modifier.
			this.modifier = other.modifier.deepCopy();
		}

		@Override
		public void addModifierListener(IModifierListener<IEntity> pModifierListener) {
			modifier.addModifierListener(pModifierListener);
		}

		@Override
		public IEntityModifier deepCopy() throws DeepCopyNotSupportedException {
			return new InnerOwnerModifier(this);
		}

		@Override
		public float getDuration() {
			return modifier.getDuration();
		}

		@Override
		public float getSecondsElapsed() {
			return modifier.getSecondsElapsed();
		}

		@Override
		public boolean isFinished() {
			return modifier.isFinished();
		}

		@Override
		public boolean isRemoveWhenFinished() {
			return modifier.isRemoveWhenFinished();
		}

		@Override
		public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
			// pEntity is the queue target the sequence is registered on; passing owner keeps each
			// queued effect on the entity it was created for.
			return modifier.onUpdate(pSecondsElapsed, owner);
		}

		@Override
		public boolean removeModifierListener(IModifierListener<IEntity> pModifierListener) {
			return modifier.removeModifierListener(pModifierListener);
		}

		@Override
		public void reset() {
			modifier.reset();
		}

		@Override
		public void setRemoveWhenFinished(boolean pRemoveWhenFinished) {
			modifier.setRemoveWhenFinished(pRemoveWhenFinished);
		}

	}

	/**
	 * Plays its list strictly in order, giving each update to the current sub-modifier only, and
	 * counts as finished once the index passes the end; an empty list is finished from the start.
	 */
	public static class SeqModifier implements IEntityModifier {

		private List<IEntityModifier> subModifiers;
		private int currentIndex = 0;
		private float secondsElapsed = 0;

		public SeqModifier(
				List<IEntityModifier> subModifiers) {
			super();
			this.subModifiers = subModifiers;
		}

		@Override
		public void addModifierListener(
				IModifierListener<IEntity> pModifierListener) {
		}

		@Override
		public IEntityModifier deepCopy() throws DeepCopyNotSupportedException {
			return null;
		}

		@Override
		public float getDuration() {
			return 0;
		}

		@Override
		public float getSecondsElapsed() {
			return secondsElapsed;
		}

		@Override
		public boolean isFinished() {
			return currentIndex >= subModifiers.size();
		}

		@Override
		public boolean isRemoveWhenFinished() {
			return true;
		}

		@Override
		public float onUpdate(float pSecondsElapsed, IEntity entity) {
			if (isFinished())
				return 0;
			float result = subModifiers.get(currentIndex).onUpdate(
					pSecondsElapsed, entity);
			// The index moves on after the update in which the current step finishes, so the next
			// step first runs on the following update; the seconds passed here go only to the
			// current step.
			if (subModifiers.get(currentIndex).isFinished())
				currentIndex++;

			this.secondsElapsed += pSecondsElapsed;

			return result;
		}

		@Override
		public boolean removeModifierListener(
				IModifierListener<IEntity> pModifierListener) {
			return true;
		}

		@Override
		public void reset() {
			currentIndex = 0;
			secondsElapsed = 0;
		}

		@Override
		public void setRemoveWhenFinished(boolean pRemoveWhenFinished) {
		}

	}

}
