// AndEngine stand-in: a picture from the assets; only its size is read, lazily.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final Context mContext;
	private final String mAssetPath;
	private int mWidth = -1, mHeight = -1;

	public AssetBitmapTextureAtlasSource(final Context pContext, final String pAssetPath) {
		mContext = pContext;
		mAssetPath = pAssetPath;
	}

	private void readSize() {
		// AndEngine reads the size in the constructor; here the first size query reads it, only
		// once, even if that read fails.
		if (mWidth >= 0) {
			return;
		}
		mWidth = 0;
		mHeight = 0;
		try {
			final InputStream in = mContext.getAssets().open(mAssetPath);
			try {
				final BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(in, null, o);
				mWidth = Math.max(0, o.outWidth);
				mHeight = Math.max(0, o.outHeight);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			android.util.Log.w("AndEngine", "Missing asset " + mAssetPath);
		}
	}

	@Override
	public int getWidth() {
		readSize();
		return mWidth;
	}

	@Override
	public int getHeight() {
		readSize();
		return mHeight;
	}
}
