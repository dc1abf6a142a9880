/*
 * Draws an endlessly scrolling texture by placing two copies ("chips") of the same quad next to
 * each other along the move axis and translating both by an offset that wraps within one image
 * size. The constructor builds the direct buffers once. move and setPosition change the stored
 * distance, updateTranslates folds that distance into the translation, and draw binds the texture
 * and renders both chips under it. The size comes from BmpScaler scaling the texture dimensions by
 * the ScaleType.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class CycledBitmap extends BitmapConstants{

	private ScaleType _scaleType;

    private MoveDirection _moveDirection;

    private Texture _texture;

	private float _width;
	private float _height;
	private float _transX;
	private float _transY;
	private float _moveLength;

    protected ByteBuffer indicesBytes = null;
    protected ByteBuffer textureBytes = null;
    protected ByteBuffer verticesBytes = null;

    protected ShortBuffer indicesBuffer = null;
    protected FloatBuffer textureBuffer = null;
    protected FloatBuffer verticesBuffer = null;

	private final static int CHIP_COUNT = 2;

    public CycledBitmap(AbstractGLTextures textureSource, int textureID, ScaleType scaleType, MoveDirection moveDirection) {
        this(textureSource.getGLTexture(textureID), scaleType, moveDirection);
    }

	public CycledBitmap(Texture texture, ScaleType scaleType, MoveDirection moveDirection) {

		_texture = texture;
		_scaleType = scaleType;
		_moveDirection = moveDirection;
		init();
	}

	private void init() {

        // These byte sizes fit two chips: 16 texture floats (64 bytes), 24 vertex floats (96
        // bytes) and 12 shorts (24 bytes) for the 12 indices drawn.
        textureBytes = ByteUtil.byteBuffer(64);
        verticesBytes =ByteUtil.byteBuffer(96);
        indicesBytes = ByteUtil.byteBuffer(24);

        verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
        textureBuffer = ByteUtil.asFloatBuffer(textureBytes);
        indicesBuffer = ByteUtil.asShortBuffer(indicesBytes);

        BmpScaler bmpScaler = BmpScaler.INSTANCE;

        float[] uvs = _texture.getTextureArray();
        for(short i =0;i<CHIP_COUNT;i++){
           short[] indexArray = new short[INDEX_ARRAY.length];
            for(int j = 0;j<INDEX_ARRAY.length;j++){
                // Each chip owns four vertices, so the second chip's indices are shifted by 4.
                indexArray[j] = (short) (INDEX_ARRAY[j] + i*4);
            }
             indicesBuffer.put(indexArray);

            textureBuffer.put(uvs);
        }

        // Only the typed views were written, so these rewinds matter for them; the byte buffers
        // later passed to GL stay at position 0.
        indicesBuffer.position(0);
        textureBuffer.position(0);

        _width = bmpScaler.scaleX(_texture.width(), _scaleType);
        _height = bmpScaler.scaleY(_texture.height(), _scaleType);
        float[] vertexArray;

        vertexArray = _texture.getVertexArray(0,0,_scaleType);
        verticesBuffer.put(vertexArray);

        // second chip sits one full size behind the first along the move axis
        switch (_moveDirection){
            case Bottom:
            case Top:
                vertexArray = _texture.getVertexArray(0,-_height, _scaleType);
                break;

            case Left:
            case Right:
                vertexArray = _texture.getVertexArray(-_width, 0, _scaleType);
                break;
        }

        verticesBuffer.put(vertexArray);


        verticesBuffer.position(0);
	}

	private void updateTranslates() {
		switch (_moveDirection) {
		case Left:
		case Right:
			// Java's % keeps the dividend's sign, so a negative result is shifted into [0, width):
			// with width 100, distance -30 gives 70 and distance 250 gives 50. Storing the wrapped
			// value keeps the distance from growing without bound.
			_transX = _moveLength % _width;
            if(_transX <0){
                _transX += _width;
            }
            _moveLength = _transX;
			_transY = 0;
			break;
		case Bottom:
		case Top:
			_transY = _moveLength % _height;
            if(_transY <0){
                _transY += _height;
            }
            _moveLength = _transY;
            _transX = 0;
			break;
		}
	}

	public void draw(GL10 gl) {
        _texture.ensureLoad(gl);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture.getTextureId());
        // Push and pop keep this translation from affecting later draws.
        gl.glPushMatrix();
        gl.glTranslatef(_transX, _transY, 0);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);
        // The 12 indices draw two quads of two triangles each.
        gl.glDrawElements(GL10.GL_TRIANGLES, 12, GL10.GL_UNSIGNED_SHORT, indicesBytes);
        gl.glPopMatrix();
	}

	public float getHeight() {
		return _height;
	}

	public float getWidth() {
		return _width;
	}

	/**
	 * Left and Bottom subtract the offset and Right and Top add it; setPosition uses the same
	 * signs, so the two calls agree.
	 */
	public void move(float offset) {

		switch (_moveDirection) {
		case Left:
			_moveLength -= offset;
			break;
        case Right:
        case Top:
            _moveLength += offset;
            break;
		case Bottom:
            _moveLength -= offset;
            break;
		}

		updateTranslates();
	}

	public void setPosition(float position) {
		switch (_moveDirection) {
        case Left:
            _moveLength = -position;
            break;
        case Right:
        case Top:
            _moveLength = position;
            break;
        case Bottom:
            _moveLength = -position;
            break;
		}
		updateTranslates();
	}

	public enum MoveDirection {
		Left, Right, Top, Bottom
	}

}
