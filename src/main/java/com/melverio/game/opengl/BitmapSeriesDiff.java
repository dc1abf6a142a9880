/*
 * Animates frames of different sizes inside one box as large as the widest and tallest frames.
 * Each frame is aligned within that box horizontally and vertically. init measures the unscaled
 * maximums, builds one vertex buffer per frame offset by its alignment, and then converts _width
 * and _height to scaled units. draw uses the current frame's own texture and vertex buffers.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BitmapSeriesDiff extends BitmapSeries {

	private ScaleType _scaleType;
	private AlignType _alignH;
	private AlignType _alignV;

	protected ByteBuffer[] verticesBytes;
	protected FloatBuffer[] verticesBuffer;

	public BitmapSeriesDiff(AbstractGLTextures textures, int[] indexes, ScaleType scaleType, AlignType alignH,
			AlignType alignV) {
		super(textures, indexes);
		_scaleType = scaleType;
		_alignH = alignH;
		_alignV = alignV;

		init();

	}

	@Override
	public void draw(GL10 gl) {

		int index = _curIndex;
		_textures[index].ensureLoad(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _textures[index].getTextureId());

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes[index]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes[index]);
		gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, indicesBytes);
	}

	/**
	 * Returns the current frame's own scaled size, while getHeight returns the whole box.
	 */
	@Override
	public float getCurrentHeight() {
		Texture texture = _textures[_curIndex];
		return BmpScaler.INSTANCE.scaleY(texture.height(), _scaleType);
	}

	@Override
	public float getCurrentWidth() {
		Texture texture = _textures[_curIndex];
		return BmpScaler.INSTANCE.scaleX(texture.width(), _scaleType);
	}

	@Override
	protected void init() {
		super.init();
		int count = _textures.length;
		for (int i = 0; i < count; i++) {
			Texture texture = _textures[i];
			// The maximums are taken in unscaled texture units, starting from the field default of
			// 0.
			if (_height < texture.height())
				_height = texture.height();
			if (_width < texture.width())
				_width = texture.width();
		}

		verticesBuffer = new FloatBuffer[count];
		verticesBytes = new ByteBuffer[count];
		float x = 0;
		float y = 0;
		BmpScaler scaler = BmpScaler.INSTANCE;
		for (int i = 0; i < _textures.length; i++) {

			verticesBytes[i] = ByteUtil.byteBuffer(48); // 12 * 4
			verticesBuffer[i] = ByteUtil.asFloatBuffer(verticesBytes[i]);

			Texture texture = _textures[i];
			switch (_alignH) {
			case Left:
				x = 0;
				break;
			case Right:
				// A box 100 wide holding a frame 60 wide gives a right offset of 40 before
				// scaling; centring gives 20.
				x = scaler.scaleX(_width - texture.width(), _scaleType);
				break;
			default:// center
				x = scaler.scaleX((_width - texture.width()) / 2, _scaleType);
				break;

			}
			switch (_alignV) {
			case Top:
				// Top alignment shifts the frame up by the leftover height, so y grows upward and
				// Bottom uses 0.
				y = scaler.scaleY(_height - texture.height(), _scaleType);
				break;
			case Bottom:
				y = 0;
				break;
			default:
				y = scaler.scaleY((_height - texture.height()) / 2, _scaleType);
				break;

			}

			float[] vertex = texture.getVertexArray(x, y, _scaleType);
			verticesBuffer[i].put(vertex);
			verticesBuffer[i].position(0);
		}

		// Scaling happens only after the loop, because the offsets above need the unscaled
		// maximums.
		_width = scaler.scaleX(_width, _scaleType);
		_height = scaler.scaleY(_height, _scaleType);
	}
}
