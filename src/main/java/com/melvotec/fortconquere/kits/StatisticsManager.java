/*
 * Formats start and payment events into debug log lines; the package and version come from
 * AppInfoHelper, so they are empty until its init has run.
 */
package com.melvotec.fortconquere.kits;

import com.melvotec.fortconquere.AppLog;

/**
 * Game statistics. No tracking service is joined, so the events go to the log.
 */
public class StatisticsManager {
	private static final StatisticsManager INSTANCE = new StatisticsManager();

	public static StatisticsManager getInstance() {
		return INSTANCE;
	}

	public void onStart(String deviceId, String channel, int stage) {
		AppLog.d("stat start: " + AppInfoHelper.getPackageName() + " " + AppInfoHelper.getVersionName()
				+ " device=" + deviceId + " channel=" + channel + " stage=" + stage);
	}

	public void onPaid(String item, int amount, int price, String deviceId, String channel, int stage) {
		// amount and price are logged as given, with no unit applied.
		AppLog.d("stat paid: " + item + " amount=" + amount + " price=" + price + " device=" + deviceId
				+ " channel=" + channel + " stage=" + stage);
	}

	private StatisticsManager() {
	}
}
