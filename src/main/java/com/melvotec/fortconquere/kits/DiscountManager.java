/*
 * Caches whether the newcomer event runs, judged from DataProvider's first-start time; the answer
 * changes only when updateDiscountRate runs again.
 */
package com.melvotec.fortconquere.kits;

import com.melvotec.fortconquere.DataProvider;

/**
 * The store's discount event: newcomers get extra coins and crystals on purchases during their
 * first days.
 */
public class DiscountManager {
	/** Length of the newcomer event. */
	public static final long DISCOUNT_PERIOD_MS = 3L * 24 * 60 * 60 * 1000;
	/** Extra amount in percent during the event. */
	public static final int DISCOUNT_RATE = 20;

	private static final DiscountManager INSTANCE = new DiscountManager();

	private boolean mInDiscount;

	public static DiscountManager getInstance() {
		return INSTANCE;
	}

	/** Re-reads whether the event runs now. */
	public synchronized void updateDiscountRate() {
		long since = System.currentTimeMillis() - DataProvider.getFirstStart();
		// A first start of 0 means DataProvider.init has not run, and a negative gap means the
		// clock is behind it; neither counts. Two days in, the gap of 172,800,000 ms is under the
		// 259,200,000 ms period, so the rate is 20.
		mInDiscount = DataProvider.getFirstStart() > 0 && since >= 0 && since < DISCOUNT_PERIOD_MS;
	}

	public synchronized boolean inDiscountTime() {
		return mInDiscount;
	}

	/** Percent, 0 outside the event. */
	public synchronized int getDiscountRate() {
		return mInDiscount ? DISCOUNT_RATE : 0;
	}

	private DiscountManager() {
	}
}
