/*
 * One bow entry in the research list. The constructor places a hit rect at the design position
 * converted through Scene and sizes it from the bow image. draw renders the image, then the lock
 * and selection overlays at the same origin. The owner sets the owned, locked and pressed flags,
 * and contains tests a point in the same converted coordinates.
 */
package com.melverio.defender2.game.research;

import android.graphics.RectF;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * A bow in the research list. A bow not yet owned is drawn dimmed; a locked one carries the lock.
 * Coordinates are design units inside the scrolled list.
 */
public class BowButton {

	private static final int SELECT_IMG = GLTextures.ICON_SELECT;
	private static final int LOCKED_IMG = GLTextures.LOGO_LOCKED;

	/**
	 * Shared by all bow buttons and reloaded by every constructor, as in ResearchButton.
	 */
	private static Bitmap _selectImg;
	private static Bitmap _lockedImg;

	private Bitmap _img;
	private RectF _rect = new RectF();

	private boolean _isSelect;
	private boolean _isGet;
	private boolean _isLock;

	public BowButton(GLTextures textures, int imgId, float x, float y) {
		_img = new Bitmap(textures, imgId, ScaleType.FitScreen);
		// Each new button replaces the shared overlays, so every button draws with the overlay
		// bitmaps of the last one built.
		_selectImg = new Bitmap(textures, SELECT_IMG, ScaleType.FitScreen);
		_lockedImg = new Bitmap(textures, LOCKED_IMG, ScaleType.FitScreen);
		_rect.left = Scene.getX(x);
		_rect.top = Scene.getY(y);
		// The rect matches the bow image's size, so the overlays do not change the hit area.
		_rect.right = _rect.left + _img.getWidth();
		_rect.bottom = _rect.top + _img.getHeight();
	}

	public boolean contains(float x, float y) {
		return _rect.contains(x, y);
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_rect.left, _rect.top, 0);
		if (!_isGet) {
			// The grey tint scales the image's colour. It is reset to white right after, so the
			// overlays and later draws are not dimmed.
			gl.glColor4f(0.45f, 0.45f, 0.45f, 1f);
		}
		_img.draw(gl);
		gl.glColor4f(1f, 1f, 1f, 1f);
		if (_isLock) {
			_lockedImg.draw(gl);
		}
		if (_isSelect) {
			_selectImg.draw(gl);
		}
		gl.glPopMatrix();
	}

	public void press() {
		_isSelect = true;
	}

	public void release() {
		_isSelect = false;
	}

	public boolean isGet() {
		return _isGet;
	}

	public void setGet(boolean get) {
		_isGet = get;
	}

	public boolean isLock() {
		return _isLock;
	}

	public void setLock(boolean lock) {
		_isLock = lock;
	}
}
