/*
 * Builds a textured triangle fan that reveals a disc of a texture wedge by wedge, used as a radial
 * fill. The constructor places a centre vertex, then a ring of parts points starting at (0,
 * radius), then a closing vertex. It derives texture coordinates from those same vertices. drawing
 * renders only the first showparts + 2 vertices, so exactly showparts wedges appear. Position and
 * scale come from the inherited x, y, z and scale fields.
 */
package com.melverio.defender2.sprite;

import android.util.FloatMath;

import com.melverio.game.opengl.ByteUtil;
import com.melverio.game.opengl.SimpleTexture;
import com.melverio.game.opengl.Texture;
import com.melverio.game.opengl.scale.ScaleFactory;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Pieslice extends AbstractDrawable{
	
	/**
	 * CW negates each ring point's x, mirroring the sweep direction of CCW.
	 */
	public static final int CW = 1;
	public static final int CCW = 0;
	public int parts = 0;
	public int showparts = 0;

	private SimpleTexture _texture;
	private FloatBuffer textureBuffer;
	private FloatBuffer verticesBuffer = null;
	// 同比缩放值
	private float _designScale;


	/**
	 * Centres the pie on the middle of the texture, in texture pixel units.
	 */
	public Pieslice(Texture texture, float radius, int parts) {
		this(texture, texture.width() / 2, texture.height() / 2, radius, parts, CW);
	}

	public Pieslice(Texture texture, float x, float y, float radius, int parts) {
		this(texture, x, y, radius, parts, CW);
	}

	public Pieslice(Texture texture, float x, float y, float radius, int parts, int direction) {
		
		this.parts = parts;
		
		_texture = (SimpleTexture) texture;
		setDesignScale();
		// These turn image-relative fractions into fractions of the wrapped texture size, so a
		// coordinate becomes (x + x2) / wrapWidth; with x 40, x2 40 and a wrap width of 128, that
		// is 80/128 = 0.625.
		float scaleX = ((float)texture.width()) / _texture.wrapWidth();
		float scaleY = ((float)texture.height()) / _texture.wrapHeight();
		float vertexSize = parts * 3 + 6;
		float[] vertexArray = new float[(int) vertexSize];

		// With 300 parts, each wedge spans 1.2 degrees.
		double delta = (2.0 * Math.PI) / (double) parts;

		// vertices are (x, y, z) triples; the first one is the centre
		int index = 3;
		for (int i = 0; i < parts; i++) {

			float angle = (float) ((double) i * delta + 0.5 * Math.PI);

			float cos = FloatMath.cos(angle);
			
			if (direction == CCW){
				vertexArray[index] = cos * radius;
				vertexArray[index + 1] = FloatMath.sin(angle) * radius;
			}else{
				vertexArray[index] = -cos * radius;
				vertexArray[index + 1] = FloatMath.sin(angle) * radius;
			}
			index += 3;
		}

		// The closing vertex equals the first ring point (cos π/2 ≈ 0, sin π/2 = 1), so the fan
		// closes when every wedge shows; the centre vertex stays at zero from array
		// initialisation.
		vertexArray[index++] = 0;
		vertexArray[index++] = radius;
		
		
		verticesBuffer = ByteUtil.floatBuffer(vertexArray.length);
		verticesBuffer.put(vertexArray);
		verticesBuffer.position(0);

		double xRatio = (double) (1f / texture.width());
		double yRatio = (double) (1f / texture.height());
		float height = texture.height();
		int texArraySize = (int) vertexSize / 3 * 2;

		// The loop reuses vertexArray in place: it writes 2 floats per vertex while reading 3, so
		// the write index never overtakes an unread value.
		for (int i = 0, j = 0; i < texArraySize; i += 2) {

			float x2 = vertexArray[j++];
			float y2 = vertexArray[j++];
			
			vertexArray[i] = (float) ((x + x2) * xRatio * scaleX);
			// Flips y because texture rows run opposite to the vertex y axis.
			vertexArray[i + 1] = (float) ((height - (y + y2)) * yRatio * scaleY);
			j += 1;
		}

		textureBuffer = ByteUtil.floatBuffer(texArraySize);
		textureBuffer.put(vertexArray, 0, texArraySize);
		textureBuffer.position(0);
		showparts = 0;

	}

	@Override
	public void drawing(GL10 gl) {
		// showparts wedges need the centre plus showparts + 1 ring points, so 150 wedges need 152
		// vertices; 0 or a negative count draws nothing.
		int verticeNumb = showparts + 2;
		if(verticeNumb < 3){
			return;
		}
		_texture.ensureLoad(gl);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture._textureId);
		
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		gl.glScalef(scale * _designScale, scale * _designScale, 0);

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, verticeNumb);
		gl.glPopMatrix();
	}

	@Override
	public void setDesignScale() {
		// The radius is given in design units and converted here by the game length of one unit.
		_designScale = ScaleFactory.COORD_MAPPER.genGameLength(1);
	}

	public void setShowParts(int num){
		
		// Only the upper bound is clamped; negative values are stored, but drawing skips them.
		if(num > parts){
			showparts = parts;
		}else{
			showparts = num;
		}
	}

}
