/*
 * Draws one research item as a button with its background, its level right-aligned in white and
 * any bow bonus level in green, plus lock and selection overlays. Its rectangle is used for hit
 * tests in content coordinates. Upgrading starts a 500 ms fade-in, during which isShowUpgrade
 * reports true.
 */
package com.melverio.defender2.game.research;

import android.graphics.RectF;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class ResearchButton {

	private GLTextures _textures;
	private Bitmap _bgImg;
	/**
	 * Shared overlays and the digit tiles are static, so every constructed button reloads them and
	 * all buttons draw the same images.
	 */
	private static Bitmap _selectImg;
	private static Bitmap _lockedImg;
	private static BitmapTiles _nums;
	private static Bitmap _wordADD;
	
	private int _level;
	private int _addLevel;
	private int _maxLevel;
	
	/**
	 * Remaining fade time after an upgrade; counts down by each frame's span.
	 */
	private int _showTime;
	
	private float _x, _y;
	private RectF _rect;
	
	private boolean _isSelect;
	private boolean _isLocked;

	public ResearchButton(GLTextures textures, int bgImg, float x, float y,
			int maxLevel) {
		_textures = textures;
		
		_bgImg = new Bitmap(textures, bgImg, ScaleType.FitScreen);
		_selectImg = new Bitmap(textures, 341, ScaleType.FitScreen);
		_lockedImg = new Bitmap(textures, 337, ScaleType.FitScreen);
		_nums = new BitmapTiles(textures, 596, 10);
		_wordADD = new Bitmap(textures, 507, ScaleType.FitScreen);
		
		_maxLevel = maxLevel;
		_x = Scene.getX(x);
		_y = Scene.getY(y);
		_level = 0;
		_addLevel = 0;
		_showTime = 0;

		_isSelect = false;
		_isLocked = false;

		_rect = new RectF();
		// The hit rectangle follows the background image size at construction.
		updateRect();
	}

	private void updateRect() {
		_rect.left = _x;
		_rect.right = _x + _bgImg.getWidth();
		_rect.top = _y;
		_rect.bottom = _y + _bgImg.getHeight();
	}

	public boolean contains(float x, float y) {
		return _rect.contains(x, y);
	}

	public void draw(GL10 gl) {
		// Alpha rises from 0 to 1 as _showTime counts down from 500; e.g. 250 remaining gives 0.5.
		gl.glColor4f(1,1,1,(500-_showTime)/500f);
		
		gl.glPushMatrix();
		gl.glTranslatef(_rect.left, _rect.top, 0);

		_bgImg.draw(gl);

		if (_level > 0) {
		    gl.glPushMatrix();
			// Moving back by the number's width right-aligns the digits to x=58.
			gl.glTranslatef(Scene.getX(58), Scene.getY(7), 0);
			_nums.setNumber(_level);
			gl.glTranslatef(-_nums.getWidth(), 0, 0);
			
			_nums.draw(gl); 
			gl.glPopMatrix();
		}
		
		if(_addLevel>0){
	        gl.glPushMatrix();
	        gl.glTranslatef(Scene.getX(58), Scene.getY(42), 0);
            _nums.setNumber(_addLevel);
            gl.glTranslatef(-_nums.getWidth(), 0, 0);
            
            // Bonus digits are drawn green, then white is restored so the later overlays are not
            // tinted.
            gl.glColor4f(0, 1, 0 , 1);
            _nums.draw(gl); 
            gl.glColor4f(1, 1, 1 , 1);
            gl.glPopMatrix();
		}

		if (_isLocked) {
			_lockedImg.draw(gl);
		}

		if (_isSelect) {
			_selectImg.draw(gl);
		}

		gl.glPopMatrix();
		gl.glColor4f(1,1,1,1);
		// Only counts down while positive, so the fade ends after about 500 of accumulated span.
		if(_showTime>0){
			_showTime -= Game.getLastSpanTime();
		}
	}
	
	public void press(){
		_isSelect = true;
	}

	public void release(){
		_isSelect = false;
	}

	public int getAddLevel() {
		return _addLevel;
	}
	
	public int getLevel() {
		return _level;
	}
	
	public RectF getRect() {
		return _rect;
	}

	public boolean isLocked() {
		return _isLocked;
	}

	public boolean isMaxLevel() {
		return _level >= _maxLevel;
	}

	public boolean isShowUpgrade() {
		return _showTime >0;
	}

	public void setAddLevel(int addLevel) {
		_addLevel = addLevel;
	}

	public void setBgImg(int bgImg) {
		_bgImg = new Bitmap(_textures, bgImg, ScaleType.FitScreen);
	}	

	public void setLevel(int level) {
		_level = level;
	}

	public void setLock(boolean flag) {
		_isLocked = flag;
	}

	/**
	 * Raises the level by one and starts the fade, which also blocks ItemZone.upgrade until it
	 * ends.
	 */
	public void upgrade() {
		setLevel(_level + 1);
		_showTime = 500;
	}
	

}
