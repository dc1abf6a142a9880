/*
 * Builds the quad index buffer once, when the class loads.
 */
package com.melverio.game.opengl;

import java.nio.ByteBuffer;

/**
 * Index data shared by the quad drawers: two triangles over the corners in BoundUtil's order
 * (top-left, bottom-left, bottom-right, top-right).
 */
public abstract class BitmapConstants {

	/**
	 * Triangles 0-1-2 and 0-2-3 share the diagonal from corner 0 to corner 2.
	 */
	protected static final short[] INDEX_ARRAY = { 0, 1, 2, 0, 2, 3 };

	protected static final ByteBuffer indicesBytes = ByteUtil.byteBuffer(INDEX_ARRAY.length * 2);

	static {
		ByteUtil.asShortBuffer(indicesBytes).put(INDEX_ARRAY);
		// Rewinds the byte buffer so drawing reads from the first index.
		indicesBytes.position(0);
	}
}
