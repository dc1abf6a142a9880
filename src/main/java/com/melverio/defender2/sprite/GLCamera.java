/*
 * Holds a 2D camera whose position, scale and angle ease toward targets set by setXY, setScaleXY
 * and setAngle, plus a random shake requested by cameraShake. update advances the easing and the
 * shake each frame. draw pushes a matrix that applies the view, drawShake may add the shake
 * offset, and drawCancel must pop that matrix after the scene is drawn.
 */
package com.melverio.defender2.sprite;

import com.melverio.defender2.Game;
import com.melverio.game.opengl.scale.ScaleFactory;

import javax.microedition.khronos.opengles.GL10;

public class GLCamera {

    private int _cameraX;

    private int _cameraY;


    /**
     * Target values; the _current fields are what draw actually uses.
     */
    private float _cameraScaleX = 1f;

    private float _cameraScaleY = 1f;

    private float _cameraAngle;

    private float _currentAngle;

    private float _currentScaleX;

    private float _currentScaleY;

    private int _currentX;

    private int _currentY;

    private int _shakeX;

    private int _shakeY;

    /**
     * Shake amplitude in game units, which decays over time.
     */
    private float _swing;

    private long _transTime;

    private float SCREEN_WIDTH, SCREEN_HEIGHT;

    public GLCamera() {
        SCREEN_WIDTH = ScaleFactory.COORD_MAPPER.genGameLengthX(800);
        SCREEN_HEIGHT = ScaleFactory.COORD_MAPPER.genGameLength(480);

        reset();
    }

    private void setTransTime() {
        _transTime = 400;
    }

    private void swingInit(int swing) {
        if (swing == 0) {
            _shakeX = 0;
            _shakeY = 0;
        } else {
            // Picks each offset in [-swing, swing - 1]: swing 10 gives nextInt(20) - 10, so -10 to
            // 9.
            _shakeX = Game.Random.nextInt(swing * 2) - swing;
            _shakeY = Game.Random.nextInt(swing * 2) - swing;
        }
    }

    /**
     * Keeps the strongest pending shake rather than adding, so requests that arrive together do
     * not stack.
     */
    public void cameraShake(int level){
        if(level>_swing)
        {
            _swing=level;
        }
    }

    public void setXY(int cameraX, int cameraY) {

        _cameraX = cameraX;

        _cameraY = cameraY;

        setTransTime();

    }

    public void setScaleXY(float scaleX, float scaleY) {

        _cameraScaleX = scaleX;

        _cameraScaleY = scaleY;

        setTransTime();

    }

    public void setAngle(int a) {

        _cameraAngle = a;

        setTransTime();

    }

    /**
     * Overrides the easing duration; call it after a setter, since each setter resets the duration
     * to 400 ms.
     */
    public void setTransTime(int time) {
        _transTime = time;
    }

    /**
     * Shake decays by 15 per second, so level 10 lasts about 667 ms, and new offsets are drawn
     * every frame. Easing moves each current value by 2 * step / _transTime of its remaining gap,
     * so a 16 ms step out of 400 closes 8%. It stops moving once a step exceeds half the time
     * left, then snaps to the targets when time runs out and returns true only on that frame. X
     * and Y are ints, so each move is truncated.
     */
    public boolean update() {
        if (_swing > 0) {
            _swing -= Game.getLastSpanTime() * 15l / 1000f;
            if (_swing < 0) {
                _swing = 0;
            }
            swingInit((int)_swing);
        }
        if (_transTime > 0) {
            float step = Game.getLastSpanTime();
            if (step * 2 < _transTime) {
                _currentX += (_cameraX - _currentX) * 2 * step / (_transTime * 1f);
                _currentY += (_cameraY - _currentY) * 2 * step / (_transTime * 1f);
                _currentScaleX += (_cameraScaleX - _currentScaleX) * 2 * step / (_transTime * 1f);
                _currentScaleY += (_cameraScaleY - _currentScaleY) * 2 * step / (_transTime * 1f);
                _currentAngle += (_cameraAngle - _currentAngle) * 2 * step / (_transTime * 1f);
            }
            _transTime -= step;
            if (_transTime <= 0) {
                _transTime = 0;
                _currentX = _cameraX;
                _currentY = _cameraY;
                _currentScaleX = _cameraScaleX;
                _currentScaleY = _cameraScaleY;
                _currentAngle = _cameraAngle;
                return true;
            }
        }
        return false;
    }

    /**
     * Scales and rotates about the screen centre, then offsets by the camera position, leaving the
     * matrix pushed for drawCancel.
     */
    public void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, 0);
        gl.glScalef(_currentScaleX, _currentScaleY, 1);
        gl.glRotatef((float)-_currentAngle, 0, 0, 1);
        gl.glTranslatef(-SCREEN_WIDTH / 2, -SCREEN_HEIGHT / 2, 0);
        gl.glTranslatef(-_currentX, -_currentY, 0);
    }

    public void drawShake(GL10 gl){
        gl.glTranslatef(_shakeX, _shakeY, 0);
    }

    public void drawCancel(GL10 gl) {
        gl.glPopMatrix();
    }

    /**
     * Clears the current values, shake and easing but not the targets, so a later setter eases
     * from the origin toward them.
     */
    public void reset() {
        _currentX = 0;
        _currentY = 0;
        _shakeX = 0;
        _shakeY = 0;
        _currentAngle = 0;
        _currentScaleX = 1f;
        _currentScaleY = 1f;
        _transTime = 0;
        _swing = 0;
    }
}
