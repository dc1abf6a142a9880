/*
 * Uses an empty vertical layout as the whole page and clears the more-games highlight in both
 * MoreHelper's stored state and Param. When MoreHelper has an ad provider, that provider fills the
 * layout; without one the page stays empty.
 */
package com.melverio.defender2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.melverio.api.promptclient.more.MoreHelper;

/**
 * The more-games page: a column the host fills with its ads. Opening it marks the list as seen.
 */
public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout);
		MoreHelper.resetMoreHighlight(this);
		Param.isMoreHighLight = false;
		if (MoreHelper.AD != null) {
			MoreHelper.AD.showAdInMore(this, layout);
		}
	}
}
