// AndEngine stand-in: base texture with a size (its filter options do nothing without GL).
package org.anddev.andengine.opengl.texture;

public abstract class Texture implements ITexture {
	protected final int mWidth;
	protected final int mHeight;

	/**
	 * pTextureOptions is ignored here; AndEngine applies the options when the texture is loaded.
	 */
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}
}
