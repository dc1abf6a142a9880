/*
 * Draws one texture as a single quad. The constructor looks up the texture and copies its texture
 * coordinates and scaled vertex positions into direct buffers once. draw binds the texture and
 * draws six indices from indicesBytes.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Bitmap extends BitmapConstants {

	private Texture _texture;
	private ScaleType _scaleType;

	private float _width;
	private float _height;

	public Bitmap(AbstractGLTextures textures, int index) {
		this(textures, index, ScaleType.FitScreen);
	}

	/**
	 * Width and height are scaled by BmpScaler under the given ScaleType, so they depend on the
	 * original size set in registerTextures before construction.
	 */
	public Bitmap(AbstractGLTextures textures, int index, ScaleType strecthType) {
		super();
		_texture = textures.getGLTexture(index);
		_scaleType = strecthType;
		init();
	}

	public float getHeight() {
		return _height;
	}

	public float getWidth() {
		return _width;
	}


	/**
	 * ensureLoad runs before binding, so the texture is ready when its id is bound.
	 */
	public void draw(GL10 gl) {
		_texture.ensureLoad(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture.getTextureId());

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);
		gl.glDrawElements(GL10.GL_TRIANGLES, 6,
				GL10.GL_UNSIGNED_SHORT, indicesBytes);

	}

	protected ByteBuffer textureBytes = null;
	protected ByteBuffer verticesBytes = null;
	protected ByteBuffer tBy = null;
	protected ByteBuffer vBy = null;
	protected FloatBuffer textureBuffer = null;
	protected FloatBuffer verticesBuffer = null;
	protected FloatBuffer vBu = null;
	protected FloatBuffer tBu = null;

	private void init() {

		// A quad has four vertices, each with 2 texture floats and 3 position floats, at 4 bytes
		// per float.
		textureBytes = ByteUtil.byteBuffer(32); // 8 * 4
		verticesBytes = ByteUtil.byteBuffer(48); // 12 * 4
		textureBuffer = ByteUtil.asFloatBuffer(textureBytes);
		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		BmpScaler scaler = BmpScaler.INSTANCE;

		float[] texture = _texture.getTextureArray();
		textureBuffer.put(texture);
		// Rewinds after put so GL reads the buffer from its start.
		textureBuffer.position(0);

		_width = scaler.scaleX(_texture.width(), _scaleType);
		_height = scaler.scaleY(_texture.height(), _scaleType);

		float[] vertex = _texture.getVertexArray(_scaleType);
		verticesBuffer.put(vertex);
		verticesBuffer.position(0);

	}

}
