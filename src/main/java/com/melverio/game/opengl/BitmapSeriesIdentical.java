/*
 * Animates frames that all share one size. A single vertex buffer built from the first frame
 * serves every frame; only the bound texture and its coordinate buffer change with the current
 * index. Width and height also come from the first frame.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BitmapSeriesIdentical extends BitmapSeries {

	private ScaleType _scaleType;

	protected ByteBuffer verticesBytes = null;
	protected FloatBuffer verticesBuffer = null;

	public BitmapSeriesIdentical(AbstractGLTextures textures, int[] indexes, ScaleType scaleType) {
		super(textures, indexes);
		_scaleType = scaleType;
		init();

	}

	@Override
	public void draw(GL10 gl) {

		int index = _curIndex;
		_textures[index].ensureLoad(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _textures[index].getTextureId());

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes[index]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);
		gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, indicesBytes);

	}

	@Override
	protected void init() {
		super.init();
		verticesBytes = ByteUtil.byteBuffer(48); // 12 * 4
		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		BmpScaler scaler = BmpScaler.INSTANCE;
		// Every frame is drawn in the first frame's quad, so a frame of a different size is fitted
		// to that quad.
		Texture texture = _textures[0];

		_width = scaler.scaleX(texture.width(), _scaleType);
		_height = scaler.scaleY(texture.height(), _scaleType);
		float[] vertex = _textures[0].getVertexArray(_scaleType);
		verticesBuffer.put(vertex);
		verticesBuffer.position(0);
	}
}
