// AndEngine stand-in: texture filter options (names only).
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions(false, false);
	public static final TextureOptions BILINEAR = new TextureOptions(true, false);
	public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions(false, true);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true);
	public static final TextureOptions DEFAULT = NEAREST_PREMULTIPLYALPHA;

	public final boolean mBilinear;
	public final boolean mPreMultipyAlpha;

	public TextureOptions(final boolean pBilinear, final boolean pPreMultiplyAlpha) {
		mBilinear = pBilinear;
		mPreMultipyAlpha = pPreMultiplyAlpha;
	}
}
