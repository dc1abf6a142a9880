// AndEngine stand-in: keeps the set of loaded textures.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<ITexture> mTexturesManaged = new HashSet<ITexture>();

	/**
	 * Only records membership; AndEngine also queues the texture for GPU loading.
	 */
	public synchronized boolean loadTexture(final ITexture pTexture) {
		if (pTexture == null) {
			return false;
		}
		return mTexturesManaged.add(pTexture);
	}

	public void loadTextures(final ITexture... pTextures) {
		for (ITexture t : pTextures) {
			loadTexture(t);
		}
	}

	public synchronized boolean unloadTexture(final ITexture pTexture) {
		if (pTexture == null) {
			return false;
		}
		return mTexturesManaged.remove(pTexture);
	}

	public void unloadTextures(final ITexture... pTextures) {
		for (ITexture t : pTextures) {
			unloadTexture(t);
		}
	}
}
