package com.melvotec.fortconquere.component;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.CCPrefs;

/**
 * The tutorial's progress: the step reached, kept in the save. No scene shows a step yet, so the
 * game only restores it on (re)initialising and drops it on exit.
 */
public final class Guide {
	private static final String PREF_STEP = "guide_step";

	private static int sStep;

	/** Reads the step reached from the save. */
	public static void reinit() {
		sStep = CCPrefs.getSafeInt(AppContext.getActivity(), PREF_STEP, 0);
	}

	/** Forgets the step (the game is closing). */
	public static void clear() {
		sStep = 0;
	}

	private Guide() {
	}
}
