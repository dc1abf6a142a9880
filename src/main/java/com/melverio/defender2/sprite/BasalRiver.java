/*
 * Models a river strip at a fixed x that damages and slows monsters crossing it. reset must run
 * before update or draw: it reads damage and slow values from SkillData, using the replay report's
 * item levels in a replay, picks the images for the river level and sizes the hit rectangle to the
 * image width and full height. Each update, riverJudge slows monsters inside the rectangle every
 * frame and damages them once per 500 ms cooldown. A 2-second pulse drives the overlay alpha that
 * draw uses.
 */
package com.melverio.defender2.sprite;

import android.graphics.RectF;

import com.melverio.defender2.Game;
import com.melverio.defender2.data.ItemParam;
import com.melverio.defender2.data.SkillData;
import com.melverio.defender2.game.MainGame;
import com.melverio.defender2.game.maingame.Monster;
import com.melverio.defender2.game.maingame.WallDefender;
import com.melverio.defender2.report.Report;
import com.melverio.game.opengl.Bitmap;

import javax.microedition.khronos.opengles.GL10;

public class BasalRiver {

    private Monster _mons;

    private MainGame _game;

    private int _atk, _cooldown, _atkTime;

    private float _slowRate;

    private RectF _atkRect;

    private float _riverX;

    private float _coverAlpha;

    private Bitmap _riverIMG, _riverIMGa;


    public BasalRiver(Monster monster, MainGame game) {
        _game = game;
        _mons = monster;
        _atkRect = new RectF();
        _riverX = Scene.getX(141);
    }

    /**
     * In a replay, damage and slow come from getValue with the difference between the recorded and
     * current item levels. The slow rate is a speed multiplier: a skill value of 30 gives 0.7.
     */
    public void reset() {
        _atk = SkillData.getValue(2) / 3;
        _cooldown = 500;

        int riverLevel;

        if (_game.isRep()) {
            _atk = SkillData.getValue(2, Report.getReadRep().itemLv[2]-ItemParam.getLevel(2)) / 3;
            _slowRate = 1 - SkillData.getValue(3, Report.getReadRep().itemLv[3]-ItemParam.getLevel(3)) / 100f;
            riverLevel = Report.getReadRep().itemLv[1];
        } else {
            _slowRate = 1 - SkillData.getValue(3) / 100f;
            riverLevel = ItemParam.getLevel(1);
        }

        _coverAlpha = 0;

        _atkTime = 0;

        switch (riverLevel) {
            case 1:
                _riverIMG = WallDefender.WALLRIVER_LV1A;
                _riverIMGa = WallDefender.WALLRIVER_LV1;
                break;
            case 2:
                _riverIMG = WallDefender.WALLRIVER_LV2A;
                _riverIMGa = WallDefender.WALLRIVER_LV2;
                break;
            case 3:
                _riverIMG = WallDefender.WALLRIVER_LV3A;
                _riverIMGa = WallDefender.WALLRIVER_LV3;
                break;
        }

        _atkRect.set(_riverX, 0, _riverX + _riverIMG.getWidth(), Scene.getY(480));
    }

    /**
     * Order matters here. riverJudge sees _atkTime at or below zero and deals damage before the
     * timer is rearmed to the cooldown. Damage therefore lands on the first update after reset and
     * then about every 500 ms.
     */
    public void update() {
        if (_atkTime > 0) {
            _atkTime -= Game.getLastSpanTime();
        }

        riverJudge();
        if (_atkTime <= 0) {
            _atkTime = _cooldown;
        }

        // Triangle wave over 2000 ms of game time: a remainder of 0 gives 1, 1000 gives 0, and
        // 1500 gives 0.5.
        _coverAlpha = Math.abs(1000 - Game.getGameTime() % 2000) / 1000f;
    }

    /**
     * Only monsters with status 1 or 2 are touched. Inside the rectangle they get dropRiver every
     * frame; outside it they get outRiver every frame, whether or not they were in the river
     * before.
     */
    private void riverJudge() {
        boolean isMob;
        for (int i = 0; i < _mons.getMonList().size(); i++) {
            float x = _mons.getMonList().get(i).getX();
            float y = _mons.getMonList().get(i).getY();
            int status = _mons.getMonList().get(i).getStatus();
            if (status == 1 || status == 2) {
                isMob = true;
            } else {
                isMob = false;
            }

            if (isMob) {
                if (_atkRect.contains(x, y)) {
                    if (_atkTime <= 0) {
                        _mons.getMonList().get(i).beHit(_atk, 0);
                    }
                    _mons.getMonList().get(i).dropRiver(_slowRate);
                } else {
                    _mons.getMonList().get(i).outRiver();
                }
            }
        }
    }

    /**
     * Scales by 1.03 about the point (0, Scene.getY(240)), then draws the base image and the
     * overlay at the river's x, with the overlay's channels all set to the pulsing alpha.
     */
    public void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(0, Scene.getY(240), 0);
        gl.glScalef(1.03f, 1.03f, 1);
        gl.glTranslatef(0, -Scene.getY(240), 0);
        gl.glTranslatef(_riverX, 0, 0);
        _riverIMG.draw(gl);
        gl.glColor4f(_coverAlpha, _coverAlpha, _coverAlpha, _coverAlpha);
        _riverIMGa.draw(gl);
        gl.glColor4f(1, 1, 1, 1);
        gl.glPopMatrix();
    }
}
