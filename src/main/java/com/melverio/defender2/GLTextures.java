/*
 * Builds the game's whole texture catalogue inside the GLTextures constructor and hands it to the
 * inherited registerTextures method of AbstractGLTextures in one call. The public int constants
 * run from 0 to 632 in the same order as the matching locals appear in the Texture array literal,
 * so each constant equals the array position of the texture with its name. Entries come in two
 * kinds: SimpleTexture objects, built from a file name plus numeric arguments, and PlistTexture
 * objects, built from a file name alone. A second array of fourteen PListInitData entries pairs
 * .png files with .plist files. Constructing an instance is the only step, and the class keeps no
 * state of its own.
 */
package com.melverio.defender2;

import com.melverio.game.opengl.AbstractGLTextures;
import com.melverio.game.opengl.PListInitData;
import com.melverio.game.opengl.PlistTexture;
import com.melverio.game.opengl.SimpleTexture;
import com.melverio.game.opengl.Texture;

//texture list.
public class GLTextures extends AbstractGLTextures {
	
	/**
	 * Opens a run of 29 consecutive values, 0 to 28, holding the ARROW_ entries in name order: AGI
	 * 01-09, FINAL, MUL 01-09, NORMAL, POW 01-09. Within a numbered series the value rises by one
	 * per step, so entry n of ARROW_AGI is ARROW_AGI_01 + (n - 1); for example, entry 7 is 0 + 6 =
	 * 6, which is ARROW_AGI_07. Inserting a texture anywhere in this run shifts every later
	 * constant and every later array slot together.
	 */
	public static final int ARROW_AGI_01 = 0;
	public static final int ARROW_AGI_02 = 1;
	public static final int ARROW_AGI_03 = 2;
	public static final int ARROW_AGI_04 = 3;
	public static final int ARROW_AGI_05 = 4;
	public static final int ARROW_AGI_06 = 5;
	public static final int ARROW_AGI_07 = 6;
	public static final int ARROW_AGI_08 = 7;
	public static final int ARROW_AGI_09 = 8;
	/**
	 * ARROW_FINAL and ARROW_NORMAL sit between the numbered series rather than after them, because
	 * the run follows name order: FINAL is 9, between AGI and MUL, and NORMAL is 19, between MUL
	 * and POW. Stepping from ARROW_AGI_09 (8) by one lands on FINAL, not on ARROW_MUL_01, which
	 * starts at 10.
	 */
	public static final int ARROW_FINAL = 9;
	/**
	 * ARROW_MUL_01 (10) is ARROW_AGI_01 plus 10, and the same gap of 10 separates ARROW_POW_01
	 * (20) from it. Adding 10 or 20 to an ARROW_AGI value therefore gives the same-numbered MUL or
	 * POW entry; for example, ARROW_AGI_04 (3) plus 20 gives 23, which is ARROW_POW_04.
	 */
	public static final int ARROW_MUL_01 = 10;
	public static final int ARROW_MUL_02 = 11;
	public static final int ARROW_MUL_03 = 12;
	public static final int ARROW_MUL_04 = 13;
	public static final int ARROW_MUL_05 = 14;
	public static final int ARROW_MUL_06 = 15;
	public static final int ARROW_MUL_07 = 16;
	public static final int ARROW_MUL_08 = 17;
	public static final int ARROW_MUL_09 = 18;
	public static final int ARROW_NORMAL = 19;
	public static final int ARROW_POW_01 = 20;
	public static final int ARROW_POW_02 = 21;
	public static final int ARROW_POW_03 = 22;
	public static final int ARROW_POW_04 = 23;
	public static final int ARROW_POW_05 = 24;
	public static final int ARROW_POW_06 = 25;
	public static final int ARROW_POW_07 = 26;
	public static final int ARROW_POW_08 = 27;
	public static final int ARROW_POW_09 = 28;
	/**
	 * The BOW_ run, 29 to 57, repeats the ARROW_ run's layout exactly, so every BOW_ constant is
	 * its ARROW_ counterpart plus 29. For example, ARROW_FINAL 9 + 29 = 38 = BOW_FINAL, and
	 * ARROW_POW_09 28 + 29 = 57 = BOW_POW_09. Adding a texture to one run without the other breaks
	 * this fixed offset.
	 */
	public static final int BOW_AGI_01 = 29;
	public static final int BOW_AGI_02 = 30;
	public static final int BOW_AGI_03 = 31;
	public static final int BOW_AGI_04 = 32;
	public static final int BOW_AGI_05 = 33;
	public static final int BOW_AGI_06 = 34;
	public static final int BOW_AGI_07 = 35;
	public static final int BOW_AGI_08 = 36;
	public static final int BOW_AGI_09 = 37;
	public static final int BOW_FINAL = 38;
	public static final int BOW_MUL_01 = 39;
	public static final int BOW_MUL_02 = 40;
	public static final int BOW_MUL_03 = 41;
	public static final int BOW_MUL_04 = 42;
	public static final int BOW_MUL_05 = 43;
	public static final int BOW_MUL_06 = 44;
	public static final int BOW_MUL_07 = 45;
	public static final int BOW_MUL_08 = 46;
	public static final int BOW_MUL_09 = 47;
	public static final int BOW_NORMAL = 48;
	public static final int BOW_POW_01 = 49;
	public static final int BOW_POW_02 = 50;
	public static final int BOW_POW_03 = 51;
	public static final int BOW_POW_04 = 52;
	public static final int BOW_POW_05 = 53;
	public static final int BOW_POW_06 = 54;
	public static final int BOW_POW_07 = 55;
	public static final int BOW_POW_08 = 56;
	public static final int BOW_POW_09 = 57;
	/**
	 * Only seven ACHIEVE_LOGO_ constants live here (58 to 64). RING, STAGE and STONE are at 151 to
	 * 162, and GOLD_3, ICE, KILL and LIGHTNING are at 599 to 609. Because of these gaps, adding a
	 * count to ACHIEVE_LOGO_CAST_0 cannot cross into another group; for example, 58 + 7 is 65,
	 * which is ADFREE.
	 */
	public static final int ACHIEVE_LOGO_CAST_0 = 58;
	public static final int ACHIEVE_LOGO_FIRE_1 = 59;
	public static final int ACHIEVE_LOGO_FIRE_2 = 60;
	public static final int ACHIEVE_LOGO_FIRE_3 = 61;
	/**
	 * GOLD_0 to GOLD_2 run from 62 to 64, but GOLD_3 is 599, so the four GOLD entries are not
	 * contiguous. GOLD_0 + 3 gives 65, which is ADFREE, not GOLD_3.
	 */
	public static final int ACHIEVE_LOGO_GOLD_0 = 62;
	public static final int ACHIEVE_LOGO_GOLD_1 = 63;
	public static final int ACHIEVE_LOGO_GOLD_2 = 64;
	public static final int ADFREE = 65;
	/**
	 * BALL_LV3_001 to _010 occupy ten consecutive slots, 66 to 75, so entry n is 65 + n; n = 10
	 * gives 75. All ten constructor calls pass the same numbers, so only the file name differs
	 * within this series.
	 */
	public static final int BALL_LV3_001 = 66;
	public static final int BALL_LV3_002 = 67;
	public static final int BALL_LV3_003 = 68;
	public static final int BALL_LV3_004 = 69;
	public static final int BALL_LV3_005 = 70;
	public static final int BALL_LV3_006 = 71;
	public static final int BALL_LV3_007 = 72;
	public static final int BALL_LV3_008 = 73;
	public static final int BALL_LV3_009 = 74;
	public static final int BALL_LV3_010 = 75;
	/**
	 * BG_LV1 to BG_LV3 are 76 to 78, while BG_LV0 is far away at 462. BG_LV0 + k therefore does
	 * not reach BG_LVk; only BG_LV1 + (k - 1) works, and only for k from 1 to 3.
	 */
	public static final int BG_LV1 = 76;
	public static final int BG_LV2 = 77;
	public static final int BG_LV3 = 78;
	public static final int BLOOD_PANEL = 79;
	/**
	 * BOSS_FIRE_0001 to 0004 (80 to 83) and BOSS_STORE_001 to 005 (84 to 88) are filled by
	 * PlistTexture objects, which the constructor builds from a file name with no numbers.
	 * BOSS_FIRE entry n is 79 + n; BOSS_STORE entry n is 83 + n.
	 */
	public static final int BOSS_FIRE_0001 = 80;
	public static final int BOSS_FIRE_0002 = 81;
	public static final int BOSS_FIRE_0003 = 82;
	public static final int BOSS_FIRE_0004 = 83;
	public static final int BOSS_STORE_001 = 84;
	public static final int BOSS_STORE_002 = 85;
	public static final int BOSS_STORE_003 = 86;
	public static final int BOSS_STORE_004 = 87;
	public static final int BOSS_STORE_005 = 88;
	/**
	 * STATS_WIN_FG and STATS_WIN_STAMP are the first STATS_ entries. The rest are scattered at 111
	 * to 112, 114 to 117, 120 to 121 and 499 to 501, wherever their locals appear in the Texture
	 * array. No single base value reaches all of them.
	 */
	public static final int STATS_WIN_FG = 89;
	public static final int STATS_WIN_STAMP = 90;
	/**
	 * The ZZ_TOUSHICHE_ATTACK series starts at _0002 here (91); _0001 is 202. Reading _0001 to
	 * _0006 in order means taking 202 first and then 91 to 95. Stepping from 202 by one reaches
	 * FIRE_BALL_0001 at 203, not _0002.
	 */
	public static final int ZZ_TOUSHICHE_ATTACK_0002 = 91;
	public static final int ZZ_TOUSHICHE_ATTACK_0003 = 92;
	public static final int ZZ_TOUSHICHE_ATTACK_0004 = 93;
	public static final int ZZ_TOUSHICHE_ATTACK_0005 = 94;
	public static final int ZZ_TOUSHICHE_ATTACK_0006 = 95;
	/**
	 * ZZ_TOUSHICHE_DEATH_0001 to 0004 (96 to 99) and RUN_0001 to 0003 (100 to 102) are contiguous.
	 * DEATH entry n is 95 + n and RUN entry n is 99 + n; for example, RUN_0003 is 102.
	 */
	public static final int ZZ_TOUSHICHE_DEATH_0001 = 96;
	public static final int ZZ_TOUSHICHE_DEATH_0002 = 97;
	public static final int ZZ_TOUSHICHE_DEATH_0003 = 98;
	public static final int ZZ_TOUSHICHE_DEATH_0004 = 99;
	public static final int ZZ_TOUSHICHE_RUN_0001 = 100;
	public static final int ZZ_TOUSHICHE_RUN_0002 = 101;
	public static final int ZZ_TOUSHICHE_RUN_0003 = 102;
	/**
	 * ZZZ_BUTTON_MUSIC_OFF (103) and ZZZ_BUTTON_MUSIC_ON (104) are adjacent, like BUTTON_SOUND_OFF
	 * and BUTTON_SOUND_ON at 126 and 127. In both pairs OFF has the lower value, so ON equals OFF
	 * + 1.
	 */
	public static final int ZZZ_BUTTON_MUSIC_OFF = 103;
	public static final int ZZZ_BUTTON_MUSIC_ON = 104;
	/**
	 * BURN_0001 to 0006 run from 105 to 110, with entry n at 104 + n, and these slots hold
	 * PlistTexture objects. LOGO_BURN, at 431, is a separate entry outside this run.
	 */
	public static final int BURN_0001 = 105;
	public static final int BURN_0002 = 106;
	public static final int BURN_0003 = 107;
	public static final int BURN_0004 = 108;
	public static final int BURN_0005 = 109;
	public static final int BURN_0006 = 110;
	public static final int STATS_ONLINE_BG = 111;
	public static final int STATS_TALK_FRAME = 112;
	/**
	 * BUTTON_ADDMANA sits alone at 113, between two STATS_ runs. The constants follow the order of
	 * the Texture array, not a grouping by prefix, so names with the same prefix can be far apart.
	 */
	public static final int BUTTON_ADDMANA = 113;
	public static final int STATS_PIECE_BONUS = 114;
	public static final int STATS_PIECE_KILLS = 115;
	public static final int STATS_PIECE_LIFE = 116;
	public static final int STATS_PIECE_XP = 117;
	/**
	 * Each DOWN/UP pair in this class puts DOWN first, so DOWN = UP - 1. Examples include
	 * BUTTON_HOME 118/119, BUTTON_RESUME 122/123, BUTTON_RETRY 124/125, BUTTON_UPGRADE 128/129,
	 * and the later COVER_, RESEARCH_, MODE_, SHOP_ and Z_ pairs. Code that toggles between states
	 * by adding or subtracting one depends on new pairs keeping this order.
	 */
	public static final int BUTTON_HOME_DOWN = 118;
	public static final int BUTTON_HOME_UP = 119;
	public static final int STATS_FAILED_FG = 120;
	public static final int STATS_LOCAL_BG = 121;
	public static final int BUTTON_RESUME_DOWN = 122;
	public static final int BUTTON_RESUME_UP = 123;
	public static final int BUTTON_RETRY_DOWN = 124;
	public static final int BUTTON_RETRY_UP = 125;
	public static final int BUTTON_SOUND_OFF = 126;
	public static final int BUTTON_SOUND_ON = 127;
	public static final int BUTTON_UPGRADE_DOWN = 128;
	public static final int BUTTON_UPGRADE_UP = 129;
	/**
	 * COIN (130) and COVER through COVER_BUTTON_START_UP (131 to 139) come next. The COVER
	 * textures are all built with 1 as the second constructor argument, the same value the music
	 * and sound buttons and the five trailing unnamed textures pass.
	 */
	public static final int COIN = 130;
	public static final int COVER = 131;
	public static final int COVER_BUTTON_HONOR_DOWN = 132;
	public static final int COVER_BUTTON_HONOR_UP = 133;
	public static final int COVER_BUTTON_MORE_DOWN = 134;
	public static final int COVER_BUTTON_MORE_UP = 135;
	/**
	 * COVER_BUTTON_SHARE_DOWN (136) and COVER_BUTTON_SHARE_UP (137) are filled by two separate
	 * SimpleTexture objects, cover_button_share and cover_button_share_. Both are built from the
	 * same file name and the same numbers.
	 */
	public static final int COVER_BUTTON_SHARE_DOWN = 136;
	public static final int COVER_BUTTON_SHARE_UP = 137;
	public static final int COVER_BUTTON_START_DOWN = 138;
	public static final int COVER_BUTTON_START_UP = 139;
	public static final int COVER_LOGO = 140;
	/**
	 * CRITICAL_HIT's texture is the only SimpleTexture in the constructor built with 0 as its
	 * second argument. Every PListInitData also passes 0 in that position.
	 */
	public static final int CRITICAL_HIT = 141;
	/**
	 * DH_LOGO_DH_01 to _05 (142 to 146) are five .jpg-backed entries built with identical numbers,
	 * so entry n of the numbered series is 141 + n. They are followed by DH_LOGO_DH_LIGHT,
	 * DH_LOGO_GAMES, DH_LOGO_GAMES_LIGHT and DH_LOGO_LINE, up to 150.
	 */
	public static final int DH_LOGO_DH_01 = 142;
	public static final int DH_LOGO_DH_02 = 143;
	public static final int DH_LOGO_DH_03 = 144;
	public static final int DH_LOGO_DH_04 = 145;
	public static final int DH_LOGO_DH_05 = 146;
	public static final int DH_LOGO_DH_LIGHT = 147;
	public static final int DH_LOGO_GAMES = 148;
	public static final int DH_LOGO_GAMES_LIGHT = 149;
	public static final int DH_LOGO_LINE = 150;
	/**
	 * The second ACHIEVE_LOGO_ block, 151 to 162, holds RING_1 to RING_4, then STAGE_0 to STAGE_3
	 * and STONE_0 to STONE_3. STAGE and STONE count from 0, so STAGE_k is 155 + k and STONE_k is
	 * 159 + k. RING counts from 1, so RING_k is 150 + k.
	 */
	public static final int ACHIEVE_LOGO_RING_1 = 151;
	public static final int ACHIEVE_LOGO_RING_2 = 152;
	public static final int ACHIEVE_LOGO_RING_3 = 153;
	public static final int ACHIEVE_LOGO_RING_4 = 154;
	public static final int ACHIEVE_LOGO_STAGE_0 = 155;
	public static final int ACHIEVE_LOGO_STAGE_1 = 156;
	public static final int ACHIEVE_LOGO_STAGE_2 = 157;
	public static final int ACHIEVE_LOGO_STAGE_3 = 158;
	public static final int ACHIEVE_LOGO_STONE_0 = 159;
	public static final int ACHIEVE_LOGO_STONE_1 = 160;
	public static final int ACHIEVE_LOGO_STONE_2 = 161;
	public static final int ACHIEVE_LOGO_STONE_3 = 162;
	/**
	 * ACHIEVE_PANEL_BG through EX_PIECE_BG (163 to 169) have similarly named Z_ counterparts at
	 * 583 and 589 to 591 (Z_ACHIEVE_PIECE, Z_EX_PANEL, Z_EX_PIECE, Z_EX_PIECE_BG). These are
	 * separate slots filled from separate files, so replacing one image does not touch its
	 * counterpart.
	 */
	public static final int ACHIEVE_PANEL_BG = 163;
	public static final int ACHIEVE_PIECE = 164;
	public static final int ACHIEVE_PIECE_BG = 165;
	public static final int ACHIEVE_PIECE_FRAME = 166;
	public static final int EX_PANEL = 167;
	public static final int EX_PIECE = 168;
	public static final int EX_PIECE_BG = 169;
	/**
	 * The DUYANGUAI_ entries form one contiguous block from 170 to 200. It holds ATTACK_HUANG
	 * 0001-0012 (entry n at 169 + n), DEATH_HUANG 0001-0010 (181 + n), a single DONG_HUANG_0001 at
	 * 192, and RUN_HUANG 0001-0008 (192 + n). For example, DEATH_HUANG_0010 is 181 + 10 = 191.
	 */
	public static final int DUYANGUAI_ATTACK_HUANG_0001 = 170;
	public static final int DUYANGUAI_ATTACK_HUANG_0002 = 171;
	public static final int DUYANGUAI_ATTACK_HUANG_0003 = 172;
	public static final int DUYANGUAI_ATTACK_HUANG_0004 = 173;
	public static final int DUYANGUAI_ATTACK_HUANG_0005 = 174;
	public static final int DUYANGUAI_ATTACK_HUANG_0006 = 175;
	public static final int DUYANGUAI_ATTACK_HUANG_0007 = 176;
	public static final int DUYANGUAI_ATTACK_HUANG_0008 = 177;
	public static final int DUYANGUAI_ATTACK_HUANG_0009 = 178;
	public static final int DUYANGUAI_ATTACK_HUANG_0010 = 179;
	public static final int DUYANGUAI_ATTACK_HUANG_0011 = 180;
	public static final int DUYANGUAI_ATTACK_HUANG_0012 = 181;
	public static final int DUYANGUAI_DEATH_HUANG_0001 = 182;
	public static final int DUYANGUAI_DEATH_HUANG_0002 = 183;
	public static final int DUYANGUAI_DEATH_HUANG_0003 = 184;
	public static final int DUYANGUAI_DEATH_HUANG_0004 = 185;
	public static final int DUYANGUAI_DEATH_HUANG_0005 = 186;
	public static final int DUYANGUAI_DEATH_HUANG_0006 = 187;
	public static final int DUYANGUAI_DEATH_HUANG_0007 = 188;
	public static final int DUYANGUAI_DEATH_HUANG_0008 = 189;
	public static final int DUYANGUAI_DEATH_HUANG_0009 = 190;
	public static final int DUYANGUAI_DEATH_HUANG_0010 = 191;
	public static final int DUYANGUAI_DONG_HUANG_0001 = 192;
	public static final int DUYANGUAI_RUN_HUANG_0001 = 193;
	public static final int DUYANGUAI_RUN_HUANG_0002 = 194;
	public static final int DUYANGUAI_RUN_HUANG_0003 = 195;
	public static final int DUYANGUAI_RUN_HUANG_0004 = 196;
	public static final int DUYANGUAI_RUN_HUANG_0005 = 197;
	public static final int DUYANGUAI_RUN_HUANG_0006 = 198;
	public static final int DUYANGUAI_RUN_HUANG_0007 = 199;
	public static final int DUYANGUAI_RUN_HUANG_0008 = 200;
	public static final int EQUIP_COVER_BG = 201;
	/**
	 * ZZ_TOUSHICHE_ATTACK_0001 gets 202 because its local is listed right after equip_cover_bg in
	 * the Texture array. Moving that local without renumbering this constant would make 202 refer
	 * to a different texture.
	 */
	public static final int ZZ_TOUSHICHE_ATTACK_0001 = 202;
	/**
	 * FIRE_BALL_0001 to 0004 (203 to 206) and FIRE_BLAST_01 to _10 (207 to 216) are contiguous.
	 * FIRE_BLAST's two-digit padding keeps _10 after _09, so name order and number order agree,
	 * unlike the unpadded JIELINGQISHI_ entries further down.
	 */
	public static final int FIRE_BALL_0001 = 203;
	public static final int FIRE_BALL_0002 = 204;
	public static final int FIRE_BALL_0003 = 205;
	public static final int FIRE_BALL_0004 = 206;
	public static final int FIRE_BLAST_01 = 207;
	public static final int FIRE_BLAST_02 = 208;
	public static final int FIRE_BLAST_03 = 209;
	public static final int FIRE_BLAST_04 = 210;
	public static final int FIRE_BLAST_05 = 211;
	public static final int FIRE_BLAST_06 = 212;
	public static final int FIRE_BLAST_07 = 213;
	public static final int FIRE_BLAST_08 = 214;
	public static final int FIRE_BLAST_09 = 215;
	public static final int FIRE_BLAST_10 = 216;
	/**
	 * FIRE_DEVIL_0001 to 0006 (217 to 222) come right before FIRE_DEVIL_BLAST_0001 to 0006 (223 to
	 * 228). Each series has six entries, so a BLAST value is its same-numbered FIRE_DEVIL partner
	 * plus 6; for example, 219 + 6 = 225 for _0003.
	 */
	public static final int FIRE_DEVIL_0001 = 217;
	public static final int FIRE_DEVIL_0002 = 218;
	public static final int FIRE_DEVIL_0003 = 219;
	public static final int FIRE_DEVIL_0004 = 220;
	public static final int FIRE_DEVIL_0005 = 221;
	public static final int FIRE_DEVIL_0006 = 222;
	public static final int FIRE_DEVIL_BLAST_0001 = 223;
	public static final int FIRE_DEVIL_BLAST_0002 = 224;
	public static final int FIRE_DEVIL_BLAST_0003 = 225;
	public static final int FIRE_DEVIL_BLAST_0004 = 226;
	public static final int FIRE_DEVIL_BLAST_0005 = 227;
	public static final int FIRE_DEVIL_BLAST_0006 = 228;
	/**
	 * GAMEOVER_BG, GAMEOVER_TIPS and GAMEOVER_WORD (229 to 231) are SimpleTexture entries.
	 * GAMEOVER_BG is built with the same four numbers, 800, 480, 1024, 512, as COVER, STATS_BG,
	 * SHOP_BG and most HELP_ entries.
	 */
	public static final int GAMEOVER_BG = 229;
	public static final int GAMEOVER_TIPS = 230;
	public static final int GAMEOVER_WORD = 231;
	/**
	 * RESEARCH_BUTTON_BUY and RESEARCH_BUTTON_EQUIP pairs (232 to 235) start the RESEARCH_BUTTON_
	 * family. Its other pairs are at 423 to 426 and 483 to 490, so the buttons are not reachable
	 * from one base value.
	 */
	public static final int RESEARCH_BUTTON_BUY_DOWN = 232;
	public static final int RESEARCH_BUTTON_BUY_UP = 233;
	public static final int RESEARCH_BUTTON_EQUIP_DOWN = 234;
	public static final int RESEARCH_BUTTON_EQUIP_UP = 235;
	/**
	 * ACHIEVE_BG_PANEL, BUTTON_START_DOWN and BUTTON_START_UP (236 to 238) share the second
	 * constructor argument 9 with the EX_ and most Z_ entries. They are listed among unrelated
	 * names because placement follows array position only.
	 */
	public static final int ACHIEVE_BG_PANEL = 236;
	public static final int BUTTON_START_DOWN = 237;
	public static final int BUTTON_START_UP = 238;
	/**
	 * ICON_NORMAL (239) is followed by ICON_POW_01 to 09 at 240 to 248, so ICON_POW_n is 239 + n.
	 * ICON_MULTI_n is 258 + n (259 to 267) and ICON_AGI_n is 390 + n (391 to 399). The three
	 * series share no common base, so each needs its own first constant.
	 */
	public static final int ICON_NORMAL = 239;
	public static final int ICON_POW_01 = 240;
	public static final int ICON_POW_02 = 241;
	public static final int ICON_POW_03 = 242;
	public static final int ICON_POW_04 = 243;
	public static final int ICON_POW_05 = 244;
	public static final int ICON_POW_06 = 245;
	public static final int ICON_POW_07 = 246;
	public static final int ICON_POW_08 = 247;
	public static final int ICON_POW_09 = 248;
	public static final int ICON_SELECT = 249;
	/**
	 * ICE_PITON_001 to 008 occupy 250 to 257, with entry n at 249 + n. They sit between
	 * ICON_SELECT (249) and ICON_LOCK (258) because of array order, not name.
	 */
	public static final int ICE_PITON_001 = 250;
	public static final int ICE_PITON_002 = 251;
	public static final int ICE_PITON_003 = 252;
	public static final int ICE_PITON_004 = 253;
	public static final int ICE_PITON_005 = 254;
	public static final int ICE_PITON_006 = 255;
	public static final int ICE_PITON_007 = 256;
	public static final int ICE_PITON_008 = 257;
	public static final int ICON_LOCK = 258;
	public static final int ICON_MULTI_01 = 259;
	public static final int ICON_MULTI_02 = 260;
	public static final int ICON_MULTI_03 = 261;
	public static final int ICON_MULTI_04 = 262;
	public static final int ICON_MULTI_05 = 263;
	public static final int ICON_MULTI_06 = 264;
	public static final int ICON_MULTI_07 = 265;
	public static final int ICON_MULTI_08 = 266;
	public static final int ICON_MULTI_09 = 267;
	public static final int ICON_SUPER = 268;
	/**
	 * JIELINGQISHI_ names are not zero-padded and are laid out in string order, so ATTACK1_10
	 * (270) follows ATTACK1_1 (269) and ATTACK1_2 is 271. Reading 1 to 10 in numeric order means
	 * taking 269, then 271 to 278, then 270. For n from 2 to 9 the value is 269 + n, so ATTACK1_1
	 * + (n - 1) is right only for n = 1.
	 */
	public static final int JIELINGQISHI_ATTACK1_1 = 269;
	public static final int JIELINGQISHI_ATTACK1_10 = 270;
	public static final int JIELINGQISHI_ATTACK1_2 = 271;
	public static final int JIELINGQISHI_ATTACK1_3 = 272;
	public static final int JIELINGQISHI_ATTACK1_4 = 273;
	public static final int JIELINGQISHI_ATTACK1_5 = 274;
	public static final int JIELINGQISHI_ATTACK1_6 = 275;
	public static final int JIELINGQISHI_ATTACK1_7 = 276;
	public static final int JIELINGQISHI_ATTACK1_8 = 277;
	public static final int JIELINGQISHI_ATTACK1_9 = 278;
	/**
	 * ATTACK2 has twelve entries in the same string order: _1 at 279, _10 to _12 at 280 to 282,
	 * then _2 to _9 at 283 to 290. For n from 2 to 9 the value is 281 + n, so _5 is 286. For n
	 * from 10 to 12 it is 270 + n, so _11 is 281.
	 */
	public static final int JIELINGQISHI_ATTACK2_1 = 279;
	public static final int JIELINGQISHI_ATTACK2_10 = 280;
	public static final int JIELINGQISHI_ATTACK2_11 = 281;
	public static final int JIELINGQISHI_ATTACK2_12 = 282;
	public static final int JIELINGQISHI_ATTACK2_2 = 283;
	public static final int JIELINGQISHI_ATTACK2_3 = 284;
	public static final int JIELINGQISHI_ATTACK2_4 = 285;
	public static final int JIELINGQISHI_ATTACK2_5 = 286;
	public static final int JIELINGQISHI_ATTACK2_6 = 287;
	public static final int JIELINGQISHI_ATTACK2_7 = 288;
	public static final int JIELINGQISHI_ATTACK2_8 = 289;
	public static final int JIELINGQISHI_ATTACK2_9 = 290;
	/**
	 * DEAD_1 to DEAD_9 (291 to 299) and RUN_1 to RUN_6 (300 to 305) stay below 10, so string order
	 * and numeric order agree. Entry n is 290 + n for DEAD and 299 + n for RUN.
	 */
	public static final int JIELINGQISHI_DEAD_1 = 291;
	public static final int JIELINGQISHI_DEAD_2 = 292;
	public static final int JIELINGQISHI_DEAD_3 = 293;
	public static final int JIELINGQISHI_DEAD_4 = 294;
	public static final int JIELINGQISHI_DEAD_5 = 295;
	public static final int JIELINGQISHI_DEAD_6 = 296;
	public static final int JIELINGQISHI_DEAD_7 = 297;
	public static final int JIELINGQISHI_DEAD_8 = 298;
	public static final int JIELINGQISHI_DEAD_9 = 299;
	public static final int JIELINGQISHI_RUN_1 = 300;
	public static final int JIELINGQISHI_RUN_2 = 301;
	public static final int JIELINGQISHI_RUN_3 = 302;
	public static final int JIELINGQISHI_RUN_4 = 303;
	public static final int JIELINGQISHI_RUN_5 = 304;
	public static final int JIELINGQISHI_RUN_6 = 305;
	/**
	 * RESEARCH_WALL_LINE (306) is one of four RESEARCH_ line entries spread by array order. The
	 * others are RESEARCH_MAGIC_LINE at 409, RESEARCH_LINE at 457 and RESEARCH_DEFENDER_LINE at
	 * 503.
	 */
	public static final int RESEARCH_WALL_LINE = 306;
	/**
	 * LEVELUP_STAR_1 to 6 (307 to 312) are six SimpleTexture entries built with identical numbers.
	 * LIGHT_STRIKE_1 to 6 (313 to 318) are six PlistTexture entries. Both count from 1, so entry n
	 * is 306 + n and 312 + n respectively.
	 */
	public static final int LEVELUP_STAR_1 = 307;
	public static final int LEVELUP_STAR_2 = 308;
	public static final int LEVELUP_STAR_3 = 309;
	public static final int LEVELUP_STAR_4 = 310;
	public static final int LEVELUP_STAR_5 = 311;
	public static final int LEVELUP_STAR_6 = 312;
	public static final int LIGHT_STRIKE_1 = 313;
	public static final int LIGHT_STRIKE_2 = 314;
	public static final int LIGHT_STRIKE_3 = 315;
	public static final int LIGHT_STRIKE_4 = 316;
	public static final int LIGHT_STRIKE_5 = 317;
	public static final int LIGHT_STRIKE_6 = 318;
	/**
	 * The LOGO_ block from 319 to 342 is not in name order as a whole. Five names, MAGIC_POWER to
	 * SPLASH, come first, then AGILITY to STRENGTH in name order. LOGO_LOCKED and LOGO_SELECT are
	 * inside this run, while LOGO_BURN, LOGO_ENTANGLING_LAVA and LOGO_LAVA_MOAT sit apart at 431
	 * to 433.
	 */
	public static final int LOGO_MAGIC_POWER = 319;
	public static final int LOGO_MANA_RESEARCH = 320;
	public static final int LOGO_POISONED_ARROW = 321;
	public static final int LOGO_SENIOR_HUNTER = 322;
	public static final int LOGO_SPLASH = 323;
	public static final int LOGO_AGILITY = 324;
	public static final int LOGO_CITY_WALL = 325;
	public static final int LOGO_DEFENDER = 326;
	public static final int LOGO_FATAL_BLOW = 327;
	/**
	 * LOGO_FIRE_k, LOGO_ICE_k and LOGO_LIGHT_k, for k from 1 to 3, are three blocks of three in a
	 * row. LOGO_ICE_k is therefore LOGO_FIRE_k + 3 and LOGO_LIGHT_k is LOGO_FIRE_k + 6; for
	 * example, LOGO_FIRE_2 (329) + 6 = 335 = LOGO_LIGHT_2.
	 */
	public static final int LOGO_FIRE_1 = 328;
	public static final int LOGO_FIRE_2 = 329;
	public static final int LOGO_FIRE_3 = 330;
	public static final int LOGO_ICE_1 = 331;
	public static final int LOGO_ICE_2 = 332;
	public static final int LOGO_ICE_3 = 333;
	public static final int LOGO_LIGHT_1 = 334;
	public static final int LOGO_LIGHT_2 = 335;
	public static final int LOGO_LIGHT_3 = 336;
	public static final int LOGO_LOCKED = 337;
	public static final int LOGO_MAGIC_TOWER = 338;
	public static final int LOGO_MULTIPLE_ARROWS = 339;
	public static final int LOGO_POWER_SHOT = 340;
	public static final int LOGO_SELECT = 341;
	public static final int LOGO_STRENGTH = 342;
	/**
	 * Each MAGIC_BUTTON_ name without a digit is the first of a triple, followed by its 2 and 3
	 * entries: ELECT is 343/344/345, FIRE is 346/347/348 and ICE is 350/351/352.
	 * MAGIC_BUTTON_FLASH, at 349, sits between FIRE3 and ICE, so FIRE + 3 gives FLASH, not ICE.
	 */
	public static final int MAGIC_BUTTON_ELECT = 343;
	public static final int MAGIC_BUTTON_ELECT2 = 344;
	public static final int MAGIC_BUTTON_ELECT3 = 345;
	public static final int MAGIC_BUTTON_FIRE = 346;
	public static final int MAGIC_BUTTON_FIRE2 = 347;
	public static final int MAGIC_BUTTON_FIRE3 = 348;
	public static final int MAGIC_BUTTON_FLASH = 349;
	public static final int MAGIC_BUTTON_ICE = 350;
	public static final int MAGIC_BUTTON_ICE2 = 351;
	public static final int MAGIC_BUTTON_ICE3 = 352;
	/**
	 * MAGIC_BUTTON_LOCK, MAGIC_BUTTON_LOWMANA_BG, MAGIC_BUTTON_LOWMANA_WORD and MAGIC_CD (353 to
	 * 356) close the magic button run. All four are SimpleTexture entries built with second
	 * argument 6.
	 */
	public static final int MAGIC_BUTTON_LOCK = 353;
	public static final int MAGIC_BUTTON_LOWMANA_BG = 354;
	public static final int MAGIC_BUTTON_LOWMANA_WORD = 355;
	public static final int MAGIC_CD = 356;
	/**
	 * ZZ_TOUSHICHE_STAND_0002 to 0006 sit at 357 to 361, while STAND_0001 is at 610, mirroring the
	 * split in the ATTACK series. The first STAND entry must be looked up apart from the rest; 356
	 * + 1 is MAGIC_CD, not STAND_0001.
	 */
	public static final int ZZ_TOUSHICHE_STAND_0002 = 357;
	public static final int ZZ_TOUSHICHE_STAND_0003 = 358;
	public static final int ZZ_TOUSHICHE_STAND_0004 = 359;
	public static final int ZZ_TOUSHICHE_STAND_0005 = 360;
	public static final int ZZ_TOUSHICHE_STAND_0006 = 361;
	/**
	 * ZZ_STONE_001 to 005 (362 to 366) are PlistTexture entries with entry n at 361 + n.
	 */
	public static final int ZZ_STONE_001 = 362;
	public static final int ZZ_STONE_002 = 363;
	public static final int ZZ_STONE_003 = 364;
	public static final int ZZ_STONE_004 = 365;
	public static final int ZZ_STONE_005 = 366;
	/**
	 * MAGIC_RING (367) is filled by a PlistTexture while MANA_STONE (368) is a SimpleTexture. The
	 * constant value alone does not show which kind of object fills its slot.
	 */
	public static final int MAGIC_RING = 367;
	public static final int MANA_STONE = 368;
	/**
	 * The MANZUTU_/MAZUTU_ block runs from 369 to 388. It holds ATTACK_HONG 0001-0006 (368 + n),
	 * DONG_HONG_0001 at 375, RUN_HONG 0001-0006 (375 + n), and then the DEATH series under the
	 * MAZUTU_ spelling, 0001-0007 (381 + n). A search for the MANZUTU_ prefix alone misses the
	 * DEATH entries.
	 */
	public static final int MANZUTU_ATTACK_HONG_0001 = 369;
	public static final int MANZUTU_ATTACK_HONG_0002 = 370;
	public static final int MANZUTU_ATTACK_HONG_0003 = 371;
	public static final int MANZUTU_ATTACK_HONG_0004 = 372;
	public static final int MANZUTU_ATTACK_HONG_0005 = 373;
	public static final int MANZUTU_ATTACK_HONG_0006 = 374;
	public static final int MANZUTU_DONG_HONG_0001 = 375;
	public static final int MANZUTU_RUN_HONG_0001 = 376;
	public static final int MANZUTU_RUN_HONG_0002 = 377;
	public static final int MANZUTU_RUN_HONG_0003 = 378;
	public static final int MANZUTU_RUN_HONG_0004 = 379;
	public static final int MANZUTU_RUN_HONG_0005 = 380;
	public static final int MANZUTU_RUN_HONG_0006 = 381;
	public static final int MAZUTU_DEATH_HONG_0001 = 382;
	public static final int MAZUTU_DEATH_HONG_0002 = 383;
	public static final int MAZUTU_DEATH_HONG_0003 = 384;
	public static final int MAZUTU_DEATH_HONG_0004 = 385;
	public static final int MAZUTU_DEATH_HONG_0005 = 386;
	public static final int MAZUTU_DEATH_HONG_0006 = 387;
	public static final int MAZUTU_DEATH_HONG_0007 = 388;
	/**
	 * MONSTER_BLOOD_FRAME (389) and MONSTER_LOGO (390) are SimpleTexture entries.
	 * Z_MONSTER_BLOOD_PIECE, at 593, is separate from both.
	 */
	public static final int MONSTER_BLOOD_FRAME = 389;
	public static final int MONSTER_LOGO = 390;
	/**
	 * ICON_AGI_01 to 09 (391 to 399) are followed by ICON_FIRE_, ICON_ICE_ and ICON_LIGHT_ 01 to
	 * 03 (400 to 408). ICON_ICE_k is ICON_FIRE_k + 3 and ICON_LIGHT_k is ICON_FIRE_k + 6, the same
	 * spacing as the LOGO_FIRE/ICE/LIGHT triples.
	 */
	public static final int ICON_AGI_01 = 391;
	public static final int ICON_AGI_02 = 392;
	public static final int ICON_AGI_03 = 393;
	public static final int ICON_AGI_04 = 394;
	public static final int ICON_AGI_05 = 395;
	public static final int ICON_AGI_06 = 396;
	public static final int ICON_AGI_07 = 397;
	public static final int ICON_AGI_08 = 398;
	public static final int ICON_AGI_09 = 399;
	public static final int ICON_FIRE_01 = 400;
	public static final int ICON_FIRE_02 = 401;
	public static final int ICON_FIRE_03 = 402;
	public static final int ICON_ICE_01 = 403;
	public static final int ICON_ICE_02 = 404;
	public static final int ICON_ICE_03 = 405;
	public static final int ICON_LIGHT_01 = 406;
	public static final int ICON_LIGHT_02 = 407;
	public static final int ICON_LIGHT_03 = 408;
	public static final int RESEARCH_MAGIC_LINE = 409;
	/**
	 * NORMAL_001 to 010 (410 to 419) are SimpleTexture entries built with identical numbers, with
	 * entry n at 409 + n. NORMAL_LV1 to LV3 follow at 420 to 422, and RING_NORMAL_LV3 stands apart
	 * at 458.
	 */
	public static final int NORMAL_001 = 410;
	public static final int NORMAL_002 = 411;
	public static final int NORMAL_003 = 412;
	public static final int NORMAL_004 = 413;
	public static final int NORMAL_005 = 414;
	public static final int NORMAL_006 = 415;
	public static final int NORMAL_007 = 416;
	public static final int NORMAL_008 = 417;
	public static final int NORMAL_009 = 418;
	public static final int NORMAL_010 = 419;
	public static final int NORMAL_LV1 = 420;
	public static final int NORMAL_LV2 = 421;
	public static final int NORMAL_LV3 = 422;
	/**
	 * RESEARCH_BUTTON_MAGIC and RESEARCH_BUTTON_WALL pairs (423 to 426) are built with the same
	 * numbers, 78, 74, 128, 128, as the BOW and DEFENDER research buttons at 483 to 488.
	 */
	public static final int RESEARCH_BUTTON_MAGIC_DOWN = 423;
	public static final int RESEARCH_BUTTON_MAGIC_UP = 424;
	public static final int RESEARCH_BUTTON_WALL_DOWN = 425;
	public static final int RESEARCH_BUTTON_WALL_UP = 426;
	/**
	 * MODE_BATTLE (427) and MODE_SINGLE (430) bracket MODE_BUTTON_DOWN/UP (428, 429), following
	 * name order. All four are built with second argument 2, like the DH_LOGO_ entries.
	 */
	public static final int MODE_BATTLE = 427;
	public static final int MODE_BUTTON_DOWN = 428;
	public static final int MODE_BUTTON_UP = 429;
	public static final int MODE_SINGLE = 430;
	public static final int LOGO_BURN = 431;
	public static final int LOGO_ENTANGLING_LAVA = 432;
	public static final int LOGO_LAVA_MOAT = 433;
	/**
	 * PAUSE_BG (434) and PAUSE_BUTTON (435) are SimpleTexture entries. PAUSE_BG loads a .png even
	 * though it passes the same four numbers as the .jpg backgrounds.
	 */
	public static final int PAUSE_BG = 434;
	public static final int PAUSE_BUTTON = 435;
	/**
	 * The QUANJINIAO_ block runs from 436 to 455. It holds ATTACK_LAN 0001-0010 (435 + n),
	 * DEAD_LAN 0001-0003 (445 + n), DONG_LAN_0001 at 449, and RUN_LAN 0001-0006 (449 + n). The
	 * four-digit padding keeps _0010 after _0009.
	 */
	public static final int QUANJINIAO_ATTACK_LAN_0001 = 436;
	public static final int QUANJINIAO_ATTACK_LAN_0002 = 437;
	public static final int QUANJINIAO_ATTACK_LAN_0003 = 438;
	public static final int QUANJINIAO_ATTACK_LAN_0004 = 439;
	public static final int QUANJINIAO_ATTACK_LAN_0005 = 440;
	public static final int QUANJINIAO_ATTACK_LAN_0006 = 441;
	public static final int QUANJINIAO_ATTACK_LAN_0007 = 442;
	public static final int QUANJINIAO_ATTACK_LAN_0008 = 443;
	public static final int QUANJINIAO_ATTACK_LAN_0009 = 444;
	public static final int QUANJINIAO_ATTACK_LAN_0010 = 445;
	public static final int QUANJINIAO_DEAD_LAN_0001 = 446;
	public static final int QUANJINIAO_DEAD_LAN_0002 = 447;
	public static final int QUANJINIAO_DEAD_LAN_0003 = 448;
	public static final int QUANJINIAO_DONG_LAN_0001 = 449;
	public static final int QUANJINIAO_RUN_LAN_0001 = 450;
	public static final int QUANJINIAO_RUN_LAN_0002 = 451;
	public static final int QUANJINIAO_RUN_LAN_0003 = 452;
	public static final int QUANJINIAO_RUN_LAN_0004 = 453;
	public static final int QUANJINIAO_RUN_LAN_0005 = 454;
	public static final int QUANJINIAO_RUN_LAN_0006 = 455;
	/**
	 * RESEARCH_BG (456) and RESEARCH_LINE (457) are adjacent. RESEARCH_LINE is the only entry
	 * built with 1000 as its first number.
	 */
	public static final int RESEARCH_BG = 456;
	public static final int RESEARCH_LINE = 457;
	/**
	 * RIVER_LV1A to LV3A are 459 to 461, while RIVER_LV1 to LV3, without the A, are 492 to 494.
	 * For suffix digit k, the A entry is 458 + k and the plain one is 491 + k, a fixed gap of 33
	 * between partners.
	 */
	public static final int RING_NORMAL_LV3 = 458;
	public static final int RIVER_LV1A = 459;
	public static final int RIVER_LV2A = 460;
	public static final int RIVER_LV3A = 461;
	/**
	 * BG_LV0 (462) is placed after the RIVER_ A entries, far from BG_LV1 at 76. Its numbers also
	 * differ from BG_LV1 to BG_LV3.
	 */
	public static final int BG_LV0 = 462;
	/**
	 * Inside the constructor, a local SimpleTexture is also named BATTLE_FRAME. From its
	 * declaration to the end of the constructor, the simple name means that local, so this int can
	 * only be read there as GLTextures.BATTLE_FRAME.
	 */
	public static final int BATTLE_FRAME = 463;
	/**
	 * CONNECT_FRAME (464) and CONNECT_FRAME_BG (465) are built with second argument 3, like the
	 * research screen entries.
	 */
	public static final int CONNECT_FRAME = 464;
	public static final int CONNECT_FRAME_BG = 465;
	/**
	 * SHOCKED_001 to 004 (466 to 469) are PlistTexture entries with entry n at 465 + n.
	 */
	public static final int SHOCKED_001 = 466;
	public static final int SHOCKED_002 = 467;
	public static final int SHOCKED_003 = 468;
	public static final int SHOCKED_004 = 469;
	/**
	 * SHOP_BG (470) is followed by six DOWN/UP pairs for SHOP_BT1 to SHOP_BT6. For button k, DOWN
	 * is 469 + 2k and UP is 470 + 2k; k = 4 gives 477 and 478. All twelve button textures pass the
	 * same numbers.
	 */
	public static final int SHOP_BG = 470;
	public static final int SHOP_BT1_DOWN = 471;
	public static final int SHOP_BT1_UP = 472;
	public static final int SHOP_BT2_DOWN = 473;
	public static final int SHOP_BT2_UP = 474;
	public static final int SHOP_BT3_DOWN = 475;
	public static final int SHOP_BT3_UP = 476;
	public static final int SHOP_BT4_DOWN = 477;
	public static final int SHOP_BT4_UP = 478;
	public static final int SHOP_BT5_DOWN = 479;
	public static final int SHOP_BT5_UP = 480;
	public static final int SHOP_BT6_DOWN = 481;
	public static final int SHOP_BT6_UP = 482;
	/**
	 * RESEARCH_BUTTON_BOW, CONTINUE, DEFENDER and DONE pairs fill 483 to 490, each DOWN before UP.
	 * The CONTINUE and DONE buttons use different numbers from the square BOW and DEFENDER ones.
	 */
	public static final int RESEARCH_BUTTON_BOW_DOWN = 483;
	public static final int RESEARCH_BUTTON_BOW_UP = 484;
	public static final int RESEARCH_BUTTON_CONTINUE_DOWN = 485;
	public static final int RESEARCH_BUTTON_CONTINUE_UP = 486;
	public static final int RESEARCH_BUTTON_DEFENDER_DOWN = 487;
	public static final int RESEARCH_BUTTON_DEFENDER_UP = 488;
	public static final int RESEARCH_BUTTON_DONE_DOWN = 489;
	public static final int RESEARCH_BUTTON_DONE_UP = 490;
	/**
	 * ZZZZ_STAGE_TITLE_BLACK (491) is built with the same four numbers as STAGE_TITLE (498) and
	 * STAGE_TITLE_BATTLE (616), three slots that are not adjacent.
	 */
	public static final int ZZZZ_STAGE_TITLE_BLACK = 491;
	public static final int RIVER_LV1 = 492;
	public static final int RIVER_LV2 = 493;
	public static final int RIVER_LV3 = 494;
	/**
	 * ZZ_MANA_1 (495) is the only entry outside the HELP_ series built with second argument 8.
	 */
	public static final int ZZ_MANA_1 = 495;
	/**
	 * SMALL_STAGE, STAGE_DOT and STAGE_TITLE (496 to 498) are next to one another.
	 * STAGE_TITLE_BATTLE, at 616, is separate from them.
	 */
	public static final int SMALL_STAGE = 496;
	public static final int STAGE_DOT = 497;
	public static final int STAGE_TITLE = 498;
	public static final int STATS_BG = 499;
	public static final int STATS_PIECE = 500;
	public static final int STATS_TIP = 501;
	public static final int SWORD_LOGO = 502;
	public static final int RESEARCH_DEFENDER_LINE = 503;
	/**
	 * WALL_BROKEN_1 and WALL_BROKEN_2 (504, 505) are built with identical numbers, so only the
	 * file name tells them apart.
	 */
	public static final int WALL_BROKEN_1 = 504;
	public static final int WALL_BROKEN_2 = 505;
	public static final int WARNING = 506;
	/**
	 * The WORD_ entries run from 507 to 512. WORD_ADD and WORD_LV are built with second argument
	 * 3; the four bonus and total words use 7, like the STATS_ entries.
	 */
	public static final int WORD_ADD = 507;
	public static final int WORD_KILL_BONUS = 508;
	public static final int WORD_LIFE_BONUS = 509;
	public static final int WORD_LV = 510;
	public static final int WORD_STAGE_BONUS = 511;
	public static final int WORD_TOTAL = 512;
	/**
	 * The XIAOEMO_ block runs from 513 to 553. It holds ATTACK2_ZI 0001-0012 (512 + n), ATTACK_ZI
	 * 0001-0010 (524 + n), DEAD_ZI 0001-0012 (534 + n), DONG_ZI_0001 at 547, and RUN_ZI 0001-0006
	 * (547 + n). ATTACK2 comes before ATTACK_ because the character 2 sorts before the underscore.
	 */
	public static final int XIAOEMO_ATTACK2_ZI_0001 = 513;
	public static final int XIAOEMO_ATTACK2_ZI_0002 = 514;
	public static final int XIAOEMO_ATTACK2_ZI_0003 = 515;
	public static final int XIAOEMO_ATTACK2_ZI_0004 = 516;
	public static final int XIAOEMO_ATTACK2_ZI_0005 = 517;
	public static final int XIAOEMO_ATTACK2_ZI_0006 = 518;
	public static final int XIAOEMO_ATTACK2_ZI_0007 = 519;
	public static final int XIAOEMO_ATTACK2_ZI_0008 = 520;
	public static final int XIAOEMO_ATTACK2_ZI_0009 = 521;
	public static final int XIAOEMO_ATTACK2_ZI_0010 = 522;
	public static final int XIAOEMO_ATTACK2_ZI_0011 = 523;
	public static final int XIAOEMO_ATTACK2_ZI_0012 = 524;
	public static final int XIAOEMO_ATTACK_ZI_0001 = 525;
	public static final int XIAOEMO_ATTACK_ZI_0002 = 526;
	public static final int XIAOEMO_ATTACK_ZI_0003 = 527;
	public static final int XIAOEMO_ATTACK_ZI_0004 = 528;
	public static final int XIAOEMO_ATTACK_ZI_0005 = 529;
	public static final int XIAOEMO_ATTACK_ZI_0006 = 530;
	public static final int XIAOEMO_ATTACK_ZI_0007 = 531;
	public static final int XIAOEMO_ATTACK_ZI_0008 = 532;
	public static final int XIAOEMO_ATTACK_ZI_0009 = 533;
	public static final int XIAOEMO_ATTACK_ZI_0010 = 534;
	public static final int XIAOEMO_DEAD_ZI_0001 = 535;
	public static final int XIAOEMO_DEAD_ZI_0002 = 536;
	public static final int XIAOEMO_DEAD_ZI_0003 = 537;
	public static final int XIAOEMO_DEAD_ZI_0004 = 538;
	public static final int XIAOEMO_DEAD_ZI_0005 = 539;
	public static final int XIAOEMO_DEAD_ZI_0006 = 540;
	public static final int XIAOEMO_DEAD_ZI_0007 = 541;
	public static final int XIAOEMO_DEAD_ZI_0008 = 542;
	public static final int XIAOEMO_DEAD_ZI_0009 = 543;
	public static final int XIAOEMO_DEAD_ZI_0010 = 544;
	public static final int XIAOEMO_DEAD_ZI_0011 = 545;
	public static final int XIAOEMO_DEAD_ZI_0012 = 546;
	public static final int XIAOEMO_DONG_ZI_0001 = 547;
	public static final int XIAOEMO_RUN_ZI_0001 = 548;
	public static final int XIAOEMO_RUN_ZI_0002 = 549;
	public static final int XIAOEMO_RUN_ZI_0003 = 550;
	public static final int XIAOEMO_RUN_ZI_0004 = 551;
	public static final int XIAOEMO_RUN_ZI_0005 = 552;
	public static final int XIAOEMO_RUN_ZI_0006 = 553;
	/**
	 * The YEMANSHOUREN_ block runs from 554 to 582 with three-digit numbering. It holds ATTACK
	 * 001-012 (553 + n), DEAD 001-006 (565 + n), JUMP 001-005 (571 + n) and RUN 001-006 (576 + n).
	 * For example, JUMP_005 is 576.
	 */
	public static final int YEMANSHOUREN_ATTACK_001 = 554;
	public static final int YEMANSHOUREN_ATTACK_002 = 555;
	public static final int YEMANSHOUREN_ATTACK_003 = 556;
	public static final int YEMANSHOUREN_ATTACK_004 = 557;
	public static final int YEMANSHOUREN_ATTACK_005 = 558;
	public static final int YEMANSHOUREN_ATTACK_006 = 559;
	public static final int YEMANSHOUREN_ATTACK_007 = 560;
	public static final int YEMANSHOUREN_ATTACK_008 = 561;
	public static final int YEMANSHOUREN_ATTACK_009 = 562;
	public static final int YEMANSHOUREN_ATTACK_010 = 563;
	public static final int YEMANSHOUREN_ATTACK_011 = 564;
	public static final int YEMANSHOUREN_ATTACK_012 = 565;
	public static final int YEMANSHOUREN_DEAD_001 = 566;
	public static final int YEMANSHOUREN_DEAD_002 = 567;
	public static final int YEMANSHOUREN_DEAD_003 = 568;
	public static final int YEMANSHOUREN_DEAD_004 = 569;
	public static final int YEMANSHOUREN_DEAD_005 = 570;
	public static final int YEMANSHOUREN_DEAD_006 = 571;
	public static final int YEMANSHOUREN_JUMP_001 = 572;
	public static final int YEMANSHOUREN_JUMP_002 = 573;
	public static final int YEMANSHOUREN_JUMP_003 = 574;
	public static final int YEMANSHOUREN_JUMP_004 = 575;
	public static final int YEMANSHOUREN_JUMP_005 = 576;
	public static final int YEMANSHOUREN_RUN_001 = 577;
	public static final int YEMANSHOUREN_RUN_002 = 578;
	public static final int YEMANSHOUREN_RUN_003 = 579;
	public static final int YEMANSHOUREN_RUN_004 = 580;
	public static final int YEMANSHOUREN_RUN_005 = 581;
	public static final int YEMANSHOUREN_RUN_006 = 582;
	/**
	 * The Z_ entries run from 583 to 598. The three Z_NUMBER_LIST entries (594 to 596) are filled
	 * by the only SimpleTexture calls in the constructor that carry an extra trailing argument.
	 */
	public static final int Z_ACHIEVE_PIECE = 583;
	public static final int Z_BLOOD_PANEL_BG = 584;
	public static final int Z_BLOOD_PIECE = 585;
	public static final int Z_BUTTON_START_DOWN = 586;
	public static final int Z_BUTTON_START_UP = 587;
	public static final int Z_CONNECTION_WORD = 588;
	public static final int Z_EX_PANEL = 589;
	public static final int Z_EX_PIECE = 590;
	public static final int Z_EX_PIECE_BG = 591;
	public static final int Z_MAGIC_PIECE = 592;
	public static final int Z_MONSTER_BLOOD_PIECE = 593;
	public static final int Z_NUMBER_LIST = 594;
	public static final int Z_NUMBER_LIST2 = 595;
	public static final int Z_NUMBER_LIST_LEVEL = 596;
	public static final int Z_ONLINE_DATA_BG = 597;
	public static final int Z_PLAYER_LOGO = 598;
	/**
	 * The third ACHIEVE_LOGO_ block, 599 to 609, holds GOLD_3, then ICE_1 to 3 (599 + k), KILL_0
	 * to 3 (603 + k) and LIGHTNING_1 to 3 (606 + k). KILL counts from 0 while ICE and LIGHTNING
	 * count from 1, so each series needs its own offset.
	 */
	public static final int ACHIEVE_LOGO_GOLD_3 = 599;
	public static final int ACHIEVE_LOGO_ICE_1 = 600;
	public static final int ACHIEVE_LOGO_ICE_2 = 601;
	public static final int ACHIEVE_LOGO_ICE_3 = 602;
	public static final int ACHIEVE_LOGO_KILL_0 = 603;
	public static final int ACHIEVE_LOGO_KILL_1 = 604;
	public static final int ACHIEVE_LOGO_KILL_2 = 605;
	public static final int ACHIEVE_LOGO_KILL_3 = 606;
	public static final int ACHIEVE_LOGO_LIGHTNING_1 = 607;
	public static final int ACHIEVE_LOGO_LIGHTNING_2 = 608;
	public static final int ACHIEVE_LOGO_LIGHTNING_3 = 609;
	public static final int ZZ_TOUSHICHE_STAND_0001 = 610;
	/**
	 * BLOOD_PANEL_BG, BLOOD_PANEL_BATTLE, BLOOD_PANEL_BLUE and BLOOD_PANEL_RED (611 to 614) are
	 * separate from BLOOD_PANEL at 79 and from Z_BLOOD_PANEL_BG at 584.
	 */
	public static final int BLOOD_PANEL_BG = 611;
	public static final int BLOOD_PANEL_BATTLE = 612;
	public static final int BLOOD_PANEL_BLUE = 613;
	public static final int BLOOD_PANEL_RED = 614;
	/**
	 * TIME_FLAG (615) and STAGE_TITLE_BATTLE (616) are SimpleTexture entries with second argument
	 * 6.
	 */
	public static final int TIME_FLAG = 615;
	public static final int STAGE_TITLE_BATTLE = 616;
	/**
	 * HELP_ entries 617 to 631 do not follow their numbers throughout. HELP_0 to HELP_7 are 617 to
	 * 624, then four unnumbered entries (BATTLE_FRAME, FRAME, HAND, MAN) take 625 to 628, then
	 * HELP_8 to HELP_10 take 629 to 631. HELP_k is 617 + k only up to k = 7; for k from 8 to 10 it
	 * is 621 + k.
	 */
	public static final int HELP_0_BLACK = 617;
	public static final int HELP_1_NAME = 618;
	public static final int HELP_2_LEVEL = 619;
	public static final int HELP_3_ACHIEVE = 620;
	public static final int HELP_4_INFOMATION = 621;
	public static final int HELP_5_START = 622;
	public static final int HELP_6_CAST = 623;
	public static final int HELP_7_RECOVER = 624;
	public static final int HELP_BATTLE_FRAME = 625;
	public static final int HELP_FRAME = 626;
	public static final int HELP_HAND = 627;
	public static final int HELP_MAN = 628;
	public static final int HELP_8_UNLOCK = 629;
	public static final int HELP_9_MAGIC = 630;
	public static final int HELP_10_MAGIC2 = 631;
	/**
	 * BUTTON_BATTLE_HOME (632) is the highest constant. The Texture array carries five more
	 * entries after it, gif1, gif2, gif3, sign and viplogo, at positions 633 to 637 with no
	 * constant here. A new constant valued 633 must therefore have its texture listed before gif1,
	 * or 633 will point at gif1.
	 */
	public static final int BUTTON_BATTLE_HOME = 632;
	

    /**
     * Builds every texture descriptor as a local and then makes a single registerTextures call;
     * the class stores nothing in fields of its own. The order in which the locals are declared
     * does not fix any value. What fixes them is the order of names in the Texture array literal,
     * which must match the constant values above.
     */
    public GLTextures(){
        // Stays null for the whole constructor. It is passed to registerTextures in both the first
        // and fifth positions, and Java passes the reference by value, so the callee cannot change
        // this local, which is not read again after the call.
        Texture[] textures = null;
        // Each SimpleTexture in this constructor passes 1 first, a small integer second, a file
        // name third, and then four numbers. In the ARROW_ calls the last number is 16 when the
        // fifth argument is at most 16 and 32 otherwise; here 15 pairs with 16, and arrow_agi_03's
        // 19 pairs with 32.
        SimpleTexture arrow_agi_01 = new SimpleTexture(1, 6, "arrow_agi_01.png", 88, 15, 128, 16);
        SimpleTexture arrow_agi_02 = new SimpleTexture(1, 6, "arrow_agi_02.png", 96, 15, 128, 16);
        SimpleTexture arrow_agi_03 = new SimpleTexture(1, 6, "arrow_agi_03.png", 93, 19, 128, 32);
        SimpleTexture arrow_agi_04 = new SimpleTexture(1, 6, "arrow_agi_04.png", 100, 24, 128, 32);
        SimpleTexture arrow_agi_05 = new SimpleTexture(1, 6, "arrow_agi_05.png", 99, 17, 128, 32);
        SimpleTexture arrow_agi_06 = new SimpleTexture(1, 6, "arrow_agi_06.png", 86, 17, 128, 32);
        SimpleTexture arrow_agi_07 = new SimpleTexture(1, 6, "arrow_agi_07.png", 85, 14, 128, 16);
        SimpleTexture arrow_agi_08 = new SimpleTexture(1, 6, "arrow_agi_08.png", 95, 12, 128, 16);
        SimpleTexture arrow_agi_09 = new SimpleTexture(1, 6, "arrow_agi_09.png", 98, 20, 128, 32);
        // The local is spelled arrow_finl but takes array position 9, which ARROW_FINAL names,
        // because it is listed tenth in the array literal. Only the position links a local to a
        // constant; the spelling of the local plays no part.
        SimpleTexture arrow_finl = new SimpleTexture(1, 6, "arrow_final.png",	86,	14,	128, 16);
        // The MUL and POW arrow series reuse the AGI series' numbers entry for entry, and only the
        // file names differ; every _04, for example, passes 100, 24, 128, 32. Editing one series'
        // numbers does not carry over to the others.
        SimpleTexture arrow_mul_01 = new SimpleTexture(1, 6, "arrow_mul_01.png", 88, 15, 128, 16);
        SimpleTexture arrow_mul_02 = new SimpleTexture(1, 6, "arrow_mul_02.png", 96, 15, 128, 16);
        SimpleTexture arrow_mul_03 = new SimpleTexture(1, 6, "arrow_mul_03.png", 93, 19, 128, 32);
        SimpleTexture arrow_mul_04 = new SimpleTexture(1, 6, "arrow_mul_04.png", 100, 24, 128, 32);
        SimpleTexture arrow_mul_05 = new SimpleTexture(1, 6, "arrow_mul_05.png", 99, 17, 128, 32);
        SimpleTexture arrow_mul_06 = new SimpleTexture(1, 6, "arrow_mul_06.png", 86, 17, 128, 32);
        SimpleTexture arrow_mul_07 = new SimpleTexture(1, 6, "arrow_mul_07.png", 85, 14, 128, 16);
        SimpleTexture arrow_mul_08 = new SimpleTexture(1, 6, "arrow_mul_08.png", 95, 12, 128, 16);
        SimpleTexture arrow_mul_09 = new SimpleTexture(1, 6, "arrow_mul_09.png", 98, 20, 128, 32);
        // arrow_normal passes 9, the smallest fifth argument in the arrow group, and its last
        // number is still 16, as the at-most-16 rule gives.
        SimpleTexture arrow_normal = new SimpleTexture(1, 6, "arrow_normal.png",	85,	9, 128, 16);
        SimpleTexture arrow_pow_01 = new SimpleTexture(1, 6, "arrow_pow_01.png", 88, 15, 128, 16);
        SimpleTexture arrow_pow_02 = new SimpleTexture(1, 6, "arrow_pow_02.png", 96, 15, 128, 16);
        SimpleTexture arrow_pow_03 = new SimpleTexture(1, 6, "arrow_pow_03.png", 93, 19, 128, 32);
        SimpleTexture arrow_pow_04 = new SimpleTexture(1, 6, "arrow_pow_04.png", 100, 24, 128, 32);
        SimpleTexture arrow_pow_05 = new SimpleTexture(1, 6, "arrow_pow_05.png", 99, 17, 128, 32);
        SimpleTexture arrow_pow_06 = new SimpleTexture(1, 6, "arrow_pow_06.png", 86, 17, 128, 32);
        SimpleTexture arrow_pow_07 = new SimpleTexture(1, 6, "arrow_pow_07.png", 85, 14, 128, 16);
        SimpleTexture arrow_pow_08 = new SimpleTexture(1, 6, "arrow_pow_08.png", 95, 12, 128, 16);
        SimpleTexture arrow_pow_09 = new SimpleTexture(1, 6, "arrow_pow_09.png", 98, 20, 128, 32);
        // Every BOW_ call ends in 128, 256, with fourth arguments from 88 to 123 and fifth
        // arguments from 131 to 161, so neither number exceeds the matching value in that final
        // pair. The MUL and POW bows below repeat the AGI numbers exactly.
        SimpleTexture bow_agi_01 = new SimpleTexture(1, 6, "bow_agi_01.png", 88, 144, 128, 256);
        SimpleTexture bow_agi_02 = new SimpleTexture(1, 6, "bow_agi_02.png", 89, 144, 128, 256);
        SimpleTexture bow_agi_03 = new SimpleTexture(1, 6, "bow_agi_03.png", 101, 154, 128, 256);
        SimpleTexture bow_agi_04 = new SimpleTexture(1, 6, "bow_agi_04.png", 123, 143, 128, 256);
        SimpleTexture bow_agi_05 = new SimpleTexture(1, 6, "bow_agi_05.png", 95, 161, 128, 256);
        SimpleTexture bow_agi_06 = new SimpleTexture(1, 6, "bow_agi_06.png", 112, 143, 128, 256);
        SimpleTexture bow_agi_07 = new SimpleTexture(1, 6, "bow_agi_07.png", 91, 139, 128, 256);
        SimpleTexture bow_agi_08 = new SimpleTexture(1, 6, "bow_agi_08.png", 117, 138, 128, 256);
        SimpleTexture bow_agi_09 = new SimpleTexture(1, 6, "bow_agi_09.png", 112, 148, 128, 256);
        // bow_final passes 106, 131, and bow_normal further down passes 90, 135. Neither matches
        // any AGI, MUL or POW entry, so these two are the only bows with their own number sets.
        SimpleTexture bow_final = new SimpleTexture(1, 6, "bow_final.png",	106, 131, 128, 256);
        SimpleTexture bow_mul_01 = new SimpleTexture(1, 6, "bow_mul_01.png", 88, 144, 128, 256);
        SimpleTexture bow_mul_02 = new SimpleTexture(1, 6, "bow_mul_02.png", 89, 144, 128, 256);
        SimpleTexture bow_mul_03 = new SimpleTexture(1, 6, "bow_mul_03.png", 101, 154, 128, 256);
        SimpleTexture bow_mul_04 = new SimpleTexture(1, 6, "bow_mul_04.png", 123, 143, 128, 256);
        SimpleTexture bow_mul_05 = new SimpleTexture(1, 6, "bow_mul_05.png", 95, 161, 128, 256);
        SimpleTexture bow_mul_06 = new SimpleTexture(1, 6, "bow_mul_06.png", 112, 143, 128, 256);
        SimpleTexture bow_mul_07 = new SimpleTexture(1, 6, "bow_mul_07.png", 91, 139, 128, 256);
        SimpleTexture bow_mul_08 = new SimpleTexture(1, 6, "bow_mul_08.png", 117, 138, 128, 256);
        SimpleTexture bow_mul_09 = new SimpleTexture(1, 6, "bow_mul_09.png", 112, 148, 128, 256);
        SimpleTexture bow_normal = new SimpleTexture(1, 6, "bow_normal.png",	90, 135, 128, 256);
        SimpleTexture bow_pow_01 = new SimpleTexture(1, 6, "bow_pow_01.png", 88, 144, 128, 256);
        SimpleTexture bow_pow_02 = new SimpleTexture(1, 6, "bow_pow_02.png", 89, 144, 128, 256);
        SimpleTexture bow_pow_03 = new SimpleTexture(1, 6, "bow_pow_03.png", 101, 154, 128, 256);
        SimpleTexture bow_pow_04 = new SimpleTexture(1, 6, "bow_pow_04.png", 123, 143, 128, 256);
        SimpleTexture bow_pow_05 = new SimpleTexture(1, 6, "bow_pow_05.png", 95, 161, 128, 256);
        SimpleTexture bow_pow_06 = new SimpleTexture(1, 6, "bow_pow_06.png", 112, 143, 128, 256);
        SimpleTexture bow_pow_07 = new SimpleTexture(1, 6, "bow_pow_07.png", 91, 139, 128, 256);
        SimpleTexture bow_pow_08 = new SimpleTexture(1, 6, "bow_pow_08.png", 117, 138, 128, 256);
        SimpleTexture bow_pow_09 = new SimpleTexture(1, 6, "bow_pow_09.png", 112, 148, 128, 256);
        // Each achieve_logo_ texture uses 4 as its second argument and the numbers 50, 50, 64, 64,
        // whichever block of constants it falls in. This also holds for the later RING, STAGE,
        // STONE, GOLD_3, ICE, KILL and LIGHTNING calls.
        SimpleTexture achieve_logo_cast_0 = new SimpleTexture(1, 4, "achieve_logo_cast_0.png",	50,	50,	64,	64);
        SimpleTexture achieve_logo_fire_1 = new SimpleTexture(1, 4, "achieve_logo_fire_1.png",	50,	50,	64,	64);
        SimpleTexture achieve_logo_fire_2 = new SimpleTexture(1, 4, "achieve_logo_fire_2.png",	50,	50,	64,	64);
        SimpleTexture achieve_logo_fire_3 = new SimpleTexture(1, 4, "achieve_logo_fire_3.png",	50,	50,	64,	64);
        SimpleTexture achieve_logo_gold_0 = new SimpleTexture(1, 4, "achieve_logo_gold_0.png",	50,	50,	64,	64);
        SimpleTexture achieve_logo_gold_1 = new SimpleTexture(1, 4, "achieve_logo_gold_1.png",	50,	50,	64,	64);
        SimpleTexture achieve_logo_gold_2 = new SimpleTexture(1, 4, "achieve_logo_gold_2.png",	50,	50,	64,	64);
        // adfree is the only entry outside the shop_ group built with 5 as its second argument.
        SimpleTexture adfree = new SimpleTexture(1, 5, "adfree.png",	48,	48,	64,	64);
        // The ten ball_lv3_ calls are identical apart from the file number. Changing the numbers
        // for one frame while leaving the others would make this one series inconsistent.
        SimpleTexture ball_lv3_001 = new SimpleTexture(1, 6, "ball_lv3_001.png", 40, 35, 64, 64);
        SimpleTexture ball_lv3_002 = new SimpleTexture(1, 6, "ball_lv3_002.png", 40, 35, 64, 64);
        SimpleTexture ball_lv3_003 = new SimpleTexture(1, 6, "ball_lv3_003.png", 40, 35, 64, 64);
        SimpleTexture ball_lv3_004 = new SimpleTexture(1, 6, "ball_lv3_004.png", 40, 35, 64, 64);
        SimpleTexture ball_lv3_005 = new SimpleTexture(1, 6, "ball_lv3_005.png", 40, 35, 64, 64);
        SimpleTexture ball_lv3_006 = new SimpleTexture(1, 6, "ball_lv3_006.png", 40, 35, 64, 64);
        SimpleTexture ball_lv3_007 = new SimpleTexture(1, 6, "ball_lv3_007.png", 40, 35, 64, 64);
        SimpleTexture ball_lv3_008 = new SimpleTexture(1, 6, "ball_lv3_008.png", 40, 35, 64, 64);
        SimpleTexture ball_lv3_009 = new SimpleTexture(1, 6, "ball_lv3_009.png", 40, 35, 64, 64);
        SimpleTexture ball_lv3_010 = new SimpleTexture(1, 6, "ball_lv3_010.png", 40, 35, 64, 64);
        // The three bg_lv entries load .jpg files. Like every other .jpg entry they are
        // SimpleTexture objects; no PlistTexture in this constructor names a .jpg.
        SimpleTexture bg_lv1 = new SimpleTexture(1, 6, "bg_lv1.jpg",	143, 480, 256, 512);
        SimpleTexture bg_lv2 = new SimpleTexture(1, 6, "bg_lv2.jpg",	143, 480, 256, 512);
        SimpleTexture bg_lv3 = new SimpleTexture(1, 6, "bg_lv3.jpg",	143, 480, 256, 512);
        // blood_panel passes 260, 70, 512, 128. blood_panel_battle, created much later, passes
        // 479, 68 with the same final pair.
        SimpleTexture blood_panel = new SimpleTexture(1, 6, "blood_panel.png",	260, 70, 512, 128);
        // This is the first PlistTexture: it takes only a file name and no numbers. No argument
        // links it to one of the fourteen PListInitData entries built further down; both arrays
        // are simply handed to registerTextures together.
        PlistTexture boss_fire_0001 = new PlistTexture("boss_fire_0001.png");
        PlistTexture boss_fire_0002 = new PlistTexture("boss_fire_0002.png");
        PlistTexture boss_fire_0003 = new PlistTexture("boss_fire_0003.png");
        PlistTexture boss_fire_0004 = new PlistTexture("boss_fire_0004.png");
        PlistTexture boss_store_001 = new PlistTexture("boss_store_001.png");
        PlistTexture boss_store_002 = new PlistTexture("boss_store_002.png");
        PlistTexture boss_store_003 = new PlistTexture("boss_store_003.png");
        PlistTexture boss_store_004 = new PlistTexture("boss_store_004.png");
        PlistTexture boss_store_005 = new PlistTexture("boss_store_005.png");
        // Second argument 7 is passed by the stats_ entries, small_stage, stage_dot and the four
        // bonus and total word_ labels. That value is the only thing these calls share in this
        // constructor.
        SimpleTexture stats_win_fg = new SimpleTexture(1, 7, "stats_win_fg.png", 277, 33, 512, 64);
        SimpleTexture stats_win_stamp = new SimpleTexture(1, 7, "stats_win_stamp.png", 148, 56, 256, 64);
        // The ZZ_TOUSHICHE attack locals start at _0002 here; the _0001 local is declared later,
        // beside equip_cover_bg. That keeps each local at the array position its constant names.
        PlistTexture zz_toushiche_attack_0002 = new PlistTexture("zz_toushiche_attack_0002.png");
        PlistTexture zz_toushiche_attack_0003 = new PlistTexture("zz_toushiche_attack_0003.png");
        PlistTexture zz_toushiche_attack_0004 = new PlistTexture("zz_toushiche_attack_0004.png");
        PlistTexture zz_toushiche_attack_0005 = new PlistTexture("zz_toushiche_attack_0005.png");
        PlistTexture zz_toushiche_attack_0006 = new PlistTexture("zz_toushiche_attack_0006.png");
        PlistTexture zz_toushiche_death_0001 = new PlistTexture("zz_toushiche_death_0001.png");
        PlistTexture zz_toushiche_death_0002 = new PlistTexture("zz_toushiche_death_0002.png");
        PlistTexture zz_toushiche_death_0003 = new PlistTexture("zz_toushiche_death_0003.png");
        PlistTexture zz_toushiche_death_0004 = new PlistTexture("zz_toushiche_death_0004.png");
        PlistTexture zz_toushiche_run_0001 = new PlistTexture("zz_toushiche_run_0001.png");
        PlistTexture zz_toushiche_run_0002 = new PlistTexture("zz_toushiche_run_0002.png");
        PlistTexture zz_toushiche_run_0003 = new PlistTexture("zz_toushiche_run_0003.png");
        // The music buttons, like the sound buttons, use second argument 1. Their numbers differ
        // slightly: music passes 43, 38 and sound passes 44, 40, both with 64, 64.
        SimpleTexture zzz_button_music_off = new SimpleTexture(1, 1, "zzz_button_music_off.png", 43, 38, 64, 64);
        SimpleTexture zzz_button_music_on = new SimpleTexture(1, 1, "zzz_button_music_on.png", 43, 38, 64, 64);
        PlistTexture burn_0001 = new PlistTexture("burn_0001.png");
        PlistTexture burn_0002 = new PlistTexture("burn_0002.png");
        PlistTexture burn_0003 = new PlistTexture("burn_0003.png");
        PlistTexture burn_0004 = new PlistTexture("burn_0004.png");
        PlistTexture burn_0005 = new PlistTexture("burn_0005.png");
        PlistTexture burn_0006 = new PlistTexture("burn_0006.png");
        // stats_online_bg and stats_local_bg are both .jpg files with identical numbers. They fill
        // separate slots, 111 and 121.
        SimpleTexture stats_online_bg = new SimpleTexture(1, 7, "stats_online_bg.jpg",	800,	480,	1024,	512);
        SimpleTexture stats_talk_frame = new SimpleTexture(1, 7, "stats_talk_frame.png", 254, 141, 256, 256);
        // button_addmana passes 64 in all four number positions, one of the few calls whose last
        // pair repeats its first pair.
        SimpleTexture button_addmana = new SimpleTexture(1, 6, "button_addmana.png",	64,	64,	64,	64);
        SimpleTexture stats_piece_bonus = new SimpleTexture(1, 7, "stats_piece_bonus.png", 349, 33, 512, 64);
        SimpleTexture stats_piece_kills = new SimpleTexture(1, 7, "stats_piece_kills.png", 349, 33, 512, 64);
        SimpleTexture stats_piece_life = new SimpleTexture(1, 7, "stats_piece_life.png",	349	,33,	512, 64);
        SimpleTexture stats_piece_xp = new SimpleTexture(1, 7, "stats_piece_xp.png",	349,	33,	512, 64);
        SimpleTexture button_home_down = new SimpleTexture(1, 6, "button_home_down.png",	84,	83,	128	,128);
        SimpleTexture button_home_up = new SimpleTexture(1, 6, "button_home_up.png",	84,	83,	128, 128);
        SimpleTexture stats_failed_fg = new SimpleTexture(1, 7, "stats_failed_fg.png",	230,	32,	256	,32);
        SimpleTexture stats_local_bg = new SimpleTexture(1, 7, "stats_local_bg.jpg",	800,	480,	1024,	512);
        SimpleTexture button_resume_down = new SimpleTexture(1, 6, "button_resume_down.png",	84,	83,	128,	128);
        SimpleTexture button_resume_up = new SimpleTexture(1, 6, "button_resume_up.png",	84,	83,	128,	128);
        SimpleTexture button_retry_down = new SimpleTexture(1, 6, "button_retry_down.png",	84,	83, 128,	128);
        SimpleTexture button_retry_up = new SimpleTexture(1, 6, "button_retry_up.png",	84,	83,	128, 128);
        SimpleTexture button_sound_off = new SimpleTexture(1, 1, "button_sound_off.png",	44,	40,	64, 64);
        SimpleTexture button_sound_on = new SimpleTexture(1, 1, "button_sound_on.png",	44,	40,	64, 64);
        // The upgrade buttons pass second argument 3 and the numbers 144, 36, 256, 64, the same as
        // the research buy buttons.
        SimpleTexture button_upgrade_down = new SimpleTexture(1, 3, "button_upgrade_down.png",	144,	36, 256,	64);
        SimpleTexture button_upgrade_up = new SimpleTexture(1, 3, "button_upgrade_up.png",	144,	36, 256, 64);
        SimpleTexture coin = new SimpleTexture(1, 6, "coin.png",	26,	27,	32, 32);
        // The cover background is a .jpg with 800, 480, 1024, 512, the numbers shared by most
        // full-screen backgrounds in this constructor.
        SimpleTexture cover = new SimpleTexture(1, 1, "cover.jpg",	800,	480,	1024, 512);
        SimpleTexture cover_button_honor_down = new SimpleTexture(1, 1, "cover_button_honor_down.png",	149,	86,	256,	128);
        SimpleTexture cover_button_honor_up = new SimpleTexture(1, 1, "cover_button_honor_up.png",	149,	86, 256,	128);
        SimpleTexture cover_button_more_down = new SimpleTexture(1, 1, "cover_button_more_down.png",	146,	95,	256,	128);
        SimpleTexture cover_button_more_up = new SimpleTexture(1, 1, "cover_button_more_up.png",	146,	95,	256,	128);
        // cover_button_share_ differs from cover_button_share only by the trailing underscore.
        // Both locals are listed in the array, at positions 136 and 137.
        SimpleTexture cover_button_share = new SimpleTexture(1, 1, "cover_button_share.png",	38,	46, 64,	64);
        SimpleTexture cover_button_share_ = new SimpleTexture(1, 1, "cover_button_share.png",	38,	46, 64,	64);
        SimpleTexture cover_button_start_down = new SimpleTexture(1, 1, "cover_button_start_down.png",	132,	80, 256,	128);
        SimpleTexture cover_button_start_up = new SimpleTexture(1, 1, "cover_button_start_up.png",	132,	80,	256,	128);
        SimpleTexture coin_ = new SimpleTexture(1, 6, "coin.png",	26,	27,	32, 32);
        SimpleTexture critical_hit = new SimpleTexture(1, 0, "critical_hit.png", 65, 32, 128, 32);
        // dh_logo_dh_01 to _05 are .jpg files while dh_logo_dh_light is a .png. All six pass 455,
        // 165, 512, 256 with second argument 2.
        SimpleTexture dh_logo_dh_01 = new SimpleTexture(1, 2, "dh_logo_dh_01.jpg", 455, 165, 512, 256);
        SimpleTexture dh_logo_dh_02 = new SimpleTexture(1, 2, "dh_logo_dh_02.jpg", 455, 165, 512, 256);
        SimpleTexture dh_logo_dh_03 = new SimpleTexture(1, 2, "dh_logo_dh_03.jpg", 455, 165, 512, 256);
        SimpleTexture dh_logo_dh_04 = new SimpleTexture(1, 2, "dh_logo_dh_04.jpg", 455, 165, 512, 256);
        SimpleTexture dh_logo_dh_05 = new SimpleTexture(1, 2, "dh_logo_dh_05.jpg", 455, 165, 512, 256);
        SimpleTexture dh_logo_dh_light = new SimpleTexture(1, 2, "dh_logo_dh_light.png", 455, 165, 512, 256);
        SimpleTexture dh_logo_games = new SimpleTexture(1, 2, "dh_logo_games.png", 107, 25, 128, 32);
        SimpleTexture dh_logo_games_light = new SimpleTexture(1, 2, "dh_logo_games_light.png", 107, 25, 128, 32);
        // dh_logo_line passes 800, 50, 1024, 64, one of the few entries built with 1024 in the
        // sixth position.
        SimpleTexture dh_logo_line = new SimpleTexture(1, 2, "dh_logo_line.png", 800, 50, 1024, 64);
        SimpleTexture achieve_logo_ring_1 = new SimpleTexture(1, 4, "achieve_logo_ring_1.png",	50,	50, 64, 64);
        SimpleTexture achieve_logo_ring_2 = new SimpleTexture(1, 4, "achieve_logo_ring_2.png",	50,	50, 64, 64);
        SimpleTexture achieve_logo_ring_3 = new SimpleTexture(1, 4, "achieve_logo_ring_3.png",	50,	50, 64, 64);
        SimpleTexture achieve_logo_ring_4 = new SimpleTexture(1, 4, "achieve_logo_ring_4.png",	50,	50, 64, 64);
        SimpleTexture achieve_logo_stage_0 = new SimpleTexture(1, 4, "achieve_logo_stage_0.png",	50,	50, 64, 64);
        SimpleTexture achieve_logo_stage_1 = new SimpleTexture(1, 4, "achieve_logo_stage_1.png",	50,	50, 64, 64);
        SimpleTexture achieve_logo_stage_2 = new SimpleTexture(1, 4, "achieve_logo_stage_2.png",	50,	50, 64, 64);
        SimpleTexture achieve_logo_stage_3 = new SimpleTexture(1, 4, "achieve_logo_stage_3.png",	50,	50, 64, 64);
        SimpleTexture achieve_logo_stone_0 = new SimpleTexture(1, 4, "achieve_logo_stone_0.png",	50,	50,64, 64);
        SimpleTexture achieve_logo_stone_1 = new SimpleTexture(1, 4, "achieve_logo_stone_1.png",	50,	50, 64, 64);
        SimpleTexture achieve_logo_stone_2 = new SimpleTexture(1, 4, "achieve_logo_stone_2.png",	50,	50, 64, 64);
        SimpleTexture achieve_logo_stone_3 = new SimpleTexture(1, 4, "achieve_logo_stone_3.png",	50,	50,64, 64);
        // achieve_panel_bg and connect_frame pass the same four numbers, 466, 219, 512, 256, but
        // different second arguments, 4 and 3.
        SimpleTexture achieve_panel_bg = new SimpleTexture(1, 4, "achieve_panel_bg.png", 466, 219,	512,256);
        // achieve_piece passes 8, 20, 8, 32, the same as z_achieve_piece later on, although the
        // two calls differ in their second argument, 4 and 6.
        SimpleTexture achieve_piece = new SimpleTexture(1, 4, "achieve_piece.png", 8, 20, 8, 32);
        SimpleTexture achieve_piece_bg = new SimpleTexture(1, 4, "achieve_piece_bg.png", 344, 22, 512,	32);
        SimpleTexture achieve_piece_frame = new SimpleTexture(1, 4, "achieve_piece_frame.png",	344,	22,512, 32);
        // ex_panel and its pieces use second argument 9. The ex_piece pair passes 4, 15, 4, 16,
        // the same numbers as z_ex_piece and z_ex_piece_bg.
        SimpleTexture ex_panel = new SimpleTexture(1, 9, "ex_panel.png",	257,	22, 512,	32);
        SimpleTexture ex_piece = new SimpleTexture(1, 9, "ex_piece.png", 4, 15, 4, 16);
        SimpleTexture ex_piece_bg = new SimpleTexture(1, 9, "ex_piece_bg.png", 4, 15, 4, 16);
        // The duyanguai_ locals are declared in the same order as their constants, so the attack,
        // death, dong and run series keep their array positions, 170 to 200, without gaps.
        PlistTexture duyanguai_attack_huang_0001 = new PlistTexture("duyanguai_attack_huang_0001.png");
        PlistTexture duyanguai_attack_huang_0002 = new PlistTexture("duyanguai_attack_huang_0002.png");
        PlistTexture duyanguai_attack_huang_0003 = new PlistTexture("duyanguai_attack_huang_0003.png");
        PlistTexture duyanguai_attack_huang_0004 = new PlistTexture("duyanguai_attack_huang_0004.png");
        PlistTexture duyanguai_attack_huang_0005 = new PlistTexture("duyanguai_attack_huang_0005.png");
        PlistTexture duyanguai_attack_huang_0006 = new PlistTexture("duyanguai_attack_huang_0006.png");
        PlistTexture duyanguai_attack_huang_0007 = new PlistTexture("duyanguai_attack_huang_0007.png");
        PlistTexture duyanguai_attack_huang_0008 = new PlistTexture("duyanguai_attack_huang_0008.png");
        PlistTexture duyanguai_attack_huang_0009 = new PlistTexture("duyanguai_attack_huang_0009.png");
        PlistTexture duyanguai_attack_huang_0010 = new PlistTexture("duyanguai_attack_huang_0010.png");
        PlistTexture duyanguai_attack_huang_0011 = new PlistTexture("duyanguai_attack_huang_0011.png");
        PlistTexture duyanguai_attack_huang_0012 = new PlistTexture("duyanguai_attack_huang_0012.png");
        PlistTexture duyanguai_death_huang_0001 = new PlistTexture("duyanguai_death_huang_0001.png");
        PlistTexture duyanguai_death_huang_0002 = new PlistTexture("duyanguai_death_huang_0002.png");
        PlistTexture duyanguai_death_huang_0003 = new PlistTexture("duyanguai_death_huang_0003.png");
        PlistTexture duyanguai_death_huang_0004 = new PlistTexture("duyanguai_death_huang_0004.png");
        PlistTexture duyanguai_death_huang_0005 = new PlistTexture("duyanguai_death_huang_0005.png");
        PlistTexture duyanguai_death_huang_0006 = new PlistTexture("duyanguai_death_huang_0006.png");
        PlistTexture duyanguai_death_huang_0007 = new PlistTexture("duyanguai_death_huang_0007.png");
        PlistTexture duyanguai_death_huang_0008 = new PlistTexture("duyanguai_death_huang_0008.png");
        PlistTexture duyanguai_death_huang_0009 = new PlistTexture("duyanguai_death_huang_0009.png");
        PlistTexture duyanguai_death_huang_0010 = new PlistTexture("duyanguai_death_huang_0010.png");
        PlistTexture duyanguai_dong_huang_0001 = new PlistTexture("duyanguai_dong_huang_0001.png");
        PlistTexture duyanguai_run_huang_0001 = new PlistTexture("duyanguai_run_huang_0001.png");
        PlistTexture duyanguai_run_huang_0002 = new PlistTexture("duyanguai_run_huang_0002.png");
        PlistTexture duyanguai_run_huang_0003 = new PlistTexture("duyanguai_run_huang_0003.png");
        PlistTexture duyanguai_run_huang_0004 = new PlistTexture("duyanguai_run_huang_0004.png");
        PlistTexture duyanguai_run_huang_0005 = new PlistTexture("duyanguai_run_huang_0005.png");
        PlistTexture duyanguai_run_huang_0006 = new PlistTexture("duyanguai_run_huang_0006.png");
        PlistTexture duyanguai_run_huang_0007 = new PlistTexture("duyanguai_run_huang_0007.png");
        PlistTexture duyanguai_run_huang_0008 = new PlistTexture("duyanguai_run_huang_0008.png");
        // equip_cover_bg is a .png with second argument 3, placed among PlistTexture locals. Its
        // position in the array literal, not its declaration here, sets it at 201.
        SimpleTexture equip_cover_bg = new SimpleTexture(1, 3, "equip_cover_bg.png",	800,	480,	1024,	512);
        PlistTexture zz_toushiche_attack_0001 = new PlistTexture("zz_toushiche_attack_0001.png");
        PlistTexture fire_ball_0001 = new PlistTexture("fire_ball_0001.png");
        PlistTexture fire_ball_0002 = new PlistTexture("fire_ball_0002.png");
        PlistTexture fire_ball_0003 = new PlistTexture("fire_ball_0003.png");
        PlistTexture fire_ball_0004 = new PlistTexture("fire_ball_0004.png");
        PlistTexture fire_blast_01 = new PlistTexture("fire_blast_01.png");
        PlistTexture fire_blast_02 = new PlistTexture("fire_blast_02.png");
        PlistTexture fire_blast_03 = new PlistTexture("fire_blast_03.png");
        PlistTexture fire_blast_04 = new PlistTexture("fire_blast_04.png");
        PlistTexture fire_blast_05 = new PlistTexture("fire_blast_05.png");
        PlistTexture fire_blast_06 = new PlistTexture("fire_blast_06.png");
        PlistTexture fire_blast_07 = new PlistTexture("fire_blast_07.png");
        PlistTexture fire_blast_08 = new PlistTexture("fire_blast_08.png");
        PlistTexture fire_blast_09 = new PlistTexture("fire_blast_09.png");
        PlistTexture fire_blast_10 = new PlistTexture("fire_blast_10.png");
        PlistTexture fire_devil_0001 = new PlistTexture("fire_devil_0001.png");
        PlistTexture fire_devil_0002 = new PlistTexture("fire_devil_0002.png");
        PlistTexture fire_devil_0003 = new PlistTexture("fire_devil_0003.png");
        PlistTexture fire_devil_0004 = new PlistTexture("fire_devil_0004.png");
        PlistTexture fire_devil_0005 = new PlistTexture("fire_devil_0005.png");
        PlistTexture fire_devil_0006 = new PlistTexture("fire_devil_0006.png");
        PlistTexture fire_devil_blast_0001 = new PlistTexture("fire_devil_blast_0001.png");
        PlistTexture fire_devil_blast_0002 = new PlistTexture("fire_devil_blast_0002.png");
        PlistTexture fire_devil_blast_0003 = new PlistTexture("fire_devil_blast_0003.png");
        PlistTexture fire_devil_blast_0004 = new PlistTexture("fire_devil_blast_0004.png");
        PlistTexture fire_devil_blast_0005 = new PlistTexture("fire_devil_blast_0005.png");
        PlistTexture fire_devil_blast_0006 = new PlistTexture("fire_devil_blast_0006.png");
        // gameover_bg is a .jpg while gameover_tips and gameover_word are .png. All three use
        // second argument 6.
        SimpleTexture gameover_bg = new SimpleTexture(1, 6, "gameover_bg.jpg",	800,	480,	1024,	512);
        SimpleTexture gameover_tips = new SimpleTexture(1, 6, "gameover_tips.png", 410, 47, 512, 64);
        SimpleTexture gameover_word = new SimpleTexture(1, 6, "gameover_word.png", 451, 115, 512, 128);
        // The research buy buttons pass 144, 36 while the equip buttons pass 144, 50. All four
        // share 256, 64 and second argument 3.
        SimpleTexture research_button_buy_down = new SimpleTexture(1, 3, "research_button_buy_down.png",	144,	36, 256,	64);
        SimpleTexture research_button_buy_up = new SimpleTexture(1, 3, "research_button_buy_up.png",	144,	36, 256,	64);
        SimpleTexture research_button_equip_down = new SimpleTexture(1, 3, "research_button_equip_down.png",	144,	50, 256,	64);
        SimpleTexture research_button_equip_up = new SimpleTexture(1, 3, "research_button_equip_up.png",	144,	50, 256,	64);
        // achieve_bg_panel passes 64 in all four number positions with second argument 9.
        SimpleTexture achieve_bg_panel = new SimpleTexture(1, 9, "achieve_bg_panel.png",	64,	64,64, 64);
        // button_start_down/up pass 162, 60, while z_button_start_down/up later pass 151, 52. The
        // two pairs are separate textures in separate slots.
        SimpleTexture button_start_down = new SimpleTexture(1, 9, "button_start_down.png", 162, 60, 256, 64);
        SimpleTexture button_start_up = new SimpleTexture(1, 9, "button_start_up.png", 162, 60, 256, 64);
        // icon_normal and the icon_pow_ series are PlistTexture objects. The icon_multi_ and
        // icon_agi_ series below are built the same way.
        PlistTexture icon_normal = new PlistTexture("icon_normal.png");
        PlistTexture icon_pow_01 = new PlistTexture("icon_pow_01.png");
        PlistTexture icon_pow_02 = new PlistTexture("icon_pow_02.png");
        PlistTexture icon_pow_03 = new PlistTexture("icon_pow_03.png");
        PlistTexture icon_pow_04 = new PlistTexture("icon_pow_04.png");
        PlistTexture icon_pow_05 = new PlistTexture("icon_pow_05.png");
        PlistTexture icon_pow_06 = new PlistTexture("icon_pow_06.png");
        PlistTexture icon_pow_07 = new PlistTexture("icon_pow_07.png");
        PlistTexture icon_pow_08 = new PlistTexture("icon_pow_08.png");
        PlistTexture icon_pow_09 = new PlistTexture("icon_pow_09.png");
        PlistTexture icon_select = new PlistTexture("icon_select.png");
        PlistTexture ice_piton_001 = new PlistTexture("ice_piton_001.png");
        PlistTexture ice_piton_002 = new PlistTexture("ice_piton_002.png");
        PlistTexture ice_piton_003 = new PlistTexture("ice_piton_003.png");
        PlistTexture ice_piton_004 = new PlistTexture("ice_piton_004.png");
        PlistTexture ice_piton_005 = new PlistTexture("ice_piton_005.png");
        PlistTexture ice_piton_006 = new PlistTexture("ice_piton_006.png");
        PlistTexture ice_piton_007 = new PlistTexture("ice_piton_007.png");
        PlistTexture ice_piton_008 = new PlistTexture("ice_piton_008.png");
        PlistTexture icon_lock = new PlistTexture("icon_lock.png");
        PlistTexture icon_multi_01 = new PlistTexture("icon_multi_01.png");
        PlistTexture icon_multi_02 = new PlistTexture("icon_multi_02.png");
        PlistTexture icon_multi_03 = new PlistTexture("icon_multi_03.png");
        PlistTexture icon_multi_04 = new PlistTexture("icon_multi_04.png");
        PlistTexture icon_multi_05 = new PlistTexture("icon_multi_05.png");
        PlistTexture icon_multi_06 = new PlistTexture("icon_multi_06.png");
        PlistTexture icon_multi_07 = new PlistTexture("icon_multi_07.png");
        PlistTexture icon_multi_08 = new PlistTexture("icon_multi_08.png");
        PlistTexture icon_multi_09 = new PlistTexture("icon_multi_09.png");
        PlistTexture icon_super = new PlistTexture("icon_super.png");
        // These locals are declared in the same string order as their constants, with attack1_10
        // right after attack1_1, so array positions and constant values stay aligned.
        PlistTexture jielingqishi_attack1_1 = new PlistTexture("jielingqishi_attack1_1.png");
        PlistTexture jielingqishi_attack1_10 = new PlistTexture("jielingqishi_attack1_10.png");
        PlistTexture jielingqishi_attack1_2 = new PlistTexture("jielingqishi_attack1_2.png");
        PlistTexture jielingqishi_attack1_3 = new PlistTexture("jielingqishi_attack1_3.png");
        PlistTexture jielingqishi_attack1_4 = new PlistTexture("jielingqishi_attack1_4.png");
        PlistTexture jielingqishi_attack1_5 = new PlistTexture("jielingqishi_attack1_5.png");
        PlistTexture jielingqishi_attack1_6 = new PlistTexture("jielingqishi_attack1_6.png");
        PlistTexture jielingqishi_attack1_7 = new PlistTexture("jielingqishi_attack1_7.png");
        PlistTexture jielingqishi_attack1_8 = new PlistTexture("jielingqishi_attack1_8.png");
        PlistTexture jielingqishi_attack1_9 = new PlistTexture("jielingqishi_attack1_9.png");
        PlistTexture jielingqishi_attack2_1 = new PlistTexture("jielingqishi_attack2_1.png");
        PlistTexture jielingqishi_attack2_10 = new PlistTexture("jielingqishi_attack2_10.png");
        PlistTexture jielingqishi_attack2_11 = new PlistTexture("jielingqishi_attack2_11.png");
        PlistTexture jielingqishi_attack2_12 = new PlistTexture("jielingqishi_attack2_12.png");
        PlistTexture jielingqishi_attack2_2 = new PlistTexture("jielingqishi_attack2_2.png");
        PlistTexture jielingqishi_attack2_3 = new PlistTexture("jielingqishi_attack2_3.png");
        PlistTexture jielingqishi_attack2_4 = new PlistTexture("jielingqishi_attack2_4.png");
        PlistTexture jielingqishi_attack2_5 = new PlistTexture("jielingqishi_attack2_5.png");
        PlistTexture jielingqishi_attack2_6 = new PlistTexture("jielingqishi_attack2_6.png");
        PlistTexture jielingqishi_attack2_7 = new PlistTexture("jielingqishi_attack2_7.png");
        PlistTexture jielingqishi_attack2_8 = new PlistTexture("jielingqishi_attack2_8.png");
        PlistTexture jielingqishi_attack2_9 = new PlistTexture("jielingqishi_attack2_9.png");
        PlistTexture jielingqishi_dead_1 = new PlistTexture("jielingqishi_dead_1.png");
        PlistTexture jielingqishi_dead_2 = new PlistTexture("jielingqishi_dead_2.png");
        PlistTexture jielingqishi_dead_3 = new PlistTexture("jielingqishi_dead_3.png");
        PlistTexture jielingqishi_dead_4 = new PlistTexture("jielingqishi_dead_4.png");
        PlistTexture jielingqishi_dead_5 = new PlistTexture("jielingqishi_dead_5.png");
        PlistTexture jielingqishi_dead_6 = new PlistTexture("jielingqishi_dead_6.png");
        PlistTexture jielingqishi_dead_7 = new PlistTexture("jielingqishi_dead_7.png");
        PlistTexture jielingqishi_dead_8 = new PlistTexture("jielingqishi_dead_8.png");
        PlistTexture jielingqishi_dead_9 = new PlistTexture("jielingqishi_dead_9.png");
        PlistTexture jielingqishi_run_1 = new PlistTexture("jielingqishi_run_1.png");
        PlistTexture jielingqishi_run_2 = new PlistTexture("jielingqishi_run_2.png");
        PlistTexture jielingqishi_run_3 = new PlistTexture("jielingqishi_run_3.png");
        PlistTexture jielingqishi_run_4 = new PlistTexture("jielingqishi_run_4.png");
        PlistTexture jielingqishi_run_5 = new PlistTexture("jielingqishi_run_5.png");
        PlistTexture jielingqishi_run_6 = new PlistTexture("jielingqishi_run_6.png");
        // research_wall_line is the first of the research line textures. Each of them passes a
        // different number set.
        SimpleTexture research_wall_line = new SimpleTexture(1, 3, "research_wall_line.png", 331, 228, 512, 256);
        // The six levelup_star_ calls pass identical numbers, 414, 166, 512, 256, differing only
        // in file name.
        SimpleTexture levelup_star_1 = new SimpleTexture(1, 6, "levelup_star_1.png", 414, 166, 512, 256);
        SimpleTexture levelup_star_2 = new SimpleTexture(1, 6, "levelup_star_2.png", 414, 166, 512, 256);
        SimpleTexture levelup_star_3 = new SimpleTexture(1, 6, "levelup_star_3.png", 414, 166,512, 256);
        SimpleTexture levelup_star_4 = new SimpleTexture(1, 6, "levelup_star_4.png", 414, 166,512, 256);
        SimpleTexture levelup_star_5 = new SimpleTexture(1, 6, "levelup_star_5.png", 414, 166,512, 256);
        SimpleTexture levelup_star_6 = new SimpleTexture(1, 6, "levelup_star_6.png", 414, 166,512, 256);
        // light_strike_1 to 6 are PlistTexture objects, unlike the levelup_star_ series just
        // before them.
        PlistTexture light_strike_1 = new PlistTexture("light_strike_1.png");
        PlistTexture light_strike_2 = new PlistTexture("light_strike_2.png");
        PlistTexture light_strike_3 = new PlistTexture("light_strike_3.png");
        PlistTexture light_strike_4 = new PlistTexture("light_strike_4.png");
        PlistTexture light_strike_5 = new PlistTexture("light_strike_5.png");
        PlistTexture light_strike_6 = new PlistTexture("light_strike_6.png");
        // The logo_ locals are PlistTexture objects. Their declaration order matches the LOGO_
        // constants, including the five names that precede the name-ordered part.
        PlistTexture logo_magic_power = new PlistTexture("logo_magic_power.png");
        PlistTexture logo_mana_research = new PlistTexture("logo_mana_research.png");
        PlistTexture logo_poisoned_arrow = new PlistTexture("logo_poisoned_arrow.png");
        PlistTexture logo_senior_hunter = new PlistTexture("logo_senior_hunter.png");
        PlistTexture logo_splash = new PlistTexture("logo_splash.png");
        PlistTexture logo_agility = new PlistTexture("logo_agility.png");
        PlistTexture logo_city_wall = new PlistTexture("logo_city_wall.png");
        PlistTexture logo_defender = new PlistTexture("logo_defender.png");
        PlistTexture logo_fatal_blow = new PlistTexture("logo_fatal_blow.png");
        PlistTexture logo_fire_1 = new PlistTexture("logo_fire_1.png");
        PlistTexture logo_fire_2 = new PlistTexture("logo_fire_2.png");
        PlistTexture logo_fire_3 = new PlistTexture("logo_fire_3.png");
        PlistTexture logo_ice_1 = new PlistTexture("logo_ice_1.png");
        PlistTexture logo_ice_2 = new PlistTexture("logo_ice_2.png");
        PlistTexture logo_ice_3 = new PlistTexture("logo_ice_3.png");
        PlistTexture logo_light_1 = new PlistTexture("logo_light_1.png");
        PlistTexture logo_light_2 = new PlistTexture("logo_light_2.png");
        PlistTexture logo_light_3 = new PlistTexture("logo_light_3.png");
        PlistTexture logo_locked = new PlistTexture("logo_locked.png");
        PlistTexture logo_magic_tower = new PlistTexture("logo_magic_tower.png");
        PlistTexture logo_multiple_arrows = new PlistTexture("logo_multiple_arrows.png");
        PlistTexture logo_power_shot = new PlistTexture("logo_power_shot.png");
        PlistTexture logo_select = new PlistTexture("logo_select.png");
        PlistTexture logo_strength = new PlistTexture("logo_strength.png");
        // Every magic_button_ call except magic_button_flash passes 80, 81, 128, 128. Flash passes
        // 94, 88 with the same 128, 128, and magic_cd passes 78, 77.
        SimpleTexture magic_button_elect = new SimpleTexture(1, 6, "magic_button_elect.png", 80, 81, 128, 128);
        SimpleTexture magic_button_elect2 = new SimpleTexture(1, 6, "magic_button_elect2.png", 80, 81, 128, 128);
        SimpleTexture magic_button_elect3 = new SimpleTexture(1, 6, "magic_button_elect3.png", 80, 81, 128, 128);
        SimpleTexture magic_button_fire = new SimpleTexture(1, 6, "magic_button_fire.png", 80, 81, 128, 128);
        SimpleTexture magic_button_fire2 = new SimpleTexture(1, 6, "magic_button_fire2.png", 80, 81, 128, 128);
        SimpleTexture magic_button_fire3 = new SimpleTexture(1, 6, "magic_button_fire3.png", 80, 81, 128, 128);
        SimpleTexture magic_button_flash = new SimpleTexture(1, 6, "magic_button_flash.png", 94, 88, 128, 128);
        SimpleTexture magic_button_ice = new SimpleTexture(1, 6, "magic_button_ice.png", 80, 81, 128, 128);
        SimpleTexture magic_button_ice2 = new SimpleTexture(1, 6, "magic_button_ice2.png", 80, 81, 128, 128);
        SimpleTexture magic_button_ice3 = new SimpleTexture(1, 6, "magic_button_ice3.png", 80, 81, 128, 128);
        SimpleTexture magic_button_lock = new SimpleTexture(1, 6, "magic_button_lock.png", 80, 81, 128, 128);
        SimpleTexture magic_button_lowmana_bg = new SimpleTexture(1, 6, "magic_button_lowmana_bg.png", 80, 81, 128, 128);
        SimpleTexture magic_button_lowmana_word = new SimpleTexture(1, 6, "magic_button_lowmana_word.png", 80, 81, 128, 128);
        SimpleTexture magic_cd = new SimpleTexture(1, 6, "magic_cd.png", 78, 77, 128, 128);
        // zz_toushiche_stand_0002 to 0006 are declared here. The _0001 local comes near the end of
        // the constructor, matching the split constant values 357 to 361 and 610.
        PlistTexture zz_toushiche_stand_0002 = new PlistTexture("zz_toushiche_stand_0002.png");
        PlistTexture zz_toushiche_stand_0003 = new PlistTexture("zz_toushiche_stand_0003.png");
        PlistTexture zz_toushiche_stand_0004 = new PlistTexture("zz_toushiche_stand_0004.png");
        PlistTexture zz_toushiche_stand_0005 = new PlistTexture("zz_toushiche_stand_0005.png");
        PlistTexture zz_toushiche_stand_0006 = new PlistTexture("zz_toushiche_stand_0006.png");
        // The zz_stone_ locals are five PlistTexture objects following the stand series.
        PlistTexture zz_stone_001 = new PlistTexture("zz_stone_001.png");
        PlistTexture zz_stone_002 = new PlistTexture("zz_stone_002.png");
        PlistTexture zz_stone_003 = new PlistTexture("zz_stone_003.png");
        PlistTexture zz_stone_004 = new PlistTexture("zz_stone_004.png");
        PlistTexture zz_stone_005 = new PlistTexture("zz_stone_005.png");
        // magic_ring is a PlistTexture, while mana_stone just after it is a SimpleTexture passing
        // 27, 30, 32, 32.
        PlistTexture magic_ring = new PlistTexture("magic_ring.png");
        SimpleTexture mana_stone = new SimpleTexture(1, 6, "mana_stone.png",	27,	30,	32, 32);
        // The manzutu_ locals cover attack, dong and run. The death locals below use the mazutu_
        // spelling in both the variable names and the file names.
        PlistTexture manzutu_attack_hong_0001 = new PlistTexture("manzutu_attack_hong_0001.png");
        PlistTexture manzutu_attack_hong_0002 = new PlistTexture("manzutu_attack_hong_0002.png");
        PlistTexture manzutu_attack_hong_0003 = new PlistTexture("manzutu_attack_hong_0003.png");
        PlistTexture manzutu_attack_hong_0004 = new PlistTexture("manzutu_attack_hong_0004.png");
        PlistTexture manzutu_attack_hong_0005 = new PlistTexture("manzutu_attack_hong_0005.png");
        PlistTexture manzutu_attack_hong_0006 = new PlistTexture("manzutu_attack_hong_0006.png");
        PlistTexture manzutu_dong_hong_0001 = new PlistTexture("manzutu_dong_hong_0001.png");
        PlistTexture manzutu_run_hong_0001 = new PlistTexture("manzutu_run_hong_0001.png");
        PlistTexture manzutu_run_hong_0002 = new PlistTexture("manzutu_run_hong_0002.png");
        PlistTexture manzutu_run_hong_0003 = new PlistTexture("manzutu_run_hong_0003.png");
        PlistTexture manzutu_run_hong_0004 = new PlistTexture("manzutu_run_hong_0004.png");
        PlistTexture manzutu_run_hong_0005 = new PlistTexture("manzutu_run_hong_0005.png");
        PlistTexture manzutu_run_hong_0006 = new PlistTexture("manzutu_run_hong_0006.png");
        PlistTexture mazutu_death_hong_0001 = new PlistTexture("mazutu_death_hong_0001.png");
        PlistTexture mazutu_death_hong_0002 = new PlistTexture("mazutu_death_hong_0002.png");
        PlistTexture mazutu_death_hong_0003 = new PlistTexture("mazutu_death_hong_0003.png");
        PlistTexture mazutu_death_hong_0004 = new PlistTexture("mazutu_death_hong_0004.png");
        PlistTexture mazutu_death_hong_0005 = new PlistTexture("mazutu_death_hong_0005.png");
        PlistTexture mazutu_death_hong_0006 = new PlistTexture("mazutu_death_hong_0006.png");
        PlistTexture mazutu_death_hong_0007 = new PlistTexture("mazutu_death_hong_0007.png");
        // monster_blood_frame passes 62, 4, 64, 4 and z_monster_blood_piece later passes 4, 4, 4,
        // 4. Both use second argument 6.
        SimpleTexture monster_blood_frame = new SimpleTexture(1, 6, "monster_blood_frame.png", 62, 4, 64, 4);
        SimpleTexture monster_logo = new SimpleTexture(1, 6, "monster_logo.png",	37,	55,	64,	64);
        // The icon_agi_ locals are followed directly by the fire, ice and light icon triples,
        // giving the contiguous 391 to 408 run.
        PlistTexture icon_agi_01 = new PlistTexture("icon_agi_01.png");
        PlistTexture icon_agi_02 = new PlistTexture("icon_agi_02.png");
        PlistTexture icon_agi_03 = new PlistTexture("icon_agi_03.png");
        PlistTexture icon_agi_04 = new PlistTexture("icon_agi_04.png");
        PlistTexture icon_agi_05 = new PlistTexture("icon_agi_05.png");
        PlistTexture icon_agi_06 = new PlistTexture("icon_agi_06.png");
        PlistTexture icon_agi_07 = new PlistTexture("icon_agi_07.png");
        PlistTexture icon_agi_08 = new PlistTexture("icon_agi_08.png");
        PlistTexture icon_agi_09 = new PlistTexture("icon_agi_09.png");
        PlistTexture icon_fire_01 = new PlistTexture("icon_fire_01.png");
        PlistTexture icon_fire_02 = new PlistTexture("icon_fire_02.png");
        PlistTexture icon_fire_03 = new PlistTexture("icon_fire_03.png");
        PlistTexture icon_ice_01 = new PlistTexture("icon_ice_01.png");
        PlistTexture icon_ice_02 = new PlistTexture("icon_ice_02.png");
        PlistTexture icon_ice_03 = new PlistTexture("icon_ice_03.png");
        PlistTexture icon_light_01 = new PlistTexture("icon_light_01.png");
        PlistTexture icon_light_02 = new PlistTexture("icon_light_02.png");
        PlistTexture icon_light_03 = new PlistTexture("icon_light_03.png");
        // research_magic_line passes 600, 194, 1024, 256. research_defender_line later passes 599,
        // 192 with the same final pair.
        SimpleTexture research_magic_line = new SimpleTexture(1, 3, "research_magic_line.png", 600, 194, 1024, 256);
        // The ten normal_ calls are identical apart from the file number. normal_lv1 to lv3 below
        // each use their own numbers.
        SimpleTexture normal_001 = new SimpleTexture(1, 6, "normal_001.png", 65, 74, 128, 128);
        SimpleTexture normal_002 = new SimpleTexture(1, 6, "normal_002.png", 65, 74, 128, 128);
        SimpleTexture normal_003 = new SimpleTexture(1, 6, "normal_003.png", 65, 74, 128, 128);
        SimpleTexture normal_004 = new SimpleTexture(1, 6, "normal_004.png", 65, 74, 128, 128);
        SimpleTexture normal_005 = new SimpleTexture(1, 6, "normal_005.png", 65, 74, 128, 128);
        SimpleTexture normal_006 = new SimpleTexture(1, 6, "normal_006.png", 65, 74, 128, 128);
        SimpleTexture normal_007 = new SimpleTexture(1, 6, "normal_007.png", 65, 74, 128, 128);
        SimpleTexture normal_008 = new SimpleTexture(1, 6, "normal_008.png", 65, 74, 128, 128);
        SimpleTexture normal_009 = new SimpleTexture(1, 6, "normal_009.png", 65, 74, 128, 128);
        SimpleTexture normal_010 = new SimpleTexture(1, 6, "normal_010.png", 65, 74, 128, 128);
        SimpleTexture normal_lv1 = new SimpleTexture(1, 6, "normal_lv1.png",	31,	29,	32, 32);
        SimpleTexture normal_lv2 = new SimpleTexture(1, 6, "normal_lv2.png",	46,	55,	64, 64);
        SimpleTexture normal_lv3 = new SimpleTexture(1, 6, "normal_lv3.png",	46,	46,	64, 64);
        // The research magic and wall buttons pass 78, 74, 128, 128, the same numbers later used
        // for the bow and defender research buttons.
        SimpleTexture research_button_magic_down = new SimpleTexture(1, 3, "research_button_magic_down.png", 78, 74, 128, 128);
        SimpleTexture research_button_magic_up = new SimpleTexture(1, 3, "research_button_magic_up.png", 78, 74, 128, 128);
        SimpleTexture research_button_wall_down = new SimpleTexture(1, 3, "research_button_wall_down.png", 78, 74, 128, 128);
        SimpleTexture research_button_wall_up = new SimpleTexture(1, 3, "research_button_wall_up.png", 78, 74, 128, 128);
        // The mode_ textures use second argument 2. mode_button_down/up pass 568, 61, 1024, 64.
        SimpleTexture mode_battle = new SimpleTexture(1, 2, "mode_battle.png",	268,	28,	512,	32);
        SimpleTexture mode_button_down = new SimpleTexture(1, 2, "mode_button_down.png",	568,	61, 1024,	64);
        SimpleTexture mode_button_up = new SimpleTexture(1, 2, "mode_button_up.png",	568,	61, 1024,	64);
        SimpleTexture mode_single = new SimpleTexture(1, 2, "mode_single.png",	269,	33, 512,	64);
        // logo_burn, logo_entangling_lava and logo_lava_moat are PlistTexture objects, listed
        // apart from the main logo_ run.
        PlistTexture logo_burn = new PlistTexture("logo_burn.png");
        PlistTexture logo_entangling_lava = new PlistTexture("logo_entangling_lava.png");
        PlistTexture logo_lava_moat = new PlistTexture("logo_lava_moat.png");
        // pause_bg is a .png with 800, 480, 1024, 512, while pause_button passes 50, 50, 64, 64.
        SimpleTexture pause_bg = new SimpleTexture(1, 6, "pause_bg.png",	800,	480,1024,	512);
        SimpleTexture pause_button = new SimpleTexture(1, 6, "pause_button.png",	50,	50,	64, 64);
        // The quanjiniao_ locals are declared in the same order as their constants: attack, dead,
        // dong, run.
        PlistTexture quanjiniao_attack_lan_0001 = new PlistTexture("quanjiniao_attack_lan_0001.png");
        PlistTexture quanjiniao_attack_lan_0002 = new PlistTexture("quanjiniao_attack_lan_0002.png");
        PlistTexture quanjiniao_attack_lan_0003 = new PlistTexture("quanjiniao_attack_lan_0003.png");
        PlistTexture quanjiniao_attack_lan_0004 = new PlistTexture("quanjiniao_attack_lan_0004.png");
        PlistTexture quanjiniao_attack_lan_0005 = new PlistTexture("quanjiniao_attack_lan_0005.png");
        PlistTexture quanjiniao_attack_lan_0006 = new PlistTexture("quanjiniao_attack_lan_0006.png");
        PlistTexture quanjiniao_attack_lan_0007 = new PlistTexture("quanjiniao_attack_lan_0007.png");
        PlistTexture quanjiniao_attack_lan_0008 = new PlistTexture("quanjiniao_attack_lan_0008.png");
        PlistTexture quanjiniao_attack_lan_0009 = new PlistTexture("quanjiniao_attack_lan_0009.png");
        PlistTexture quanjiniao_attack_lan_0010 = new PlistTexture("quanjiniao_attack_lan_0010.png");
        PlistTexture quanjiniao_dead_lan_0001 = new PlistTexture("quanjiniao_dead_lan_0001.png");
        PlistTexture quanjiniao_dead_lan_0002 = new PlistTexture("quanjiniao_dead_lan_0002.png");
        PlistTexture quanjiniao_dead_lan_0003 = new PlistTexture("quanjiniao_dead_lan_0003.png");
        PlistTexture quanjiniao_dong_lan_0001 = new PlistTexture("quanjiniao_dong_lan_0001.png");
        PlistTexture quanjiniao_run_lan_0001 = new PlistTexture("quanjiniao_run_lan_0001.png");
        PlistTexture quanjiniao_run_lan_0002 = new PlistTexture("quanjiniao_run_lan_0002.png");
        PlistTexture quanjiniao_run_lan_0003 = new PlistTexture("quanjiniao_run_lan_0003.png");
        PlistTexture quanjiniao_run_lan_0004 = new PlistTexture("quanjiniao_run_lan_0004.png");
        PlistTexture quanjiniao_run_lan_0005 = new PlistTexture("quanjiniao_run_lan_0005.png");
        PlistTexture quanjiniao_run_lan_0006 = new PlistTexture("quanjiniao_run_lan_0006.png");
        // research_bg is a .jpg with second argument 3, while research_line is a .png passing
        // 1000, 480, 1024, 512.
        SimpleTexture research_bg = new SimpleTexture(1, 3, "research_bg.jpg",	800,	480,	1024,	512);
        SimpleTexture research_line = new SimpleTexture(1, 3, "research_line.png",	1000,	480,	1024,	512);
        SimpleTexture ring_normal_lv3 = new SimpleTexture(1, 6, "ring_normal_lv3.png",	91,	67, 128,	128);
        // river_lvNa and river_lvN pass identical numbers for each digit N: 102, 480, 128, 512 for
        // 1; 202, 480, 256, 512 for 2; and 282, 480, 512, 512 for 3. Only the file names differ
        // between partners.
        SimpleTexture river_lv1a = new SimpleTexture(1, 6, "river_lv1a.jpg",	102,	480,	128, 512);
        SimpleTexture river_lv2a = new SimpleTexture(1, 6, "river_lv2a.jpg",	202,	480,	256, 512);
        SimpleTexture river_lv3a = new SimpleTexture(1, 6, "river_lv3a.jpg",	282,	480,	512, 512);
        // bg_lv0 passes 800, 480, 1024, 512, while bg_lv1 to bg_lv3 pass 143, 480, 256, 512.
        SimpleTexture bg_lv0 = new SimpleTexture(1, 6, "bg_lv0.jpg",800,	480,1024,512);
        // This local shares its name with the static int BATTLE_FRAME. The array literal below
        // therefore gets this SimpleTexture, as the Texture element type requires, since an int
        // would not compile there.
        SimpleTexture BATTLE_FRAME = new SimpleTexture(1, 6, "battle_frame.png",	340,	200,	512, 256);
        // connect_frame and connect_frame_bg both pass second argument 3. connect_frame_bg uses
        // the common full-screen numbers.
        SimpleTexture connect_frame = new SimpleTexture(1, 3, "connect_frame.png", 466, 219, 512, 256);
        SimpleTexture connect_frame_bg = new SimpleTexture(1, 3, "connect_frame_bg.png", 800, 480, 1024, 512);
        // shocked_001 to 004 are PlistTexture objects.
        PlistTexture shocked_001 = new PlistTexture("shocked_001.png");
        PlistTexture shocked_002 = new PlistTexture("shocked_002.png");
        PlistTexture shocked_003 = new PlistTexture("shocked_003.png");
        PlistTexture shocked_004 = new PlistTexture("shocked_004.png");
        // shop_bg is a .jpg, and the twelve shop_bt_ calls below all pass 364, 93, 512, 128 with
        // second argument 5.
        SimpleTexture shop_bg = new SimpleTexture(1, 5, "shop_bg.jpg", 800,	480,	1024,	512);
        SimpleTexture shop_bt1_down = new SimpleTexture(1, 5, "shop_bt1_down.png", 364, 93, 512, 128);
        SimpleTexture shop_bt1_up = new SimpleTexture(1, 5, "shop_bt1_up.png", 364, 93, 512, 128);
        SimpleTexture shop_bt2_down = new SimpleTexture(1, 5, "shop_bt2_down.png", 364, 93, 512, 128);
        SimpleTexture shop_bt2_up = new SimpleTexture(1, 5, "shop_bt2_up.png", 364, 93, 512, 128);
        SimpleTexture shop_bt3_down = new SimpleTexture(1, 5, "shop_bt3_down.png", 364, 93, 512, 128);
        SimpleTexture shop_bt3_up = new SimpleTexture(1, 5, "shop_bt3_up.png",364, 93, 512, 128);
        SimpleTexture shop_bt4_down = new SimpleTexture(1, 5, "shop_bt4_down.png", 364, 93, 512, 128);
        SimpleTexture shop_bt4_up = new SimpleTexture(1, 5, "shop_bt4_up.png", 364, 93, 512, 128);
        SimpleTexture shop_bt5_down = new SimpleTexture(1, 5, "shop_bt5_down.png", 364, 93, 512, 128);
        SimpleTexture shop_bt5_up = new SimpleTexture(1, 5, "shop_bt5_up.png", 364, 93, 512, 128);
        SimpleTexture shop_bt6_down = new SimpleTexture(1, 5, "shop_bt6_down.png", 364, 93, 512, 128);
        SimpleTexture shop_bt6_up = new SimpleTexture(1, 5, "shop_bt6_up.png", 364, 93, 512, 128);
        SimpleTexture research_button_bow_down = new SimpleTexture(1, 3, "research_button_bow_down.png", 78, 74, 128, 128);
        SimpleTexture research_button_bow_up = new SimpleTexture(1, 3, "research_button_bow_up.png", 78, 74, 128, 128);
        // The continue buttons pass 163, 69 and the done buttons pass 150, 69. All four share 256,
        // 128 and second argument 3.
        SimpleTexture research_button_continue_down = new SimpleTexture(1, 3, "research_button_continue_down.png",	163,	69,	256,	128);
        SimpleTexture research_button_continue_up = new SimpleTexture(1, 3, "research_button_continue_up.png",	163,	69,	256,	128);
        SimpleTexture research_button_defender_down = new SimpleTexture(1, 3, "research_button_defender_down.png", 78, 74,	128,128);
        SimpleTexture research_button_defender_up = new SimpleTexture(1, 3, "research_button_defender_up.png", 78, 74,	128,128);
        SimpleTexture research_button_done_down = new SimpleTexture(1, 3, "research_button_done_down.png",	150,	69,	256,	128);
        SimpleTexture research_button_done_up = new SimpleTexture(1, 3, "research_button_done_up.png", 150, 69,	256,	128);
        // zzzz_stage_title_black passes 800, 120, 1024, 128, the same numbers as stage_title and
        // stage_title_battle.
        SimpleTexture zzzz_stage_title_black = new SimpleTexture(1, 6, "zzzz_stage_title_black.png",	800,	120, 1024, 128);
        SimpleTexture river_lv1 = new SimpleTexture(1, 6, "river_lv1.jpg",	102,480,	128,512);
        SimpleTexture river_lv2 = new SimpleTexture(1, 6, "river_lv2.jpg",	202,	480,	256,	512);
        SimpleTexture river_lv3 = new SimpleTexture(1, 6, "river_lv3.jpg",	282,	480,	512,	512);
        // zz_mana_1 passes second argument 8 and the numbers 80, 30, 128, 32.
        SimpleTexture zz_mana_1 = new SimpleTexture(1, 8, "zz_mana_1.png",	80,	30,	128,	32);
        SimpleTexture small_stage = new SimpleTexture(1, 7, "small_stage.png",	79,	29,	128,	32);
        // stage_dot passes 10, 20, 16, 32, one of the few calls with 16 in the sixth position.
        SimpleTexture stage_dot = new SimpleTexture(1, 7, "stage_dot.png", 10, 20, 16,	32);
        SimpleTexture stage_title = new SimpleTexture(1, 6, "stage_title.png",	800,	120,	1024,	128);
        SimpleTexture stats_bg = new SimpleTexture(1, 7, "stats_bg.jpg", 800, 480, 1024, 512);
        SimpleTexture stats_piece = new SimpleTexture(1, 7, "stats_piece.png",	230,	29,	256,	32);
        SimpleTexture stats_tip = new SimpleTexture(1, 7, "stats_tip.png",	478,	48,	512,	64);
        SimpleTexture sword_logo = new SimpleTexture(1, 6, "sword_logo.png",	261,	37,	512,	64);
        // research_defender_line passes 599, 192, 1024, 256, close to but not equal to
        // research_magic_line's 600, 194.
        SimpleTexture research_defender_line = new SimpleTexture(1, 3, "research_defender_line.png", 599, 192, 1024, 256);
        // wall_broken_1 and wall_broken_2 pass identical numbers, 146, 480, 256, 512.
        SimpleTexture wall_broken_1 = new SimpleTexture(1, 6, "wall_broken_1.png",	146,	480,	256,	512);
        SimpleTexture wall_broken_2 = new SimpleTexture(1, 6, "wall_broken_2.png",	146,	480,	256,	512);
        SimpleTexture warning = new SimpleTexture(1, 6, "warning.png", 476,	76,	512,	128);
        // word_add and word_lv pass second argument 3, while word_kill_bonus, word_life_bonus,
        // word_stage_bonus and word_total pass 7.
        SimpleTexture word_add = new SimpleTexture(1, 3, "word_add.png", 20,	18, 32,	32);
        SimpleTexture word_kill_bonus = new SimpleTexture(1, 7, "word_kill_bonus.png", 155, 23,	256,	32);
        SimpleTexture word_life_bonus = new SimpleTexture(1, 7, "word_life_bonus.png", 157, 23,	256,	32);
        SimpleTexture word_lv = new SimpleTexture(1, 3, "word_lv.png", 32,	18,	32, 32);
        SimpleTexture word_stage_bonus = new SimpleTexture(1, 7, "word_stage_bonus.png", 183, 27, 256, 32);
        SimpleTexture word_total = new SimpleTexture(1, 7, "word_total.png", 78, 23,	128,	32);
        // the attack2 slots are filled with the dead frames
        PlistTexture xiaoemo_attack2_zi_0001 = new PlistTexture("xiaoemo_dead_zi_0001.png");
        PlistTexture xiaoemo_attack2_zi_0002 = new PlistTexture("xiaoemo_dead_zi_0002.png");
        PlistTexture xiaoemo_attack2_zi_0003 = new PlistTexture("xiaoemo_dead_zi_0003.png");
        PlistTexture xiaoemo_attack2_zi_0004 = new PlistTexture("xiaoemo_dead_zi_0004.png");
        PlistTexture xiaoemo_attack2_zi_0005 = new PlistTexture("xiaoemo_dead_zi_0005.png");
        PlistTexture xiaoemo_attack2_zi_0006 = new PlistTexture("xiaoemo_dead_zi_0006.png");
        PlistTexture xiaoemo_attack2_zi_0007 = new PlistTexture("xiaoemo_dead_zi_0007.png");
        PlistTexture xiaoemo_attack2_zi_0008 = new PlistTexture("xiaoemo_dead_zi_0008.png");
        PlistTexture xiaoemo_attack2_zi_0009 = new PlistTexture("xiaoemo_dead_zi_0009.png");
        PlistTexture xiaoemo_attack2_zi_0010 = new PlistTexture("xiaoemo_dead_zi_0010.png");
        PlistTexture xiaoemo_attack2_zi_0011 = new PlistTexture("xiaoemo_dead_zi_0011.png");
        PlistTexture xiaoemo_attack2_zi_0012 = new PlistTexture("xiaoemo_dead_zi_0012.png");
        // The xiaoemo_attack_zi_ locals load their own attack files, 0001 to 0010, and fill
        // positions 525 to 534.
        PlistTexture xiaoemo_attack_zi_0001 = new PlistTexture("xiaoemo_attack_zi_0001.png");
        PlistTexture xiaoemo_attack_zi_0002 = new PlistTexture("xiaoemo_attack_zi_0002.png");
        PlistTexture xiaoemo_attack_zi_0003 = new PlistTexture("xiaoemo_attack_zi_0003.png");
        PlistTexture xiaoemo_attack_zi_0004 = new PlistTexture("xiaoemo_attack_zi_0004.png");
        PlistTexture xiaoemo_attack_zi_0005 = new PlistTexture("xiaoemo_attack_zi_0005.png");
        PlistTexture xiaoemo_attack_zi_0006 = new PlistTexture("xiaoemo_attack_zi_0006.png");
        PlistTexture xiaoemo_attack_zi_0007 = new PlistTexture("xiaoemo_attack_zi_0007.png");
        PlistTexture xiaoemo_attack_zi_0008 = new PlistTexture("xiaoemo_attack_zi_0008.png");
        PlistTexture xiaoemo_attack_zi_0009 = new PlistTexture("xiaoemo_attack_zi_0009.png");
        PlistTexture xiaoemo_attack_zi_0010 = new PlistTexture("xiaoemo_attack_zi_0010.png");
        // Each PlistTexture built here is a new object even though the same file names were
        // already used above, so two objects exist for each of these twelve names.
        PlistTexture xiaoemo_dead_zi_0001 = new PlistTexture("xiaoemo_dead_zi_0001.png");
        PlistTexture xiaoemo_dead_zi_0002 = new PlistTexture("xiaoemo_dead_zi_0002.png");
        PlistTexture xiaoemo_dead_zi_0003 = new PlistTexture("xiaoemo_dead_zi_0003.png");
        PlistTexture xiaoemo_dead_zi_0004 = new PlistTexture("xiaoemo_dead_zi_0004.png");
        PlistTexture xiaoemo_dead_zi_0005 = new PlistTexture("xiaoemo_dead_zi_0005.png");
        PlistTexture xiaoemo_dead_zi_0006 = new PlistTexture("xiaoemo_dead_zi_0006.png");
        PlistTexture xiaoemo_dead_zi_0007 = new PlistTexture("xiaoemo_dead_zi_0007.png");
        PlistTexture xiaoemo_dead_zi_0008 = new PlistTexture("xiaoemo_dead_zi_0008.png");
        PlistTexture xiaoemo_dead_zi_0009 = new PlistTexture("xiaoemo_dead_zi_0009.png");
        PlistTexture xiaoemo_dead_zi_0010 = new PlistTexture("xiaoemo_dead_zi_0010.png");
        PlistTexture xiaoemo_dead_zi_0011 = new PlistTexture("xiaoemo_dead_zi_0011.png");
        PlistTexture xiaoemo_dead_zi_0012 = new PlistTexture("xiaoemo_dead_zi_0012.png");
        // xiaoemo_dong_zi_0001 is a single entry, like the other dong entries in the monster
        // blocks.
        PlistTexture xiaoemo_dong_zi_0001 = new PlistTexture("xiaoemo_dong_zi_0001.png");
        PlistTexture xiaoemo_run_zi_0001 = new PlistTexture("xiaoemo_run_zi_0001.png");
        PlistTexture xiaoemo_run_zi_0002 = new PlistTexture("xiaoemo_run_zi_0002.png");
        PlistTexture xiaoemo_run_zi_0003 = new PlistTexture("xiaoemo_run_zi_0003.png");
        PlistTexture xiaoemo_run_zi_0004 = new PlistTexture("xiaoemo_run_zi_0004.png");
        PlistTexture xiaoemo_run_zi_0005 = new PlistTexture("xiaoemo_run_zi_0005.png");
        PlistTexture xiaoemo_run_zi_0006 = new PlistTexture("xiaoemo_run_zi_0006.png");
        // The yemanshouren_ locals use three-digit numbers and are declared in the same order as
        // their constants: attack, dead, jump, run.
        PlistTexture yemanshouren_attack_001 = new PlistTexture("yemanshouren_attack_001.png");
        PlistTexture yemanshouren_attack_002 = new PlistTexture("yemanshouren_attack_002.png");
        PlistTexture yemanshouren_attack_003 = new PlistTexture("yemanshouren_attack_003.png");
        PlistTexture yemanshouren_attack_004 = new PlistTexture("yemanshouren_attack_004.png");
        PlistTexture yemanshouren_attack_005 = new PlistTexture("yemanshouren_attack_005.png");
        PlistTexture yemanshouren_attack_006 = new PlistTexture("yemanshouren_attack_006.png");
        PlistTexture yemanshouren_attack_007 = new PlistTexture("yemanshouren_attack_007.png");
        PlistTexture yemanshouren_attack_008 = new PlistTexture("yemanshouren_attack_008.png");
        PlistTexture yemanshouren_attack_009 = new PlistTexture("yemanshouren_attack_009.png");
        PlistTexture yemanshouren_attack_010 = new PlistTexture("yemanshouren_attack_010.png");
        PlistTexture yemanshouren_attack_011 = new PlistTexture("yemanshouren_attack_011.png");
        PlistTexture yemanshouren_attack_012 = new PlistTexture("yemanshouren_attack_012.png");
        PlistTexture yemanshouren_dead_001 = new PlistTexture("yemanshouren_dead_001.png");
        PlistTexture yemanshouren_dead_002 = new PlistTexture("yemanshouren_dead_002.png");
        PlistTexture yemanshouren_dead_003 = new PlistTexture("yemanshouren_dead_003.png");
        PlistTexture yemanshouren_dead_004 = new PlistTexture("yemanshouren_dead_004.png");
        PlistTexture yemanshouren_dead_005 = new PlistTexture("yemanshouren_dead_005.png");
        PlistTexture yemanshouren_dead_006 = new PlistTexture("yemanshouren_dead_006.png");
        PlistTexture yemanshouren_jump_001 = new PlistTexture("yemanshouren_jump_001.png");
        PlistTexture yemanshouren_jump_002 = new PlistTexture("yemanshouren_jump_002.png");
        PlistTexture yemanshouren_jump_003 = new PlistTexture("yemanshouren_jump_003.png");
        PlistTexture yemanshouren_jump_004 = new PlistTexture("yemanshouren_jump_004.png");
        PlistTexture yemanshouren_jump_005 = new PlistTexture("yemanshouren_jump_005.png");
        PlistTexture yemanshouren_run_001 = new PlistTexture("yemanshouren_run_001.png");
        PlistTexture yemanshouren_run_002 = new PlistTexture("yemanshouren_run_002.png");
        PlistTexture yemanshouren_run_003 = new PlistTexture("yemanshouren_run_003.png");
        PlistTexture yemanshouren_run_004 = new PlistTexture("yemanshouren_run_004.png");
        PlistTexture yemanshouren_run_005 = new PlistTexture("yemanshouren_run_005.png");
        PlistTexture yemanshouren_run_006 = new PlistTexture("yemanshouren_run_006.png");
        // z_achieve_piece passes 8, 20, 8, 32. The z_blood and z_magic pieces below pass 1 in both
        // the fourth and sixth positions.
        SimpleTexture z_achieve_piece = new SimpleTexture(1, 6, "z_achieve_piece.png",	8,	20,	8,	32);
        SimpleTexture z_blood_panel_bg = new SimpleTexture(1, 6, "z_blood_panel_bg.png",	1,	14,	1,	16);
        SimpleTexture z_blood_piece = new SimpleTexture(1, 6, "z_blood_piece.png",	1,	12,	1,	16);
        // z_button_start_down/up use second argument 9 and pass 151, 52, 256, 64.
        SimpleTexture z_button_start_down = new SimpleTexture(1, 9, "z_button_start_down.png",	151,	52,	256,	64);
        SimpleTexture z_button_start_up = new SimpleTexture(1, 9, "z_button_start_up.png",	151,	52,	256,	64);
        SimpleTexture z_connection_word = new SimpleTexture(1, 9, "z_connection_word.png",	231,	28,	256,	32);
        SimpleTexture z_ex_panel = new SimpleTexture(1, 9, "z_ex_panel.png",	197,	22,	256,	32);
        SimpleTexture z_ex_piece = new SimpleTexture(1, 9, "z_ex_piece.png", 4, 15, 4, 16);
        SimpleTexture z_ex_piece_bg = new SimpleTexture(1, 9, "z_ex_piece_bg.png", 4, 15, 4, 16);
        SimpleTexture z_magic_piece = new SimpleTexture(1, 6, "z_magic_piece.png", 1, 9, 1, 16);
        // z_monster_blood_piece passes 4 in all four number positions.
        SimpleTexture z_monster_blood_piece = new SimpleTexture(1, 6, "z_monster_blood_piece.png",	4,	4,	4,	4);
        // The three z_number_list calls take one argument more than every other SimpleTexture in
        // the constructor, and each passes 10 in that extra position.
        SimpleTexture z_number_list = new SimpleTexture(1, 6, "z_number_list.png",	250,	33,	256,	64, 10);
        SimpleTexture z_number_list2 = new SimpleTexture(1, 6, "z_number_list2.png",	540,	52,1024,	64, 10);
        SimpleTexture z_number_list_level = new SimpleTexture(1, 6, "z_number_list_level.png",	130,	16,	256,	16, 10);
        // z_online_data_bg is a .jpg with second argument 9 and the common full-screen numbers.
        SimpleTexture z_online_data_bg = new SimpleTexture(1, 9, "z_online_data_bg.jpg",	800,	480,	1024,	512);
        // z_player_logo passes 111, 111, 128, 128 with second argument 9.
        SimpleTexture z_player_logo = new SimpleTexture(1, 9, "z_player_logo.png", 111, 111, 128, 128);
        // These achieve_logo_ locals fill the third block of ACHIEVE_LOGO_ positions, 599 to 609,
        // and share the 50, 50, 64, 64 numbers of all the other achieve logos.
        SimpleTexture achieve_logo_gold_3 = new SimpleTexture(1, 4, "achieve_logo_gold_3.png",	50,	50,	64,	64);
        SimpleTexture achieve_logo_ice_1 = new SimpleTexture(1, 4, "achieve_logo_ice_1.png",	50,	50,	64,	64);
        SimpleTexture achieve_logo_ice_2 = new SimpleTexture(1, 4, "achieve_logo_ice_2.png", 50, 50,	64,	64);
        SimpleTexture achieve_logo_ice_3 = new SimpleTexture(1, 4, "achieve_logo_ice_3.png", 50, 50, 64, 64);
        SimpleTexture achieve_logo_kill_0 = new SimpleTexture(1, 4, "achieve_logo_kill_0.png", 50, 50, 64, 64);
        SimpleTexture achieve_logo_kill_1 = new SimpleTexture(1, 4, "achieve_logo_kill_1.png", 50, 50, 64, 64);
        SimpleTexture achieve_logo_kill_2 = new SimpleTexture(1, 4, "achieve_logo_kill_2.png", 50, 50, 64, 64);
        SimpleTexture achieve_logo_kill_3 = new SimpleTexture(1, 4, "achieve_logo_kill_3.png", 50, 50, 64, 64);
        SimpleTexture achieve_logo_lightning_1 = new SimpleTexture(1, 4, "achieve_logo_lightning_1.png", 50, 50, 64, 64);
        SimpleTexture achieve_logo_lightning_2 = new SimpleTexture(1, 4, "achieve_logo_lightning_2.png", 50, 50, 64, 64);
        SimpleTexture achieve_logo_lightning_3 = new SimpleTexture(1, 4, "achieve_logo_lightning_3.png", 50, 50, 64, 64);
        // zz_toushiche_stand_0001 is declared here, after the lightning achieve logos, matching
        // its constant value 610.
        PlistTexture zz_toushiche_stand_0001 = new PlistTexture("zz_toushiche_stand_0001.png");
        // blood_panel_bg passes 4, 29, 4, 32, while blood_panel_blue and blood_panel_red pass 4,
        // 10 and 4, 14 with 4, 16.
        SimpleTexture blood_panel_bg = new SimpleTexture(1, 6, "blood_panel_bg.png", 4, 29, 4, 32);
        SimpleTexture blood_panel_battle = new SimpleTexture(1, 6, "blood_panel_battle.png", 479, 68, 512, 128);
        SimpleTexture blood_panel_blue = new SimpleTexture(1, 6, "blood_panel_blue.png", 4, 10, 4, 16);
        SimpleTexture blood_panel_red = new SimpleTexture(1, 6, "blood_panel_red.png", 4, 14, 4, 16);
        // time_flag passes 27, 27, 32, 32 with second argument 6.
        SimpleTexture time_flag = new SimpleTexture(1, 6, "time_flag.png", 27, 27, 32, 32);
        // stage_title_battle passes the same numbers as stage_title but fills slot 616 rather than
        // 498.
        SimpleTexture stage_title_battle = new SimpleTexture(1, 6, "stage_title_battle.png", 800, 120, 1024, 128);
        // The help_ textures all use second argument 8. help_0 to help_8 pass the common
        // full-screen numbers.
        SimpleTexture help_0_black = new SimpleTexture(1, 8, "help_0_black.png", 800, 480, 1024, 512);
        SimpleTexture help_1_name = new SimpleTexture(1, 8, "help_1_name.png",	800	,480,	1024,	512);
        SimpleTexture help_2_level = new SimpleTexture(1, 8, "help_2_level.png",	800	,480,	1024,	512);
        SimpleTexture help_3_achieve = new SimpleTexture(1, 8, "help_3_achieve.png",	800	,480,	1024,	512);
        SimpleTexture help_4_infomation = new SimpleTexture(1, 8, "help_4_infomation.png",	800	,480,	1024,	512);
        SimpleTexture help_5_start = new SimpleTexture(1, 8, "help_5_start.png",	800	,480,	1024,	512);
        SimpleTexture help_6_cast = new SimpleTexture(1, 8, "help_6_cast.png",	800	,480,	1024,	512);
        SimpleTexture help_7_recover = new SimpleTexture(1, 8, "help_7_recover.png", 800, 480, 1024, 512);
        SimpleTexture help_battle_frame = new SimpleTexture(1, 8, "help_battle_frame.png", 372, 172, 512, 256);
        SimpleTexture help_frame = new SimpleTexture(1, 8, "help_frame.png", 665, 116, 1024, 128);
        SimpleTexture help_hand = new SimpleTexture(1, 8, "help_hand.png", 86, 107, 128, 128);
        SimpleTexture help_man = new SimpleTexture(1, 8, "help_man.png", 208, 256, 256,	256);
        SimpleTexture help_8_unlock = new SimpleTexture(1, 8, "help_8_unlock.png", 800, 480, 1024,	512);
        // help_9_magic and help_10_magic pass 930 as their first number, unlike the 800 of the
        // earlier help screens.
        SimpleTexture help_9_magic = new SimpleTexture(1, 8, "help_9_magic.png", 930, 480, 1024,	512);
        // The local is named help_10_magic but loads help_10_magic2.png, and its array position,
        // 631, matches HELP_10_MAGIC2.
        SimpleTexture help_10_magic = new SimpleTexture(1, 8, "help_10_magic2.png", 930, 480, 1024,	512);
        // button_battle_home is the last texture with a named constant (632).
        SimpleTexture button_battle_home = new SimpleTexture(1, 6, "button_battle_home.png", 50, 50, 64, 64);
      
        // Each PListInitData passes 1, 0, an image file name and a .plist file name with the same
        // base name. The fourteen built here make up the whole second array handed to
        // registerTextures, in this order.
        PListInitData monster1 = new PListInitData(1, 0, "monster1.png", "monster1.plist");
        PListInitData monster2 = new PListInitData(1, 0, "monster2.png", "monster2.plist");
        PListInitData monster3 = new PListInitData(1, 0, "monster3.png", "monster3.plist");
        PListInitData monster4 = new PListInitData(1, 0, "monster4.png", "monster4.plist");
        PListInitData monster5 = new PListInitData(1, 0, "monster5.png", "monster5.plist");
        PListInitData monster6 = new PListInitData(1, 0, "monster6.png", "monster6.plist");
        PListInitData monster7 = new PListInitData(1, 0, "monster7.png", "monster7.plist");
        PListInitData monster8 = new PListInitData(1, 0, "monster8.png", "monster8.plist");
        // The magic entry has no digit while the following ones run from 2 to 4. In the array they
        // appear as magic, magic2, magic3, magic4.
        PListInitData magic = new PListInitData(1, 0, "magic.png", "magic.plist");
        PListInitData magic2 = new PListInitData(1, 0, "magic2.png", "magic2.plist");
        PListInitData magic3 = new PListInitData(1, 0, "magic3.png", "magic3.plist");
        PListInitData magic4 = new PListInitData(1, 0, "magic4.png", "magic4.plist");
        // research1 and research2 are the last two PListInitData entries.
        PListInitData research1 = new PListInitData(1, 0, "research1.png", "research1.plist");
        PListInitData research2 = new PListInitData(1, 0, "research2.png", "research2.plist");
        
        // gif1, gif2, gif3, sign and viplogo are listed after button_battle_home in the Texture
        // array, at positions 633 to 637, and no constant in this class names them. gif1 to gif3
        // and sign pass four equal numbers; viplogo passes 80, 54 twice.
        SimpleTexture gif1 = new SimpleTexture(1, 1, "gif1.png", 90, 90, 90, 90);
        SimpleTexture gif2 = new SimpleTexture(1, 1, "gif2.png", 85, 85, 85, 85);
        SimpleTexture gif3 = new SimpleTexture(1, 1, "gif3.png", 75, 75, 75, 75);
        SimpleTexture sign = new SimpleTexture(1, 1, "sign.png", 60, 60, 60, 60);        
        SimpleTexture viplogo = new SimpleTexture(1, 1, "viplogo.png", 80, 54, 80, 54);
        
        // Like the null textures local, this stays null and is passed to registerTextures twice,
        // in the second and sixth positions.
        PListInitData[] pListArray = null;
        // This single call hands over both catalogues, in the argument order textures, pListArray,
        // the new Texture array, the new PListInitData array, then textures and pListArray again.
        // The two array literals are created fresh for this call, and this class keeps no
        // reference to them afterwards. A texture added to the Texture literal also needs a
        // constant holding its position, or the later constants drift by one.
        registerTextures(textures, pListArray, 
        		new Texture[]{
		        arrow_agi_01,
		        arrow_agi_02,
		        arrow_agi_03,
		        arrow_agi_04,
		        arrow_agi_05,
		        arrow_agi_06,
		        arrow_agi_07,
		        arrow_agi_08,
		        arrow_agi_09,
		        arrow_finl,
		        arrow_mul_01,
		        arrow_mul_02,
		        arrow_mul_03,
		        arrow_mul_04,
		        arrow_mul_05,
		        arrow_mul_06,
		        arrow_mul_07,
		        arrow_mul_08,
		        arrow_mul_09,
		        arrow_normal,
		        arrow_pow_01,
		        arrow_pow_02,
		        arrow_pow_03,
		        arrow_pow_04,
		        arrow_pow_05,
		        arrow_pow_06,
		        arrow_pow_07,
		        arrow_pow_08,
		        arrow_pow_09,
		        bow_agi_01,
		        bow_agi_02,
		        bow_agi_03,
		        bow_agi_04,
		        bow_agi_05,
		        bow_agi_06,
		        bow_agi_07,
		        bow_agi_08,
		        bow_agi_09,
		        bow_final,
		        bow_mul_01,
		        bow_mul_02,
		        bow_mul_03,
		        bow_mul_04,
		        bow_mul_05,
		        bow_mul_06,
		        bow_mul_07,
		        bow_mul_08,
		        bow_mul_09,
		        bow_normal,
		        bow_pow_01,
		        bow_pow_02,
		        bow_pow_03,
		        bow_pow_04,
		        bow_pow_05,
		        bow_pow_06,
		        bow_pow_07,
		        bow_pow_08,
		        bow_pow_09,
		        achieve_logo_cast_0,
		        achieve_logo_fire_1,
		        achieve_logo_fire_2,
		        achieve_logo_fire_3,
		        achieve_logo_gold_0,
		        achieve_logo_gold_1,
		        achieve_logo_gold_2,
		        adfree,
		        ball_lv3_001,
		        ball_lv3_002,
		        ball_lv3_003,
		        ball_lv3_004,
		        ball_lv3_005,
		        ball_lv3_006,
		        ball_lv3_007,
		        ball_lv3_008,
		        ball_lv3_009,
		        ball_lv3_010,
		        bg_lv1,
		        bg_lv2,
		        bg_lv3,
		        blood_panel,
		        boss_fire_0001,
		        boss_fire_0002,
		        boss_fire_0003,
		        boss_fire_0004,
		        boss_store_001,
		        boss_store_002,
		        boss_store_003,
		        boss_store_004,
		        boss_store_005,
		        stats_win_fg,
		        stats_win_stamp,
		        zz_toushiche_attack_0002,
		        zz_toushiche_attack_0003,
		        zz_toushiche_attack_0004,
		        zz_toushiche_attack_0005,
		        zz_toushiche_attack_0006,
		        zz_toushiche_death_0001,
		        zz_toushiche_death_0002,
		        zz_toushiche_death_0003,
		        zz_toushiche_death_0004,
		        zz_toushiche_run_0001,
		        zz_toushiche_run_0002,
		        zz_toushiche_run_0003,
		        zzz_button_music_off,
		        zzz_button_music_on,
		        burn_0001,
		        burn_0002,
		        burn_0003,
		        burn_0004,
		        burn_0005,
		        burn_0006,
		        stats_online_bg,
		        stats_talk_frame,
		        button_addmana,
		        stats_piece_bonus,
		        stats_piece_kills,
		        stats_piece_life,
		        stats_piece_xp,
		        button_home_down,
		        button_home_up,
		        stats_failed_fg,
		        stats_local_bg,
		        button_resume_down,
		        button_resume_up,
		        button_retry_down,
		        button_retry_up,
		        button_sound_off,
		        button_sound_on,
		        button_upgrade_down,
		        button_upgrade_up,
		        coin,
		        cover,
		        cover_button_honor_down,
		        cover_button_honor_up,
		        cover_button_more_down,
		        cover_button_more_up,
		        cover_button_share,
		        cover_button_share_,
		        cover_button_start_down,
		        cover_button_start_up,
		        coin_,
		        critical_hit,
		        dh_logo_dh_01,
		        dh_logo_dh_02,
		        dh_logo_dh_03,
		        dh_logo_dh_04,
		        dh_logo_dh_05,
		        dh_logo_dh_light,
		        dh_logo_games,
		        dh_logo_games_light,
		        dh_logo_line,
		        achieve_logo_ring_1,
		        achieve_logo_ring_2,
		        achieve_logo_ring_3,
		        achieve_logo_ring_4,
		        achieve_logo_stage_0,
		        achieve_logo_stage_1,
		        achieve_logo_stage_2,
		        achieve_logo_stage_3,
		        achieve_logo_stone_0,
		        achieve_logo_stone_1,
		        achieve_logo_stone_2,
		        achieve_logo_stone_3,
		        achieve_panel_bg,
		        achieve_piece,
		        achieve_piece_bg,
		        achieve_piece_frame,
		        ex_panel,
		        ex_piece,
		        ex_piece_bg,
		        duyanguai_attack_huang_0001,
		        duyanguai_attack_huang_0002,
		        duyanguai_attack_huang_0003,
		        duyanguai_attack_huang_0004,
		        duyanguai_attack_huang_0005,
		        duyanguai_attack_huang_0006,
		        duyanguai_attack_huang_0007,
		        duyanguai_attack_huang_0008,
		        duyanguai_attack_huang_0009,
		        duyanguai_attack_huang_0010,
		        duyanguai_attack_huang_0011,
		        duyanguai_attack_huang_0012,
		        duyanguai_death_huang_0001,
		        duyanguai_death_huang_0002,
		        duyanguai_death_huang_0003,
		        duyanguai_death_huang_0004,
		        duyanguai_death_huang_0005,
		        duyanguai_death_huang_0006,
		        duyanguai_death_huang_0007,
		        duyanguai_death_huang_0008,
		        duyanguai_death_huang_0009,
		        duyanguai_death_huang_0010,
		        duyanguai_dong_huang_0001,
		        duyanguai_run_huang_0001,
		        duyanguai_run_huang_0002,
		        duyanguai_run_huang_0003,
		        duyanguai_run_huang_0004,
		        duyanguai_run_huang_0005,
		        duyanguai_run_huang_0006,
		        duyanguai_run_huang_0007,
		        duyanguai_run_huang_0008,
		        equip_cover_bg,
		        zz_toushiche_attack_0001,
		        fire_ball_0001,
		        fire_ball_0002,
		        fire_ball_0003,
		        fire_ball_0004,
		        fire_blast_01,
		        fire_blast_02,
		        fire_blast_03,
		        fire_blast_04,
		        fire_blast_05,
		        fire_blast_06,
		        fire_blast_07,
		        fire_blast_08,
		        fire_blast_09,
		        fire_blast_10,
		        fire_devil_0001,
		        fire_devil_0002,
		        fire_devil_0003,
		        fire_devil_0004,
		        fire_devil_0005,
		        fire_devil_0006,
		        fire_devil_blast_0001,
		        fire_devil_blast_0002,
		        fire_devil_blast_0003,
		        fire_devil_blast_0004,
		        fire_devil_blast_0005,
		        fire_devil_blast_0006,
		        gameover_bg,
		        gameover_tips,
		        gameover_word,
		        research_button_buy_down,
		        research_button_buy_up,
		        research_button_equip_down,
		        research_button_equip_up,
		        achieve_bg_panel,
		        button_start_down,
		        button_start_up,
		        icon_normal,
		        icon_pow_01,
		        icon_pow_02,
		        icon_pow_03,
		        icon_pow_04,
		        icon_pow_05,
		        icon_pow_06,
		        icon_pow_07,
		        icon_pow_08,
		        icon_pow_09,
		        icon_select,
		        ice_piton_001,
		        ice_piton_002,
		        ice_piton_003,
		        ice_piton_004,
		        ice_piton_005,
		        ice_piton_006,
		        ice_piton_007,
		        ice_piton_008,
		        icon_lock,
		        icon_multi_01,
		        icon_multi_02,
		        icon_multi_03,
		        icon_multi_04,
		        icon_multi_05,
		        icon_multi_06,
		        icon_multi_07,
		        icon_multi_08,
		        icon_multi_09,
		        icon_super,
		        jielingqishi_attack1_1,
		        jielingqishi_attack1_10,
		        jielingqishi_attack1_2,
		        jielingqishi_attack1_3,
		        jielingqishi_attack1_4,
		        jielingqishi_attack1_5,
		        jielingqishi_attack1_6,
		        jielingqishi_attack1_7,
		        jielingqishi_attack1_8,
		        jielingqishi_attack1_9,
		        jielingqishi_attack2_1,
		        jielingqishi_attack2_10,
		        jielingqishi_attack2_11,
		        jielingqishi_attack2_12,
		        jielingqishi_attack2_2,
		        jielingqishi_attack2_3,
		        jielingqishi_attack2_4,
		        jielingqishi_attack2_5,
		        jielingqishi_attack2_6,
		        jielingqishi_attack2_7,
		        jielingqishi_attack2_8,
		        jielingqishi_attack2_9,
		        jielingqishi_dead_1,
		        jielingqishi_dead_2,
		        jielingqishi_dead_3,
		        jielingqishi_dead_4,
		        jielingqishi_dead_5,
		        jielingqishi_dead_6,
		        jielingqishi_dead_7,
		        jielingqishi_dead_8,
		        jielingqishi_dead_9,
		        jielingqishi_run_1,
		        jielingqishi_run_2,
		        jielingqishi_run_3,
		        jielingqishi_run_4,
		        jielingqishi_run_5,
		        jielingqishi_run_6,
		        research_wall_line,
		        levelup_star_1,
		        levelup_star_2,
		        levelup_star_3,
		        levelup_star_4,
		        levelup_star_5,
		        levelup_star_6,
		        light_strike_1,
		        light_strike_2,
		        light_strike_3,
		        light_strike_4,
		        light_strike_5,
		        light_strike_6,
		        logo_magic_power,
		        logo_mana_research,
		        logo_poisoned_arrow,
		        logo_senior_hunter,
		        logo_splash,
		        logo_agility,
		        logo_city_wall,
		        logo_defender,
		        logo_fatal_blow,
		        logo_fire_1,
		        logo_fire_2,
		        logo_fire_3,
		        logo_ice_1,
		        logo_ice_2,
		        logo_ice_3,
		        logo_light_1,
		        logo_light_2,
		        logo_light_3,
		        logo_locked,
		        logo_magic_tower,
		        logo_multiple_arrows,
		        logo_power_shot,
		        logo_select,
		        logo_strength,
		        magic_button_elect,
		        magic_button_elect2,
		        magic_button_elect3,
		        magic_button_fire,
		        magic_button_fire2,
		        magic_button_fire3,
		        magic_button_flash,
		        magic_button_ice,
		        magic_button_ice2,
		        magic_button_ice3,
		        magic_button_lock,
		        magic_button_lowmana_bg,
		        magic_button_lowmana_word,
		        magic_cd,
		        zz_toushiche_stand_0002,
		        zz_toushiche_stand_0003,
		        zz_toushiche_stand_0004,
		        zz_toushiche_stand_0005,
		        zz_toushiche_stand_0006,
		        zz_stone_001,
		        zz_stone_002,
		        zz_stone_003,
		        zz_stone_004,
		        zz_stone_005,
		        magic_ring,
		        mana_stone,
		        manzutu_attack_hong_0001,
		        manzutu_attack_hong_0002,
		        manzutu_attack_hong_0003,
		        manzutu_attack_hong_0004,
		        manzutu_attack_hong_0005,
		        manzutu_attack_hong_0006,
		        manzutu_dong_hong_0001,
		        manzutu_run_hong_0001,
		        manzutu_run_hong_0002,
		        manzutu_run_hong_0003,
		        manzutu_run_hong_0004,
		        manzutu_run_hong_0005,
		        manzutu_run_hong_0006,
		        mazutu_death_hong_0001,
		        mazutu_death_hong_0002,
		        mazutu_death_hong_0003,
		        mazutu_death_hong_0004,
		        mazutu_death_hong_0005,
		        mazutu_death_hong_0006,
		        mazutu_death_hong_0007,
		        monster_blood_frame,
		        monster_logo,
		        icon_agi_01,
		        icon_agi_02,
		        icon_agi_03,
		        icon_agi_04,
		        icon_agi_05,
		        icon_agi_06,
		        icon_agi_07,
		        icon_agi_08,
		        icon_agi_09,
		        icon_fire_01,
		        icon_fire_02,
		        icon_fire_03,
		        icon_ice_01,
		        icon_ice_02,
		        icon_ice_03,
		        icon_light_01,
		        icon_light_02,
		        icon_light_03,
		        research_magic_line,
		        normal_001,
		        normal_002,
		        normal_003,
		        normal_004,
		        normal_005,
		        normal_006,
		        normal_007,
		        normal_008,
		        normal_009,
		        normal_010,
		        normal_lv1,
		        normal_lv2,
		        normal_lv3,
		        research_button_magic_down,
		        research_button_magic_up,
		        research_button_wall_down,
		        research_button_wall_up,
		        mode_battle,
		        mode_button_down,
		        mode_button_up,
		        mode_single,
		        logo_burn,
		        logo_entangling_lava,
		        logo_lava_moat,
		        pause_bg,
		        pause_button,
		        quanjiniao_attack_lan_0001,
		        quanjiniao_attack_lan_0002,
		        quanjiniao_attack_lan_0003,
		        quanjiniao_attack_lan_0004,
		        quanjiniao_attack_lan_0005,
		        quanjiniao_attack_lan_0006,
		        quanjiniao_attack_lan_0007,
		        quanjiniao_attack_lan_0008,
		        quanjiniao_attack_lan_0009,
		        quanjiniao_attack_lan_0010,
		        quanjiniao_dead_lan_0001,
		        quanjiniao_dead_lan_0002,
		        quanjiniao_dead_lan_0003,
		        quanjiniao_dong_lan_0001,
		        quanjiniao_run_lan_0001,
		        quanjiniao_run_lan_0002,
		        quanjiniao_run_lan_0003,
		        quanjiniao_run_lan_0004,
		        quanjiniao_run_lan_0005,
		        quanjiniao_run_lan_0006,
		        research_bg,
		        research_line,
		        ring_normal_lv3,
		        river_lv1a,
		        river_lv2a,
		        river_lv3a,
		        bg_lv0,
		        BATTLE_FRAME,
		        connect_frame,
		        connect_frame_bg,
		        shocked_001,
		        shocked_002,
		        shocked_003,
		        shocked_004,
		        shop_bg,
		        shop_bt1_down,
		        shop_bt1_up,
		        shop_bt2_down,
		        shop_bt2_up,
		        shop_bt3_down,
		        shop_bt3_up,
		        shop_bt4_down,
		        shop_bt4_up,
		        shop_bt5_down,
		        shop_bt5_up,
		        shop_bt6_down,
		        shop_bt6_up,
		        research_button_bow_down,
		        research_button_bow_up,
		        research_button_continue_down,
		        research_button_continue_up,
		        research_button_defender_down,
		        research_button_defender_up,
		        research_button_done_down,
		        research_button_done_up,
		        zzzz_stage_title_black,
		        river_lv1,
		        river_lv2,
		        river_lv3,
		        zz_mana_1,
		        small_stage,
		        stage_dot,
		        stage_title,
		        stats_bg,
		        stats_piece,
		        stats_tip,
		        sword_logo,
		        research_defender_line,
		        wall_broken_1,
		        wall_broken_2,
		        warning,
		        word_add,
		        word_kill_bonus,
		        word_life_bonus,
		        word_lv,
		        word_stage_bonus,
		        word_total,
		        xiaoemo_attack2_zi_0001,
		        xiaoemo_attack2_zi_0002,
		        xiaoemo_attack2_zi_0003,
		        xiaoemo_attack2_zi_0004,
		        xiaoemo_attack2_zi_0005,
		        xiaoemo_attack2_zi_0006,
		        xiaoemo_attack2_zi_0007,
		        xiaoemo_attack2_zi_0008,
		        xiaoemo_attack2_zi_0009,
		        xiaoemo_attack2_zi_0010,
		        xiaoemo_attack2_zi_0011,
		        xiaoemo_attack2_zi_0012,
		        xiaoemo_attack_zi_0001,
		        xiaoemo_attack_zi_0002,
		        xiaoemo_attack_zi_0003,
		        xiaoemo_attack_zi_0004,
		        xiaoemo_attack_zi_0005,
		        xiaoemo_attack_zi_0006,
		        xiaoemo_attack_zi_0007,
		        xiaoemo_attack_zi_0008,
		        xiaoemo_attack_zi_0009,
		        xiaoemo_attack_zi_0010,
		        xiaoemo_dead_zi_0001,
		        xiaoemo_dead_zi_0002,
		        xiaoemo_dead_zi_0003,
		        xiaoemo_dead_zi_0004,
		        xiaoemo_dead_zi_0005,
		        xiaoemo_dead_zi_0006,
		        xiaoemo_dead_zi_0007,
		        xiaoemo_dead_zi_0008,
		        xiaoemo_dead_zi_0009,
		        xiaoemo_dead_zi_0010,
		        xiaoemo_dead_zi_0011,
		        xiaoemo_dead_zi_0012,
		        xiaoemo_dong_zi_0001,
		        xiaoemo_run_zi_0001,
		        xiaoemo_run_zi_0002,
		        xiaoemo_run_zi_0003,
		        xiaoemo_run_zi_0004,
		        xiaoemo_run_zi_0005,
		        xiaoemo_run_zi_0006,
		        yemanshouren_attack_001,
		        yemanshouren_attack_002,
		        yemanshouren_attack_003,
		        yemanshouren_attack_004,
		        yemanshouren_attack_005,
		        yemanshouren_attack_006,
		        yemanshouren_attack_007,
		        yemanshouren_attack_008,
		        yemanshouren_attack_009,
		        yemanshouren_attack_010,
		        yemanshouren_attack_011,
		        yemanshouren_attack_012,
		        yemanshouren_dead_001,
		        yemanshouren_dead_002,
		        yemanshouren_dead_003,
		        yemanshouren_dead_004,
		        yemanshouren_dead_005,
		        yemanshouren_dead_006,
		        yemanshouren_jump_001,
		        yemanshouren_jump_002,
		        yemanshouren_jump_003,
		        yemanshouren_jump_004,
		        yemanshouren_jump_005,
		        yemanshouren_run_001,
		        yemanshouren_run_002,
		        yemanshouren_run_003,
		        yemanshouren_run_004,
		        yemanshouren_run_005,
		        yemanshouren_run_006,
		        z_achieve_piece,
		        z_blood_panel_bg,
		        z_blood_piece,
		        z_button_start_down,
		        z_button_start_up,
		        z_connection_word,
		        z_ex_panel,
		        z_ex_piece,
		        z_ex_piece_bg,
		        z_magic_piece,
		        z_monster_blood_piece,
		        z_number_list,
		        z_number_list2,
		        z_number_list_level,
		        z_online_data_bg,
		        z_player_logo,
		        achieve_logo_gold_3,
		        achieve_logo_ice_1,
		        achieve_logo_ice_2,
		        achieve_logo_ice_3,
		        achieve_logo_kill_0,
		        achieve_logo_kill_1,
		        achieve_logo_kill_2,
		        achieve_logo_kill_3,
		        achieve_logo_lightning_1,
		        achieve_logo_lightning_2,
		        achieve_logo_lightning_3,
		        zz_toushiche_stand_0001,
		        blood_panel_bg,
		        blood_panel_battle,
		        blood_panel_blue,
		        blood_panel_red,
		        time_flag,
		        stage_title_battle,
		        help_0_black,
		        help_1_name,
		        help_2_level,
		        help_3_achieve,
		        help_4_infomation,
		        help_5_start,
		        help_6_cast,
		        help_7_recover,
		        help_battle_frame,
		        help_frame,
		        help_hand,
		        help_man,
		        help_8_unlock,
		        help_9_magic,
		        help_10_magic,
		        button_battle_home,
		        gif1,
		        gif2, 
		        gif3, 
		        sign, 
		        viplogo,
		        },
		        new PListInitData[]{
		        monster1,
		        monster2,
		        monster3,
		        monster4,
		        monster5,
		        monster6,
		        monster7,
		        monster8,
		        magic,
		        magic2,
		        magic3,
		        magic4,
		        research1,
		        research2
		}
		, textures, pListArray);
        
    }
}
