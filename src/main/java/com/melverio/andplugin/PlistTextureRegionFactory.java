/*
 * Turns frame names into regions by looking each name up with PlistTexture.getFrame, which throws
 * on a name it does not know.
 */
package com.melverio.andplugin;

/**
 * Makes regions from the named frames of a PlistTexture.
 */
public final class PlistTextureRegionFactory {
	private PlistTextureRegionFactory() {
	}

	public static PlistTextureRegion createFromAsset(PlistTexture texture, String frameName) {
		return new PlistTextureRegion(texture, texture.getFrame(frameName));
	}

	/** Tile i of the result is frame frameNames[i]. */
	public static PlistComposedTextureRegion createComposedFromAsset(PlistTexture texture, String... frameNames) {
		PlistTexture.Frame[] frames = new PlistTexture.Frame[frameNames.length];
		for (int i = 0; i < frameNames.length; i++) {
			// Any unknown name throws before a region is built; an empty name list fails later, in
			// the region's constructor.
			frames[i] = texture.getFrame(frameNames[i]);
		}
		return new PlistComposedTextureRegion(texture, frames);
	}
}
