/*
 * Models an arrow projectile that starts at a fixed design point on the left and flies along its
 * angle at a constant speed. Each step is scaled by the last frame span, and the arrow marks
 * itself gone once it passes the top, bottom or right edge. Call update each frame before reading
 * the tip point, because the tip point uses the radian angle that only update sets. An instance
 * can be reused by calling init again with new values.
 */
package com.melverio.defender2.sprite;

import com.melverio.defender2.Game;
import com.melverio.defender2.data.BowData;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.CoordinateMapper;
import com.melverio.game.opengl.scale.ScaleFactory;

import javax.microedition.khronos.opengles.GL10;

public class BasalArrow
{

	
	/**
	 * Converted from 1000 design units and truncated to int once; update multiplies it by the last
	 * span time over 1000.
	 */
	private int ARROW_SPPED = (int) ScaleFactory.COORD_MAPPER.genGameLengthX(1000f);

	private float ARROW_INITIAL_X;
	private float ARROW_INITIAL_Y;
	
	private float SCREEN_RIGHT;
	private float SCREEN_TOP;
	
	private float _x, _y;

	private float _angle, _rad;
	
	private int _status;
	
	private int _type;

	
	private int _power;
	private Bitmap _arrowImg;
	
	private float ARROW_LENGTH;
	
	private float _arrowWidthMid;
	private float _arrowHeightMid;
	

	public BasalArrow(float angle, int power, int arrowType) {
		CoordinateMapper mapper = ScaleFactory.COORD_MAPPER;
		// The start point (10, 240) and the bounds (800 by 480) are design coordinates mapped to
		// game lengths.
		ARROW_INITIAL_X = mapper.genGameLengthX(10);
		ARROW_INITIAL_Y = mapper.genGameLengthY(240);
		
		SCREEN_RIGHT = mapper.genGameLengthX(800);
		SCREEN_TOP = mapper.genGameLengthY(480);
		init(angle, power, arrowType);
	}

	
	public void draw(GL10 g) {
		
		g.glPushMatrix();
		g.glTranslatef(_x,  _y,  0);
		g.glRotatef(_angle, 0.0f, 0.0f, 1.0f);
		// Pivots the image about the point at 10% of its width and half its height, so that point
		// sits at (_x, _y) and the rotation turns around it.
		g.glTranslatef(-_arrowWidthMid, -_arrowHeightMid, 0);
		_arrowImg.draw(g);

		
		g.glPopMatrix();
	}
	
 	public int getPower() {
		return _power;
	}

	public float getRecPointX(){
		// Gives a point 90% of the image width along the flight direction; before the first update
		// _rad is 0 or left over from the previous flight.
		return (float) (_x + ARROW_LENGTH * Math.cos(_rad) * 0.9f);
	}
	
	public float getRecPointY(){
		return (float) (_y + ARROW_LENGTH * Math.sin(_rad) * 0.9f);
	}
	
	public int getStatus() {
		return _status;
	}

	
	public int getType() {
		return _type;
	}
	
	public BasalArrow init(float angle, int power, int arrowType) {
		
		_arrowImg = BowData.getArrowImg(arrowType);
		_x = ARROW_INITIAL_X;
		_y = ARROW_INITIAL_Y;
		_angle = angle;
		// Status 10 means in flight and 11 means gone; arrowType only picks the image, while _type
		// is set to 2.
		_status = 10;
		_power = power;
		_type = 2;
		
		ARROW_LENGTH = _arrowImg.getWidth();
		_arrowWidthMid = 0.1f * _arrowImg.getWidth();
		_arrowHeightMid = 0.5f * _arrowImg.getHeight();
		
		return this;
	}
	
	public void setStatusGone(){
		_status = 11;
	}

	

	public void update() {
		// Degrees to radians, e.g. 90 becomes about 1.571; at angle 0 with a span of 20, x grows
		// by speed times 20 / 1000.
		_rad = (float) ((_angle * Math.PI) / 180);
		_x += ARROW_SPPED * Math.cos(_rad) * Game.getLastSpanTime() / 1000;
		_y += ARROW_SPPED * Math.sin(_rad) * Game.getLastSpanTime() / 1000;
		
		// There is no test on the left edge.
		if(_y > SCREEN_TOP){
			setStatusGone();
		}else if (_y < 0){
			setStatusGone();
		} else if (_x > SCREEN_RIGHT) {
			setStatusGone();
		}
		
	}

}
