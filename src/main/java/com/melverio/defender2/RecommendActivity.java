/*
 * Builds a plain vertical page from the recommendation cached in Utils.cachedOutputEntry: an icon
 * if there is one, the title, the description and two buttons. With nothing cached, the activity
 * finishes at once and never sets a view. The download button hands the whole output entry to
 * PromptUtil.download and closes the page; the other button only closes it.
 */
package com.melverio.defender2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.api.promptclient.prompt.PromptUtil;
import com.melverio.api.promptclient.prompt.RecommendEntry;
import com.melverio.api.promptclient.prompt.RecommendOutputEntry;
import com.melverio.api.promptclient.prompt.Utils;

/**
 * Shows the recommended game the prompt client picked, with a download button.
 */
public class RecommendActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Held in a final local, so the download listener uses the entry seen at creation even if
		// the cache changes later.
		final RecommendOutputEntry output = Utils.cachedOutputEntry;
		if (output == null) {
			finish();
			return;
		}
		RecommendEntry entry = output.getEntry();
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		// A missing icon is simply left out; the title and description are always added.
		if (entry.icon != null) {
			ImageView icon = new ImageView(this);
			icon.setImageBitmap(entry.icon);
			layout.addView(icon);
		}
		TextView title = new TextView(this);
		title.setText(entry.getTitle());
		layout.addView(title);
		TextView description = new TextView(this);
		description.setText(entry.getDescription());
		layout.addView(description);

		Button download = new Button(this);
		download.setText("\u4e0b\u8f7d");
		download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PromptUtil.download(RecommendActivity.this, output);
				finish();
			}
		});
		layout.addView(download);

		Button cancel = new Button(this);
		cancel.setText("\u53d6\u6d88");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(cancel);
		setContentView(layout);
	}
}
