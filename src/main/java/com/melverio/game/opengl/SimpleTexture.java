/*
 * Uploads an image from assets into an OpenGL texture on demand and supplies the vertex and
 * texture-coordinate arrays used to draw it. setTextureId must be called before ensureLoad,
 * because loading binds to whatever _textureId holds. ensureLoad builds the asset path from the
 * inherited _parent folder lookup plus fileName. delTextures and resetLoadFlag both clear
 * _isLoaded, so the next ensureLoad decodes and uploads the image again.
 */
package com.melverio.game.opengl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.melverio.game.global.GlobalSession;
import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class SimpleTexture extends AbstractTexture {
	
    private final int _width;

    private final int _height;

    private final int _wrapWidth;

    private final int _wrapHeight;
    
    private final String fileName;
    
    public int _textureId;
    
    /**
     * Guards ensureLoad, so each texture is uploaded only once until the flag is cleared.
     */
    public boolean _isLoaded = false;

    // texture filter
    private boolean _type = true;

    /**
     * Either null, an even split of the width, or an array from the caller, depending on which
     * constructor was used.
     */
    public float[] _colWidths;

    public SimpleTexture(int resId, int folderId, String fileName, int width,
            int height, int wrapWidth, int wrapHeight) {
        super(resId, folderId);
        this.fileName = fileName;
        _width = width;
        _height = height;
        _wrapWidth = wrapWidth;
        _wrapHeight = wrapHeight;
    }

    public SimpleTexture(int resId, int folderId, String fileName, int width,
            int height, int wrapWidth, int wrapHeight, int colCount) {
        this(resId, folderId, fileName, width, height, wrapWidth, wrapHeight);
        _colWidths = new float[colCount];
        for (int i = 0; i < colCount; i++) {
            // Columns share the width equally; a width of 100 with colCount 4 gives four columns
            // of 25.0.
            _colWidths[i] = width * 1.0f / colCount;
        }
    }

    public SimpleTexture(int resId, int folderId, String fileName, int width,
            int height, int wrapWidth, int wrapHeight, float[] colWidths) {
        this(resId, folderId, fileName, width, height, wrapWidth, wrapHeight);
        _colWidths = colWidths;
    }

    public SimpleTexture(int resId, int folderId, String fileName, int width,
            int height, int wrapWidth, int wrapHeight, boolean type) {
        this(resId, folderId, fileName, width, height, wrapWidth, wrapHeight);
        _type = type;
    }

    @Override
    public void delTextures(GL10 gl) {
        gl.glDeleteTextures(1, new int[] {
            _textureId
        }, 0);
        _isLoaded = false;
    }

    @Override
    public void ensureLoad(GL10 gl) {
        // A negative resolution id makes this method return without loading or setting _isLoaded.
        if (_resolutionId < 0) {
            return;
        }

        try {
            if (!_isLoaded) {
                AssetManager assetMgr = GlobalSession.getAssetMgr();
                String path = _parent.getFolder(_resolutionId, _folderId) + fileName;
                InputStream inStream = assetMgr.open(path);
                Bitmap bmp = BitmapFactory.decodeStream(inStream);

                // decodeStream returns null for data it cannot decode; throwing with the path
                // stops a texture from being marked loaded with no image behind it.
                if (bmp == null) {
                    throw new Error("Bitmap decode failed " + path);
                }

                gl.glBindTexture(GL10.GL_TEXTURE_2D, _textureId);
                int filter;
                if (_type) {
                    filter = GL10.GL_LINEAR;
                    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
                } else {
                    filter = GL10.GL_NEAREST;
                    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
                }
                gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
                // The returned error code is discarded, so this only clears any pending GL error
                // flag.
                gl.glGetError();
                // texImage2D has already copied the pixels into GL, so the bitmap's memory can be
                // freed right away.
                bmp.recycle();
                _isLoaded = true;
            }
        } catch (IOException e) {
            throw new Error(e);
        }
    }

    @Override
    public float[] getTextureArray() {
        return BoundUtil.setTextureArray(0, _width, 0, _height, _wrapWidth, _wrapHeight);
    }

    @Override
    public int getTextureId() {
        return _textureId;
    }

    @Override
    public float[] getVertexArray(float x, float y, ScaleType type) {
        BmpScaler scaler = BmpScaler.INSTANCE;
        float leftX = x;
        float topY = y;
        // The drawn size is the source size run through BmpScaler; a 64 px wide texture under a
        // FitScreen X factor of 1.5 spans 96 units.
        float rightX = leftX + scaler.scaleX(_width, type);
        float bottomY = topY + scaler.scaleY(_height, type);

        return BoundUtil.setVertexArray(leftX, rightX, bottomY, topY);
    }

    @Override
    public int height() {
        return _height;
    }

    @Override
    public void resetLoadFlag() {
        _isLoaded = false;
    }

    @Override
    public void setTextureId(int id) {
        _textureId = id;
    }

    @Override
    public int width() {
        return _width;
    }

    public int wrapHeight() {
        return _wrapHeight;
    }

    public int wrapWidth() {
        return _wrapWidth;
    }

}
