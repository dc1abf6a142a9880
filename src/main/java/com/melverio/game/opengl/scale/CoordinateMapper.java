/*
 * A singleton that maps lengths from the designed layout size to the current screen, keeping
 * separate X and Y factors and their minimum. setDesigned must be called first, because until then
 * every factor is 0 and every mapped length is 0.
 */
package com.melverio.game.opengl.scale;

import com.melverio.game.layout.Screen;

public class CoordinateMapper {

    public static CoordinateMapper INSTANCE = new CoordinateMapper();

    private boolean _inited;

    private float _designedHeight;

    private float _designedWidth;

    private float _scaleMin, _scaleX, _scaleY;

    private CoordinateMapper() {
    }

    /**
     * Uses the smaller factor, so a length mapped this way fits on both axes.
     */
    public float genGameLength(float realLength) {
        return _scaleMin * realLength;
    }
    
    public float genGameLengthX(float realLength) {
        return _scaleX * realLength;
    }

    public float genGameLengthY(float realLength) {
        return _scaleY * realLength;
    }

    public void setDesigned(float designWidth, float designHeight) {
        _designedWidth = designWidth;
        _designedHeight = designHeight;
        _inited = true;
        updateScale();
    }

    public void updateScale() {
        // With a 1280x720 screen and a 640x480 design this gives X 2.0, Y 1.5 and minimum 1.5.
        if (_inited) {
            Screen sc = Screen.CURRENT_SCREEN;
            _scaleX = sc.getWidth() / _designedWidth;
            _scaleY = sc.getHeight() / _designedHeight;
            _scaleMin = Math.min(_scaleX, _scaleY);
        }
    }

}
