// AndEngine stand-in: a region cut into columns x rows tiles, with the current tile index.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends BaseTextureRegion {
	protected final int mTileColumns;
	protected final int mTileRows;
	protected final int mTileCount;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final ITexture pTexture, final int pTexturePositionX, final int pTexturePositionY,
			final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
		mTileCount = pTileColumns * pTileRows;
	}

	public int getTileCount() {
		return mTileCount;
	}

	public int getTileWidth() {
		return getWidth() / mTileColumns;
	}

	public int getTileHeight() {
		return getHeight() / mTileRows;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	/** Indexes outside 0..count-1 are ignored. */
	public void setCurrentTileIndex(final int pTileIndex) {
		if (pTileIndex >= 0 && pTileIndex < getTileCount()) {
			mCurrentTileIndex = pTileIndex;
		}
	}

	@Override
	public TiledTextureRegion deepCopy() {
		final TiledTextureRegion copy = new TiledTextureRegion(mTexture, mTexturePositionX, mTexturePositionY, mWidth,
				mHeight, mTileColumns, mTileRows);
		copy.setCurrentTileIndex(mCurrentTileIndex);
		return copy;
	}
}
