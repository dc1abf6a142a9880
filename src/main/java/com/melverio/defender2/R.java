package com.melverio.defender2;

/**
 * Names for the GLTextures indices the in-game panel draws. These are texture slots, not Android
 * resource ids.
 */
public final class R {

	public static final class drawable {
		public static final int battlegame_clock = GLTextures.TIME_FLAG;
		public static final int battlegame_exit = GLTextures.BUTTON_BATTLE_HOME;
		public static final int battlegame_green = GLTextures.BLOOD_PANEL_BLUE;
		public static final int battlegame_orange = GLTextures.BLOOD_PANEL_RED;
		public static final int battlegame_panel = GLTextures.BLOOD_PANEL_BATTLE;
		public static final int battlegame_panel_bg = GLTextures.BLOOD_PANEL_BG;
		public static final int battlelobby_title = GLTextures.STAGE_TITLE_BATTLE;
		public static final int blood_piece_bg = GLTextures.Z_BLOOD_PANEL_BG;
		public static final int game_button_plus = GLTextures.BUTTON_ADDMANA;
		public static final int game_cion = GLTextures.COIN;
		public static final int game_home_normal = GLTextures.BUTTON_HOME_UP;
		public static final int game_home_press = GLTextures.BUTTON_HOME_DOWN;
		public static final int game_nums = GLTextures.Z_NUMBER_LIST;
		public static final int game_pause_bg = GLTextures.PAUSE_BG;
		public static final int game_pause_button = GLTextures.PAUSE_BUTTON;
		public static final int game_resume_normal = GLTextures.BUTTON_RESUME_UP;
		public static final int game_resume_press = GLTextures.BUTTON_RESUME_DOWN;
		public static final int game_retry_normal = GLTextures.BUTTON_RETRY_UP;
		public static final int game_retry_press = GLTextures.BUTTON_RETRY_DOWN;
		public static final int game_stage = GLTextures.SMALL_STAGE;
		public static final int game_stageBlack = GLTextures.ZZZZ_STAGE_TITLE_BLACK;
		public static final int game_stagetitle = GLTextures.STAGE_TITLE;
		public static final int game_stone = GLTextures.MANA_STONE;
		public static final int monster_logo = GLTextures.MONSTER_LOGO;
		public static final int new_blood_panel = GLTextures.BLOOD_PANEL;
		public static final int small_num = GLTextures.Z_NUMBER_LIST2;
		public static final int sword_logo = GLTextures.SWORD_LOGO;
	}
}
