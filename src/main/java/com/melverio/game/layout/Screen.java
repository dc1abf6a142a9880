/*
 * Tracks the surface size in one shared instance and, only on a real change, has the bitmap and
 * coordinate scalers recompute.
 */
package com.melverio.game.layout;

import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.CoordinateMapper;

/**
 * Size of the drawing surface in pixels. Both scalers are refreshed whenever it changes.
 */
public class Screen {

    public static Screen CURRENT_SCREEN = new Screen();

    private int _width;
    private int _height;

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }

    /**
     * Returns true only when the size actually changed.
     */
    public boolean setBounds(int width, int height) {
        // A fresh screen is 0 by 0, so setBounds(0, 0) on it returns false and rescales nothing.
        if (width == _width && height == _height) {
            return false;
        }
        _width = width;
        _height = height;
        // Called only after both fields hold the new size.
        BmpScaler.INSTANCE.updateScale();
        CoordinateMapper.INSTANCE.updateScale();
        return true;
    }
}
