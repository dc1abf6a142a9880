/*
 * Exposes one named item of a plist sheet as a texture: the item's rectangle and offsets come from
 * PlistCache, while the texture name and loaded flag live in the sheet's shared ImageInfo.
 * setParent must run after PlistCache.initPlistInfos has parsed the sheet; ensureLoad then uploads
 * the sheet image once for all its items, and the vertex and texture arrays select the item's part
 * of it.
 */
package com.melverio.game.opengl;

import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.melverio.game.global.GlobalSession;
import com.melverio.game.opengl.PlistCache.ImageInfo;
import com.melverio.game.opengl.PlistCache.PlistItemInfo;
import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class PlistTexture extends AbstractTexture {

    private PlistItemInfo _itemInfo;

    private String _itemName;

    private ImageInfo _imageInfo;

    private String _imageName;

    private String _confName;

    private boolean _type = true;

    public PlistTexture(String itemName) {
        super(-1, -1);

        this._itemName = itemName;
    }

    @Override
    public void setParent(AbstractGLTextures glTextures) {
        super.setParent(glTextures);
        // The item must already be cached; a missing one is only reported here before the next
        // line dereferences it.
        _itemInfo = PlistCache.INSTANCE.get(_itemName);

        if (_itemInfo == null) {
            System.err.println("get " + _itemName + " is null");
        }

        _imageInfo = _itemInfo.imageInfo;

    }

    @Override
    public void setTextureId(int textureId) {
        // Only the first id offered for a sheet is kept: if two items of one sheet get 5 and then
        // 6, both use 5.
        if (_imageInfo.textureId == 0) {
            _imageInfo.textureId = textureId;
        }
    }

    /**
     * Reports the untrimmed size, so layout uses the full frame while the quad covers only the
     * trimmed rectangle.
     */
    @Override
    public int width() {
        return _itemInfo.originalWidth;
    }

    @Override
    public int height() {
        return _itemInfo.originalHeight;
    }

    @Override
    public int getFolderId() {
        return _imageInfo.folderId;
    }

    @Override
    public void ensureLoad(GL10 gl) {
        // A negative resolutionId skips loading.
        if (_imageInfo.resolutionId < 0) {
            return;
        }
        try {
            if (!_imageInfo.isLoaded) {
                InputStream in = GlobalSession.getAssetMgr().open(_imageInfo.fileFullPath);
                android.graphics.Bitmap bitmap;

                bitmap = BitmapFactory.decodeStream(in);

                if (bitmap == null) {
                    throw new Error("Bitmap decode failed " + _imageInfo.fileFullPath);
                }

                gl.glBindTexture(GL10.GL_TEXTURE_2D, _imageInfo.textureId);

                // _type is only ever true in this class, so both filters are linear.
                int filter = _type ? GL10.GL_LINEAR : GL10.GL_NEAREST;

                gl.glTexParameterx(GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_MIN_FILTER, filter);
                gl.glTexParameterx(GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_MAG_FILTER, filter);

                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

                // Reads and so clears any pending GL error flag; the value is discarded.
                gl.glGetError();

                // GL holds its own copy after texImage2D, so the bitmap's memory can be freed.
                bitmap.recycle();

                _imageInfo.isLoaded = true;
            }
        } catch (IOException e) {
            throw new Error(e);
        }
    }

    @Override
    public void delTextures(GL10 gl) {
        throw new UnsupportedOperationException();
    }

    /**
     * Centers the trimmed rectangle on the original frame center shifted by the offset. For
     * original 100 by 100, trimmed 60 by 40 and offset (10, -5): x starts at startX + 10 + 50 - 30
     * = startX + 30 and spans 60; y starts at startY - 5 + 50 - 20 = startY + 25 and spans 40, all
     * terms scaled by BmpScaler.
     */
    @Override
    public float[] getVertexArray(float startX, float startY, ScaleType scaleType) {

        BmpScaler scaler = BmpScaler.INSTANCE;

        final float realWidth = scaler.scaleX(_itemInfo.width, scaleType), realHeight = scaler.scaleY(_itemInfo.height,
                scaleType);

        final float verticesX = startX
                + scaler.scaleX(_itemInfo.offsetX + (_itemInfo.originalWidth / 2f) - _itemInfo.width / 2f, scaleType),
                verticesY = startY
                        + scaler.scaleY(_itemInfo.offsetY + (_itemInfo.originalHeight / 2f) - _itemInfo.height / 2f,
                                scaleType),

                endX = verticesX + realWidth,
                endY = verticesY + realHeight;

        return BoundUtil.setVertexArray(verticesX, endX, endY, verticesY);
    }

    @Override
    public float[] getTextureArray() {
        // Pixel rectangle of the item within the whole sheet size.
        return BoundUtil.setTextureArray(_itemInfo.x, _itemInfo.x + _itemInfo.width, _itemInfo.y, _itemInfo.y
                + _itemInfo.height, _imageInfo.totalWidth, _imageInfo.totalHeight);
    }

    @Override
    public int getTextureId() {
        return _imageInfo.textureId;
    }

    @Override
    public void resetLoadFlag() {
        // Clears the shared flag, so the whole sheet reloads on the next ensureLoad of any of its
        // items.
        _imageInfo.isLoaded = false;

    }

}
