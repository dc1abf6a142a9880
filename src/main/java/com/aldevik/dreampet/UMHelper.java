package com.aldevik.dreampet;

import android.app.Activity;
import android.content.Context;

import com.valvara.comm.api.AppLog;
import com.valvara.comm.api.XxlzcwlmApi;

import java.util.HashMap;

/**
 * Thin wrappers that log each statistics call with AppLog and forward the original strings
 * unchanged to XxlzcwlmApi.
 */
public class UMHelper {
	private static Context activity_instance;

	public static void bonusCrystal(String paramString) {
		// Parsing up front throws NumberFormatException for a non-integer amount, so a malformed
		// value never reaches XxlzcwlmApi.
		Integer.parseInt(paramString);
		StringBuilder localStringBuilder = new StringBuilder()
				.append("bonus crystal").append(Integer.parseInt(paramString));
		AppLog.d("bonusCrystal:" + localStringBuilder.toString());
		XxlzcwlmApi.getInstance().bonusCrystal(paramString);
	}

	public static void bonusItem(String paramString1, String paramString2,
			String paramString3) {
		// The count must parse as an int and the price as a double, such as "3" and "9.99".
		// Otherwise the call throws before logging or forwarding.
		Integer.parseInt(paramString2);
		Double.parseDouble(paramString3);
		StringBuilder localStringBuilder = new StringBuilder()
				.append("bonus ").append(paramString1).append(" ")
				.append(Integer.parseInt(paramString2)).append(" ")
				.append(Double.parseDouble(paramString3));
		AppLog.d("bonusItem:" + localStringBuilder.toString());
		XxlzcwlmApi.getInstance().bonusItem(paramString1, paramString2,
				paramString3);
	}

	public static void buy(String paramString1, String paramString2,
			String paramString3) {
		Integer.parseInt(paramString2);
		Double.parseDouble(paramString3);
		StringBuilder localStringBuilder = new StringBuilder()
				.append("buy ").append(paramString1).append(" ")
				.append(Integer.parseInt(paramString2)).append(" ")
				.append(Double.parseDouble(paramString3));
		AppLog.d("buy:" + localStringBuilder.toString());
		XxlzcwlmApi.getInstance().buy(paramString1, paramString2, paramString3);
	}

	public static void failLevel(String paramString) {
		StringBuilder localStringBuilder = new StringBuilder()
				.append("failLevel ").append(paramString);
		AppLog.d("failLevel:" + localStringBuilder.toString());
		XxlzcwlmApi.getInstance().failLevel(paramString);
	}

	public static void finishLevel(String paramString) {
		StringBuilder localStringBuilder = new StringBuilder()
				.append("finishLevel ").append(paramString);
		AppLog.d("finishLevel:" + localStringBuilder.toString());
		XxlzcwlmApi.getInstance().finishLevel(paramString);
	}

	public static void init(Activity paramAppActivity) {
		activity_instance = paramAppActivity;
		AppLog.d("init");
		XxlzcwlmApi.getInstance().init(paramAppActivity);
	}

	public static void onCalcEvent(String paramString1, String paramString2,
			String paramString3) {
		StringBuilder localStringBuilder = new StringBuilder()
				.append("onCalcEvent=").append(paramString1).append(", ")
				.append(paramString2).append(", ").append(paramString3);
		try {
			// The attribute string is expected as "key:value,key:value", for example
			// "level:5,mode:easy".
			String[] arrayOfString1 = paramString2.split(",");
			if (arrayOfString1 == null) {
				return;
			}
			// paramString3 must parse as an int. If it does not, the catch below silently drops
			// the whole event.
			int i = Integer.parseInt(paramString3);
			HashMap<String, String> localHashMap = new HashMap<String, String>();
			int j = 0;
			while (j < arrayOfString1.length) {
				// A pair without a colon, such as "level", has no index 1 and throws, so the catch
				// discards the event and nothing is logged or forwarded. An empty entry from ",,"
				// or an empty key as in ":5" is skipped instead.
				String[] arrayOfString2 = arrayOfString1[j].split(":");
				if ((arrayOfString2 != null)
						&& (!"".equals(arrayOfString2[0]))) {
					localHashMap.put(arrayOfString2[0], arrayOfString2[1]);
				}
				++j;
			}
			AppLog.d("onCalcEvent:" + localStringBuilder.toString());
			XxlzcwlmApi.getInstance().onCalcEvent(paramString1, paramString2,
					paramString3);
		} catch (Throwable localThrowable) {
		}
	}

	public static void onEvent(String paramString1, String paramString2) {
		boolean hasArg = paramString2 != "";
		String str;
		if (hasArg) {
			str = "event " + paramString1 + " " + paramString2 + "";
		} else {
			str = "";
		}
		AppLog.d("onEvent:" + str);
		XxlzcwlmApi.getInstance().onEvent(paramString1, paramString2);
	}

	public static void onEventMap(String paramString1, String paramString2) {
		StringBuilder localStringBuilder = new StringBuilder()
				.append("onEventMap=").append(paramString1).append(", ")
				.append(paramString2).append(", ").append("");
		try {
			// Same "key:value" format and failure rules as onCalcEvent, but without the numeric
			// value.
			String[] arrayOfString1 = paramString2.split(",");
			if (arrayOfString1 == null) {
				return;
			}
			HashMap<String, String> localHashMap = new HashMap<String, String>();
			int j = 0;
			while (j < arrayOfString1.length) {
				String[] arrayOfString2 = arrayOfString1[j].split(":");
				if ((arrayOfString2 != null)
						&& (!"".equals(arrayOfString2[0]))) {
					localHashMap.put(arrayOfString2[0], arrayOfString2[1]);
				}
				++j;
			}
			AppLog.d("onEventMap:" + localStringBuilder.toString());
			XxlzcwlmApi.getInstance().onEventMap(paramString1, paramString2);
		} catch (Throwable localThrowable) {
		}
	}

	public static void pay(String paramString1, String paramString2) {
		// The amount must parse as a double, such as "6.00". Any other text throws before anything
		// is logged.
		Double.parseDouble(paramString2);
		StringBuilder localStringBuilder = new StringBuilder()
				.append("pay ").append(paramString1).append(" ")
				.append(paramString2);
		AppLog.d("pay:" + localStringBuilder.toString());
		XxlzcwlmApi.getInstance().pay(paramString1, paramString2);
	}

	public static void pay(String paramString1, String paramString2,
			String paramString3) {
		// All three values must parse as ints. Any other text throws NumberFormatException before
		// logging.
		Integer.parseInt(paramString1);
		Integer.parseInt(paramString2);
		Integer.parseInt(paramString3);
		StringBuilder localStringBuilder = new StringBuilder()
				.append("pay ").append(Integer.parseInt(paramString1))
				.append(" ").append(Integer.parseInt(paramString2))
				.append(" ").append(Integer.parseInt(paramString3));
		AppLog.d("pay:" + localStringBuilder.toString());
		XxlzcwlmApi.getInstance().pay(paramString1, paramString2, paramString3);
	}

	public static void setPlayerLevel(int paramInt) {
		AppLog.d("setPlayerLevel:" + paramInt);
		XxlzcwlmApi.getInstance().setPlayerLevel(paramInt);
	}

	public static void startLevel(String paramString) {
		StringBuilder localStringBuilder = new StringBuilder()
				.append("startLevel ").append(paramString);
		AppLog.d("startLevel:" + localStringBuilder.toString());
		XxlzcwlmApi.getInstance().startLevel(paramString);
	}

	public static void use(String paramString1, String paramString2,
			String paramString3) {
		Integer.parseInt(paramString2);
		Double.parseDouble(paramString3);
		StringBuilder localStringBuilder = new StringBuilder()
				.append("use ").append(paramString1).append(" ")
				.append(Integer.parseInt(paramString2)).append(" ")
				.append(Double.parseDouble(paramString3));
		AppLog.d("use:" + localStringBuilder.toString());
		XxlzcwlmApi.getInstance().use(paramString1, paramString2, paramString3);
	}
}
