// AndEngine stand-in: a texture assembled from sources.
package org.anddev.andengine.opengl.texture.atlas;

import org.anddev.andengine.opengl.texture.ITexture;

public interface ITextureAtlas extends ITexture {
	void clearTextureAtlasSources();
}
