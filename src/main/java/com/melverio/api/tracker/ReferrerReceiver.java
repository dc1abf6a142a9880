/*
 * Handles the referrer broadcast, shortens it to source/medium when both utm fields are present,
 * saves the result through EventTrackerPrefs, then passes the intent to the analytics receiver.
 */
package com.melverio.api.tracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.analytics.AnalyticsReceiver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReferrerReceiver extends AnalyticsReceiver {

	/**
	 * Example: "a=1&utm_source=web&utm_medium=ad&x=2" gives web and ad; a medium that ends the
	 * string has no following & and does not match.
	 */
	private static final Pattern REF_PATTERN = Pattern
			.compile(".*?utm_source=(.+?)&utm_medium=(.+?)&.*?");

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (null != extras && null != extras.getString("referrer")) {
			String rawRef = extras.getString("referrer");
			StringBuilder sb = new StringBuilder();
			String ref;
			Matcher matcher = REF_PATTERN.matcher(rawRef);
			if (matcher.find()) {
				ref = sb.append(matcher.group(1)).append("/")
						.append(matcher.group(2)).toString();
			} else {
				// Without a match, the whole raw referrer is stored unchanged.
				ref = rawRef;
			}
			
			EventTrackerPrefs.saveReferrerString(context.getApplicationContext(), ref);			
		}
		super.onReceive(context, intent);

	}

}
