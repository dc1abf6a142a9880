// AndEngine stand-in: a texture (its size only; nothing reaches GL).
package org.anddev.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}
