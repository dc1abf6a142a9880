/*
 * A one-row TiledTextureRegion with one tile per plist frame; the tile size it reports changes
 * with the current tile.
 */
package com.melverio.andplugin;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A tiled region whose tile i is plist frame i; tiles may differ in size, so the tile size is the
 * current tile's.
 */
public class PlistComposedTextureRegion extends TiledTextureRegion {
	private final PlistTexture.Frame[] mFrames;

	public PlistComposedTextureRegion(PlistTexture texture, PlistTexture.Frame... frames) {
		// Frame 0 anchors the row: n frames of width w start at frame 0's x and y, span n times w,
		// and make n columns. An empty array throws at frames[0].
		super(texture, frames[0].x, frames[0].y, frames[0].width * frames.length, frames[0].height, frames.length, 1);
		mFrames = frames;
	}

	@Override
	public int getTileWidth() {
		return mFrames[getCurrentTileIndex()].width;
	}

	@Override
	public int getTileHeight() {
		return mFrames[getCurrentTileIndex()].height;
	}

	@Override
	public PlistComposedTextureRegion deepCopy() {
		// The copy shares the frames array and keeps the current tile, so its size matches the
		// original's.
		PlistComposedTextureRegion copy = new PlistComposedTextureRegion((PlistTexture) getTexture(), mFrames);
		copy.setCurrentTileIndex(getCurrentTileIndex());
		return copy;
	}
}
