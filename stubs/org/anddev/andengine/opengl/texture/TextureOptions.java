// AndEngine stand-in: texture filter options (names only).
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Holds no filter settings, unlike AndEngine.
	 */
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
