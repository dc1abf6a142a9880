/*
 * Draws a fading popup card for one achievement category and tier: background, tier logo, progress
 * bar with count label, title, next-tier description and current-reward line. show fills the texts
 * and bar ratio from AchvData and starts a fade-in, and close starts a fade-out. draw must be
 * called every frame, since it advances the fade through update before rendering. The constructor
 * calls reset, which needs AchvData.initLogo to have run.
 */
package com.melverio.defender2.onlinedata;

import android.graphics.Color;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.GLText;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class AchvFrame {

	private Bitmap _bg;
	private Bitmap _piece;
	private Bitmap _panelBg;
	private Bitmap _panelFg;

	private Bitmap _logo;

	private float _logoX;
	private float _logoY;

	private float _frameX;
	private float _frameY;

	private float _expX;
	private float _expY;

	/**
	 * Fade value from 0 (hidden) to 1 (shown), used as both color and scale factor.
	 */
	private float _showAlpha;

	private int _curNum;
	private int _maxNum;

	private boolean _isShow;

	private GLText _expTxt;
	private GLText _titleTxt;
	private GLText _desTxt;
	private GLText _rwdTxt;


	public AchvFrame(GLTextures textures) {
		_bg = new Bitmap(textures, 163);

		_logoX = Scene.getX(83f - 3f);
		_logoY = Scene.getY(101f + 42f);

		_expX = Scene.getX(40f + 21f);
		_expY = Scene.getY(5f + 50f);

		_frameX = Scene.getX(250f + 150f);
		_frameY = Scene.getY(100f + 100f);

		_panelBg = new Bitmap(textures, 165);
		_panelFg = new Bitmap(textures, 166);

		_piece = new Bitmap(textures, 164);

		_expTxt = new GLText(340, 20);
		_expTxt.setFontSize(18);
		_expTxt.setFontColor(Color.BLACK);
		_expTxt.setAligh(AlignType.CENTER);
		_expTxt.setLineSpace(-4);
		_expTxt.setShadowLayer(3, 0, 0, Color.WHITE);// (float)radius, (float)dx, (float)dy, (int)color

		_titleTxt = new GLText(260, 30);
		_titleTxt.setFontColor(Color.YELLOW);
		_titleTxt.setAligh(AlignType.CENTER);
		_titleTxt.setShadowLayer(1, 2, 2, Color.BLACK);// (float)radius, (float)dx, (float)dy, (int)color

		_titleTxt.setLineSpace(2);

		_desTxt = new GLText(275, 68);
		_desTxt.setFontSize(18);
		_desTxt.setShadowLayer(1, 2, 2, Color.BLACK);// (float)radius, (float)dx, (float)dy, (int)color

		_desTxt.setLineSpace(-2);

		_rwdTxt = new GLText(343, 25);
		_rwdTxt.setFontSize(18);
		_rwdTxt.setShadowLayer(1, 2, 2, Color.BLACK);// (float)radius, (float)dx, (float)dy, (int)color

		reset();
	}


	/**
	 * Moves _showAlpha toward 1 when shown or 0 when hidden by the last frame span divided by 100,
	 * clamped, so a full fade takes 100 span units whatever the frame rate.
	 */
	private void update() {
		if (_isShow) {
			if (_showAlpha < 1f) {
				_showAlpha += Game.getLastSpanTime() / 100f;
				if (_showAlpha > 1f) _showAlpha = 1f;
			}
		} else {
			if (_showAlpha > 0f) {
				_showAlpha -= Game.getLastSpanTime() / 100f;
				if (_showAlpha < 0f) _showAlpha = 0f;
			}
		}
	}


	/**
	 * Starts a fade-out; the card keeps drawing until _showAlpha reaches 0.
	 */
	public void close() {
		_isShow = false;
	}


	public void draw(GL10 gl) {
		update();

		if (_showAlpha <= 0) return;

		gl.glPushMatrix();

		gl.glTranslatef(_frameX, _frameY, 0);
		// Scales from 0.8 when faded out to 1.0 when fully shown, around the frame center.
		gl.glScalef(0.8f + _showAlpha / 5f, 0.8f + _showAlpha / 5f, 0f);

		gl.glTranslatef(-_bg.getWidth() / 2f, -_bg.getHeight() / 2f, 0);

		gl.glColor4f(_showAlpha, _showAlpha, _showAlpha, _showAlpha);

		_bg.draw(gl);


		gl.glPushMatrix();
		gl.glTranslatef(_logoX - _logo.getWidth() / 2f, _logoY - _logo.getHeight() / 2f, 0);

		_logo.draw(gl);
		gl.glPopMatrix();

		/* ************************************* */
		/* ********* Experiemce Banner ********* */
		/* ************************************* */
		gl.glPushMatrix();

		gl.glTranslatef(_expX, _expY, 0);
		_panelBg.draw(gl);

		/* ****************************************************** */
		/* *************************画经验 ********************** */
		/* ***************************************************** */
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(1), 0, 0);
		// Stretches the bar piece in x by up to 42.5 times; 15000 of 30000 gives 21.25.
		gl.glScalef(_curNum * 42.5f / (_maxNum * 1f), 1, 1);
		_piece.draw(gl);
		gl.glPopMatrix();

		// The inner pop restored the panel origin, so this shifts the foreground and label one
		// scaled unit left of the background.
		gl.glTranslatef(-Scene.getX(1), 0, 0);
		_panelFg.draw(gl);

		_expTxt.draw(gl);

		gl.glPopMatrix();

		/* *************************************** */
		/* ************** Title Text ************* */
		/* *************************************** */

		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(161 + 5), Scene.getY(155), 0);
		_titleTxt.draw(gl);
		gl.glPopMatrix();

		/* ************************************** */
		/* ********* Description Text *********** */
		/* ************************************* */
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(161 + 5), Scene.getY(87), 0);
		_desTxt.draw(gl);
		gl.glPopMatrix();

		/* *************************************** */
		/* *********** Next level Text ************* */
		/* ************************************* */
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(60), Scene.getY(27), 0);
		_rwdTxt.draw(gl);
		gl.glPopMatrix();

		// Color is not saved by the matrix stack, so it is reset to opaque white to keep later
		// drawing untinted.
		gl.glColor4f(1, 1, 1, 1);
		gl.glPopMatrix();
	}


	/**
	 * Hides at once without a fade and points _logo at a real bitmap so it is never null.
	 */
	public void reset() {
		_showAlpha = 0f;
		_isShow = false;

		_logo = AchvData.getLogo(AchvData.GOLD, 0);
	}


	/**
	 * num is the raw counter and lv its tier. A count above the next target shows "Max" with a
	 * full bar, while a count equal to it shows the full fraction; for KILL at lv 1, 40000 exceeds
	 * 30000 and shows Max. Texts are reset first because the AchvData helpers only append.
	 */
	public void show(int type, int lv, int num) {
		_logo = AchvData.getLogo(type, lv);

		_curNum = num;
		_maxNum = AchvData.getMaxAmount(type, lv);

		_expTxt.resetText();
		if (_curNum > _maxNum) {
			_curNum = _maxNum;
			_expTxt.addText("Max");
		} else {
			_expTxt.addText(_curNum + "/" + _maxNum);
		}

		_titleTxt.resetText();
		_titleTxt.addText(AchvData.getTitle(type, lv));

		_desTxt.resetText();
		AchvData.setDes(_desTxt, type, lv);

		_rwdTxt.resetText();
		AchvData.setRwd(_rwdTxt, type, lv);

		_isShow = true;
	}

}
