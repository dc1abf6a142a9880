package com.melvotec.fortconquere.component;

import android.graphics.Color;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.CCPrefs;
import com.melvotec.fortconquere.R;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * The tutorial: a fixed list of steps, each with its tip. The step reached is saved; a scene shows
 * the tip of the current step where it fits and moves on with next().
 */
public final class Guide {
	/** The steps in order: pick cards, go fight, the fight is won, name yourself, the arena, its energy, back to the stages. */
	public static final int STEP_SELECT_TAP = 0, STEP_FINAL_FIGHT = 1, STEP_FINAL_WELLTRAINED = 2,
			STEP_INPUT_NAME = 3, STEP_TO_ARENA = 4, STEP_NEED_ENERGY = 5, STEP_TO_LOCAL = 6, STEP_DONE = 7;
	private static final int[] TIPS = { R.string.gzcb_guide_select_tap, R.string.gzcb_guide_final_fight,
			R.string.gzcb_guide_final_welltrained, R.string.gzcb_guide_input_name, R.string.gzcb_guide_to_arena,
			R.string.gzcb_guide_need_energy, R.string.gzcb_guide_to_local };
	private static final String PREF_STEP = "guide_step";

	private static int sStep;
	private static Font sFont;
	private static Rectangle sBack;
	private static ChangeableText sText;

	/** Reads the step reached; the tip's sprites are made again when next shown. */
	public static void reinit() {
		sStep = CCPrefs.getSafeInt(AppContext.getActivity(), PREF_STEP, STEP_SELECT_TAP);
		sFont = null;
		sBack = null;
		sText = null;
	}

	public static void clear() {
		hide();
		sFont = null;
		sBack = null;
		sText = null;
	}

	public static int getStep() {
		return sStep;
	}

	public static boolean isDone() {
		return sStep >= STEP_DONE;
	}

	/** The current step's tip, or null when the tutorial is done. */
	public static String getTip() {
		return isDone() ? null : AppContext.getString(TIPS[sStep]);
	}

	/** Shows the current tip on parent with its top left at (x, y); nothing when done. */
	public static void show(IEntity parent, float x, float y) {
		if (isDone()) {
			return;
		}
		if (sFont == null) {
			BitmapTextureAtlas atlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			sFont = new Font(atlas, AppContext.getTypeFace(AppContext.FontType.CONSTAN, false), 18, true, Color.WHITE);
			AppContext.loadTextures(atlas);
			AppContext.loadFonts(sFont);
			sBack = new Rectangle(0, 0, 1, 1);
			sBack.setColor(0, 0, 0);
			sBack.setAlpha(0.7f);
			sText = new ChangeableText(8, 6, sFont, "", 120);
			sBack.attachChild(sText);
		}
		sText.setText(getTip());
		sBack.setSize(sText.getWidth() + 16, sText.getHeight() + 12);
		sBack.setPosition(x, y);
		parent.attachChild(sBack);
	}

	public static void hide() {
		if (sBack != null) {
			sBack.detachSelf();
		}
	}

	/** The current step is done: hides its tip and saves the next step. */
	public static void next() {
		hide();
		if (!isDone()) {
			sStep++;
			CCPrefs.setSafeInt(AppContext.getActivity(), PREF_STEP, sStep);
		}
	}

	private Guide() {
	}
}
