/*
 * Shows short-lived critical-hit popups from a fixed pool of 15 slots. init creates the shared
 * instance and image. reset must follow before add, update or draw, because it fills the slots as
 * inner objects of that shared instance and the other methods dereference them. add writes into
 * the next slot in round-robin order, overwriting the oldest when all are busy; update and draw
 * touch only slots with time left.
 */
package com.melverio.defender2.sprite;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class CriticalEffect {
    private static CriticalEffect INSTANCE;
    private static Bitmap criImg;

    private final int SHOW_TIME = 600;

    private singleCri[] _criticalList;

    private int point;

    public static void init(GLTextures textures) {
        INSTANCE = new CriticalEffect();
        criImg = new Bitmap(textures, 141, ScaleType.KeepRatio);
    }

    public CriticalEffect() {
        _criticalList = new singleCri[15];
    }

    public void reset() {
        point = 0;
        for (int i = 0; i < _criticalList.length; i++) {
            _criticalList[i] = INSTANCE.new singleCri();
        }
    }

    public void add(float x, float y) {
        _criticalList[point].init(x, y);
        // The index wraps after slot 14, so a sixteenth popup reuses slot 0 even if it is still
        // showing.
        point = (point + 1) % _criticalList.length;
    }

    public void update() {
        for (int i = 0; i < _criticalList.length; i++) {
            if (_criticalList[i].needDarw()) {
                _criticalList[i].update();
            }
        }
    }

    public void draw(GL10 gl) {
        for (int i = 0; i < _criticalList.length; i++) {
            if (_criticalList[i].needDarw()) {
                _criticalList[i].draw(gl);
            }
        }
    }

    public class singleCri {
        private float _x;
        private float _y;
        private int _showTime;

        public singleCri() {
            _showTime = 0;
        }

        public void init(float x, float y) {
            _x = x;
            _y = y;
            _showTime = SHOW_TIME;
        }

        public boolean needDarw() {
            if (_showTime > 0) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Drifts right at half the image width per second, and moves in y at a speed proportional
         * to the time left, so it slows to a stop: with 600 ms left and a 16 ms frame, y grows by
         * 0.048 image widths.
         */
        public void update() {
            _showTime -= Game.getLastSpanTime();

            float time = Game.getLastSpanTime() / 1000f;

            _x += criImg.getWidth() * time * 0.5f;
            _y += criImg.getWidth() * _showTime * time / 200;
        }

        public void draw(GL10 gl) {
            if (_showTime > 0) {
                // Scale grows from 0 to 1 over the first 150 ms. Alpha is showTime / 200, so it
                // stays at 1 or more until the last 200 ms and then falls to 0.
                float fadeScale = (SHOW_TIME - _showTime) / 150f;

                if (fadeScale > 1) {
                    fadeScale = 1;
                }

                float fadeAlpha = _showTime / 200f;

                gl.glPushMatrix();
                gl.glTranslatef(_x, _y, 0);
                gl.glScalef(fadeScale, fadeScale, 1);

                gl.glTranslatef(-criImg.getWidth() / 2f, -criImg.getHeight() / 2f, 0);

                gl.glColor4f(fadeAlpha, fadeAlpha, fadeAlpha, fadeAlpha);
                criImg.draw(gl);
                gl.glColor4f(1, 1, 1, 1);
                gl.glPopMatrix();
            }
        }
    }
}
