// AndEngine stand-in: a bitmap atlas; keeps its sources and their places, uploads nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas extends Texture implements ITextureAtlas {
	private final ArrayList<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	public synchronized void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pTexturePositionX,
			final int pTexturePositionY) {
		if (pTexturePositionX < 0 || pTexturePositionY < 0
				|| pTexturePositionX + pSource.getWidth() > getWidth()
				|| pTexturePositionY + pSource.getHeight() > getHeight()) {
			throw new IllegalArgumentException("Source does not fit the atlas at " + pTexturePositionX + ","
					+ pTexturePositionY);
		}
		mSources.add(pSource);
	}

	@Override
	public synchronized void clearTextureAtlasSources() {
		mSources.clear();
	}
}
