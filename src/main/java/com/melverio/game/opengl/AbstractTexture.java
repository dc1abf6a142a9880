/*
 * Holds the state every texture shares and leaves loading, coordinates and size to subclasses; the
 * vertex array without a position simply delegates to the positioned one at the origin.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.ScaleType;

/**
 * Keeps the resolution set, the folder and the owning texture list of a texture.
 */
public abstract class AbstractTexture implements Texture {

	protected int _resolutionId;
	protected int _folderId;
	/**
	 * Null until the owning list calls setParent.
	 */
	protected AbstractGLTextures _parent;

	public AbstractTexture(int resolutionId, int folderId) {
		_resolutionId = resolutionId;
		_folderId = folderId;
	}

	@Override
	public void setParent(AbstractGLTextures parent) {
		_parent = parent;
	}

	@Override
	public int getFolderId() {
		return _folderId;
	}

	/**
	 * The quad placed at the origin.
	 */
	@Override
	public float[] getVertexArray(ScaleType type) {
		return getVertexArray(0, 0, type);
	}
}
