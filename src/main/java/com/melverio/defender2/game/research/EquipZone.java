/*
 * Keeps the state of the equipment row: the variant each magic slot shows, which variants are
 * unlocked, and which chooser is open. reset loads the equipped bow, the equipped magic and the
 * unlocks from ItemParam, and must run before the first draw because _bowImg is set only there.
 * resetMagicLock alone refreshes the unlocks. On a DOWN, touch tries the open chooser first, then
 * the slots, then closes the chooser. It remembers whether it took that DOWN, so the following
 * events go to the same owner.
 */
package com.melverio.defender2.game.research;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Save;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.data.BowData;
import com.melverio.defender2.data.ItemParam;
import com.melverio.defender2.data.LogoData;
import com.melverio.defender2.game.Research;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * The equipment row of the research scene: the equipped bow and the three magic slots (fire, ice,
 * light). Tapping a slot opens a column of that series' variants under it; tapping an unlocked
 * variant equips it. A variant is unlocked once its research item (15 + slot * 3 + variant) has a
 * level.
 */
public class EquipZone {

	private static final int SLOTS = 3;
	private static final int VARIANTS = 3;
	/**
	 * Marks both a closed chooser and a slot with nothing equipped.
	 */
	private static final int NONE = -1;

	/** design layout: slots in a row at the top, the chooser column below the open slot */
	private static final float SLOT_X = 212;
	private static final float SLOT_STEP_X = 65;
	private static final float SLOT_Y = 406;
	private static final float SLOT_SIZE = 70;
	private static final float CHOOSER_Y = 329;
	private static final float CHOOSER_STEP_Y = 77;
	private static final float BOW_X = 130;
	private static final float BOW_Y = 410;

	private final Bitmap _lockedImg;
	private final Bitmap _selectImg;
	private Bitmap _bowImg;

	/**
	 * Slot rects are built once here; chooser rects are rebuilt on every draw and every touch.
	 */
	private final RectF[] _slotRect = new RectF[SLOTS];
	private final int[] _equipped = new int[SLOTS];
	private final boolean[][] _unlocked = new boolean[SLOTS][VARIANTS];

	/** slot whose chooser is open, or NONE */
	private int _open = NONE;
	/**
	 * True from a DOWN this zone took until the next UP.
	 */
	private boolean _downTaken;

	public EquipZone(GLTextures textures, Research research) {
		_lockedImg = new Bitmap(textures, GLTextures.LOGO_LOCKED, ScaleType.KeepRatio);
		_selectImg = new Bitmap(textures, GLTextures.LOGO_SELECT, ScaleType.KeepRatio);
		for (int i = 0; i < SLOTS; i++) {
			_slotRect[i] = rect(SLOT_X + SLOT_STEP_X * i, SLOT_Y);
		}
	}

	private static RectF rect(float x, float y) {
		// Both corners go through Scene. Slot 1 spans design x 277 to 347, so slots 65 apart but
		// 70 wide overlap by 5 units, and the touch loop gives the overlap to the lower slot.
		return new RectF(Scene.getX(x), Scene.getY(y), Scene.getX(x + SLOT_SIZE), Scene.getY(y + SLOT_SIZE));
	}

	private static RectF variantRect(int slot, int variant) {
		// Variant 0 sits at design y 329 and each next variant 77 lower: 329, 252, 175.
		return rect(SLOT_X + SLOT_STEP_X * slot, CHOOSER_Y - CHOOSER_STEP_Y * variant);
	}

	private static Bitmap logo(int slot, int variant) {
		// Logos use the same slot * 3 + variant order as the research items, so slot 2 variant 1
		// is FIRE_1 + 7.
		return LogoData.getLogo(LogoData.FIRE_1 + slot * VARIANTS + variant);
	}

	/**
	 * Draws img fitted into the design square at r.
	 */
	private static void drawIn(GL10 gl, Bitmap img, RectF r) {
		gl.glPushMatrix();
		gl.glTranslatef(r.left, r.top, 0);
		// Stretches the image to the rect whatever its own size.
		gl.glScalef(r.width() / img.getWidth(), r.height() / img.getHeight(), 1);
		img.draw(gl);
		gl.glPopMatrix();
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(BOW_X), Scene.getY(BOW_Y), 0);
		// The bow is drawn at half size.
		gl.glScalef(0.5f, 0.5f, 1);
		_bowImg.draw(gl);
		gl.glPopMatrix();

		for (int s = 0; s < SLOTS; s++) {
			// A slot holding NONE shows the lock at half grey and half alpha; the colour is reset
			// afterwards so later draws are not tinted.
			if (_equipped[s] == NONE) {
				gl.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);
				drawIn(gl, _lockedImg, _slotRect[s]);
				gl.glColor4f(1f, 1f, 1f, 1f);
			} else {
				drawIn(gl, logo(s, _equipped[s]), _slotRect[s]);
			}
			if (s == _open) {
				drawIn(gl, _selectImg, _slotRect[s]);
			}
		}

		if (_open != NONE) {
			for (int v = 0; v < VARIANTS; v++) {
				RectF r = variantRect(_open, v);
				drawIn(gl, logo(_open, v), r);
				// A locked variant shows its logo under the lock; only the equipped variant, when
				// unlocked, gets the select mark.
				if (!_unlocked[_open][v]) {
					drawIn(gl, _lockedImg, r);
				} else if (v == _equipped[_open]) {
					drawIn(gl, _selectImg, r);
				}
			}
		}
	}

	public void equipBow(int bowType) {
		_bowImg = BowData.getBowImg(bowType);
	}

	/**
	 * Shows variant in slot; the caller stores it.
	 */
	public void equipMagic(int slot, int variant) {
		_equipped[slot] = variant;
	}

	public void reset() {
		_open = NONE;
		_downTaken = false;
		// The stored levels are used directly as the equipped bow type and the equipped variant of
		// each slot.
		equipBow(ItemParam.getLevel(ItemParam.BOW_EQUIP));
		for (int s = 0; s < SLOTS; s++) {
			_equipped[s] = ItemParam.getLevel(ItemParam.MAGIC1_EQUIP + s);
		}
		resetMagicLock();
	}

	public void resetMagicLock() {
		for (int s = 0; s < SLOTS; s++) {
			for (int v = 0; v < VARIANTS; v++) {
				// Slot 1 variant 2 reads research item FIRE_1 + 5; any level above 0 unlocks it.
				_unlocked[s][v] = ItemParam.getLevel(ItemParam.FIRE_1 + s * VARIANTS + v) > 0;
			}
		}
	}

	private boolean hasUnlocked(int slot) {
		for (int v = 0; v < VARIANTS; v++) {
			if (_unlocked[slot][v]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true when the zone took the touch; an UP belongs to whoever took its DOWN.
	 */
	public boolean touch(MotionEvent event, float x, float y, float dx, float dy) {
		// MOVE, UP and any other action return the flag set by the last DOWN; only UP clears it.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			boolean taken = _downTaken;
			if (event.getAction() == MotionEvent.ACTION_UP) {
				_downTaken = false;
			}
			return taken;
		}
		_downTaken = true;
		if (_open != NONE) {
			for (int v = 0; v < VARIANTS; v++) {
				// A tap on a locked variant falls through to the slot and close checks below.
				if (variantRect(_open, v).contains(x, y) && _unlocked[_open][v]) {
					equipMagic(_open, v);
					// The choice is saved, pushed to ItemParam and shown, and then the chooser
					// closes.
					Save.saveData(Save.EQUIPED_MAGIC + _open, v);
					ItemParam.initLevel(ItemParam.MAGIC1_EQUIP + _open, v);
					Game.sound.playSound(Sounds.BUTTON_CLICK);
					_open = NONE;
					return true;
				}
			}
		}
		for (int s = 0; s < SLOTS; s++) {
			if (_slotRect[s].contains(x, y)) {
				// Tapping the open slot closes it, and a slot with no unlocked variant never
				// opens. Any other slot opens, replacing a chooser that was already open.
				_open = (_open == s || !hasUnlocked(s)) ? NONE : s;
				Game.sound.playSound(Sounds.BUTTON_CLICK);
				return true;
			}
		}
		if (_open != NONE) {
			// a tap elsewhere closes the chooser
			_open = NONE;
			return true;
		}
		// With nothing hit and no chooser open, the DOWN is left to other handlers, and its UP
		// will not be claimed here.
		_downTaken = false;
		return false;
	}
}
