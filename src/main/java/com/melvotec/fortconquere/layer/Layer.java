package com.melvotec.fortconquere.layer;

import com.melvotec.fortconquere.scenes.SmartEntity;

import org.anddev.andengine.entity.Entity;

/*
 * Abstract base class of a layer that can be attached to an entity.
 */
public abstract class Layer extends SmartEntity {

	/**
	 * Subclasses must supply both attach and detach handlers.
	 */
	@Override
	public abstract void onAttached();

	@Override
	public abstract void onDetached();

	public final void attachTo(Entity layerContainer) {
		layerContainer.attachChild(this);
	}

}
