/*
 * Shows a coloured box holding the app's name on a black screen, fades it in, holds it and fades
 * it out, then hands control to the activity's init thread. init builds the box, loadTexture
 * attaches the background, the box and the centred title, and animate starts the fade, so animate
 * needs init to have run first. The whole sequence lasts FADE + HOLD + FADE, which is 2 seconds.
 */
package com.melvotec.fortconquere.scenes;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The first scene: the logo fades in and out, then the rest of the game is built
 * (GameActivity.startInitThread), which ends by showing the start menu.
 */
public class LogoScene extends SmartScene {
	/** Seconds of the logo: fade in, hold, fade out. */
	public static final float FADE = 0.5f, HOLD = 1.0f;

	private Rectangle mLogo;

	public LogoScene(GameActivity ga) {
		super(ga);
	}

	/** Runs in onLoadResources, before prefs and sounds exist: nothing here may need them. */
	public void init() {
		// The box is only a colour with no texture, so it can be made before any asset is loaded.
		mLogo = rect(200, 140, 400, 200, 0x2B4C7E);
	}

	public void loadTexture() {
		attachChild(rect(0, 0, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, 0x000000));
		attachChild(mLogo);
		text(mLogo, 0, 0, AppContext.getString(R.string.gzcb_app_name), 0);
		center(mLogo);
	}

	public void animate() {
		// Starts fully transparent so that the first fade runs from 0 to 1.
		mLogo.setAlpha(0);
		mLogo.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// Runs once, after the last fade-out, so the init thread starts only when
						// the logo has fully disappeared.
						mGameActivity.startInitThread();
					}
				}, new AlphaModifier(FADE, 0, 1), new DelayModifier(HOLD), new AlphaModifier(FADE, 1, 0)));
	}

	public void unloadResource() {
		// After this call, animate would fail, because the box is gone.
		mLogo = null;
	}
}
