package com.melverio.defender2.data;

/**
 * GLTextures frame lists of the monsters and their missiles, strips in the order BasalMonster
 * plays them: run, attack, death, then the extra strip.
 */
public class MonsterImgID {

	/** run, attack, death */
	public static final int[] BOXING_BIRD = {
			450, 451, 452, 453, 454, 455, 436, 437, 438, 439, 440, 441, 442, 443, 444, 445, 446, 447,
			448
	};

	/** run, attack, death */
	public static final int[] RABBIT = {
			376, 377, 378, 379, 380, 381, 369, 370, 371, 372, 373, 374, 382, 383, 384, 385, 386, 387,
			388
	};

	/** run, attack, death */
	public static final int[] MAGIC_EYE = {
			193, 194, 195, 196, 197, 198, 199, 200, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179,
			180, 181, 182, 183, 184, 185, 186, 187, 188, 189, 190, 191
	};

	/** run, attack, death, second attack */
	public static final int[] DEVIL = {
			548, 549, 550, 551, 552, 553, 525, 526, 527, 528, 529, 530, 531, 532, 533, 534, 535, 536,
			537, 538, 539, 540, 541, 542, 543, 544, 545, 546, 513, 514, 515, 516, 517, 518, 519, 520,
			521, 522, 523, 524
	};

	/** run, attack, death, jump (played forth and back) */
	public static final int[] BOSS_1 = {
			577, 578, 579, 580, 581, 582, 554, 555, 556, 557, 558, 559, 560, 561, 562, 563, 564, 565,
			566, 567, 568, 569, 570, 571, 572, 573, 574, 575, 576, 576, 575, 574, 573, 572
	};

	/** run, attack, death, summon */
	public static final int[] BOSS_2 = {
			300, 301, 302, 303, 304, 305, 269, 271, 272, 273, 274, 275, 276, 277, 278, 270, 291, 292,
			293, 294, 295, 296, 297, 298, 299, 279, 283, 284, 285, 286, 287, 288, 289, 290, 280, 281,
			282
	};

	/** run, attack, death, setting up */
	public static final int[] STONE_MACHINE = {
			100, 101, 102, 202, 91, 92, 93, 94, 95, 96, 97, 98, 99, 610, 357, 358, 359, 360, 361
	};

	/** flight, blast */
	public static final int[] DEVIL_MISSILE = {
			217, 218, 219, 220, 221, 222, 223, 224, 225, 226, 227, 228
	};

	/** flight */
	public static final int[] BOSS2_MISSILE = {
			80, 81, 82, 83
	};

	/** charge */
	public static final int[] BOSS2_STORE = {
			84, 85, 86, 87, 88
	};

	/** flight, blast */
	public static final int[] STONE_MISSILE = {
			362, 363, 364, 365, 366, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216
	};
}
