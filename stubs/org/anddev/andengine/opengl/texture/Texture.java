// AndEngine stand-in: base texture with a size and options.
package org.anddev.andengine.opengl.texture;

public abstract class Texture implements ITexture {
	protected final int mWidth;
	protected final int mHeight;
	protected final TextureOptions mTextureOptions;

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureOptions = pTextureOptions;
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
