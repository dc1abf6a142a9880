/*
 * Reveals a string a few characters per frame, like a typewriter. setText restarts the reveal,
 * update lengthens the shown prefix by the last frame's span, and isEnd reports when the whole
 * string is visible.
 */
package com.melverio.defender2.help;

import com.melverio.defender2.Game;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.GLText;

import javax.microedition.khronos.opengles.GL10;

public class HelpTxt {
	
	private GLText _showText;
	private float _width;
	private float _height;
	
	private String _text = "";
	private int _pt = 0;
	
	public HelpTxt(int w, int h) {
		_showText = new GLText(w,h);
		_width = Scene.getX(w);
		_height = Scene.getY(h);
	}

	public void draw(GL10 gl) {
		_showText.draw(gl);
	}

	public float getHeight() {
		return _height;
	}

	public GLText getTxt() {
		return _showText;
	}

	public float getWidth() {
		return _width;
	}
	
	public boolean isEnd(){
		return _pt == _text.length();
	}

	public void setText(String txt) {
		_text = txt;
		_showText.resetText();
		_pt = 0;
	}

	public void update() {
		if (_pt < _text.length()){
			// A span of 35 adds 3 characters, and spans under 10 add none; the clamp below keeps
			// _pt within the length so isEnd can become true.
			_pt += Game.getLastSpanTime()/10;
			if (_pt > _text.length()) _pt = _text.length();
			_showText.resetText();
			_showText.addText(_text.substring(0, _pt));
		}
	}
}
