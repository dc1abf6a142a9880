/*
 * Pooled mineral pickup dropped by dead enemy units. getMineral takes an object from the pool and
 * re-initialises its amount, timestamp, look and fly modifiers; initPool must run first. Lane
 * places it, waits until isExpire, then calls animateAdd to fly it to a fixed point while it
 * shrinks and fades, and release returns it to the pool.
 */
package com.melvotec.fortconquere.units;

import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.kits.GreedPool;
import com.melvotec.fortconquere.kits.ObjectGenerator;
import com.melvotec.fortconquere.kits.ObjectPool;
import com.melvotec.fortconquere.scenes.UICommonTextureMgr;
import com.melverio.andplugin.modifier.ReuseMoveModifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;

public class Mineral {
	
	public static void initPool() {
		pool = new GreedPool<Mineral>(new ObjectGenerator<Mineral>() {
			@Override
			public Mineral newObject() {
				return new Mineral();
			}
		}, 0);
	}
	
	public static Mineral getMineral(int unitCamp) {
		return pool.get().init(unitCamp);
	}
	
	public static void reset() {
		if (pool != null) {
			pool.reset();
		}
	}
	
	private Mineral init(int camp) {
		time = System.currentTimeMillis();
		// Amount grows by one per 100 stages from 4, capped at 8, and camp 2 doubles it: stage 250
		// gives 6 (12 for camp 2), stage 500 gives 9, cut to 8.
		int amount = GameActivity.sCurrentStage / 100 + 4;
		if (amount > 8) {
			amount = 8;
		}
		this.amount = camp == 2 ? 
				amount * 2 : 
					amount;
		// Resets alpha, scale and modifiers so a pooled object starts fresh after an earlier
		// flight.
		sprite.setAlpha(1.0f);
		sprite.setScale(1.0f);
		for(IEntityModifier iem : flyModifiers) {
			iem.reset();
		}
		return this;
	}
	
	private Mineral() {
		
	}
	
	private static ObjectPool<Mineral> pool;
	
	private final Sprite sprite = new Sprite(0, 0, 
			 UICommonTextureMgr.mrIconMine.getWidth(), 
			 UICommonTextureMgr.mrIconMine.getHeight(), 
			 UICommonTextureMgr.mrIconMine);
	/**
	 * Moves to the fly-to point while scale falls from 1.0 to 0.4 and alpha from 1.0 to 0.2, each
	 * over 0.4 seconds.
	 */
	private IEntityModifier[] flyModifiers = {
		new ReuseMoveModifier(Lane.MINERAL.FLY_TO_X, Lane.MINERAL.FLY_TO_Y, 1000f),
		new ScaleModifier(Lane.MINERAL.SCALE_DOWN, 1.0f, Lane.MINERAL.SCALE_DOWN, 1.0f, Lane.MINERAL.SCALE_DOWN),
		new AlphaModifier(Lane.MINERAL.SCALE_DOWN, 1.0f, Lane.MINERAL.ALPHA_TO)
	};
	
	private long time;
	
	private int amount;
	
	public void animateAdd() {
		for (IEntityModifier iem : flyModifiers) {
			sprite.registerEntityModifier(iem);
		}
	}
	public void attachTo(IEntity iEntity) {
		iEntity.attachChild(sprite);
	}
	
	public int getAmount() {
		return amount;
	}
	
	public float getHeight() {
		return sprite.getHeight();
	}
	
	public Sprite getSprite() {
		return sprite;
	}
	
	public float getWidth() {
		return sprite.getWidth();
	}
	
	public float getX() {
		return sprite.getX();
	}
	
	public float getY() {
		return sprite.getY();
	}
	
	protected boolean isExpire() {
		// A mineral may start flying 400 ms after init.
		return System.currentTimeMillis() - time > 400L;
	}
	
	public void release() {
		sprite.detachSelf();
		// Clears modifiers so the next animateAdd does not stack onto old ones.
		sprite.clearEntityModifiers();
		pool.put(this);
	}
	
	public void setPosition(float px, float py) {
		sprite.setPosition(px, py);
	}
}
