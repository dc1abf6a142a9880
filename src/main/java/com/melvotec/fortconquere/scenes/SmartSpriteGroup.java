package com.melvotec.fortconquere.scenes;

import com.melverio.andplugin.PlistTexture;

/**
 * A group of sprites that all show regions of one atlas (a unit's body parts), so that they can
 * be drawn in one batch. Nothing is drawn here, so it groups them as a plain entity.
 */
public class SmartSpriteGroup extends SmartEntity {

	public SmartSpriteGroup(PlistTexture texture, int capacity) {
		super();
	}
}
