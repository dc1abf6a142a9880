/*
 * Computes the XP a level needs; level 23 gives 900 + 2000 + 1000 = 3900.
 */
package com.melverio.defender2.data;

public class XpData {
	public static int getMaxXp(int level) {
		int x = level / 10;
		int result = (x + 1)* (level % 10) * 100;
		while (x > 0) {
			result += x * 1000;
			if(level > 50) {
				result += 1000;
			}
			x--;
		}
		return result;
	}
	
}
