/*
 * Runs one spell effect from delay to finish, with types 1–3 as fire, 4–6 as ice and 7–9 as
 * lightning. The constructor or magicInit sets its target, frames and start point. update counts
 * down a lag time, then steps through a per-type sequence of sections that moves the sprite, picks
 * frames and applies damage, and draw renders the current section's image. Damage goes through
 * magicEffect, which hits live monsters in range once per magicInit and shakes the shared camera.
 * _magicSection is 0 once finished, which isShowMagic reports, so callers keep calling update and
 * draw until it returns false.
 */
package com.melverio.defender2.sprite;

import com.melverio.defender2.Game;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.data.MagicData;
import com.melverio.defender2.game.maingame.Monster;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleFactory;

import javax.microedition.khronos.opengles.GL10;

public class BasalMagic {

    /**
     * Game-space height for the 480-unit design height; fire spells start their fall at this y.
     */
    private float NORM_Y;

    private float NORM_X;

    private GLCamera _cam;

    /**
     * _magicTime is milliseconds elapsed in the current section, _lagTime milliseconds left before
     * the spell starts, _imgID the frame of the section's image, and _magicSection is 1 or 2 while
     * running and 0 when done.
     */
    private int _magicType, _magicSection, _magicTime, _lagTime, _imgID, _power, _speTime, _range;
    private float _x, _y, _targetX, _targetY;

    private BitmapSeriesDiff[] _img;
    private int[] _imgFrameNum;
    /**
     * _magicInjureFlag limits damage to one application per magicInit; _soundFlag gates every
     * sound this spell plays.
     */
    private boolean _magicInjureFlag, _soundFlag;
    private Monster _monster;


    public BasalMagic(int magicType, int power, int speTime, float targetX, float targetY, int lagTime, Monster monster, boolean showSound, GLCamera camera) {
        _cam = camera;

        _monster = monster;
        NORM_Y = ScaleFactory.COORD_MAPPER.genGameLengthY(480);
        NORM_X = ScaleFactory.COORD_MAPPER.genGameLengthX(800);
        magicInit(magicType, power, speTime, targetX, targetY, lagTime, showSound);
    }


    /**
     * Resets every per-cast field so an existing object can be reused for a new cast, returning
     * this for chaining. Images and frame counts come from MagicData for the type, and the range
     * is converted to game length. The start point is set only when power is positive; otherwise
     * _x and _y keep whatever they held.
     */
    public BasalMagic magicInit(int magicType, int power, int speTime, float targetX, float targetY, int lagTime, boolean showSound) {
        _magicType = magicType;
        _soundFlag = showSound;
        _magicTime = 0;
        _lagTime = lagTime;
        _magicSection = 1;
        _magicInjureFlag = true;
        _targetX = targetX;
        _targetY = targetY;
        _imgID = 0;
        _img = MagicData.getMagicData(magicType).img;
        _imgFrameNum = MagicData.getMagicData(magicType).imgFrameNum;
        _range = (int) ScaleFactory.COORD_MAPPER.genGameLength(MagicData.getMagicData(magicType).range);
        _power = power;
        _speTime = speTime;
        if (_power > 0) {
            switch (_magicType) {
                // fire: starts at the top of the screen and falls diagonally onto the target
                case 1:
                case 2:
                case 3:
                    // Starts on the top edge, shifted left by the height still to fall, so a
                    // 45-degree path ends on the target: with NORM_Y 480 and target (500, 100) the
                    // start is (120, 480), which is 380 across and 380 down.
                    _x = _targetX - NORM_Y + _targetY;
                    _y = NORM_Y;
                    break;

                // ice
                case 4:
                case 5:
                case 6:
                    _x = _targetX;
                    _y = _targetY;
                    break;

                // lightning
                case 7:
                case 8:
                case 9:
                    _x = _targetX;
                    _y = _targetY;
                    break;
            }
        }
        return this;
    }


    /**
     * Damages each monster closer than range to (x, y) whose status is neither 0 nor 4, through
     * beHit and the type's special effect. It then clears the flag, so later calls in the same
     * cast do nothing and callers may call it every update. The camera shakes once as well, with
     * level 10 for fire and 7 for ice and lightning.
     */
    private void magicEffect(float x, float y, float range) {
        if (_magicInjureFlag) {
            int size = _monster.getMonList().size();
            for (int i = 0; i < size; i++) {
                if (Game
                        .distance(_monster.getMonList().get(i).getX(),
                                _monster.getMonList().get(i).getY(), x, y)
                        < range) {
                    if (_monster.getMonList().get(i).getStatus() != 0
                            && _monster.getMonList().get(i).getStatus() != 4) {
                        _monster.getMonList().get(i).beHit(_power, 1);
                        _monster.getMonList().get(i).specialEffect(_magicType, _power, _speTime);
                    }
                }
            }
            _magicInjureFlag = false;
            switch (_magicType) {
                case 1:
                case 2:
                case 3:
                    _cam.cameraShake(10);
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    _cam.cameraShake(7);
                    break;
            }
        }
    }

    /**
     * Restarts the section clock and frame at zero, so frame formulas based on _magicTime start
     * over for the new section.
     */
    private void nextSection() {
        _magicSection++;
        _magicTime = 0;
        _imgID = 0;
    }

    /**
     * Draws nothing while the lag time is still positive, and nothing in section 0. Each image is
     * placed by translating to (_x, _y) and then offsetting by a fraction of its size, so (_x, _y)
     * is the image centre except for the rotated fire bolt and the lightning, which sits a fifth
     * of its height in.
     */
    public void draw(GL10 gl) {
        if (_lagTime <= 0) {
            switch (_magicType) {
                case 1:
                case 2:
                case 3:
                    if (_magicSection == 1) {
                        gl.glPushMatrix();
                        gl.glTranslatef(_x, _y, 0);
                        // Tilts the falling bolt 45 degrees to match its diagonal path.
                        gl.glRotatef(45, 0, 0, 1);
                        gl.glTranslatef(-_img[0].getWidth() / 2f, _img[0].getHeight() / 4f, 0);
                        _img[0].setFrame(_imgID);
                        _img[0].draw(gl);
                        gl.glPopMatrix();
                    }
                    if (_magicSection == 2) {
                        gl.glPushMatrix();
                        gl.glTranslatef(_x, _y, 0);
                        gl.glScalef(1.5f, 1.5f, 1f);

                        gl.glTranslatef(-_img[1].getWidth() / 2f, -_img[1].getHeight() / 2f, 0);
                        // Fades the explosion by scaling all four channels by (1000 - _magicTime)
                        // / 1000, so at 500 ms every channel is 0.5. The colour is reset to white
                        // right after so that later draws are not tinted.
                        gl.glColor4f((1000 - _magicTime) / 1000f, (1000 - _magicTime) / 1000f,
                                (1000 - _magicTime) / 1000f, (1000 - _magicTime) / 1000f);
                        _img[1].setFrame(_imgID);
                        _img[1].draw(gl);
                        gl.glColor4f(1f, 1f, 1f, 1f);
                        gl.glPopMatrix();
                    }
                    break;
                case 4:
                case 5:
                case 6:
                    if (_magicSection == 1) {
                        gl.glPushMatrix();
                        gl.glTranslatef(_x, _y, 0);
                        gl.glTranslatef(-_img[0].getWidth() / 2f, -_img[0].getHeight() / 2f, 0);
                        _img[0].setFrame(_imgID);
                        _img[0].draw(gl);
                        gl.glPopMatrix();
                    }
                    if (_magicSection == 2) {
                        gl.glPushMatrix();
                        gl.glTranslatef(_x, _y, 0);

                        gl.glTranslatef(-_img[1].getWidth() / 2f, -_img[1].getHeight() / 2f, 0);
                        _img[1].setFrame(_imgID);
                        _img[1].draw(gl);
                        gl.glPopMatrix();
                    }
                    break;
                case 7:
                case 8:
                case 9:
                    if (_magicSection == 1) {
                        gl.glPushMatrix();
                        gl.glTranslatef(_x, _y, 0);
                        gl.glTranslatef(-_img[0].getWidth() / 2f, -_img[0].getHeight() / 5f, 0);
                        _img[0].setFrame(_imgID);
                        _img[0].draw(gl);
                        gl.glPopMatrix();
                    }
                    break;
            }
        }
    }


    /**
     * Works in two phases. While _lagTime is not negative it only counts down, and plays the
     * type's start sound when the count reaches zero or below. Only on later calls, once _lagTime
     * is negative, does _magicTime advance and the section logic run. All times are milliseconds
     * from Game.getLastSpanTime.
     */
    public void update() {
        if (_lagTime >= 0) {
            _lagTime -= Game.getLastSpanTime();
            if (_lagTime <= 0) {
                if (_soundFlag) {
                    switch (_magicType) {
                        case 1:
                        case 2:
                        case 3:
                            Game.sound.playSound(Sounds.MAGIC_FIRE_1);
                            break;
                        case 4:
                        case 5:
                        case 6:
                            Game.sound.playSound(Sounds.MAGIC_ICE_1);
                            break;
                        case 7:
                        case 8:
                        case 9:
                            Game.sound.playSound(Sounds.LIGHTNING_1);
                            break;
                    }
                }
            }
        } else {
            _magicTime += Game.getLastSpanTime();
            switch (_magicType) {
                case 1:
                case 2:
                case 3:
                    if (_magicSection == 1) {
                        // Moves right at Scene.getX(1000) and down at Scene.getY(1000) units per
                        // second, while the frame cycles every 80 ms through the flight image's
                        // frames.
                        _x += Scene.getX(1000) * Game.getLastSpanTime() / 1000;
                        _y -= Scene.getY(1000) * Game.getLastSpanTime() / 1000;
                        _imgID = (_magicTime / 80) % _imgFrameNum[0];
                        // Reaching the target on either axis ends the flight, and the position
                        // snaps to the target so the explosion is centred there even after an
                        // overshoot.
                        if (_x >= _targetX || _y <= _targetY) {
                            if (_soundFlag) {
                                Game.sound.playSound(Sounds.MAGIC_FIRE_2);
                            }
                            nextSection();
                            _x = _targetX;
                            _y = _targetY;
                        }
                    } else if (_magicSection == 2) {
                        // Called every update in this section, but it damages only on the first
                        // call because of _magicInjureFlag.
                        magicEffect(_x, _y, _range);
                        _imgID = _magicTime / 80;
                        // Ends once the frame index passes the last explosion frame: with 10
                        // frames, that happens at 800 ms.
                        if (_imgID > _imgFrameNum[1] - 1) {
                            _magicSection = 0;
                            _magicTime = 0;

                        }
                    }
                    break;
                case 4:
                case 5:
                case 6:
                    if (_magicSection == 1) {
                        // Ice frames advance every 40 ms and hold on the last frame until the 1000
                        // ms mark moves to section 2; damage lands on the first update.
                        _imgID = _magicTime * 2 / 80;
                        magicEffect(_x, _y, _range);
                        if (_imgID > _imgFrameNum[0] - 1) {
                            _imgID = _imgFrameNum[0] - 1;
                        }
                        if (_magicTime > 1000) {
                            if (_soundFlag) {
                                Game.sound.playSound(Sounds.MAGIC_ICE_2);
                            }
                            nextSection();
                        }
                    } else if (_magicSection == 2) {
                        _imgID = _magicTime / 80;
                        // Section 2 plays through once at 80 ms a frame and then marks the spell
                        // finished.
                        if (_imgID > _imgFrameNum[1] - 1) {
                            _magicSection = 0;
                            _magicTime = 0;
                        }
                    }
                    break;
                case 7:
                case 8:
                case 9:
                    if (_magicSection == 1) {
                        _imgID = _magicTime / 80;
                        // Lightning damage waits until the third frame, 160 ms in, and the spell
                        // ends after the last frame, with no second section.
                        if (_imgID >= 2) {
                            magicEffect(_x, _y, _range);
                        }
                        if (_imgID > _imgFrameNum[0] - 1) {
                            _magicSection = 0;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns the target y, not the current position, so the value stays fixed for the whole cast.
     */
    public float getY() {
        return _targetY;
    }

    public boolean isShowMagic() {
        return _magicSection != 0;
    }
}
