/*
 * Draws a number as a row of digit tiles cut from one strip texture, where each digit's column has
 * its own width. The constructor works out each column's left edge and a fixed index buffer for up
 * to maxCount quads. setNumber splits a value into digits and can pad it with leading zeros.
 * updateBuffers then rewrites the texture coordinates and vertices for each digit, and draw issues
 * six indices per digit.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.DigitUtil;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BitmapTiles extends BitmapConstants {

	/**
	 * Scratch arrays reused for every tile before being copied into the buffers.
	 */
	private float[] texture = new float[8]; // 2 * 4
	private float[] vertex = new float[12]; // 3 * 4

	private SimpleTexture _texture;

	private int _maxCount;
	private float[] _colOffsets;

	private float _height;
	private float _singleWidth;

	protected ByteBuffer textureBytes = null;
	protected ByteBuffer verticesBytes = null;
	protected ByteBuffer indexBytes = null;
	protected FloatBuffer textureBuffer = null;
	protected FloatBuffer verticesBuffer = null;

	protected ShortBuffer indexBuffer = null;

	private int[] _datas;
	private int _dataCount;
	private int _minDigits;

	public BitmapTiles(AbstractGLTextures textures, int index, int maxCount) {
		this(textures, index, maxCount, 0);
	}

	public BitmapTiles(AbstractGLTextures textures, int index, int maxCount, int minDigits) {
		super();
		_texture = (SimpleTexture) textures.getGLTexture(index);
		_maxCount = maxCount;
		_colOffsets = new float[_texture._colWidths.length];
		_colOffsets[0] = 0;

		// Prefix sums: column widths {5,7,6} give offsets {0,5,12}.
		for (int i = 1; i < _texture._colWidths.length; i++) {
			_colOffsets[i] = _colOffsets[i - 1] + _texture._colWidths[i - 1];
		}
		_height = BmpScaler.INSTANCE.scaleY(_texture.height(), ScaleType.KeepRatio);
		// A nominal tile width: the scaled strip width divided by maxCount. getWidth multiplies it
		// by the digit count, but drawn tiles use their own column widths.
		_singleWidth = BmpScaler.INSTANCE.scaleX(_texture.width(), ScaleType.KeepRatio) * 1.0f / maxCount;
		_minDigits = minDigits;
		init();
	}

	public void draw(GL10 gl) {
		_texture.ensureLoad(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture._textureId);

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);

		// Only _dataCount tiles are drawn, so nothing appears before the first setNumber call.
		gl.glDrawElements(GL10.GL_TRIANGLES, _dataCount * 6, GL10.GL_UNSIGNED_SHORT, indexBytes);
	}

	public float getHeight() {
		return _height;
	}

	public float getWidth() {
		return _singleWidth * _dataCount;
	}

	public void setMinDigits(int digits) {
		_minDigits = digits;
	}

	public void setNumber(int v) {

		// Ten slots hold every digit of any non-negative int.
		int[] newData = new int[10];
		// digits are written to the end of the array; this is the index of the first one
		int startIndex = DigitUtil.intToDigits(v, newData);

		int count = 10 - startIndex;

		// Padding moves startIndex left over slots that are still zero, so 42 with minDigits 4
		// becomes 0,0,4,2.
		if ((_minDigits > 0) && count < _minDigits) {
			startIndex -= (_minDigits - count);
			count = _minDigits;
		}

		// Shifts the digits to the front so setTiles reads them from index 0.
		System.arraycopy(newData, startIndex, newData, 0, count);

		setTiles(newData, count);
	}

	private void setTiles(int[] datas, int count) {
		_datas = datas;
		_dataCount = count;
		updateBuffers();
	}

	private void updateBuffers() {
		textureBuffer.position(0);
		verticesBuffer.position(0);

		float x = 0;
		float p;
		int v;
		for (int i = 0; i < _dataCount; i++) {
			// Each digit value selects its own column in the strip, indexing both the offsets and
			// the widths.
			v = _datas[i];
			p = _texture._colWidths[v];

			BoundUtil.setTextureArray(_colOffsets[v], _colOffsets[v] + p, 0, _texture.height(), _texture.wrapWidth(),
					_texture.wrapHeight(), texture);
			textureBuffer.put(texture);
			// Advances x by the column width scaled with scaleY under KeepRatio, so the tiles sit
			// side by side starting at x = 0.
			p = x + BmpScaler.INSTANCE.scaleY(p, ScaleType.KeepRatio);
			BoundUtil.setVertexArray(x, p, _height, 0, vertex);
			verticesBuffer.put(vertex);
			x = p;
		}

		textureBuffer.position(0);
		verticesBuffer.position(0);
	}

	private void init() {

		textureBytes = ByteUtil.byteBuffer(32 * _maxCount); // 8 * 4 per tile
		verticesBytes = ByteUtil.byteBuffer(48 * _maxCount); // 12 * 4 per tile
		// Six shorts per tile at 2 bytes each.
		indexBytes = ByteUtil.byteBuffer(12 * _maxCount);
		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		textureBuffer = ByteUtil.asFloatBuffer(textureBytes);
		indexBuffer = ByteUtil.asShortBuffer(indexBytes);

		short[] indexArray;
		short s = 0;
		// s follows i as a short, so tile 2 adds 8 to every INDEX_ARRAY entry.
		for (int i = 0; i < _maxCount; i++, s = (short) i) {

			indexArray = new short[INDEX_ARRAY.length];
			for (int j = 0; j < INDEX_ARRAY.length; j++) {
				// each tile uses 4 vertices
				indexArray[j] = (short) (INDEX_ARRAY[j] + s * 4);
			}
			indexBuffer.put(indexArray);
		}

		indexBuffer.position(0);

	}
}
