package com.melvotec.fortconquere;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The maker's base of its game activities. The engine's lifecycle comes from BaseGameActivity:
 * the engine is made in onCreate, resources and the first scene load on the first resume, after
 * the subclass's onCreate has set up what they need.
 */
public abstract class MelverioGameActivity extends BaseGameActivity {
}
