/*
 * A singleton that turns sizes in the reference bitmap space into screen sizes. setBitmapOriginal
 * records the reference size and computes an X factor, a Y factor and their minimum from
 * Screen.CURRENT_SCREEN. FitScreen scales each axis by its own factor; any other type uses the
 * minimum for both, which keeps the aspect ratio. Until setBitmapOriginal is called every factor
 * is 0, so every scaled size is 0.
 */
package com.melverio.game.opengl.scale;

import com.melverio.game.layout.Screen;

public class BmpScaler {

    public static BmpScaler INSTANCE = new BmpScaler();

    private boolean _inited;

    private float _originalHeight;

    private float _originalWidth;

    private float _scaleMin, _scaleX, _scaleY;

    private BmpScaler() {
    }

    public float scaleX(float sourceX, ScaleType type) {
        return type == ScaleType.FitScreen ? _scaleX * sourceX : _scaleMin * sourceX;
    }

    public float scaleY(float sourceY, ScaleType type) {
        return type == ScaleType.FitScreen ? _scaleY * sourceY : _scaleMin * sourceY;
    }

    /**
     * you bitmap width and height,these value will used to scale your bitmap.
     * 
     * @param origialWidthIn
     * @param originalHeightIn
     */
    public void setBitmapOriginal(float origialWidthIn, float originalHeightIn) {
        _originalWidth = origialWidthIn;
        _originalHeight = originalHeightIn;
        _inited = true;
        updateScale();
    }

    public void updateScale() {
        // Does nothing before setBitmapOriginal, which avoids dividing by zero reference sizes;
        // after that it can be called again to track a new screen size. A 1280x720 screen over an
        // 800x480 original gives X 1.6, Y 1.5 and minimum 1.5.
        if (_inited) {
            Screen sc = Screen.CURRENT_SCREEN;
            _scaleX = sc.getWidth() / _originalWidth;
            _scaleY = sc.getHeight() / _originalHeight;
            _scaleMin = Math.min(_scaleX, _scaleY);
        }
    }
}
