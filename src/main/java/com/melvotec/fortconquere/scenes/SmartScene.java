package com.melvotec.fortconquere.scenes;

import android.view.KeyEvent;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Base of the game's scenes. setupScene() builds a scene in fixed steps from the hooks below and
 * shows it.
 */
public abstract class SmartScene extends Scene {
	/** The atlases of the scene shown now. */
	public static ArrayList<BitmapTextureAtlas> sCurrentTexturesAL;

	public GameActivity mGameActivity;
	/** This scene's atlases, made by initTextures(). */
	public ArrayList<BitmapTextureAtlas> mTexturesAL;

	public SmartScene(GameActivity gameActivity) {
		super();
		mGameActivity = gameActivity;
	}

	/**
	 * Shows this scene. The current scene is set first, because units build their battle sprites
	 * only while the game scene is current. Runs on the update thread.
	 */
	public void setupScene() {
		GameActivity.sCurrentScene = this;
		if (!IsTexturesLoaded()) {
			initTextures();
			loadTextures();
		}
		detachChildren();
		clearTouchAreas();
		initTextureRegions();
		createBGAndSprites();
		attachEverything();
		registerTouchAreas();
		registerHandlers();
		sCurrentTexturesAL = mTexturesAL;
		mGameActivity.getEngine().setScene(this);
	}

	/** Loads this scene's atlases and unloads those of the previous scene that this one lacks. */
	private void loadTextures() {
		ArrayList<BitmapTextureAtlas> previous = sCurrentTexturesAL;
		if (previous != null && previous != mTexturesAL) {
			for (BitmapTextureAtlas atlas : previous) {
				if (mTexturesAL == null || !mTexturesAL.contains(atlas)) {
					AppContext.unloadTextures(atlas);
				}
			}
		}
		if (mTexturesAL != null) {
			for (BitmapTextureAtlas atlas : mTexturesAL) {
				AppContext.loadTextures(atlas);
			}
		}
	}

	/** True when this scene's atlases are the ones loaded now. */
	public boolean IsTexturesLoaded() {
		return mTexturesAL != null && mTexturesAL == sCurrentTexturesAL;
	}

	/** Makes mTexturesAL. */
	protected void initTextures() {
	}

	protected void initTextureRegions() {
	}

	protected void createBGAndSprites() {
	}

	protected void attachEverything() {
	}

	protected void registerTouchAreas() {
	}

	protected void registerHandlers() {
	}

	/** Leaves the scene; by default for the start menu. */
	protected void back() {
		GameActivity.mStartMenuScene.setupScene();
	}

	/** BACK goes back(), on the update thread; other keys are not used. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			mGameActivity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					back();
				}
			});
			return true;
		}
		return false;
	}
}
