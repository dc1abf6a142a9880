/*
 * A TextureRegion placed exactly on one plist frame; it keeps the frame so that copies can be
 * rebuilt.
 */
package com.melverio.andplugin;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The region of one plist frame; its size is the frame's.
 */
public class PlistTextureRegion extends TextureRegion {
	private final PlistTexture.Frame mFrame;

	public PlistTextureRegion(PlistTexture texture, PlistTexture.Frame frame) {
		super(texture, frame.x, frame.y, frame.width, frame.height);
		mFrame = frame;
	}

	@Override
	public PlistTextureRegion deepCopy() {
		// The immutable Frame is shared, not copied.
		return new PlistTextureRegion((PlistTexture) getTexture(), mFrame);
	}
}
