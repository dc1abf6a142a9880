/*
 * Hosts the game on a continuously rendering GLSurfaceView and acts as that view's renderer.
 * bindGame must run before the first frame, because the renderer callbacks use the game and
 * textures it stores. Each frame sets a pixel-unit orthographic view, lets the game draw, then
 * gives the texture set a chance to load more. Surface creation sets fixed GL state and
 * initializes the textures.
 */
package com.melverio.game.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.melverio.defender2.GameActivity;
import com.melverio.defender2.Param;
import com.melverio.game.layout.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GL2DView extends GLSurfaceView implements GLSurfaceView.Renderer {
	private AbstractGame _game;
	
	private AbstractGLTextures _textures;

	private float _width;
	private float _height;

	public GL2DView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GL2DView(Context context) {
		super(context);
	}

	public void bindGame(AbstractGame game, AbstractGLTextures textures) {
		_game = game;
		_textures = textures;

		// GLSurfaceView allows setRenderer only once per view, so later swaps go through
		// rebindGame, which leaves the renderer and render mode alone.
		setRenderer(this);
		setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

    public void rebindGame(AbstractGame game, AbstractGLTextures textures) {
        _game = game;
        _textures = textures;
    }

	@Override
	public void onDrawFrame(GL10 gl) {

		gl.glClearDepthf(1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// the view point with screen pixel, 2D default, far, near

		gl.glOrthof(0, _width, 0, _height, -1, 1);

		_game.drawFrame(gl);

		// Runs after the game has drawn, so texture loading uses what is left of the frame.
		_textures.loadInIdle(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
        _width = width;
        _height = height;
        System.err.println("pre width: "+height +" height:"+width);

        gl.glViewport(0, 0, width, height);

        // Short-circuiting means setBounds is called only for landscape sizes, and the game resets
        // only when it returns true and Param.isCreate is set.
        if(width>height && Screen.CURRENT_SCREEN.setBounds(width, height)&&Param.isCreate){
            System.err.println("after width: "+height +" height:"+width);
            GameActivity.resetGame();
        }
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearDepthf(1.0f);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		// The source is added unscaled and the destination is scaled by one minus the source
		// alpha, which suits colors already multiplied by alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glShadeModel(GL10.GL_SMOOTH);
		// set background color
		gl.glClearColor(0x00, 0x00, 0x00, 0x0);

        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glEnable(GL10.GL_POLYGON_SMOOTH_HINT);
        gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
		// enable texturing
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		// Runs for every new surface, so textures are set up again in the new GL context and
		// GLText load states are cleared.
		_textures.initTextures(getResources(), gl); 
		
		GLText.resetAllLoadState();
	}
}
