/*
 * Holds the texture set for one screen-size class and loads it into OpenGL a little at a time.
 * registerTextures picks the 480 or 800 texture array by the screen's shorter side, makes this
 * object the parent of each texture, and sets the scaler's original bitmap size. initTextures then
 * creates a GL name for every texture and clears its load flag. loadInIdle is called repeatedly
 * and loads default-group textures about 8 ms per call while reporting smoothed progress.
 * resetTexturesLoad releases the textures of the other groups.
 */
package com.melverio.game.opengl;

import android.content.res.Resources;

import com.melverio.defender2.Param;
import com.melverio.game.layout.Screen;
import com.melverio.game.opengl.scale.BmpScaler;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractGLTextures {
	public static final int GROUP_DEFAULT = 0;
	private String[] textureRes = new String[]{"imgs_320_480/", "imgs_480_800/", "imgs_800_1200/", "imgs_plist/"};
	private String[] textureFolder = Param.textureFolder;

	protected Texture[] textures;

	protected int[] gltextureIDs = null;

	private boolean _isLoadedEverything = false;
	private int _lastLoadedIndex = 0;
	private float _filteredLoadProgress = 0;

	private void initPListData(PListInitData[] datas) {
		if (datas != null) {
			for (PListInitData data : datas) {
				PlistCache.INSTANCE.initPlistInfos(this, data.resolutionId, data.folderId, data.imageName,
						data.confName);
			}

		}
	}
	/**
	 * Joins a resolution folder with a group folder, so (1, f) gives "imgs_480_800/" +
	 * textureFolder[f] + "/". An index out of range throws ArrayIndexOutOfBoundsException.
	 */
	public String getFolder(int resolutionId, int folderId) {
		return textureRes[resolutionId] + textureFolder[folderId] + "/";
	}


	public Texture getGLTexture(int index) {
		return textures[index];
	}

	public float getLoadProgress() {
		return _filteredLoadProgress;
	}

	/**
	 * Needs textures already set by registerTextures. It creates one GL name per texture and
	 * restarts the idle loader at index 0.
	 */
	public void initTextures(Resources res, GL10 gl) {
		_isLoadedEverything = false;
		_lastLoadedIndex = 0;
		gltextureIDs = new int[textures.length];
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glGenTextures(textures.length, gltextureIDs, 0);

		for (int i = 0; i < textures.length; i++) {
			Texture texture = textures[i];
			texture.setTextureId(gltextureIDs[i]);
			texture.resetLoadFlag();
		}
	}

	public boolean isLoadedEverything() {
		return _isLoadedEverything;
	}

	/**
	 * Resumes from _lastLoadedIndex. The time check comes after the load, so each call handles at
	 * least one texture even when that texture alone takes longer than 8 ms.
	 */
	public void loadInIdle(GL10 gl) {
		if (_isLoadedEverything)
			return;
		long beforeTime = System.currentTimeMillis();
		int i = _lastLoadedIndex;

		for (; i < textures.length; i++) {
			Texture texture = textures[i];
			if (texture.getFolderId() == GROUP_DEFAULT){
				texture.ensureLoad(gl);
			}
			// spend at most about 8 ms per idle call
			if (System.currentTimeMillis() > beforeTime + 8L) {
				break;
			}
		}

		// Loading counts as finished once the loop reaches the last index. A break at i = 3 of 10
		// means the next call resumes at 4.
		if (i >= textures.length - 1) {
			_isLoadedEverything = true;
			_lastLoadedIndex = textures.length - 1;
		} else {
			_lastLoadedIndex = i + 1;
		}

		// Averages the new fraction with the previous value so the bar climbs smoothly. With 11
		// textures, index 5 and a previous value of 0.2, the result is 5/10/2 + 0.1 = 0.35.
		_filteredLoadProgress = (_lastLoadedIndex / (textures.length - 1.0f)) / 2.0f + _filteredLoadProgress / 2.0f;
	}

	/**
	 * The 800 set is chosen only when the shorter side is above 480 and texture800 is non-null; it
	 * pairs with a 1200x800 original size. Otherwise the 480 set pairs with 800x480.
	 */
	protected void registerTextures(Texture[] texture320, PListInitData[] plistData320, Texture[] texture480, PListInitData[] plistData480, Texture[] texture800, PListInitData[] plistData800){
		int width = Math.min(Screen.CURRENT_SCREEN.getWidth(),Screen.CURRENT_SCREEN.getHeight());
		int shortSide = 480;
		int longSide = 800;
		if (width > 480 && texture800 != null) {
			textures = texture800;
			initPListData(plistData800);
			shortSide = 800;
			longSide = 1200;
		} else {
			textures = texture480;
			initPListData(plistData480);
		}
		for(int i= 0 ; i < textures.length; i++){
			textures[i].setParent(this);
		}
		BmpScaler.INSTANCE.setBitmapOriginal(longSide, shortSide);
	}

	/**
	 * Calls delTextures only on textures outside the default group. Default-group textures, which
	 * loadInIdle preloads, are kept.
	 */
	public void resetTexturesLoad(GL10 gl) {
		for (int i = 0; i < textures.length; i++) {
			if(textures[i].getFolderId() != GROUP_DEFAULT)
				textures[i].delTextures(gl);
		}
	}
}
