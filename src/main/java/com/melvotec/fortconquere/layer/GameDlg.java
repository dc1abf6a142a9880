/*
 * Base for in-game dialogs. initTexture loads a shared atlas once into a static field. Then init
 * builds each dialog in a fixed order: regions, sprites, then attaching. initRegion takes a
 * half-transparent gray cover from a shared pool and an xp sprite from that atlas, so initTexture
 * must run before init. Subclasses supply initSprite and attachEverything; the attach and detach
 * hooks do nothing here.
 */
package com.melvotec.fortconquere.layer;

import android.content.res.AssetManager;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.scenes.UICommonTextureMgr;
import com.melverio.andplugin.PlistTexture;
import com.melverio.andplugin.PlistTextureRegion;
import com.melverio.andplugin.PlistTextureRegionFactory;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;

public abstract class GameDlg extends Layer {
	
	private PlistTextureRegion rXP;

	public static PlistTexture tGameDlg;

	protected Rectangle sGrayCover;
	protected Sprite sXP;

	public static void initTexture() {
		AssetManager am = AppContext.getActivity().getAssets();
		String path = "gfx/game_common/";
		String[] img = {"game_dlg.png", "game_dlg_kr.png"};
		String[] file = {"game_dlg.plist", "game_dlg_kr.plist"};
		// The locale value indexes both arrays, so only 0 and 1 are valid.
		String imgName = img[AppContext.getLocale()];
		String plistName = file[AppContext.getLocale()];
		tGameDlg = PlistTexture.getPlistTexture(am, path, imgName, plistName, 
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}

	protected abstract void attachEverything();

	public final void init() {
		initRegion();
		initSprite();
		attachEverything();
	}

	protected void initRegion() {
		sGrayCover = UICommonTextureMgr.spGrayCoverPool.get();
		// At -20,-20 with size 840x520 the cover spans -20 to 820 across and -20 to 500 down.
		sGrayCover.setPosition(-20, -20);
		sGrayCover.setSize(840, 520);
		sGrayCover.setAlpha(0.5f);

		rXP = PlistTextureRegionFactory.createFromAsset(tGameDlg, "xp_s.png");
		sXP = new Sprite(0, 0, rXP);
	}

	protected abstract void initSprite();

	@Override
	public void onAttached() {
	}

	@Override
	public void onDetached() {
	}

}
