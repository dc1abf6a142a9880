/*
 * An AnimatedSprite drawn from a PlistComposedTextureRegion, whose width and height are reset to
 * the new tile's size each time the tile changes.
 */
package com.melverio.andplugin;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

/**
 * An animated sprite over a PlistComposedTextureRegion; its size follows the frame shown.
 */
public class ComposedAnimatedSprite extends AnimatedSprite {

	public ComposedAnimatedSprite(float x, float y, PlistComposedTextureRegion region) {
		super(x, y, region);
	}

	/**
	 * Equals the number of frames the region was built from.
	 */
	public int getFrameCount() {
		return getTextureRegion().getTileCount();
	}

	@Override
	public void setCurrentTileIndex(int tileIndex) {
		super.setCurrentTileIndex(tileIndex);
		setSize(getTextureRegion().getTileWidth(), getTextureRegion().getTileHeight());
	}
}
