/*
 * Forwards game analytics events, such as purchases, rewards, level progress and custom events, to
 * the XxlzcwlmApi singleton, and writes a debug log line before each forward. Numeric arguments
 * arrive as strings and are parsed only to check them; the original strings are what get
 * forwarded. A NumberFormatException ends a call before logging or forwarding, and only
 * onCalcEvent and onEventMap catch it. init hands the activity to the API.
 */
package com.aldevik.dreampet;

import android.app.Activity;
import android.content.Context;

import com.valvara.comm.api.AppLog;
import com.valvara.comm.api.XxlzcwlmApi;

import java.util.HashMap;

public class UMHelper {
	private static Context activity_instance;

	public static void bonusCrystal(String amount) {
		// A non-integer amount throws here, before anything is logged or sent; e.g. "50" passes,
		// while "5.0" throws.
		Integer.parseInt(amount);
		StringBuilder text = new StringBuilder()
				.append("bonus crystal").append(Integer.parseInt(amount));
		AppLog.d("bonusCrystal:" + text.toString());
		XxlzcwlmApi.getInstance().bonusCrystal(amount);
	}

	public static void bonusItem(String item, String count,
			String price) {
		// count must parse as an int and price as a double, e.g. "3" and "0.99"; a failure throws
		// NumberFormatException to the caller.
		Integer.parseInt(count);
		Double.parseDouble(price);
		StringBuilder text = new StringBuilder()
				.append("bonus ").append(item).append(" ")
				.append(Integer.parseInt(count)).append(" ")
				.append(Double.parseDouble(price));
		AppLog.d("bonusItem:" + text.toString());
		XxlzcwlmApi.getInstance().bonusItem(item, count,
				price);
	}

	public static void buy(String item, String count,
			String price) {
		Integer.parseInt(count);
		Double.parseDouble(price);
		StringBuilder text = new StringBuilder()
				.append("buy ").append(item).append(" ")
				.append(Integer.parseInt(count)).append(" ")
				.append(Double.parseDouble(price));
		AppLog.d("buy:" + text.toString());
		XxlzcwlmApi.getInstance().buy(item, count, price);
	}

	public static void failLevel(String level) {
		// Level strings are passed through without any check.
		StringBuilder text = new StringBuilder()
				.append("failLevel ").append(level);
		AppLog.d("failLevel:" + text.toString());
		XxlzcwlmApi.getInstance().failLevel(level);
	}

	public static void finishLevel(String level) {
		StringBuilder text = new StringBuilder()
				.append("finishLevel ").append(level);
		AppLog.d("finishLevel:" + text.toString());
		XxlzcwlmApi.getInstance().finishLevel(level);
	}

	public static void init(Activity activity) {
		activity_instance = activity;
		AppLog.d("init");
		XxlzcwlmApi.getInstance().init(activity);
	}

	public static void onCalcEvent(String event, String attributes,
			String value) {
		StringBuilder text = new StringBuilder()
				.append("onCalcEvent=").append(event).append(", ")
				.append(attributes).append(", ").append(value);
		// The try covers parsing and forwarding; any Throwable is swallowed, so a rejected event
		// leaves neither a log line nor an API call.
		try {
			// attributes is a comma-separated list of key:value pairs, e.g. "mode:hard,pet:cat".
			String[] pairs = attributes.split(",");
			if (pairs == null) {
				return;
			}
			// value must parse as an int. If it does not, the catch below silently drops
			// the whole event.
			int i = Integer.parseInt(value);
			HashMap<String, String> map = new HashMap<String, String>();
			int j = 0;
			while (j < pairs.length) {
				// A pair without a value, e.g. "mode" or "mode:", has no pair[1], so the index
				// exception stops the event. A pair with an empty key, e.g. ":x", is skipped.
				String[] pair = pairs[j].split(":");
				if ((pair != null)
						&& (!"".equals(pair[0]))) {
					map.put(pair[0], pair[1]);
				}
				++j;
			}
			AppLog.d("onCalcEvent:" + text.toString());
			XxlzcwlmApi.getInstance().onCalcEvent(event, attributes,
					value);
		} catch (Throwable e) {
		}
	}

	public static void onEvent(String event, String label) {
		boolean hasArg = label != "";
		String str;
		if (hasArg) {
			str = "event " + event + " " + label + "";
		} else {
			str = "";
		}
		AppLog.d("onEvent:" + str);
		XxlzcwlmApi.getInstance().onEvent(event, label);
	}

	public static void onEventMap(String event, String attributes) {
		StringBuilder text = new StringBuilder()
				.append("onEventMap=").append(event).append(", ")
				.append(attributes).append(", ").append("");
		// Uses the same pair format and silent failure as onCalcEvent, but has no value to check.
		try {
			String[] pairs = attributes.split(",");
			if (pairs == null) {
				return;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			int j = 0;
			while (j < pairs.length) {
				String[] pair = pairs[j].split(":");
				if ((pair != null)
						&& (!"".equals(pair[0]))) {
					map.put(pair[0], pair[1]);
				}
				++j;
			}
			AppLog.d("onEventMap:" + text.toString());
			XxlzcwlmApi.getInstance().onEventMap(event, attributes);
		} catch (Throwable e) {
		}
	}

	public static void pay(String paramString1, String paramString2) {
		// The two-argument form checks only that the second argument parses as a double, e.g.
		// "6.0"; the first argument goes through unchecked.
		Double.parseDouble(paramString2);
		StringBuilder text = new StringBuilder()
				.append("pay ").append(paramString1).append(" ")
				.append(paramString2);
		AppLog.d("pay:" + text.toString());
		XxlzcwlmApi.getInstance().pay(paramString1, paramString2);
	}

	public static void pay(String paramString1, String paramString2,
			String paramString3) {
		// The three-argument form requires all three arguments to parse as ints, so "6.0" throws
		// here.
		Integer.parseInt(paramString1);
		Integer.parseInt(paramString2);
		Integer.parseInt(paramString3);
		StringBuilder text = new StringBuilder()
				.append("pay ").append(Integer.parseInt(paramString1))
				.append(" ").append(Integer.parseInt(paramString2))
				.append(" ").append(Integer.parseInt(paramString3));
		AppLog.d("pay:" + text.toString());
		XxlzcwlmApi.getInstance().pay(paramString1, paramString2, paramString3);
	}

	public static void setPlayerLevel(int level) {
		// level is already an int, so nothing needs parsing before the forward.
		AppLog.d("setPlayerLevel:" + level);
		XxlzcwlmApi.getInstance().setPlayerLevel(level);
	}

	public static void startLevel(String level) {
		StringBuilder text = new StringBuilder()
				.append("startLevel ").append(level);
		AppLog.d("startLevel:" + text.toString());
		XxlzcwlmApi.getInstance().startLevel(level);
	}

	public static void use(String item, String count,
			String price) {
		// Applies the same int and double checks as buy; the item name itself is not checked.
		Integer.parseInt(count);
		Double.parseDouble(price);
		StringBuilder text = new StringBuilder()
				.append("use ").append(item).append(" ")
				.append(Integer.parseInt(count)).append(" ")
				.append(Double.parseDouble(price));
		AppLog.d("use:" + text.toString());
		XxlzcwlmApi.getInstance().use(item, count, price);
	}
}
