// AndEngine stand-in: a bitmap atlas; checks that each source fits, uploads nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas extends Texture implements ITextureAtlas {
	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pTexturePositionX,
			final int pTexturePositionY) {
		// Unlike AndEngine, the source is dropped after this check instead of being kept for
		// upload.
		if (pTexturePositionX < 0 || pTexturePositionY < 0
				|| pTexturePositionX + pSource.getWidth() > getWidth()
				|| pTexturePositionY + pSource.getHeight() > getHeight()) {
			throw new IllegalArgumentException("Source does not fit the atlas at " + pTexturePositionX + ","
					+ pTexturePositionY);
		}
	}

	/** Nothing is uploaded, so no source is kept. */
	@Override
	public void clearTextureAtlasSources() {
	}
}
