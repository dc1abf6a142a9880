/*
 * Gives every scene one fixed build sequence and the widgets to fill it. setupScene marks the
 * scene as current, loads its atlases unless they are already the loaded ones, clears the old
 * children and touch areas, runs the hooks in order and hands the scene to the engine. Atlas
 * swapping relies on the static sCurrentTexturesAL, compared by identity, so scenes sharing one
 * list object skip reloading. Buttons routes area touches to actions by index, and the static
 * helpers share one font made on first use.
 */
package com.melvotec.fortconquere.scenes;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Base of the game's scenes. setupScene() builds a scene in fixed steps from the hooks below and
 * shows it. Also holds the plain shapes, texts and buttons the scenes are drawn with.
 */
public abstract class SmartScene extends Scene {
	/** The atlases of the scene shown now. */
	public static ArrayList<BitmapTextureAtlas> sCurrentTexturesAL;

	/**
	 * The activity that owns the engine; setupScene and back() use it.
	 */
	public GameActivity mGameActivity;
	/** This scene's atlases, made by initTextures(). */
	public ArrayList<BitmapTextureAtlas> mTexturesAL;
	/** The scene's buttons, made anew by each setupScene(). */
	Buttons mButtons;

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
		// Skipped when this scene's list is already the current one; for example, a shop rebuild
		// after a purchase keeps its loaded atlases.
		if (!IsTexturesLoaded()) {
			initTextures();
			loadTextures();
		}
		// Removes everything the previous build attached, so the hooks rebuild the scene from
		// scratch on every call.
		detachChildren();
		clearTouchAreas();
		// Must exist before createBGAndSprites runs, because scenes add their buttons to it there.
		mButtons = new Buttons(this);
		initTextureRegions();
		createBGAndSprites();
		attachEverything();
		registerTouchAreas();
		registerHandlers();
		// Set after the build, so the next scene's loadTextures compares against this scene's
		// atlases.
		sCurrentTexturesAL = mTexturesAL;
		mGameActivity.getEngine().setScene(this);
	}

	/** Loads this scene's atlases and unloads those of the previous scene that this one lacks. */
	private void loadTextures() {
		ArrayList<BitmapTextureAtlas> previous = sCurrentTexturesAL;
		// Nothing is unloaded when no scene has been shown yet, or when the previous scene used
		// this same list object.
		if (previous != null && previous != mTexturesAL) {
			for (BitmapTextureAtlas atlas : previous) {
				// Atlases in both lists stay loaded. A scene with no list of its own unloads all
				// of the previous scene's atlases.
				if (mTexturesAL == null || !mTexturesAL.contains(atlas)) {
					AppContext.unloadTextures(atlas);
				}
			}
		}
		if (mTexturesAL != null) {
			for (BitmapTextureAtlas atlas : mTexturesAL) {
				// loadTextures is called for every atlas in the list, including those kept loaded
				// from the previous scene.
				AppContext.loadTextures(atlas);
			}
		}
	}

	/** True when this scene's atlases are the ones loaded now. */
	public boolean IsTexturesLoaded() {
		// A null list never counts as loaded, so a scene without atlases runs initTextures and
		// loadTextures on every setupScene.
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

	/** By default the buttons take the scene's area touches. */
	protected void registerHandlers() {
		// A subclass that replaces this must still route area touches to mButtons, or its buttons
		// stop working.
		setOnAreaTouchListener(mButtons);
	}

	/** Leaves the scene; by default for the start menu. */
	protected void back() {
		GameActivity.mStartMenuScene.setupScene();
	}

	/** BACK goes back(), on the update thread; other keys are not used. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of BACK is taken; returning true marks the key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Posted to the update thread because back() rebuilds scenes through setupScene, which
			// runs there.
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

	/** A back button (grey, gzcb_scene_back) that leaves the scene. */
	void backButton(float x, float y, float w, float h) {
		mButtons.add(x, y, w, h, 0x555555, str(R.string.gzcb_scene_back), new Runnable() {
			public void run() {
				back();
			}
		});
	}

	// ---- plain shapes, texts and buttons the scenes are drawn with ----

	private static Font sFont;

	static String str(int res) {
		return AppContext.getString(res);
	}

	static Font font() {
		// Made once, on first use, and shared by every scene: a 512x512 atlas holding a 20 px
		// white antialiased font.
		if (sFont == null) {
			BitmapTextureAtlas texture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
			sFont = new Font(texture, Typeface.DEFAULT, 20, true, Color.WHITE);
			AppContext.loadTextures(texture);
			AppContext.loadFonts(sFont);
		}
		return sFont;
	}

	/** A solid rectangle of an 0xRRGGBB colour. */
	static Rectangle rect(float x, float y, float w, float h, int rgb) {
		Rectangle r = new Rectangle(x, y, w, h);
		// For example, 0x2B4C7E splits into 43, 76 and 126, which gives the colour 0.169, 0.298,
		// 0.494.
		r.setColor(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f);
		return r;
	}

	/** A text attached to a parent; it can later hold up to maxChars characters. */
	static ChangeableText text(IEntity parent, float x, float y, String s, int maxChars) {
		// The capacity is the larger of maxChars and the starting text's length, and at least 1.
		// For example, maxChars 0 with "Shop" gives a capacity of 4, so a text made with 0 holds
		// no more characters than it starts with.
		ChangeableText t = new ChangeableText(x, y, font(), s, Math.max(Math.max(maxChars, s.length()), 1));
		parent.attachChild(t);
		return t;
	}

	/** Centres the first child (a text) of a button rectangle. */
	static void center(IEntity button) {
		if (button instanceof Rectangle && button.getChildCount() > 0
				&& button.getChild(0) instanceof ChangeableText) {
			Rectangle r = (Rectangle) button;
			ChangeableText t = (ChangeableText) button.getChild(0);
			// The position is relative to the rectangle, since the text is its child. A text wider
			// than the box gets a negative x.
			t.setPosition((r.getWidth() - t.getWidth()) / 2, (r.getHeight() - t.getHeight()) / 2);
		}
	}

	/** A rectangle with its word in the middle, attached to a parent. */
	static Rectangle button(IEntity parent, float x, float y, float w, float h, int rgb, String label) {
		Rectangle r = rect(x, y, w, h, rgb);
		// A label can later hold up to 24 characters.
		text(r, 0, 0, label, 24);
		center(r);
		parent.attachChild(r);
		return r;
	}

	/** The buttons of a scene: each runs its action when a touch is released on it. */
	static class Buttons implements Scene.IOnAreaTouchListener {
		private final Scene mScene;
		/**
		 * Runs parallel to mActions: a button's index in one list finds its action in the other.
		 */
		final ArrayList<Rectangle> mAreas = new ArrayList<Rectangle>();
		private final ArrayList<Runnable> mActions = new ArrayList<Runnable>();

		Buttons(Scene scene) {
			mScene = scene;
		}

		/** Adds a button to the scene and returns its text, so its word can change. */
		ChangeableText add(float x, float y, float w, float h, int rgb, String label, Runnable action) {
			Rectangle r = button(mScene, x, y, w, h, rgb, label);
			mAreas.add(r);
			mActions.add(action);
			// Registered on the scene at once; setupScene's clearTouchAreas runs before a new
			// Buttons is made, so old buttons are dropped first.
			mScene.registerTouchArea(r);
			return (ChangeableText) r.getChild(0);
		}

		@Override
		public boolean onAreaTouched(TouchEvent evt, Scene.ITouchArea area, float x, float y) {
			int i = mAreas.indexOf(area);
			// Touches on areas that are not buttons, or on hidden buttons, are passed on as
			// unhandled.
			if (i < 0 || !((Rectangle) area).isVisible()) {
				return false;
			}
			// Only the release runs the action and plays sound 0. Down and move events are still
			// reported as handled, so other areas do not receive them.
			if (evt.isActionUp()) {
				if (GameActivity.sSoundPlayer != null) {
					GameActivity.sSoundPlayer.playSound(0);
				}
				mActions.get(i).run();
			}
			return true;
		}
	}
}
