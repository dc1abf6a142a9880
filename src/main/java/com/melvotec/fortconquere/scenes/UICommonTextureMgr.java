/*
 * Holds the shared UI atlas, every region cut from it, and a pool of screen-covering dark
 * rectangles, all in static fields. init loads the atlas from its png and plist and hands it to
 * AppContext for loading. It then cuts the digit strips, the three-tile composed regions and the
 * single frames from it by frame name, and builds the pool last. Every field stays null until init
 * has run, so init must come before any scene, card or pool user reads them.
 */
package com.melvotec.fortconquere.scenes;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.kits.NumberSprite;
import com.melvotec.fortconquere.kits.ObjectGenerator;
import com.melvotec.fortconquere.kits.ObjectPool;
import com.melverio.andplugin.PlistComposedTextureRegion;
import com.melverio.andplugin.PlistTexture;
import com.melverio.andplugin.PlistTextureRegion;
import com.melverio.andplugin.PlistTextureRegionFactory;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The atlas shared by the menus and cards (gfx/ui/ui_common), loaded once, and its regions.
 */
public final class UICommonTextureMgr {
	/**
	 * Assigned first in init, because region and the factory calls read it; no region can be made
	 * before this assignment.
	 */
	public static PlistTexture tUICommon;

	/** Full-screen dark rectangles laid behind dialogs. */
	public static ObjectPool<Rectangle> spGrayCoverPool;

	/** Digit strips, 0 to 9 left to right, as 10 tiles. */
	public static TiledTextureRegion rNumbers, rNumbersSmall;
	/** Tile i is camp i's icon. */
	public static PlistComposedTextureRegion rCampIcon;
	/** Tile i is the card frame of quality i, big and small. */
	public static PlistComposedTextureRegion rCardFrame, rCardSmall;
	public static PlistTextureRegion rCardCover, rHPBarBg, rHPBar;
	public static PlistTextureRegion mrIconMine, rIconCoin, rIconCrystal;

	/** Loads the atlas and makes the regions and the cover pool. */
	public static void init() {
		// The png and plist names are relative to the gfx/ui/ asset folder, and bilinear filtering
		// with premultiplied alpha applies to the whole atlas.
		tUICommon = PlistTexture.getPlistTexture(AppContext.getAssets(), "gfx/ui/", "ui_common.png",
				"ui_common.plist", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		AppContext.loadTextures(tUICommon);

		rNumbers = NumberSprite.digits(tUICommon, "numbers.png");
		rNumbersSmall = NumberSprite.digits(tUICommon, "numbers_small.png");
		// Tile order follows argument order, so camp_icon_2.png is tile 2; callers index these
		// tiles by camp or quality, so new frames belong at the end.
		rCampIcon = PlistTextureRegionFactory.createComposedFromAsset(tUICommon, "camp_icon_0.png",
				"camp_icon_1.png", "camp_icon_2.png");
		rCardFrame = PlistTextureRegionFactory.createComposedFromAsset(tUICommon, "card_frame_0.png",
				"card_frame_1.png", "card_frame_2.png");
		rCardSmall = PlistTextureRegionFactory.createComposedFromAsset(tUICommon, "card_small_0.png",
				"card_small_1.png", "card_small_2.png");
		rCardCover = region("card_cover.png");
		rHPBarBg = region("hp_bar_bg.png");
		rHPBar = region("hp_bar.png");
		mrIconMine = region("icon_mine.png");
		rIconCoin = region("icon_coin.png");
		rIconCrystal = region("icon_crystal.png");

		// The pool calls newObject only when it has no spare rectangle; each one is black and
		// spans 800 by 480 from the origin, the same size as the scene backgrounds.
		spGrayCoverPool = new ObjectPool<Rectangle>(new ObjectGenerator<Rectangle>() {
			@Override
			public Rectangle newObject() {
				Rectangle cover = new Rectangle(0, 0, 800, 480);
				cover.setColor(0, 0, 0);
				return cover;
			}
		});
	}

	/**
	 * Shorthand for one named frame of the atlas, usable only once tUICommon is set.
	 */
	private static PlistTextureRegion region(String frame) {
		return PlistTextureRegionFactory.createFromAsset(tUICommon, frame);
	}

	private UICommonTextureMgr() {
	}
}
