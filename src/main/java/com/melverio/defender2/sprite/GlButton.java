/*
 * A touchable sprite that draws one of three bitmaps (up, down, disabled) at a position converted
 * to game units through ScaleFactory.COORD_MAPPER. It answers hit tests against a rectangle built
 * from that position and the size taken at construction. press and release swap the current image
 * and the pressed flag, but only while the button is both pressable and visible, and setPressable
 * switches to the disabled image. draw scales the image about its own centre by the scale factor.
 * A hidden button neither draws nor reports hits.
 */
package com.melverio.defender2.sprite;

import android.graphics.RectF;

import com.melverio.defender2.GLTextures;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleFactory;
import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class GlButton {

	private boolean _isPressed = false;
	private boolean _isVisitable = true;
	private boolean _isPressable = true;
	
	private Bitmap _upImg;
	private Bitmap _downImg;
	private Bitmap _unableImg;

	private Bitmap _currentImg;
	
	private float _x,_y,_width,_height;
	private float _scale;
	

	private RectF _rect = new RectF();
	
	/**
	 * Must run after any change to _x or _y so that contains() matches the drawn position; width
	 * and height are never changed afterwards, so setImg does not resize the hit area.
	 */
	private void updateRect(){
		_rect.left = _x;
		_rect.right = _x + _width;
		_rect.top = _y;
		_rect.bottom = _y + _height;
	}
	
	public GlButton(int x,int y,Bitmap bitmap){
		_x = ScaleFactory.COORD_MAPPER.genGameLengthX(x);
		_y = ScaleFactory.COORD_MAPPER.genGameLengthY(y);
		_width = bitmap.getWidth();
		_height = bitmap.getHeight();
		updateRect();
	}
	
	/**
	 * Width and height come from the up image only; the down and disabled images are drawn in the
	 * same box.
	 */
	public GlButton(GLTextures textures,int upimgId, int downimgId,int unableImgId,ScaleType scaleType,float x, float y) {

		_upImg = new Bitmap(textures, upimgId, scaleType);
		_downImg = new Bitmap(textures, downimgId, scaleType);
		_unableImg = new Bitmap(textures, unableImgId, scaleType);
		_currentImg = _upImg;
		
		_x = ScaleFactory.COORD_MAPPER.genGameLengthX(x);
		_y = ScaleFactory.COORD_MAPPER.genGameLengthY(y);
		_width = _upImg.getWidth();
		_height = _upImg.getHeight();
		_scale = 1.0f;
		updateRect();
	}
	
	/**
	 * The disabled image is loaded from the up image's id, so disabling does not change the look.
	 */
	public GlButton(GLTextures textures,int upimgId, int downimgId,ScaleType scaleType,float x, float y) {

		this(textures, upimgId,downimgId,upimgId, scaleType, x, y);
	}
	
	/**
	 * One image id serves all three states.
	 */
	public GlButton(GLTextures textures,int imgId,ScaleType scaleType,float x, float y) {

		this(textures, imgId,imgId, scaleType, x, y);
	}
	

	public boolean contains(float x, float y) {
		if (!_isVisitable)
			return false;
		
		return _rect.contains(x, y);
	}
	

	
	public void draw(GL10 gl)
	{
		if (!_isVisitable)
			return;
		gl.glPushMatrix();
		// Translating to the centre, scaling, then translating back makes scaling grow from the
		// middle: a 100x40 image at scale 1.1 extends 5 units left and right and 2 up and down,
		// while the hit rectangle stays unscaled.
		gl.glTranslatef(_x+_currentImg.getWidth()/2f, _y+_currentImg.getHeight()/2f,0);
		gl.glScalef(_scale, _scale,1);
		gl.glTranslatef(-_currentImg.getWidth()/2f, -_currentImg.getHeight()/2f,0);
		_currentImg.draw(gl);
		gl.glPopMatrix();
	}
	

	
	public Bitmap getImg()
	{
		return _currentImg;
	}
	
	public boolean isPressed(){
		return _isPressed;
	};
	
	public void press()
	{
		// A disabled or hidden button ignores the press, so a disabled button keeps showing its
		// disabled image.
		if (!_isPressable || !_isVisitable)
			return;
		_isPressed = true;
		_currentImg = _downImg;
	}

	public void release() {
		if (!_isPressable || !_isVisitable)
			return;
		_isPressed = false;
		_currentImg = _upImg;
	}
	/**
	 * Replaces the up and down images but not the disabled one, and leaves the hit rectangle at
	 * its old size.
	 */
	public void setImg(Bitmap bitmap)
	{
		_currentImg = bitmap;
		_upImg = bitmap;
		_downImg = bitmap;
	}
	
	
	
	public void setImg(Bitmap upimg,Bitmap downimg)
	{
		_upImg = upimg;
		_downImg = downimg;
		_currentImg = _upImg;
	}
	
	public void setPressable(boolean on)
	{
		_isPressable = on;
		
		// Re-enabling restores the up image only when the disabled image is showing; this is a
		// reference comparison, not a comparison of image ids.
		if (!_isPressable)
		{
			_currentImg = _unableImg;
		}else if (_currentImg == _unableImg)
		{
			_currentImg = _upImg;
		}
	}
	
	public void setScale(float scale)
	{
		_scale = scale;
	}
	
	public void setVisitable(boolean on)
	{
		_isVisitable = on;
	}
	
	public void setXY(float x,float y)
	{
		_x = ScaleFactory.COORD_MAPPER.genGameLengthX(x);
		_y = ScaleFactory.COORD_MAPPER.genGameLengthY(y);
		updateRect();
	}
	
	/**
	 * Moves vertically only; x is kept.
	 */
	public void setY(float y){
		_y = ScaleFactory.COORD_MAPPER.genGameLengthY(y);
		updateRect();
	}

}
