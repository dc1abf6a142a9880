/*
 * Static shortcuts that forward string and integer lookups by id to AppContext.
 */
package com.melvotec.fortconquere;

public class GameAct2 {
	public static String getString(int name, Object... args) {
		return AppContext.getString(name, args);
	}

	public static int getInt(int name) {
		return AppContext.getInt(name);
	}
}
