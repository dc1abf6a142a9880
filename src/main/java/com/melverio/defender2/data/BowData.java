/*
 * Static lookup tables for bows, indexed by a bow number from 0 to 28: purchase cost, five ability
 * values per bow, and an arrow image and a bow image built from texture indices. Ability rows come
 * from a fixed table, except for bow FINAL, whose row is picked from a second table by the current
 * Param.level. The cost and ability tables are ready at class load, but the image lists stay null
 * until init has been given the texture set, so getArrowImg and getBowImg must not run before it.
 */
package com.melverio.defender2.data;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Param;
import com.melverio.game.opengl.Bitmap;

public class BowData {

	public static final int NORMAL = 0;
	/**
	 * Column indices into an ability row, 0 to 4; every row of both ability tables has exactly
	 * five entries.
	 */
	public static final int STR = 0;
	public static final int AGI = 1;
	public static final int PS = 2;
	public static final int FB = 3;
	public static final int MA = 4;
	public static final int VOL = 1;
	/**
	 * HUR and PHA equal the first index of the second and third blocks of _bowDataList, and FINAL
	 * is its last index, 28.
	 */
	public static final int HUR = 10;
	public static final int PHA = 19;
	public static final int FINAL = 28;
	
	private static Bitmap[] _arrowImgList;
	private static Bitmap[] _bowImgList;
	
	/**
	 * One price per bow index, 29 entries in the same order as the ability table and both image
	 * lists.
	 */
	private final static int[] _bowCostList = {
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
		500, 1000, 2000, 4000, 7000, 11000, 17000, 23000, 30000, 2,
		5, 9, 15, 26, 39, 58, 80, 100, 250
	};
	 
	
	/**
	 * Three blocks of 10, 9 and 10 rows, covering indices 0–9, 10–18 and 19–28; within a block
	 * each column only rises or stays level.
	 */
	private static int[][] _bowDataList = {
		
		{ 0, 0, 0, 0, 0 },
		{ 1, 0, 0, 0, 0 },
		{ 2, 0, 0, 0, 0 },
		{ 3, 0, 1, 0, 0 },
		{ 4, 0, 1, 0, 0 },
		{ 5, 0, 1, 0, 0 },
		{ 6, 0, 2, 0, 0 },
		{ 7, 0, 2, 0, 0 },
		{ 8, 0, 2, 0, 0 },
		{ 9, 0, 3, 0, 0 },
		
		{ 1, 1, 0, 0, 0 },
		{ 2, 2, 0, 0, 0 },
		{ 3, 2, 0, 1, 0 },
		{ 4, 3, 0, 1, 0 },
		{ 4, 4, 0, 2, 0 },
		{ 5, 5, 0, 2, 0 },
		{ 6, 5, 0, 3, 0 },
		{ 7, 6, 0, 3, 0 },
		{ 8, 6, 0, 4, 0 },
		
		{ 2, 1, 0,  0, 0 },
		{ 3, 2, 0,  1, 0 },
		{ 4, 3, 1,  1, 0 },
		{ 5, 4, 1,  2, 0 },
		{ 6, 5, 1,  2, 1 },
		{ 7, 6, 2,  2, 1 },
		{ 8, 6, 2,  3, 2 },
		{ 9, 7, 3,  3, 2 },
		{ 9, 8, 3,  4, 3 },
		{ 15, 9, 4, 5, 4 }
	};
	
	/**
	 * Twenty rows for FINAL, one per five player levels; from row 14 on only the first column
	 * keeps growing, by 3 per row.
	 */
	private static int[][] _finalData ={
		{2,   2,   0,  0,  0},
		{2,   2,   0,  1,  0},
		{3,   3,   0,  1,  0},
		{4,   4,   1,  1,  0},
		{5,   5,   1,  2,  0},
		{6,   5,   1,  2,  1},
		{7,   6,   2,  2,  1},
		{8,   7,   2,  3,  1},
		{9,   7,   2,  3,  2},
		{10,  8,   2,  4,  2},
		{11,  8,   3,  4,  2},
		{12,  8,   3,  5,  3},
		{13,  9,   3,  5,  3},
		{14,  9,   4,  5,  3},
		{15,  9,   4,  5,  4},
		{18,  9,   4,  5,  4},
		{21,  9,   4,  5,  4},
		{24,  9,   4,  5,  4},
		{27,  9,   4,  5,  4},
		{30,  9,   4,  5,  4}
	};

	public static int getAbility(int bow, int ability) {
		// the final bow grows with the player level: one row per five levels, capped at the last row
		if (bow == FINAL) {
			// Example: Param.level 37 gives 37 / 5 = 7 and row {8, 7, 2, 3, 1}, so AGI returns 7;
			// every level from 95 up lands on row 19.
			int level = Param.level / 5;
			if (level > 19) {
				level = 19;
			}
			return _finalData[level][ability];
		}
		// Neither argument is range-checked, so a bow outside 0–28 or an ability outside 0–4
		// throws ArrayIndexOutOfBoundsException.
		return _bowDataList[bow][ability];
	}

	public static Bitmap getArrowImg(int arrowType) {
		return _arrowImgList[arrowType];
	}

	public static Bitmap getBowImg(int bowType) {
		return _bowImgList[bowType];
	}

	public static int getCost(int type) {
		return _bowCostList[type];
	}
	
	/**
	 * Each call builds fresh Bitmap objects and replaces both lists. Entry i of each list belongs
	 * to bow i, and the texture indices do not follow bow order, so the order of entries here is
	 * what links a bow to its pictures.
	 */
	public static void init(GLTextures glTextures) {		
		_arrowImgList = new Bitmap[] {
			new Bitmap(glTextures, 19),
			new Bitmap(glTextures, 20),
			new Bitmap(glTextures, 21),
			new Bitmap(glTextures, 22),
			new Bitmap(glTextures, 23),
			new Bitmap(glTextures, 24),
			new Bitmap(glTextures, 25),
			new Bitmap(glTextures, 26),
			new Bitmap(glTextures, 27),
			new Bitmap(glTextures, 28),
			new Bitmap(glTextures, 0),
			new Bitmap(glTextures, 1),
			new Bitmap(glTextures, 2),
			new Bitmap(glTextures, 3),
			new Bitmap(glTextures, 4),
			new Bitmap(glTextures, 5),
			new Bitmap(glTextures, 6),
			new Bitmap(glTextures, 7),
			new Bitmap(glTextures, 8),			
			new Bitmap(glTextures, 10),
			new Bitmap(glTextures, 11),
			new Bitmap(glTextures, 12),
			new Bitmap(glTextures, 13),
			new Bitmap(glTextures, 14),
			new Bitmap(glTextures, 15),
			new Bitmap(glTextures, 16),
			new Bitmap(glTextures, 17),
			new Bitmap(glTextures, 18),
			new Bitmap(glTextures, 9) };

		
		_bowImgList = new Bitmap[] { 
				new Bitmap(glTextures, 48),
				new Bitmap(glTextures, 49),
				new Bitmap(glTextures, 50),
				new Bitmap(glTextures, 51),
				new Bitmap(glTextures, 52),
				new Bitmap(glTextures, 53),
				new Bitmap(glTextures, 54),
				new Bitmap(glTextures, 55),
				new Bitmap(glTextures, 56),
				new Bitmap(glTextures, 57),
			
			    new Bitmap(glTextures, 29),
			    new Bitmap(glTextures, 30),
			    new Bitmap(glTextures, 31),
			    new Bitmap(glTextures, 32),
			    new Bitmap(glTextures, 33),
			    new Bitmap(glTextures, 34),
			    new Bitmap(glTextures, 35),
			    new Bitmap(glTextures, 36),
			    new Bitmap(glTextures, 37),
			    
			    new Bitmap(glTextures, 39),
				new Bitmap(glTextures, 40),
				new Bitmap(glTextures, 41),
				new Bitmap(glTextures, 42),
				new Bitmap(glTextures, 43),
				new Bitmap(glTextures, 44),
				new Bitmap(glTextures, 45),
				new Bitmap(glTextures, 46),
				new Bitmap(glTextures, 47),

				new Bitmap(glTextures, 38) };
	}
}
