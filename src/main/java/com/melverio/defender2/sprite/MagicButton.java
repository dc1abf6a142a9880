/*
 * A GlButton for a magic slot that layers a cooldown pie, a pulsing glow when ready, a burst of
 * expanding rings at the moment it becomes ready, and a blinking low-mana overlay. Callers report
 * progress through setCDPercent on a 0 to 1000 scale, which fills the Pieslice. The first time
 * progress reaches 1000, the button is marked ready, a 1000 ms burst starts and a sound plays.
 * draw advances its timers by Game.getLastSpanTime(), so it is expected once per frame. press and
 * release enlarge or restore the button and the pie together through setScale.
 */
package com.melverio.defender2.sprite;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.data.MagicData;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleFactory;
import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class MagicButton extends GlButton{

	private Bitmap lowManaBG;
	private Bitmap lowManaWord;
	private Pieslice magicCD;
	/**
	 * The pie has 300 wedges; setCDPercent maps 0 to 1000 onto 0 to 300.
	 */
	private final int PIECE_NUM = 300;
	
	private Bitmap magicFlash;
	private float flashX, flashY, _flashAlpha, magicCDX, magicCDY;
	private float _flashTime;
	private GLTextures _textures;
	/**
	 * Shadows the parent's private _scale so the glow and rings here can follow the press scale.
	 */
	private float _scale = 1f;

	private boolean _isMagicReady = false;
	private boolean _isLowMana = false;
	private float _effectTime = 0f;
	private int _type;


	public MagicButton(GLTextures textures, int type, ScaleType scaleType,
			float x, float y) {
		super(textures, MagicData.getButtonImgID(type), scaleType, x, y);
		
		_textures = textures;
		this._type = type;

		lowManaBG = new Bitmap(_textures, 354,ScaleType.KeepRatio);
		lowManaWord = new Bitmap(_textures, 355,ScaleType.KeepRatio);
		magicCD = new Pieslice(textures.getGLTexture(356), 40,
				PIECE_NUM);
		magicFlash = new Bitmap(textures, 349,
				ScaleType.KeepRatio);

		// The flash and pie centres are the button image's centre in game units, computed once
		// here; they do not follow later setXY or setY calls.
		flashX = ScaleFactory.COORD_MAPPER.genGameLengthX(x) + getImg().getWidth() / 2f;
		flashY = ScaleFactory.COORD_MAPPER.genGameLengthY(y) + getImg().getHeight() / 2f;
		_flashAlpha = 0f;
		magicCDX = flashX;
		magicCDY = flashY;

		magicCD.setPosition(magicCDX, magicCDY);

	}

	private void magicFlashDraw(GL10 gl, float scale, float alpha) {
		
		gl.glPushMatrix();
		gl.glTranslatef(flashX, flashY, 0);
		gl.glScalef(scale, scale, 1);
		gl.glTranslatef(-magicFlash.getWidth() / 2f, -magicFlash.getHeight() / 2f, 0);
		gl.glColor4f(alpha, alpha, alpha, alpha);
		magicFlash.draw(gl);
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPopMatrix();
	}
	

	@Override
	public void draw(GL10 gl) {

		
		_flashTime += Game.getLastSpanTime();
		// A triangle wave with a 1000 ms period between 1.0 and 0.5: at _flashTime 0 the alpha is
		// 500/1000 + 0.5 = 1.0, and at 500 it is 0.5.
		_flashAlpha = Math.abs(_flashTime % 1000f - 500f) / 1000f + 0.5f;

		gl.glPushMatrix();
		
		if (_isMagicReady){

			gl.glPushMatrix();
			gl.glTranslatef(flashX, flashY, 0);
			gl.glScalef(_scale, _scale,1);
			gl.glTranslatef(-magicFlash.getWidth() / 2f, -this.getImg().getHeight() / 2f, 0);
			gl.glColor4f(_flashAlpha, _flashAlpha, _flashAlpha, _flashAlpha);
			magicFlash.draw(gl);
			gl.glColor4f(1f, 1f, 1f, 1f);
			gl.glPopMatrix();
			
		}
		
		if (_effectTime > 0){
			
			// Four rings, each starting 100 ms after the previous one, grow by 1/1200 of scale per
			// millisecond and fade over 500 ms. For the first ring at _scale 1 and _effectTime
			// 750, the scale is 1 + 250/1200 ≈ 1.21 and the alpha is 250/500 = 0.5. The later
			// rings are clamped to at least scale 1.
			magicFlashDraw(gl, _scale + (1000f - _effectTime) / 1200f, (_effectTime - 500f) / 500f);

			float s1 = _scale + (900f - _effectTime) / 1200f;
			magicFlashDraw(gl, s1<1?1:s1, (_effectTime - 400f) / 500f);

			float s2 = _scale + (800f - _effectTime) / 1200f;
			magicFlashDraw(gl, s2<1?1:s2, (_effectTime - 300f) / 500f);

			float s3 = _scale + (700f - _effectTime) / 1200f;
			magicFlashDraw(gl, s3<1?1:s3, (_effectTime - 200f) / 500f);

			
			// The countdown happens after drawing, so the rings keep drawing each frame until the
			// time drops to zero or below.
			_effectTime -= Game.getLastSpanTime();
		}

		// The button sits over the glow and rings but under the low-mana overlay and the pie.
		super.draw(gl);
		
		if (_isLowMana){
			
			gl.glPushMatrix();
			gl.glTranslatef(flashX - lowManaBG.getWidth() / 2f, flashY - lowManaBG.getHeight() / 2f, 0);
			lowManaBG.draw(gl);
			// flag runs 1 to 0 to 1 over each 1000 ms of game time, so the word fades from white
			// to pure red at the midpoint and back.
			float flag = Math.abs(500 - Game.getGameTime() % 1000) / 500f;
			gl.glColor4f(1f, flag, flag, 1f);
			lowManaWord.draw(gl);
			gl.glColor4f(1f, 1f, 1f, 1f);
			gl.glPopMatrix();

		}
		magicCD.drawing(gl);

		gl.glPopMatrix();
	}

	public boolean getLowMana(){
		return _isLowMana;
	}
	public int getType(){
		return _type;
	}
	@Override
	public void press() {
		super.press();
		setScale(1.1f);
	}

	@Override
	public void release() {
		super.release();
		setScale(1f);
	}

	public void resetMagicType(int type){
		// The new image keeps the old hit rectangle and empties the pie; the ready flag is left as
		// it is until the next setCDPercent.
		super.setImg(new Bitmap(_textures, MagicData.getButtonImgID(type),ScaleType.KeepRatio));
		_type = type;
		magicCD.setShowParts(0);
	}

	public void setCDPercent(int percent){
		// The burst and sound fire only on the transition to ready; they can repeat only after a
		// value below 1000 clears the flag.
		if (percent >= 1000){
			if (!_isMagicReady){
				_isMagicReady = true;
				_effectTime = 1000f;
				Game.sound.playSound(Sounds.MAGIC_READY);
			}
			percent = 1000;
		}else{
			if (percent < 0){
				percent = 0;
			}
			_isMagicReady = false;
			// Any value below 1000 releases the button; the scale reset in release runs even when
			// the parent ignores the release.
			this.release();
		}

		// Integer division rounds down: 733 gives 733 × 300 / 1000 = 219 wedges.
		magicCD.setShowParts(percent * PIECE_NUM / 1000);
	}
	public void setLowMana(boolean on){
		_isLowMana = on;
	}

	@Override
	public void setScale(float scale) {
		this._scale = scale;
		// Keeps the pie enlarged in step with the button while it is pressed.
		this.magicCD.scale = scale;
		super.setScale(scale);
	}

}
