// AndEngine stand-in: a texture (size and options only; nothing reaches GL).
package org.anddev.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	TextureOptions getTextureOptions();

	boolean isLoadedToHardware();

	void setLoadedToHardware(boolean pLoadedToHardware);
}
