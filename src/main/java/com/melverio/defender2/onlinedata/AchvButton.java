/*
 * One achievement button: a background with a level-dependent logo centred on it, a hit rectangle,
 * and a pressed flag that AchvArea toggles.
 */
package com.melverio.defender2.onlinedata;

import android.graphics.RectF;

import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;

import javax.microedition.khronos.opengles.GL10;

public class AchvButton {
	
	private RectF _rect;
	private Bitmap _logo;
	private Bitmap _bg;
	private boolean _isPressed;
	private float _x;
	private float _y;
	private int _type;
	
	public AchvButton(int type, float x, float y){
		_rect = new RectF();
		_bg = AchvData.getLogoBG();
		_logo = AchvData.getLogo(type, 0);
		_isPressed = false;
		_x = Scene.getX(x);
		_y = Scene.getY(y);
		_type = type;
		setRect();
	}
	
	/**
	 * The hit area spans the background's size, starting from the button's scaled top-left
	 * position.
	 */
	private void setRect(){
		_rect.left = _x;
		_rect.right = _x + _bg.getWidth();
		_rect.top = _y;
		_rect.bottom = _y + _bg.getHeight();
	}
	
	public boolean contains(float x, float y){
		return _rect.contains(x, y);
	}
	
	public void draw(GL10 gl){
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0f);
		// A pressed button is drawn at 70% opacity; the colour is reset to opaque white after the
		// logo so later sprites are not dimmed.
		if(_isPressed){
			gl.glColor4f(1f, 1f, 1f, 0.7f);
		}
		_bg.draw(gl);
		gl.glTranslatef(_bg.getWidth()/2f - _logo.getWidth()/2f, _bg.getHeight()/2f - _logo.getHeight()/2f, 0f);
		_logo.draw(gl);
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPopMatrix();
	}
	
	public boolean isPressed(){
		return _isPressed;
	}
	
	public void press(){
		_isPressed = true;
	}
	
	public void release(){
		_isPressed = false;
	}
	
	/**
	 * The constructor starts at the level 0 logo; AchvArea passes the level it computes from the
	 * player's total.
	 */
	public void resetLevel(int lv){
		_logo = AchvData.getLogo(_type, lv);
	}
}
