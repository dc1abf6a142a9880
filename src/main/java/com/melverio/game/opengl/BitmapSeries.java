/*
 * Base class for animations made of several textures shown one at a time. The constructor resolves
 * the texture indexes. init builds one texture-coordinate buffer per frame, and _curIndex selects
 * which frame subclasses draw. Subclasses call init from their own constructors after setting
 * their fields, and they fill _width and _height.
 */
package com.melverio.game.opengl;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class BitmapSeries extends BitmapConstants {

	protected float _width;
	protected float _height;
	protected int _curIndex;

	protected ByteBuffer[] textureBytes = null;
	protected FloatBuffer[] textureBuffer = null;

	protected Texture[] _textures;

	public BitmapSeries(AbstractGLTextures textures, int[] indexes) {
		super();

		_textures = new Texture[indexes.length];
		for (int i = 0; i < indexes.length; i++) {
			_textures[i] = textures.getGLTexture(indexes[i]);
		}

	}

	public abstract void draw(GL10 gl);

	public float getCurrentHeight() {
		return _height;

	}

	public float getCurrentWidth() {
		return _width;
	}

	public float getHeight() {
		return _height;
	}

	public float getWidth() {
		return _width;
	}

	protected void init() {
		textureBuffer = new FloatBuffer[_textures.length];
		textureBytes = new ByteBuffer[_textures.length];
		for (int i = 0; i < _textures.length; i++) {
			Texture texture = _textures[i];

			textureBytes[i] = ByteUtil.byteBuffer(32); // 8 * 4
			textureBuffer[i] = ByteUtil.asFloatBuffer(textureBytes[i]);
			float[] textureArray = texture.getTextureArray();
			textureBuffer[i].put(textureArray);
			textureBuffer[i].position(0);
		}
	}

	/**
	 * Wraps back to frame 0 after the last frame.
	 */
	public void nextFrame() {
		_curIndex = (_curIndex + 1) % _textures.length;

	}

	/**
	 * Negative frames reset to 0 and larger ones wrap, so frame 7 of 5 frames selects 2.
	 */
	public void setFrame(int frame) {
		if (frame < 0) {
			_curIndex = 0;
			return;
		}
		_curIndex = frame % (_textures.length);
	}

}
