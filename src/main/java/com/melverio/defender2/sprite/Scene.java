/*
 * An abstract base for game screens: subclasses supply draw, touch and update, while SceneDraw
 * wraps draw in a shared transform. That transform offsets the scene by sceneX and sceneY, scales
 * it about the screen centre by sceneScale, and tints it by sceneAlpha. screenWidth and
 * screenHeight are static and stay 0 until sceneInit maps the 800x480 design size through
 * COORD_MAPPER.
 */
package com.melverio.defender2.sprite;

import android.view.MotionEvent;

import com.melverio.game.opengl.scale.ScaleFactory;

import javax.microedition.khronos.opengles.GL10;

public abstract class Scene {
	public static float screenWidth ;
	public static float screenHeight ;
	
	public final static int Left = 0;
	public final static int Right = 1;
	public final static int Up = 2;
	public final static int Down = 3;

	public float sceneX = 0.0f;
	public float sceneY = 0.0f;
	public float sceneScale = 1.0f;
	public float sceneAlpha = 1.0f;
	
	public static float getX(float x){
		return ScaleFactory.COORD_MAPPER.genGameLengthX(x);
	}

	public static float getY(float y){
		return ScaleFactory.COORD_MAPPER.genGameLengthY(y);
	}

	/**
	 * Maps a length with the single uniform factor rather than the per-axis ones.
	 */
	public static float getXY(float v){
		return ScaleFactory.COORD_MAPPER.genGameLength(v);
	}

	public static void sceneInit(){
		screenWidth = ScaleFactory.COORD_MAPPER.genGameLengthX(800);
		screenHeight = ScaleFactory.COORD_MAPPER.genGameLengthY(480);
	}

	public void SceneDraw(GL10 gl) {
		gl.glPushMatrix();
		// Scaling happens about the screen centre, so a sceneScale of 0.5 shrinks the scene toward
		// the middle rather than toward the origin.
		gl.glTranslatef(sceneX + screenWidth / 2f, sceneY + screenHeight / 2f, 0);
		gl.glScalef(sceneScale, sceneScale,1);
		gl.glTranslatef(-screenWidth / 2f, -screenHeight / 2f ,0);
		// All four channels are set to sceneAlpha, so 0.5 draws the scene at half strength; white
		// is restored afterwards so later drawing is not tinted.
		gl.glColor4f(sceneAlpha, sceneAlpha, sceneAlpha, sceneAlpha);
		draw(gl);
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPopMatrix();
	}
	
	public abstract void draw(GL10 gl);
	
	public void resetScene(){
		sceneX = 0.0f;
		sceneY = 0.0f;
		sceneScale = 1.0f;
		sceneAlpha = 1.0f;
	}

	public abstract boolean touch(MotionEvent event,float spanX, float spanY, float detaX, float detaY);
	public abstract void update();

}
