package com.melvotec.fortconquere;

import android.os.Bundle;
import android.view.WindowManager;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The maker's base of its game activities. The engine's lifecycle comes from BaseGameActivity:
 * the engine is made in onCreate, resources and the first scene load on the first resume, after
 * the subclass's onCreate has set up what they need. The screen stays on while a game shows.
 */
public abstract class MelverioGameActivity extends BaseGameActivity {

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
