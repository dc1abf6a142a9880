/*
 * Shows Player's coins and crystals with digit sprites. Each bar adds itself to a shared list when
 * attached and leaves it when detached; updateCurText posts one task to the update thread that
 * refreshes every listed bar, so callers change the amounts and then call it.
 */
package com.melvotec.fortconquere.component;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.kits.NumberSprite;
import com.melvotec.fortconquere.scenes.SmartEntity;
import com.melvotec.fortconquere.scenes.SmartScene;
import com.melvotec.fortconquere.scenes.UICommonTextureMgr;
import com.melvotec.fortconquere.units.Player;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;

/**
 * The player's coins and crystals at the top right of a menu; every bar on screen follows the
 * amounts.
 */
public class CoinBarEntity extends SmartEntity {
	/** Which amounts a bar shows; the coin store's bar (4) shows both. */
	public static final int MODE_COINS = 1, MODE_CRYSTALS = 2;

	private static final float WIDTH = 250;
	/** The bars attached now; updateCurText refreshes them. */
	private static final ArrayList<CoinBarEntity> sLiveBars = new ArrayList<CoinBarEntity>();

	private NumberSprite mCoins, mCrystals;

	public CoinBarEntity(SmartScene scene, int mode) {
		// The bar starts at x = 800 - 250 - 8 = 542, so its 250-wide area ends 8 units from the
		// right edge of an 800-wide layout.
		super(800 - WIDTH - 8, 8);
		float x = 0;
		// Any mode other than MODE_CRYSTALS shows coins; the crystals then start 140 to the right,
		// otherwise at 0.
		if (mode != MODE_CRYSTALS) {
			attachChild(new Sprite(x, 0, UICommonTextureMgr.rIconCoin));
			mCoins = new NumberSprite(x + 28, 2, UICommonTextureMgr.rNumbersSmall, 7, true);
			attachChild(mCoins);
			x += 140;
		}
		if (mode != MODE_COINS) {
			attachChild(new Sprite(x, 0, UICommonTextureMgr.rIconCrystal));
			mCrystals = new NumberSprite(x + 28, 2, UICommonTextureMgr.rNumbersSmall, 5, true);
			attachChild(mCrystals);
		}
		refresh();
	}

	private void refresh() {
		if (mCoins != null) {
			mCoins.setNumberDirect(Player.getCoins());
		}
		if (mCrystals != null) {
			mCrystals.setNumberDirect(Player.getCrystals());
		}
	}

	/** Shows the current amounts on every bar on screen, on the update thread. */
	public static void updateCurText() {
		GameActivity activity = AppContext.getActivity();
		// With no activity or engine nothing is posted; a bar still shows the current amounts when
		// it is next attached.
		if (activity == null || activity.getEngine() == null) {
			return;
		}
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Locked like every other use of the list, so adds and removals cannot interleave
				// with this walk.
				synchronized (sLiveBars) {
					for (CoinBarEntity bar : sLiveBars) {
						bar.refresh();
					}
				}
			}
		});
	}

	@Override
	public void onAttached() {
		// The amounts may have changed while the bar was off screen.
		refresh();
		synchronized (sLiveBars) {
			if (!sLiveBars.contains(this)) {
				sLiveBars.add(this);
			}
		}
	}

	@Override
	public void onDetached() {
		synchronized (sLiveBars) {
			sLiveBars.remove(this);
		}
	}
}
