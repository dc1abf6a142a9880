/*
 * Shows one shared yes/no dialog on top of any scene. show passes the parent scene, the remark and
 * the OK action to the single instance, which makes its own scene the parent's child scene and
 * takes every touch until a button is released. Between open and close the instance holds the
 * parent link and the pressed button, and close undoes both, so a new show first closes a dialog
 * that is still open. initTexture must run before reinit, because the remark text is built with
 * sFont, and reinit must run before show.
 */
package com.melvotec.fortconquere.layer;

import android.graphics.Color;

import com.melvotec.fortconquere.AppContext;
import com.melverio.andplugin.ComposedAnimatedSprite;
import com.melverio.andplugin.PlistComposedTextureRegion;
import com.melverio.andplugin.PlistTextureRegion;
import com.melverio.andplugin.PlistTextureRegionFactory;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * The confirm dialog of buying, selling and upgrading: a remark with OK and Cancel over a dark
 * cover. It opens as a child scene of the scene that asks, which gets no touches until it closes.
 */
public class ComfirmDlg extends GameDlg implements Scene.IOnSceneTouchListener {
	/**
	 * The most characters sRemark is made to hold.
	 */
	private static final int REMARK_MAX = 160;

	/**
	 * The one dialog every caller shares; null until reinit runs.
	 */
	private static ComfirmDlg sInstance;
	private static Font sFont;

	private PlistTextureRegion rBg;
	private PlistComposedTextureRegion rOk, rCancel;
	private Sprite sBg;
	private ComposedAnimatedSprite sOk, sCancel;
	private ChangeableText sRemark;
	/**
	 * The button pressed on touch down, which shows its down tile (index 1); null when no press is
	 * under way.
	 */
	private ComposedAnimatedSprite btnChosen;

	/**
	 * The dialog's own scene, with this dialog as its only child; open hands it to the parent as
	 * the child scene.
	 */
	private final Scene mDlgScene = new Scene();
	/**
	 * The scene the dialog is open on, or null while it is closed; close uses it to take the child
	 * scene off again.
	 */
	private Scene mParent;
	private Runnable mOnOk;

	/** The remark's font; after GameDlg.initTexture. */
	public static void initTexture() {
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		sFont = new Font(fontTexture, AppContext.getTypeFace(AppContext.FontType.CONSTAN, false), 20, true,
				Color.WHITE);
		AppContext.loadTextures(fontTexture);
		AppContext.loadFonts(sFont);
	}

	/** Makes the dialog; after UICommonTextureMgr.init (the cover comes from its pool). */
	public static void reinit() {
		sInstance = new ComfirmDlg();
	}

	private ComfirmDlg() {
		init();
		mDlgScene.attachChild(this);
		mDlgScene.setOnSceneTouchListener(this);
	}

	/**
	 * Asks on top of parent; OK closes the dialog and runs onOk (may be null), Cancel only closes.
	 * Call on the update thread.
	 */
	public static void show(Scene parent, String remark, Runnable onOk) {
		sInstance.open(parent, remark, onOk);
	}

	private void open(Scene parent, String remark, Runnable onOk) {
		// Closing first drops a dialog still open on another scene and releases a button left
		// pressed, so only one parent ever holds the dialog.
		close();
		mParent = parent;
		mOnOk = onOk;
		sRemark.setText(remark);
		// Centred across the background and within its upper 60 %: a background at y 100 and 200
		// high with a 20-high text gives y = 100 + (120 - 20) / 2 = 150.
		sRemark.setPosition(sBg.getX() + (sBg.getWidth() - sRemark.getWidth()) / 2,
				sBg.getY() + (sBg.getHeight() * 0.6f - sRemark.getHeight()) / 2);
		// The last flag makes the child scene modal for touches, so the parent gets none until
		// clearChildScene.
		parent.setChildScene(mDlgScene, false, false, true);
	}

	private void close() {
		if (mParent != null) {
			mParent.clearChildScene();
			// Clearing the link makes a second close do nothing.
			mParent = null;
		}
		if (btnChosen != null) {
			// Tile 0 is the up picture; a press cut short by closing is never left drawn down.
			btnChosen.setCurrentTileIndex(0);
			btnChosen = null;
		}
	}

	@Override
	protected void initRegion() {
		super.initRegion();
		rBg = PlistTextureRegionFactory.createFromAsset(tGameDlg, "dlg_bg.png");
		rOk = PlistTextureRegionFactory.createComposedFromAsset(tGameDlg, "btn_ok_up.png", "btn_ok_down.png");
		rCancel = PlistTextureRegionFactory.createComposedFromAsset(tGameDlg, "btn_cancel_up.png",
				"btn_cancel_down.png");
	}

	@Override
	protected void initSprite() {
		// Centred on the 800 x 480 screen.
		sBg = new Sprite(400 - rBg.getWidth() / 2, 240 - rBg.getHeight() / 2, rBg);
		// the buttons sit on the lower part of the background, each centred in its half
		float buttonY = sBg.getY() + sBg.getHeight() * 0.8f - rOk.getTileHeight() / 2;
		sOk = new ComposedAnimatedSprite(sBg.getX() + sBg.getWidth() / 4 - rOk.getTileWidth() / 2, buttonY, rOk);
		sCancel = new ComposedAnimatedSprite(sBg.getX() + sBg.getWidth() * 3 / 4 - rCancel.getTileWidth() / 2,
				buttonY, rCancel);
		// Empty until open sets the remark and centres it.
		sRemark = new ChangeableText(0, 0, sFont, "", REMARK_MAX);
	}

	@Override
	protected void attachEverything() {
		// The attach order is the drawing order: the cover lies under the background, and the
		// remark and buttons lie on top.
		attachChild(sGrayCover);
		attachChild(sBg);
		attachChild(sRemark);
		attachChild(sOk);
		attachChild(sCancel);
	}

	/** Down picks a button, up on it clicks; every touch stays with the dialog. */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent evt) {
		float x = evt.getX(), y = evt.getY();
		if (evt.isActionDown()) {
			// Only a down on a button starts a press; a down elsewhere clears btnChosen, so the up
			// that follows does nothing.
			btnChosen = sOk.contains(x, y) ? sOk : sCancel.contains(x, y) ? sCancel : null;
			if (btnChosen != null) {
				btnChosen.setCurrentTileIndex(1);
			}
		} else if (btnChosen != null) {
			boolean inside = btnChosen.contains(x, y);
			// Sliding off the pressed button shows it up, and sliding back shows it down; the up
			// always leaves it up.
			btnChosen.setCurrentTileIndex(inside && !evt.isActionUp() ? 1 : 0);
			if (evt.isActionUp()) {
				// A release outside the pressed button is no click.
				ComposedAnimatedSprite clicked = inside ? btnChosen : null;
				btnChosen = null;
				if (clicked == sOk) {
					// The dialog is closed before onOk runs, so onOk may call show again without
					// that new dialog being cleared by this close.
					Runnable onOk = mOnOk;
					close();
					if (onOk != null) {
						onOk.run();
					}
				} else if (clicked == sCancel) {
					close();
				}
			}
		}
		// The touch is always consumed, even when it misses both buttons.
		return true;
	}
}
