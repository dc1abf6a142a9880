/*
 * Exposes static ad hooks whose bodies are empty, so calling show, hide, restore, layout, load or
 * destroy in any order changes nothing.
 */
package com.melvotec.fortconquere;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import java.util.HashSet;
import java.util.Set;

public class AdController {

	private static com.google.ads.AdView adView;

	public static final Set<String> KEYWORDS = new HashSet<String>();

	public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	public static final AdController INSTANCE = new AdController();

	private static RelativeLayout mParent;

	// Ads are disabled: every operation below is a no-op.
	public static void hideAD() {
	}

	public static void showAD() {
	}

	public static void restoreADview(final com.google.ads.AdView contentView) {
	}

	public static void showAdInLayout(final Activity activity, final RelativeLayout parent) {
	}

	public static void destroyAD() {
	}

	private static void loadAd(com.google.ads.AdView adView) {
	}

	/**
	 * Returns null on every call, so any caller that uses the result must handle a missing view.
	 */
	public static AdView getADview() {
		return  null;
	}
}
