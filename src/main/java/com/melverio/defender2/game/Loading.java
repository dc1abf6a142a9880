/*
 * Plays a timed splash sequence while textures finish loading, then switches to scene 0. update
 * advances elapsed-time counters by Game's last frame span and derives the line position, logo
 * frame and alphas from them, and draw only reads that state, so nothing appears until _time
 * passes 1000 ms. A line sweeps in from the left and fades, the start of that fade launches the
 * five-frame logo and its highlight, and the game logo follows a second later. The scene switch
 * needs both the logo timeline past 4000 ms and _textures reporting everything loaded.
 */
package com.melverio.defender2.game;

import android.view.MotionEvent;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class Loading extends Scene {

	private GLTextures _textures;

	/**
	 * Cleared once _textures reports everything loaded; while it is still true the scene stays put
	 * even after the animation has finished.
	 */
	private boolean _isLoading;

	private Bitmap _logoDhLight;

	private Bitmap _line;

	private Bitmap _logoGame;
	
	private Bitmap _logoGameLight;

	/**
	 * Offset of the animated logo from the vertical centre, taken once from getY(69).
	 */
	private float _deltaY;

	/**
	 * Horizontal centre of the sweeping line; starting at minus half its width puts the line's
	 * right edge at x = 0, just left of the screen.
	 */
	private float _lineX;

	private float _lineAlpha;

	private int _time;

	private BitmapSeriesDiff _logoDh;

	/**
	 * Milliseconds since the line began fading; drives the logo frames, the highlight pulse, the
	 * fade-out and the scene switch.
	 */
	private int _logoTime;

	private int _logoFrame;

	private float _logoAlpha;

	private boolean _musicFlag;

	/**
	 * Texture ids of the logo animation frames, indexed by _logoFrame from 0 to 4.
	 */
	private static final int[] MELVERIO_ID = { 142, 143, 144, 145, 146 };

	public Loading(GLTextures textures) {
		_textures = textures;
		_logoDh = new BitmapSeriesDiff(_textures, MELVERIO_ID,ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		_isLoading = true;
		_logoDhLight = new Bitmap(_textures, 147,
				ScaleType.KeepRatio);
		_line = new Bitmap(_textures, 150, ScaleType.KeepRatio);
		_logoGame = new Bitmap(_textures, 148, ScaleType.KeepRatio);
		_logoGameLight = new Bitmap(_textures, 149, ScaleType.KeepRatio);
		_deltaY = getY(69);
		_lineX = -_line.getWidth() / 2;
		_lineAlpha = 1;

		_logoDh.setFrame(0);

		_time = 0;
		_logoTime = 0;
		_logoFrame = 0;
		_logoAlpha = 0.0f;
		_musicFlag = true;
		Game.resume();
	}

	@Override
	public boolean touch(MotionEvent ev, float xPos, float yPos, float xSpeed,
			float ySpeed) {
		return false;
	}

	@Override
	public void draw(GL10 gl) {

		if (_time > 1000) {
			if (_logoTime > 0) {
				gl.glPushMatrix();
				gl.glTranslatef(getX(400) - _logoDh.getWidth() / 2, getY(240)
						- _deltaY, 0);
				_logoDh.setFrame(_logoFrame);

				// Over the last second a falls from 1 to 0, fading the logo out; at 3500 ms, a =
				// (4000 - 3500) / 1000 = 0.5.
				if (_logoTime > 3000) {
					float a = (4000 - _logoTime) / 1000f;
					gl.glColor4f(a, a, a, a);
				}
				_logoDh.draw(gl);

				// The highlight uses _logoAlpha, which is non-zero only between 1000 and 2000 ms.
				gl.glColor4f(_logoAlpha, _logoAlpha, _logoAlpha, _logoAlpha);
				_logoDhLight.draw(gl);

				gl.glPopMatrix();

				if (_logoTime > 1000) {
					gl.glPushMatrix();
					gl
							.glTranslatef(getX(400) - _logoGame.getWidth()
									/ 2, getY(120), 0);
					gl.glColor4f(1, 1, 1, 1);
					if (_logoTime > 3000) {
						float a = (4000 - _logoTime) / 1000f;
						gl.glColor4f(a, a, a, a);
					}
					// After 1500 ms the game logo is also drawn at the base colour, so it stays
					// visible once the highlight pass fades to zero.
					if(_logoTime>1500){
						_logoGame.draw(gl);
					}
					
					gl.glColor4f(_logoAlpha, _logoAlpha, _logoAlpha, _logoAlpha);
					_logoGame.draw(gl);
					_logoGameLight.draw(gl);
					gl.glPopMatrix();
				}
			}

			gl.glPushMatrix();
			// Subtracting half the width places the line's centre at _lineX.
			gl.glTranslatef(_lineX - _line.getWidth() / 2, getY(240)
					- _line.getHeight() / 2, 0);

			gl.glColor4f(_lineAlpha, _lineAlpha, _lineAlpha, _lineAlpha);
			_line.draw(gl);
			gl.glPopMatrix();
			gl.glColor4f(1, 1, 1, 1);
		}
	}

	@Override
	public void update() {

		_time += Game.getLastSpanTime();

		if (_textures.isLoadedEverything()) {
			_isLoading = false;
		}

		if (_time > 1000) {
			if (_musicFlag) {
				Game.sound.playSound(Sounds.DH_LOGO);
				_musicFlag = false;
			}

			// The line moves getX(1000) per 500 ms and is clamped so it stops exactly at the
			// centre before any fading starts.
			if (_lineX < getX(400)) {
				_lineX += (getX(1000) * Game.getLastSpanTime()) / 500;
				if (_lineX > getX(400)) {
					_lineX = getX(400);
				}
			} else if (_lineAlpha > 0) {
				_lineAlpha -= Game.getLastSpanTime() / 500f;
			}
			// The logo timeline begins on the first frame in which the line's alpha has dropped
			// below 1.
			if (_lineAlpha < 1) {
				_logoTime += Game.getLastSpanTime();
				// One frame every 60 ms, holding the last frame from 240 ms on.
				_logoFrame = _logoTime / 60;
				if (_logoFrame > 4) {
					_logoFrame = 4;
				}
				if(_logoTime>1000){
					// Triangle pulse: 0 at 1000 ms, 1 at 1500 ms, back to 0 at 2000 ms and clamped
					// there afterwards.
					_logoAlpha = 1 - Math.abs(_logoTime - 1500) / 500f;
					if(_logoAlpha<0){
						_logoAlpha=0;
					}
				}
				
			}

		}
		// A finished animation waits for loading, and finished loading waits for the animation.
		if (_logoTime > 4000) {
			if (!_isLoading) {
				Game.tranScene(0, 0);
			}
		}
	}
}
