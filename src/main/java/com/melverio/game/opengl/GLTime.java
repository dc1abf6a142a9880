/*
 * Shows a millisecond count as minutes, seconds and an optional fraction, drawing digits from a
 * BitmapTiles and a separator bitmap side by side. setTime splits the value and draw lays the
 * parts out left to right.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class GLTime {

    private BitmapTiles _number;

    private Bitmap _separator;

    private int _mSec;

    private int _sec;

    private int _min;

    private int _mSecDigits;

    public GLTime(AbstractGLTextures glTextures, int numberId, int separatorId) {
        _number = new BitmapTiles(glTextures, numberId, 10, 3);
        _separator = new Bitmap(glTextures, separatorId, ScaleType.KeepRatio);
        _mSecDigits = 3;
    }

    public void setMSecDigits(int digits) {
        _mSecDigits = digits;
    }

    /**
     * Set the fraction digit count first, since truncation happens here. For 125678 ms: min 2, sec
     * 5, fraction 678; with 2 digits it becomes 67, with 0 digits it is not drawn. Minutes are not
     * wrapped.
     */
    public void setTime(int mSec) {
        _mSec = mSec % 1000;
        _sec = (mSec / 1000) % 60;
        _min = (mSec / 1000) / 60;

        for (int i = 3 - _mSecDigits; i > 0; i--) {
            _mSec /= 10;
        }
    }

    /**
     * Each part is shifted right by the width of what precedes it; push/pop restores the caller's
     * matrix.
     */
    public void draw(GL10 gl) {
        gl.glPushMatrix();

        _number.setMinDigits(2);
        _number.setNumber(_min);
        _number.draw(gl);
        gl.glTranslatef(_number.getWidth(), 0, 0);

        _separator.draw(gl);
        gl.glTranslatef(_separator.getWidth(), 0, 0);

        _number.setMinDigits(2);
        _number.setNumber(_sec);
        _number.draw(gl);

        if (_mSecDigits > 0) {
            gl.glTranslatef(_number.getWidth(), 0, 0);

            _separator.draw(gl);
            gl.glTranslatef(_separator.getWidth(), 0, 0);

            _number.setMinDigits(_mSecDigits);
            _number.setNumber(_mSec);
            _number.draw(gl);
        }

        gl.glPopMatrix();
    }

}
