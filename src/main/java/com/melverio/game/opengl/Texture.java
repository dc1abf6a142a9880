/*
 * Lets a texture list treat every image alike: a texture takes a parent and a GL name, loads
 * through ensureLoad, frees its GL textures through delTextures, and supplies the texture and
 * vertex coordinate arrays for drawing.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * A drawable image: its GL name, load state, size and the arrays that map it onto a quad.
 */
public interface Texture {

	void setParent(AbstractGLTextures parent);

	void setTextureId(int id);

	int getTextureId();

	void resetLoadFlag();

	int getFolderId();

	void ensureLoad(GL10 gl);

	void delTextures(GL10 gl);

	float[] getTextureArray();

	float[] getVertexArray(ScaleType type);

	float[] getVertexArray(float x, float y, ScaleType type);

	int width();

	int height();
}
